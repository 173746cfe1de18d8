/*
 * Lists the user's saved housing listings page by page in a pull-to-refresh list. pageindex and
 * noMoreData are shared by the refresh callbacks and onSuccess. A pull resets pageindex to 1, and
 * load-more fetches the current pageindex only while more data is expected. Each successful page
 * advances pageindex and appends to listModel, the same list the adapter was given. Tapping a row
 * opens that listing's detail screen by its id.
 */
package com.belrotec.jfc.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.HousingResourcesAdapter;
import com.belrotec.jfc.user.model.UserlistingsModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {

    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    ListView listView;
    /**
     * The same list object is passed to the adapter, so changes made here show after
     * notifyDataSetChanged.
     */
    List<UserlistingsModel.ResultBean> listModel = new ArrayList<>();
    HousingResourcesAdapter housingResourcesAdapter;
    /**
     * Next page to fetch, starting at 1. It advances only after a successful response.
     */
    int pageindex = 1;
    BGARefreshLayout mRefreshLayout;
    /**
     * Starts true, so load-more is refused until a first page arrives full.
     */
    boolean noMoreData = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.mycollection_title));

        listView = (ListView) findViewById(R.id.listview);
        housingResourcesAdapter = new HousingResourcesAdapter(mContext, listModel);
        listView.setAdapter(housingResourcesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.startHousingResourcesInfoActivity(mContext,housingResourcesAdapter.getItem(position).getId());
            }
        });

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added over the content, and the ListView shows it whenever the adapter
        // has no rows.
        addContentView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        MyDialog.show(mContext);
        request(1);

    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Reads pageindex at the time of the call; the request code is ignored.
        return loginAction.favortelistByModel(String.valueOf(pageindex));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
        // A page-1 result replaces the list, so the list is cleared before the error check. A
        // failed refresh therefore leaves the list empty.
        if (pageindex == 1) {
            listModel.clear();
            housingResourcesAdapter.notifyDataSetChanged();
        }
        if (!IntentUtils.isErrorResponse(mContext, result, 1)) {
            UserlistingsModel userlistingsModel = (UserlistingsModel) result;
            pageindex++;
            // A page shorter than LoginAction.pagesize marks the end. For example, with a pagesize
            // of 10, a page of 10 rows keeps load-more on, while 7 rows turns it off.
            noMoreData=userlistingsModel.getResult().size() >= LoginAction.pagesize ? false : true;
            listModel.addAll(userlistingsModel.getResult());
            housingResourcesAdapter.notifyDataSetChanged();
        }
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
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Both indicators are stopped so neither keeps spinning. pageindex is unchanged, so the
        // next load-more retries the same page.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageindex = 1;
        request(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses the load-more, so no request is made.
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }
}
