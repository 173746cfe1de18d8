package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;

/**
 * Grid of the Me tab. The cell order is the one MeFragment's click handler reads; cell 0 has no
 * action.
 */
public class MeAdapter extends BaseAdapter {
    Context context;
    String[] names = {"我的积分", "我的账户", "数据", "我的发布", "我的反馈", "我的收藏"};

    public MeAdapter(Context context) {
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
