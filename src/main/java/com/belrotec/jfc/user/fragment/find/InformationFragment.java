/*
 * Shows a paged list in a ListView inside a pull-to-refresh layout, and fetches one page per
 * request through loginAction. Creating the view shows a loading dialog and asks for the first
 * page. Pulling down resets to page 1, and pulling up asks for the next page only while noMoreData
 * is false. doInBackground reads pageindex and onSuccess advances it, so pageindex is the paging
 * cursor shared between these calls; only request code 1 is used.
 */
package com.belrotec.jfc.user.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.InformationListAdapter;
import com.belrotec.jfc.user.fragment.BaseFragment;
import com.belrotec.jfc.user.model.InformationlistModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.DensityUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    ListView listView;
    InformationListAdapter informationListAdapter;
    List<InformationlistModel.ResultBean> informationList = new ArrayList<>();
    int pageindex = 1;
    BGARefreshLayout mRefreshLayout;
    /**
     * Starts true, so pull-up loading is refused until a successful page has said more may follow.
     */
    boolean noMoreData = true;//判断是否还有数据；


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_find_list, null);
        listView = layout.findViewById(R.id.listview);
        informationListAdapter = new InformationListAdapter(mContext, informationList);
        listView.setAdapter(informationListAdapter);
        listView.setPadding(DensityUtils.dip2px(mContext, 20), 0, 0, 0);
        mRefreshLayout = layout.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        MyDialog.show(mContext);
        request(1);
        return layout;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        return loginAction.informationlistByModel(String.valueOf(pageindex));//获取资讯列表

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
        // Page 1 means a first load or a refresh. The old items are cleared before the error
        // check, so a failed refresh still leaves the list empty.
        if (pageindex == 1) {
            informationList.clear();
            informationListAdapter.notifyDataSetChanged();
        }
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            InformationlistModel informationModel = (InformationlistModel) result;

            informationList.addAll(informationModel.getResult());
            // Advances only after a non-error response, so a failed load-more asks for the same
            // page again.
            pageindex++;
            // A short page marks the end. With a pagesize of 10, a page of 7 items sets noMoreData
            // to true. A full page of 10 leaves it false, so one more request may come back empty.
            noMoreData = informationModel.getResult().size() < LoginAction.pagesize ? true : false;
            informationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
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
        // Returning false tells the refresh layout not to enter its loading-more state.
        if (noMoreData) {
            return false;
        } else {
            request(1);
            return true;
        }
    }
}
