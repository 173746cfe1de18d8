/*
 * Searches housing listings with a keyword and three filters: a county, a rent option and an area
 * option. Requests 1 to 3 load the option lists, and each success builds the popup for that
 * filter; the popups write pending values into rent, area and areaid. Pressing Enter in the search
 * box copies these pending values into mRent, mArea and mAreaId and fires request 4 for page 1.
 * Pull-to-refresh and load-more reuse those committed values, with pageindex and noMoreData
 * tracking paging across successive request 4 calls.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.HousingResourcesAdapter;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.CountyListModel;
import com.belrotec.jfc.user.model.LabellistModel;
import com.belrotec.jfc.user.model.UserlistingsModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.AreaPopupWindow;
import com.belrotec.jfc.user.widget.CountyPopupWindow;
import com.belrotec.jfc.user.widget.MyDialog;
import com.belrotec.jfc.user.widget.RentPopupWindow;
import com.sd.core.common.PreferencesManager;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class SearchListingsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView imgBack;
    Button btnBack;
    LinearLayout llCounty;
    LinearLayout llRent;
    LinearLayout llArea;
    TextView txtArea;
    TextView txtRent;
    TextView txtCounty;
    List<LabellistModel.ResultBean> listRentModel = new ArrayList<>();
    List<LabellistModel.ResultBean> listAreaModel = new ArrayList<>();
    /**
     * Address code read once at start and sent with every listing query.
     */
    String aaddresscode;
    int type;
    int pageindex = 1;
    /**
     * Starts true, so load-more does nothing until a page has loaded; no listing query is sent
     * until Enter or a pull-to-refresh.
     */
    boolean noMoreData = true;
    /**
     * rent, area and areaid are the choices last made in the popups; the m-prefixed copies are
     * what the query actually sends, updated only when Enter is pressed.
     */
    String rent = "", area = "", areaid = "", mRent = "", mArea = "", mAreaId = "", search;
    EditText etSearch;
    List<UserlistingsModel.ResultBean> listModel = new ArrayList<>();
    BGARefreshLayout mRefreshLayout;
    ListView listView;
    HousingResourcesAdapter housingResourcesAdapter;
    RentPopupWindow rentPopupWindow;
    AreaPopupWindow areaPopupWindow;
    CountyPopupWindow countyPopupWindow;
    List<CountyListModel.ResultBean> countyList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_listings;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        llCounty = (LinearLayout) findViewById(R.id.ll_county);
        llCounty.setOnClickListener(this);
        llRent = (LinearLayout) findViewById(R.id.ll_rent);
        llRent.setOnClickListener(this);
        llArea = (LinearLayout) findViewById(R.id.ll_area);
        llArea.setOnClickListener(this);
        txtCounty = (TextView) findViewById(R.id.txt_county);
        txtRent = (TextView) findViewById(R.id.txt_rent);
        txtArea = (TextView) findViewById(R.id.txt_area);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setHint("请输入房源关键字");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //如果开启
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        //关闭软键盘
                    }
                    // Keyword and filters are committed together, so filter changes made after a
                    // search take effect only on the next Enter.
                    search = etSearch.getText().toString();
                    mArea = area;
                    mRent = rent;
                    mAreaId = areaid;
                    // A new search restarts at page 1, which makes onSuccess clear the old
                    // results.
                    pageindex = 1;
                    MyDialog.show(mContext);
                    request(4);
                }
                // Returning false lets the key event continue to the view's default handling.
                return false;
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        housingResourcesAdapter = new HousingResourcesAdapter(mContext, listModel);
        listView.setAdapter(housingResourcesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.startHousingResourcesInfoActivity(mContext, housingResourcesAdapter.getItem(position).getId());
            }
        });
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Listing type comes from the launching intent and defaults to 1 when absent.
        type = getIntent().getIntExtra("type", 1);
        aaddresscode = PreferencesManager.getInstance(mContext).get("addresscode");
        // The three option lists load in parallel; until each one succeeds, its filter button does
        // nothing, because the matching popup field stays null.
        request(1);
        request(2);
        request(3);
    }

    @Override
    protected void onInitStatusBar() {
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_county:
                if (countyPopupWindow != null) {
                    countyPopupWindow.showPopupWindow(v);
                }
                break;
            case R.id.ll_rent:
                if (rentPopupWindow != null) {
                    rentPopupWindow.showPopupWindow(v);
                }
                break;
            case R.id.ll_area:
                if (areaPopupWindow != null) {
                    areaPopupWindow.showPopupWindow(v);
                }
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                // Requests 1 and 2 fetch label lists with codes "5" and "6", which feed the rent
                // and area popups.
                baseModel = loginAction.labellistByModel("5");
                break;
            case 2:
                baseModel = loginAction.labellistByModel("6");
                break;
            case 3:
                PreferencesManager preferencesManager = PreferencesManager.getInstance(mContext);
                // The county list reads the address code from preferences again at call time
                // rather than using aaddresscode.
                baseModel = loginAction.countylist(preferencesManager.get("addresscode"));
                break;
            case 4:
                // Sends the committed filters and keyword with the current page number.
                baseModel = loginAction.userquerylistingsByModel(aaddresscode, type, mAreaId, search, mRent, mArea, pageindex);
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Indicators stop and page 1 clears the list before the isErrorResponse check, so both happen even
        // when that check returns early.
        if (requestCode == 4) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
            // Runs before the error check, so a failed first-page search still empties the list.
            if (pageindex == 1) {
                listModel.clear();
                housingResourcesAdapter.notifyDataSetChanged();
            }
        }
        if (IntentUtils.isErrorResponse(mContext, result)) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (((BaseModel) result).getCode() == 200) {
                    LabellistModel labellistModel = (LabellistModel) result;
                    // The lists are appended rather than replaced, so a second success for the
                    // same code would duplicate options.
                    listRentModel.addAll(labellistModel.getResult());
                    rentPopupWindow = new RentPopupWindow(this, listRentModel);
                    rentPopupWindow.setOnData(new RentPopupWindow.OnGetData() {
                        @Override
                        public void onDataCallBack(String name, String id) {
                            txtRent.setText(name);
                            // Only the pending value changes here; the query picks it up on the
                            // next Enter.
                            rent = id;
                        }
                    });
                }
                break;
            case 2:
                if (((BaseModel) result).getCode() == 200) {
                    LabellistModel areaListModel = (LabellistModel) result;
                    listAreaModel.addAll(areaListModel.getResult());
                    areaPopupWindow = new AreaPopupWindow(this, listAreaModel);
                    areaPopupWindow.setOnData(new AreaPopupWindow.OnGetData() {
                        @Override
                        public void onDataCallBack(String name, String id) {
                            txtArea.setText(name);
                            area = id;
                        }
                    });
                }
                break;
            case 3:
                if (((BaseModel) result).getCode() == 200) {
                    CountyListModel countyListModel = (CountyListModel) result;
                    countyList.addAll(countyListModel.getResult());
                    countyPopupWindow = new CountyPopupWindow(this, countyList);
                    countyPopupWindow.setOnData(new CountyPopupWindow.OnGetData() {
                        @Override
                        public void onDataCallBack(String name, String countyID) {
                            txtCounty.setText(name);
                            areaid = countyID;
                        }
                    });
                }
                break;
            case 4:
                UserlistingsModel userlistingsModel = (UserlistingsModel) result;
                listModel.addAll(userlistingsModel.getResult());
                housingResourcesAdapter.notifyDataSetChanged();
                // Advances only after a successful page, so load-more requests the page after the
                // last one shown.
                pageindex++;
                // A page shorter than LoginAction.pagesize marks the end of the results; a full
                // page leaves load-more enabled, even if the next page turns out empty.
                noMoreData = userlistingsModel.getResult().size() >= LoginAction.pagesize ? false : true;
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Stops the spinners after a failed listing request and leaves pageindex unchanged, so a
        // retry asks for the same page.
        if (requestCode == 4) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh reuses the committed keyword and filters and starts again from page 1.
        pageindex = 1;
        request(4);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to show its loading-more state.
        if (noMoreData) {
            return false;
        } else {
            request(4);
            return true;
        }
    }
}
