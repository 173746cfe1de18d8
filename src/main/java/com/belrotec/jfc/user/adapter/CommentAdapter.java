/*
 * Adapts a post's reply list to rows of item_comment, keeping the caller's list by reference, so
 * notifying the adapter after changing the list refreshes the rows.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.PurchasaleListModel;

import java.util.List;

/**
 * Replies of one post, one "nickname: reply" per row. Row i is list item i.
 */
public class CommentAdapter extends BaseAdapter {
    Context context;
    List<PurchasaleListModel.ResultBean.ReplylistBean> list;

    public CommentAdapter(Context context, List<PurchasaleListModel.ResultBean.ReplylistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count follows the list size exactly, with no header or footer row.
        return list.size();
    }

    @Override
    public PurchasaleListModel.ResultBean.ReplylistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no recycled view; a recycled row is simply
        // rewritten, since it holds one text view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_comment)).setText(list.get(position).getNickname() + ": " + list.get(position).getReplycontent());
        return convertView;
    }
}
