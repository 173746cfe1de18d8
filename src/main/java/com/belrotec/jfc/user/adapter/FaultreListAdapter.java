/*
 * Supplies an AdapterView with one row per result bean, showing the repair time, the name and
 * fault type joined by a comma, and a status. Rows are recycled: getView inflates the layout and
 * stores a ViewHolder in the view's tag only when no old view is passed in. It then rebinds every
 * field for the given position. Status "0" and "1" show a text label and hide the image, while "2"
 * hides the label and shows the image.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.FaultreListModel;

import java.util.List;

public class FaultreListAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so count and rows follow the list's current contents.
     */
    List<FaultreListModel.ResultBean> resultBeans;


    public FaultreListAdapter(Context context, List<FaultreListModel.ResultBean> resultBeans) {
        this.context=context;
        this.resultBeans =resultBeans;
    }

    @Override
    public int getCount() {
       return resultBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return getResultBean(i);
    }

    public FaultreListModel.ResultBean getResultBean(int i) {
        return resultBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot, not a particular bean.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FaultreListAdapter.ViewHolder viewHolder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.list_item_faultre,null);
            viewHolder = new FaultreListAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            // A recycled view already carries its holder in the tag, which saves a new view
            // lookup.
            viewHolder = (FaultreListAdapter.ViewHolder)view.getTag();
        }

        viewHolder.txtTime.setText(resultBeans.get(i).getRepairtime());
        viewHolder.txtName.setText(resultBeans.get(i).getRname()+","+resultBeans.get(i).getFaulttypename());
        // Any other status value leaves the label text and the visibility as the recycled view
        // last had them.
        switch (resultBeans.get(i).getFaultstatus()){
            case "0":
                viewHolder.txtStatus.setText("待处理");
                viewHolder.txtStatus.setVisibility(View.VISIBLE);
                viewHolder.imgProcessed.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.txtStatus.setText("处理中");
                viewHolder.txtStatus.setVisibility(View.VISIBLE);
                viewHolder.imgProcessed.setVisibility(View.GONE);

                break;
            case "2":
                viewHolder.txtStatus.setVisibility(View.GONE);
                viewHolder.imgProcessed.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.img_processed)
        ImageView imgProcessed;

        /**
         * Fills the annotated fields from this row's views, matched by the ids in the annotations.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
