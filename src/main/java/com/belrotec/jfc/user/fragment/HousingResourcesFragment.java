/*
 * Shows a list of property listings for the address code saved in preferences, with two tiles that
 * open a listings search. initView reads the saved code, binds the adapter to the shared listModel
 * and starts the first load with a progress dialog. The load runs through the base class's request
 * cycle: doInBackground fetches listings for the current addresscode, and onSuccess refills
 * listModel in place. onHiddenChanged compares the saved code with the one last loaded and reloads
 * only when they differ.
 */
package com.belrotec.jfc.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.HousingResourcesAdapter;
import com.belrotec.jfc.user.model.UserlistingsModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.PreferencesManager;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源
 */
public class HousingResourcesFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout changfang, xiezilou;
    ListView listView;
    HousingResourcesAdapter housingResourcesAdapter;
    /**
     * Shared with the adapter by reference, so onSuccess must change its contents rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    List<UserlistingsModel.ResultBean> listModel = new ArrayList<>();
    /**
     * The code the current list was loaded for; onHiddenChanged compares it with the saved value
     * to decide whether to reload.
     */
    String addresscode;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_housing, null);
        initView(linearLayout);
        return linearLayout;
    }

    void initView(View layout) {
        // The same default is used in onHiddenChanged, so a missing preference compares equal and
        // does not trigger a reload.
        addresscode = PreferencesManager.getInstance(mContext).get("addresscode", "440300");

        changfang = (LinearLayout) layout.findViewById(R.id.ll_changfang);
        xiezilou = (LinearLayout) layout.findViewById(R.id.ll_xiezilou);
        changfang.setOnClickListener(this);
        xiezilou.setOnClickListener(this);

        listView = (ListView) layout.findViewById(R.id.listview);

        housingResourcesAdapter = new HousingResourcesAdapter(mContext, listModel);
        listView.setAdapter(housingResourcesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem(position) reads from listModel, so the clicked row's id is passed to the
                // detail screen.
                IntentUtils.startHousingResourcesInfoActivity(mContext, housingResourcesAdapter.getItem(position).getId());
            }
        });
        // The two true flags make Universal Image Loader pause loading while the list scrolls and
        // while it flings, then resume when it settles.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));


        // The dialog is shown before the request starts and is not dismissed in this class.
        MyDialog.show(mContext);
        request(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_changfang:
                // The tiles differ only in the type passed to the search screen: 1 here, 2 for the
                // other tile.
                IntentUtils.startSearchListingsActivity(mContext, 1);
                break;
            case R.id.ll_xiezilou:
                IntentUtils.startSearchListingsActivity(mContext, 2);
                break;
        }
    }

    @Override
    public Object doInBackground(int what) throws HttpException {
        // Reads addresscode at call time, so a reload after onHiddenChanged uses the new code; the
        // two string arguments are fixed, so every load asks for the same values.
        return loginAction.userlistingsByModel(addresscode, "1", "200");
    }

    @Override
    public void onSuccess(int what, Object result) {
        // The list is emptied and the adapter notified before the result is checked. When isErrorResponse
        // returns true, the list stays empty instead of showing entries from the previous address.
        listModel.clear();
        housingResourcesAdapter.notifyDataSetChanged();

        // The result is cast to UserlistingsModel only when isErrorResponse returns false.
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            UserlistingsModel userlistingsModel = (UserlistingsModel) result;
            listModel.addAll(userlistingsModel.getResult());
            housingResourcesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            String newAddress = PreferencesManager.getInstance(mContext).get("addresscode", "440300");
            // Showing the fragment again with an unchanged code keeps the current list and sends
            // no request.
            if (!addresscode.equals(newAddress)) {
                addresscode = PreferencesManager.getInstance(mContext).get("addresscode", "440300");
                MyDialog.show(mContext);
                request(1);
            }
        }
    }
}
