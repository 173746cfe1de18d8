package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;

/**
 * Home grid. The cell order is the one HomeFragment's click handler reads: rent, parking fee,
 * repair, meter readings.
 */
public class HomeAdapter extends BaseAdapter {
    Context context;
    String[] names = {"交租", "停车费", "报修", "抄表"};

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_text, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(names[position]);
        return convertView;
    }
}
