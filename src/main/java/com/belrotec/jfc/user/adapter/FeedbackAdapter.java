/*
 * Turns a list of feedback records into rows of the item_feedback layout for a list view. getView
 * inflates a row only when no recycled view is offered, caches its child views in a ViewHolder
 * kept as the row's tag, then fills in the title, feedback text and creation time. The reply block
 * is hidden when the reply text is exactly the empty string. Otherwise it shows the reply and a
 * rating bar whose editability follows the stored score. The list is kept as passed in and read on
 * every getCount and getView call.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.MyFeedBackModel;
import com.belrotec.jfc.user.utils.StringUtils;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    List<MyFeedBackModel.ResultBean> list;

    public FeedbackAdapter(Context context, List<MyFeedBackModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once; a recycled row reuses the holder from its tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            holder = new ViewHolder();
            holder.createtime = (TextView) convertView.findViewById(R.id.txt_createtime);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.fcontent = (EditText) convertView.findViewById(R.id.et_fcontent);
            holder.replycontent = (TextView) convertView.findViewById(R.id.txt_replycontent);
            holder.score = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.llFcontent = (RelativeLayout) convertView.findViewById(R.id.ll_fcontent);
            holder.submit = (TextView) convertView.findViewById(R.id.txt_submit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getTitle());
        holder.fcontent.setText(list.get(position).getFcontent());
        holder.createtime.setText(list.get(position).getCreatetime());
        // Only an exact empty string hides the reply block; a null reply is not equal to "" and so
        // takes the visible branch.
        if ("".equals(list.get(position).getReplycontent())) {
            holder.llFcontent.setVisibility(View.GONE);
        } else {
            holder.llFcontent.setVisibility(View.VISIBLE);
            holder.replycontent.setText(list.get(position).getReplycontent());
            // A score of 0 leaves the bar editable and empty so the user can rate. Any other score
            // is shown read-only at that value.
            if (StringUtils.toInt(list.get(position).getScore()) == 0) {
                holder.score.setIsIndicator(false);
                holder.score.setRating(0);
            } else {
                holder.score.setIsIndicator(true);
                // The bar shows the same integer that StringUtils.toInt produced for the check
                // above, so both steps agree on the parsed score.
                holder.score.setRating(StringUtils.toInt(list.get(position).getScore()));
            }

        }
        return convertView;
    }

    /**
     * One holder per inflated row, stored as its tag, so rebinding a recycled row skips the
     * findViewById calls.
     */
    static class ViewHolder {
        TextView title;//标题
        TextView createtime;//创建时间
        EditText fcontent;//反馈内容
        TextView replycontent;//回复内容
        RatingBar score;//分数
        RelativeLayout llFcontent;//回复
        TextView submit;//评价

    }
}
