/*
 * Labels each row with the label's labeltext, behind ChoicePwAdapter's leading 不限 row, so row p
 * shows label p-1 of the list passed in.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;

import com.belrotec.jfc.user.model.LabellistModel;

import java.util.List;

/**
 * Label choices of the rent and area popups (type: 1 面积, 2 租金; the rows look the same).
 */
public class RentPwAdapter extends ChoicePwAdapter<LabellistModel.ResultBean> {

    public RentPwAdapter(Context context, List<LabellistModel.ResultBean> list, int type) {
        super(context, list);
    }

    @Override
    String getText(LabellistModel.ResultBean item) {
        return item.getLabeltext();
    }
}
