/*
 * Lists monthly statements in item_numerical rows, each showing the statement date and the
 * current-month reading. The adapter holds its own list reference, which starts empty and is
 * replaced wholesale by setList.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.StatementListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Meter readings by month: each statement's month and its water meter reading.
 */
public class NumericalAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so getCount returns 0 before the first setList.
     */
    List<StatementListModel.ResultBean> list = new ArrayList<>();

    public NumericalAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<StatementListModel.ResultBean> list) {
        // Replaces the reference rather than copying, then notifies, so the view redraws from the
        // caller's list; later changes to that list show only after another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
        ((TextView) convertView.findViewById(R.id.txt_date)).setText(list.get(position).getStatdate());
        ((TextView) convertView.findViewById(R.id.txt_num)).setText(list.get(position).getNowmonthmeter());
        return convertView;
    }
}
