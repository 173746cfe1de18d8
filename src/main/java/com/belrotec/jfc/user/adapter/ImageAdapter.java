/*
 * Shows each image of a repair report's image list as a thumbnail that ImageLoader loads
 * asynchronously into item_img cells. The list is held by reference and never changed here.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.FaultreModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Images of a repair report, one per cell.
 */
public class ImageAdapter extends BaseAdapter {
    Context context;
    List<FaultreModel.ResultBean.ImglistBean> list;

    public ImageAdapter(Context context, List<FaultreModel.ResultBean.ImglistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FaultreModel.ResultBean.ImglistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells keep no holder, so the ImageView is looked up on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
        }
        // ImageLoader ties the request to the view, so a recycled cell shows the thumbnail of its
        // new position rather than its old one.
        ImageLoader.getInstance().displayImage(list.get(position).getThumb_path(), (ImageView) convertView.findViewById(R.id.img));
        return convertView;
    }
}
