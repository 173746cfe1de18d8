/*
 * Adapts the logged-in user's room list from UserModel to item_select_park rows, one room name
 * each. The list is used by reference, and getItem returns the room at the clicked position.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.UserModel;

import java.util.List;

/**
 * The user's rooms, one room name per row.
 */
public class SelectParkAdapter extends BaseAdapter {
    Context context;
    List<UserModel.ResultBean.UserroomBean> list;

    public SelectParkAdapter(Context context, List<UserModel.ResultBean.UserroomBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserModel.ResultBean.UserroomBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled view; the single text view is looked up and
            // overwritten on every bind, so recycled rows show the right room.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_park, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_roomname)).setText(list.get(position).getRoomname());
        return convertView;
    }
}
