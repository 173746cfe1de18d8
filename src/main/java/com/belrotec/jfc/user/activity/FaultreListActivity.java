/*
 * Shows a paged repair-history list that loads more rows on pull-up and starts again from page one
 * on pull-down. initView wires the list, adapter and pull gestures, and initData sets the title
 * and makes the first request. Every request goes through loadData and reads the shared pageIndex.
 * The shared requestCallback appends each successful page to resultList, which the adapter reads
 * directly. It then advances pageIndex so the next pull-up asks for the following page.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.FaultreListAdapter;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.FaultreListModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.sd.core.utils.NToast;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**报修历史记录
 */
public class FaultreListActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    PullToRefreshListView refreshListView;
    ListView listView;

    FaultreListAdapter adapter;
    /**
     * Page number for the next request. It starts at 1, pull-down resets it to 1, and only a
     * response with code 200 advances it.
     */
    int pageIndex = 1;
    /**
     * Backing list shared with the adapter by reference, so changes here appear after
     * notifyDataSetChanged.
     */
    ArrayList<FaultreListModel.ResultBean> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faultre_list;
    }

    @Override
    protected void initView() {
        listView = refreshListView.getRefreshableView();
        // BOTH enables pull-down at the start and pull-up at the end. The labels set below go only
        // to the end proxy, because the first argument excludes the start layout.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");
        refreshListView.getLoadingLayoutProxy(false,true).setRefreshingLabel("加载中...");
        refreshListView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载");

        adapter = new FaultreListAdapter(context,resultList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted to skip the header row that the pull-to-refresh list adds, so
                // tapping list position 1 opens adapter item 0.
                IntentUtils.toFaultreDetail(context,adapter.getResultBean(position-1).getFaultid(),"1");

            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses the current pageIndex, which already points past the last loaded
                // page.
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {
        txtTitle.setText("报修历史");
        loadData(true);
    }
    @OnClick({R.id.btn_back})
    void OnClick() {
         finish();
    }

    /**
     * Requires a logged-in user in AppContext, since the token and user id come from its result.
     * showDialog only passes through to executeRequest: the first load sends true and pull
     * gestures send false.
     */
    void loadData(Boolean showDialog){
        Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_FAULTRE_LIST, FaultreListModel.class);

        UserModel model= AppContext.getInstance().getUserModel();
        request.add("accesstoken", model.getResult().getAccesstoken());
        request.add("userid", model.getResult().getUserid());
        request.add("pageindex", pageIndex);
        executeRequest(0, request,requestCallback,true,showDialog);
    }

    private HttpCallback<FaultreListModel> requestCallback = new HttpCallback<FaultreListModel>() {


        @Override
        public void onSucceed(int what, Response<FaultreListModel> response) {
            // Ends the refresh indicator first, so it stops even when the response code is an
            // error.
            refreshListView.onRefreshComplete();
            FaultreListModel model = response.get();
            // A first-page response clears the old rows before its code is checked, so a non-200
            // first page leaves the list empty.
            if(pageIndex==1){
                resultList.clear();
                adapter.notifyDataSetChanged();
            }
            if (model.getCode() == 200) {

                // Example: after the first load pageIndex is 2. A pull-up then requests page 2
                // and, on success, moves it to 3.
                pageIndex++;
                resultList.addAll(model.getResult());
                adapter.notifyDataSetChanged();

            } else {
                // Code 1004 on a later page is treated as the end of the data. On page 1, or with
                // any other code, the server message is shown instead.
                if(pageIndex!=1&&model.getCode()==1004){
                    NToast.shortToast(context, "没有更多数据了");
                }else {
                    NToast.shortToast(context, model.getMsg());
                }
            }
        }

        @Override
        public void onFailed(int what, Response<FaultreListModel> response) {
            // pageIndex is left unchanged, so the next pull-up retries the same page.
            refreshListView.onRefreshComplete();
        }
    };
}
