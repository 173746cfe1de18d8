/*
 * Labels each county row with its countyname, on top of ChoicePwAdapter's leading 不限 row, so row p
 * shows county p-1.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;

import com.belrotec.jfc.user.model.CountyListModel;

import java.util.List;

/**
 * Counties of the county popup.
 */
public class CountyPwAdapter extends ChoicePwAdapter<CountyListModel.ResultBean> {

    public CountyPwAdapter(Context context, List<CountyListModel.ResultBean> list) {
        super(context, list);
    }

    @Override
    String getText(CountyListModel.ResultBean item) {
        return item.getCountyname();
    }
}
