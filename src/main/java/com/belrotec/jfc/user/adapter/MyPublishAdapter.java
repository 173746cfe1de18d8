/*
 * Renders the user's own published posts into rows of item_my_publish, reusing rows through a
 * ViewHolder kept in the view tag. Each bind loads the avatar with Universal Image Loader and
 * collects the post's image thumbnails into a nine-cell grid, which is hidden when there are none.
 * It then fills the text fields and wires the reply icon to open an EdtPopupWindow anchored on
 * that icon. Each post's replies appear in a nested ListView backed by a new CommentAdapter built
 * from that post's reply list.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.PurchasaleListModel;
import com.belrotec.jfc.user.widget.EdtPopupWindow;
import com.belrotec.jfc.user.widget.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyPublishAdapter extends BaseAdapter {
    Context context;
    List<PurchasaleListModel.ResultBean> list;

    public MyPublishAdapter(Context context, List<PurchasaleListModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_publish, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.ng = (NineGridlayout) convertView.findViewById(R.id.ng);
            holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
            holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.imgHuifu = (ImageView) convertView.findViewById(R.id.img_huifu);
            holder.listview = (ListView) convertView.findViewById(R.id.listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        ImageLoader.getInstance().displayImage(list.get(position).getAvatar(), holder.imgAvatar);

        // A fresh list of thumbnail paths is built on each bind, one per entry in the post's image
        // list and in the same order; three images give three paths and none gives an empty list.
        // getImglist() must not be null because its size() is read on each pass.
        List<String> imgList = new ArrayList<String>();
        for (int i = 0; i < list.get(position).getImglist().size(); i++) {
            imgList.add(list.get(position).getImglist().get(i).getThumb_path());
        }
        holder.ng.setImagesData(imgList);
        // An empty path list hides the grid, so a text-only post takes no grid space.
        if (imgList == null || imgList.isEmpty()) {
            holder.ng.setVisibility(View.GONE);
        } else {
            holder.ng.setVisibility(View.VISIBLE);
        }

        holder.txtContent.setText(list.get(position).getScontent());
        holder.txtNickname.setText(list.get(position).getNickname());
        holder.txtTime.setText(list.get(position).getCreatetime());
        // Setting a new listener on each bind replaces the one left on a recycled row.
        holder.imgHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdtPopupWindow editPopupWindow = new EdtPopupWindow(context);
                editPopupWindow.showPopupWindow(v);

            }
        });
        // A new CommentAdapter is attached on every bind, so a recycled row's nested list switches
        // to this post's replies.
        holder.listview.setAdapter(new CommentAdapter(context, list.get(position).getReplylist()));
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        ImageView imgAvatar;
        NineGridlayout ng;
        TextView txtContent;
        TextView txtNickname;
        TextView txtTime;
        ImageView imgHuifu;
        ListView listview;
    }
}
