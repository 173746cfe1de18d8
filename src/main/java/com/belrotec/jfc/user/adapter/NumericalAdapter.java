package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;

/**
 * Meter readings by month, from its own fixed data.
 */
public class NumericalAdapter extends BaseAdapter {
    Context context;
    String[] dates = {"2017-06", "2017-05", "2017-04", "2017-03", "2017-02", "2017-01"};
    String[] nums = {"1286", "1175", "1062", "958", "861", "760"};

    public NumericalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dates.length;
    }

    @Override
    public Object getItem(int position) {
        return nums[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_numerical, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_date)).setText(dates[position]);
        ((TextView) convertView.findViewById(R.id.txt_num)).setText(nums[position]);
        return convertView;
    }
}
