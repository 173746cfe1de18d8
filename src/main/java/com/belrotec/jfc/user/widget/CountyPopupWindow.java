/*
 * A two-level picker. The left list shows counties and the right list shows the areas of the
 * tapped county. Tapping an area reports its name and id to the listener and closes the window.
 * The two lists share areaList as the area adapter's data: each county tap clears it, refills it
 * in place and calls notifyDataSetChanged. Row 0 in the county list empties the areas. Row 0 in
 * the area list reports "不限" with an empty value. onItemClick uses mOnGetData without a null
 * check, so setOnData must come before any area is tapped.
 */
package com.belrotec.jfc.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.CountyAreaPwAdapter;
import com.belrotec.jfc.user.adapter.CountyPwAdapter;
import com.belrotec.jfc.user.model.CountyListModel;

import java.util.ArrayList;
import java.util.List;

public class CountyPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    View view;
    CountyPwAdapter countyPwAdapter;
    CountyAreaPwAdapter countyAreaPwAdapter;
    ListView countyListView;
    ListView areaListView;
    Activity mContext;
    /**
     * Created once and handed to CountyAreaPwAdapter. After that it is only cleared and refilled,
     * never reassigned.
     */
    List<CountyListModel.ResultBean.ListareaBean> areaList = new ArrayList<>();

    public CountyPopupWindow(Activity context, List<CountyListModel.ResultBean> countyList) {
        this.mContext = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pw_county, null);
        countyListView = view.findViewById(R.id.listview_county);
        areaListView = view.findViewById(R.id.listview_area);
        view.findViewById(R.id.txt_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        countyPwAdapter = new CountyPwAdapter(context, countyList);
        countyListView.setAdapter(countyPwAdapter);
        countyAreaPwAdapter = new CountyAreaPwAdapter(context, areaList);
        areaListView.setAdapter(countyAreaPwAdapter);
        // Only the area list reports a choice. County taps just reload the areas and leave the
        // window open.
        areaListView.setOnItemClickListener(this);
        countyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first county row empties the area list instead of loading anything.
                if (position == 0) {
                    areaList.clear();
                    countyAreaPwAdapter.notifyDataSetChanged();
                } else {
                    areaList.clear();
                    // A null area list leaves the cleared list empty. For example, tapping a
                    // county with 3 areas gives 3 entries, and then tapping one whose
                    // getListarea() is null gives 0.
                    if (countyPwAdapter.getItem(position).getListarea() != null)
                        areaList.addAll(countyPwAdapter.getItem(position).getListarea());
                    countyAreaPwAdapter.notifyDataSetChanged();
                }
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());

    }

    OnGetData mOnGetData;

    public void setOnData(OnGetData onGetData) {
        mOnGetData = onGetData;
    }

    public interface OnGetData {
        void onDataCallBack(String labeltext, String labelvalue);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 of the area list is never read from the adapter. Other positions are passed to
        // countyAreaPwAdapter.getItem unchanged.
        if (position == 0) {
            mOnGetData.onDataCallBack("不限", "");
        } else {
            CountyListModel.ResultBean.ListareaBean listareaBean = countyAreaPwAdapter.getItem(position);
            mOnGetData.onDataCallBack(listareaBean.getAreaname(), listareaBean.getAreaid());
        }
        dismiss();
    }

    /**
     * Shows the window below the anchor, or closes it if it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        dismiss();
    }

}
