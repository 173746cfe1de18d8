/*
 * Adapts a notice list to item_notice rows, writing each notice's title into txt_title and its
 * date into txt_date. The caller's list is read directly, so the adapter shows whatever it
 * contains when notified.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.NoticeModel;

import java.util.List;

/**
 * One notice per row: title and date. The list is kept by reference.
 */
public class NoticeAdapter extends BaseAdapter {
    Context context;
    List<NoticeModel.ResultBean> list;

    public NoticeAdapter(Context context, List<NoticeModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Exactly one row per notice.
        return list.size();
    }

    @Override
    public NoticeModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; both texts are overwritten on each bind, so no stale
            // title or date survives.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(list.get(position).getNtitle());
        ((TextView) convertView.findViewById(R.id.txt_date)).setText(list.get(position).getNdate());
        return convertView;
    }
}
