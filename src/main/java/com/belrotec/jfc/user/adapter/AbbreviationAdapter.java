/*
 * Supplies a fixed array of 31 one-character abbreviations to a grid, each shown in R.id.txt_name
 * of item_grid_text; a clicked position maps straight to the array entry at that index.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belrotec.jfc.user.R;

/**
 * Grid of province abbreviations for a plate number.
 */
public class AbbreviationAdapter extends ArrayAdapter<String> {

    public AbbreviationAdapter(Context context) {
        super(context, R.layout.item_grid_text, R.id.txt_name, new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"});
    }
}
