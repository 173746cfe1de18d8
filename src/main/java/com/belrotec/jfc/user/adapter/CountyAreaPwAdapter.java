/*
 * Labels each area row with its areaname. The 不限 row and the position shift come from
 * ChoicePwAdapter, so row 1 shows the first area of the list passed in.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;

import com.belrotec.jfc.user.model.CountyListModel;

import java.util.List;

/**
 * Areas of the chosen county in the county popup.
 */
public class CountyAreaPwAdapter extends ChoicePwAdapter<CountyListModel.ResultBean.ListareaBean> {

    public CountyAreaPwAdapter(Context context, List<CountyListModel.ResultBean.ListareaBean> list) {
        super(context, list);
    }

    @Override
    String getText(CountyListModel.ResultBean.ListareaBean item) {
        return item.getAreaname();
    }
}
