/*
 * Binds information articles to item_information rows, caching the four child views of each row in
 * a ViewHolder kept as the row's tag. The thumbnail loads asynchronously through ImageLoader,
 * while the three texts are set directly from the same list entry.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.InformationlistModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One information article per row: thumbnail, title, summary and time. The list is kept by
 * reference.
 */
public class InformationListAdapter extends BaseAdapter {
    Context context;
    List<InformationlistModel.ResultBean> list;

    public InformationListAdapter(Context context, List<InformationlistModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InformationlistModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row takes them back
        // from its tag, which relies on every row being created by this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information, null);
            holder = new ViewHolder();
            holder.imgThumbPath = (ImageView) convertView.findViewById(R.id.img_thumb_path);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txtSummary = (TextView) convertView.findViewById(R.id.txt_summary);
            holder.txtCreatetime = (TextView) convertView.findViewById(R.id.txt_createtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, so a recycled row never keeps text or an image
        // request from the article it showed before.
        ImageLoader.getInstance().displayImage(list.get(position).getThumb_path(), holder.imgThumbPath);
        holder.txtTitle.setText(list.get(position).getTitle());
        holder.txtSummary.setText(list.get(position).getSummary());
        holder.txtCreatetime.setText(list.get(position).getCreatetime());
        return convertView;
    }

    /**
     * Static so that holders keep no reference to the adapter.
     */
    static class ViewHolder {
        ImageView imgThumbPath;
        TextView txtTitle;
        TextView txtSummary;
        TextView txtCreatetime;
    }
}
