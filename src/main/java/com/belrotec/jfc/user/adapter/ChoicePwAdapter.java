/*
 * Base of the filter-popup adapters. Subclasses supply only getText, while this class adds the
 * leading unrestricted row, shifts positions by one and inflates item_pw_text rows.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;

import java.util.List;

/**
 * Choices of a filter popup. Row 0 is "不限", so row p shows list item p-1.
 */
public abstract class ChoicePwAdapter<T> extends BaseAdapter {
    Context context;
    List<T> list;

    ChoicePwAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getText(T item);

    @Override
    public int getCount() {
        // One more than the list size, so an empty list still yields the single 不限 row.
        return list.size() + 1;
    }

    @Override
    public T getItem(int position) {
        // Valid only for position 1 and above, and getView never calls it for row 0. Position 3,
        // for example, returns list item 2.
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pw_text, null);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        txtName.setText(position == 0 ? "不限" : getText(getItem(position)));
        return convertView;
    }
}
