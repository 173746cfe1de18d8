/*
 * Feeds two fixed labels to a grid through ArrayAdapter, using the same item_grid_text cell as the
 * other static grids.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belrotec.jfc.user.R;

/**
 * Second home grid: static service cells, with no click handler.
 */
public class Home1Adapter extends ArrayAdapter<String> {

    public Home1Adapter(Context context) {
        super(context, R.layout.item_grid_text, R.id.txt_name, new String[]{"企业服务", "个人服务"});
    }
}
