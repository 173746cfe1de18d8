/*
 * Shows the user's statements in an expandable list that loads page by page: pull-to-refresh
 * restarts at page 1 and load-more fetches the next page. Every request uses the same call, so
 * doInBackground ignores the request code and pageindex alone picks the page. onSuccess clears the
 * list on page 1, appends the returned page, advances pageindex and sets noMoreData from the page
 * size. The load-more callback checks noMoreData before sending another request.
 */
package com.belrotec.jfc.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.MyStatementOfAccountAdapter;
import com.belrotec.jfc.user.model.StatementListModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class MyStatementOfAccountActivity extends BaseActivity
        implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;

    MyStatementOfAccountAdapter myStatementOfAccountAdapter;
    ExpandableListView expandableListView;

    /**
     * Rows of the current view: emptied on a page-1 load and extended by each later page.
     */
    List<StatementListModel.ResultBean> listModel = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;
    /**
     * True before the first page arrives and after a page shorter than a full page. While true,
     * load-more is refused.
     */
    boolean noMoreData = true;
    /**
     * Next page to request: 1 after a refresh, one more after each successful page.
     */
    int pageindex = 1;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_mystatementofaccount;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        btnBack.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.mystatementofaccount_title));
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        myStatementOfAccountAdapter = new MyStatementOfAccountAdapter(mContext, listModel);
        expandableListView.setAdapter(myStatementOfAccountAdapter);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        View view = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added to the activity's content, and setEmptyView switches its
        // visibility against the adapter's count.
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        expandableListView.setEmptyView(view);

        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int code, Object data) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        // Same call for every code, so a refresh and a load-more differ only in pageindex.
        return loginAction.statementListByModel(String.valueOf(pageindex));
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Every request here is a list load, so both indicators are ended without checking the
        // code.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
        // The clear runs before the error check, so an error on a first-page load leaves the list
        // empty.
        if (pageindex == 1) {
            listModel.clear();
            myStatementOfAccountAdapter.notifyDataSetChanged();
        }

        if (!IntentUtils.isErrorResponse(mContext, data)) {
            StatementListModel statementListModel = (StatementListModel) data;
            pageindex++;
            // Example: with pagesize 10, a page of 10 items keeps load-more enabled for the next
            // page, while a page of 3 sets noMoreData and ends paging until the next refresh.
            noMoreData = statementListModel.getResult().size() < LoginAction.pagesize;
            listModel.addAll(statementListModel.getResult());
            myStatementOfAccountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, int errorNo, Object strMsg) {
        super.onFailure(code, errorNo, strMsg);
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 makes onSuccess drop the old rows before adding the new first page.
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to load; this covers both the time before the first
        // page and the end of the data.
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }
}
