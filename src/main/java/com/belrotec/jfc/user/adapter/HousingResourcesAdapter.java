/*
 * Binds a list of user housing listings to rows of the item_housing layout. Each row is inflated
 * once and its views are cached in a ViewHolder stored as the tag. On every bind the thumbnail URL
 * is handed to Universal Image Loader's shared instance, which loads the image asynchronously, and
 * the text fields are filled from the listing at that position. getItem returns the listing
 * itself, so click handlers can read the bean behind a row.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.UserlistingsModel;
import com.belrotec.jfc.user.utils.StringUtils;

import java.util.List;

public class HousingResourcesAdapter extends BaseAdapter {
    Context context;
    List<UserlistingsModel.ResultBean> list;

    public HousingResourcesAdapter(Context context, List<UserlistingsModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserlistingsModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_housing, null);
            holder = new ViewHolder();
            holder.imgThumbPath = (ImageView) convertView.findViewById(R.id.img_thumb_path);
            holder.txtListtitle = (TextView) convertView.findViewById(R.id.txt_listtitle);
            holder.txtRoomAddress = (TextView) convertView.findViewById(R.id.txt_roomaddress);
            holder.txtParkHouse = (TextView) convertView.findViewById(R.id.txt_park_house);
            holder.txtRoomarea = (TextView) convertView.findViewById(R.id.txt_roomarea);
            holder.txtCreatetime = (TextView) convertView.findViewById(R.id.txt_createtime);
            holder.txtRoomrent = (TextView) convertView.findViewById(R.id.txt_roomrent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image request is made on every bind, recycled rows included, so the ImageView is
        // pointed at the current listing's thumbnail path.
        ImageLoader.getInstance().displayImage(list.get(position).getThumb_path(), holder.imgThumbPath);
        holder.txtListtitle.setText(list.get(position).getListtitle());
        holder.txtRoomAddress.setText(list.get(position).getRoomaddress());
        // Park and house names are joined with a comma, so "A" and "B" give "A,B"; a null name is
        // concatenated as the text "null".
        holder.txtParkHouse.setText(list.get(position).getParkname() + "," + list.get(position).getHousename());
        holder.txtRoomarea.setText(list.get(position).getRoomarea());
        // Unlike the other fields, the creation time goes through StringUtils.friendlyTime before
        // display rather than being shown as stored.
        holder.txtCreatetime.setText(StringUtils.friendlyTime(list.get(position).getCreatetime()));
        holder.txtRoomrent.setText(list.get(position).getRoomrent());
        return convertView;
    }

    static class ViewHolder {
        ImageView imgThumbPath;
        TextView txtListtitle;
        TextView txtRoomAddress;
        TextView txtParkHouse;
        TextView txtRoomarea;
        TextView txtCreatetime;
        TextView txtRoomrent;
    }

}
