/*
 * Lists plates in item_select_plate_num rows, building each label by concatenating the plate's
 * province abbreviation with its number, with no separator.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.PlateListModel;

import java.util.List;

/**
 * The user's plates, one per row as province abbreviation plus number, e.g. "粤B12345". The list
 * is kept by reference.
 */
public class SelectPlateNumAdapter extends BaseAdapter {
    Context context;
    List<PlateListModel.ResultBean> list;

    public SelectPlateNumAdapter(Context context, List<PlateListModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One row per plate, with nothing extra.
        return list.size();
    }

    @Override
    public PlateListModel.ResultBean getItem(int position) {
        // Returns the whole plate entry, so a click handler gets both parts rather than the joined
        // text.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused without a holder; the label is rebuilt and rewritten on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_plate_num, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_platenum)).setText(list.get(position).getPlatepro() + list.get(position).getPlatenum());
        return convertView;
    }
}
