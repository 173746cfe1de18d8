/*
 * Fills a services grid from the service list: each item_serve cell gets an icon that ImageLoader
 * loads asynchronously, plus the service name. The list is held by reference.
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
import com.belrotec.jfc.user.model.ServicesListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Services grid: icon and name per cell.
 */
public class ServeAdapter extends BaseAdapter {
    Context context;
    List<ServicesListModel.ResultBean> list;

    public ServeAdapter(Context context, List<ServicesListModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getService, which returns the same entry already typed, so callers can skip
        // the cast.
        return getService(position);
    }

    public ServicesListModel.ResultBean getService(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; icon and name are both rewritten on
            // each bind, so a reused cell shows its new service.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_serve, null);
        }
        ImageLoader.getInstance().displayImage(list.get(position).getIcon(), (ImageView) convertView.findViewById(R.id.img_icon));
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(list.get(position).getServicename());
        return convertView;
    }
}
