package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.CountyListModel;

import java.util.List;

/**
 * Counties of the county popup. Row 0 is "不限", so row p shows list item p-1.
 */
public class CountyPwAdapter extends BaseAdapter {
    Context context;
    List<CountyListModel.ResultBean> list;

    public CountyPwAdapter(Context context, List<CountyListModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public CountyListModel.ResultBean getItem(int position) {
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pw_text, null);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        if (position == 0) {
            txtName.setText("不限");
        } else {
            txtName.setText(getItem(position).getCountyname());
        }
        return convertView;
    }
}
