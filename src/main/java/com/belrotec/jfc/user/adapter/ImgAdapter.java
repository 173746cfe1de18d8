/*
 * Backs a photo-picker grid: positions below the file count show local files loaded by
 * ImageLoader, and the last position shows the add icon. getItem always returns null, so callers
 * reach the files through getFileList.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrotec.jfc.user.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Picked photos followed by one add cell, so the count is the number of files plus one. The list
 * is kept by reference: files the caller adds show once the adapter is notified.
 */
public class ImgAdapter extends BaseAdapter {
    Context context;
    List<File> fileList;

    public ImgAdapter(Context context, List<File> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    public List<File> getFileList() {
        return fileList;
    }

    @Override
    public int getCount() {
        // With two files the count is 3: positions 0 and 1 are photos and position 2 is the add
        // cell. An empty list yields only the add cell.
        return fileList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        // The last cell is the add cell; the others show their file.
        if (position == fileList.size()) {
            // Cancelling first stops a pending file load, started while this recycled view showed
            // a photo, from replacing the add icon.
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageResource(R.mipmap.tianjia);
        } else {
            ImageLoader.getInstance().displayImage("file://" + fileList.get(position).getAbsolutePath(), img);
        }
        return convertView;
    }
}
