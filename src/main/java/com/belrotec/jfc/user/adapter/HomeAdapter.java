/*
 * Feeds four fixed labels to the home grid. Reordering the array changes which action each cell
 * triggers, so the click handler must change with it.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belrotec.jfc.user.R;

/**
 * Home grid. The cell order is the one HomeFragment's click handler reads: rent, parking fee,
 * repair, meter readings.
 */
public class HomeAdapter extends ArrayAdapter<String> {

    public HomeAdapter(Context context) {
        super(context, R.layout.item_grid_text, R.id.txt_name, new String[]{"交租", "停车费", "报修", "抄表"});
    }
}
