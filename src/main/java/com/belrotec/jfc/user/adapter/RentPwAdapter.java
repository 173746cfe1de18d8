package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.LabellistModel;

import java.util.List;

/**
 * Label choices of the rent and area popups. Row 0 is "不限", so row p shows list item p-1.
 */
public class RentPwAdapter extends BaseAdapter {
    Context context;
    List<LabellistModel.ResultBean> list;
    int type;// 1 面积, 2 租金

    public RentPwAdapter(Context context, List<LabellistModel.ResultBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public LabellistModel.ResultBean getItem(int position) {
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
            txtName.setText(getItem(position).getLabeltext());
        }
        return convertView;
    }
}
