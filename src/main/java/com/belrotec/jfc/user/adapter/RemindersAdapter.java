/*
 * Lists one row per reminder entry, each with a dated heading, a set of cost fields, a memo and a
 * collapsible cost-detail section. Expanded flags live in expandedStates, which runs parallel to
 * the reminder list and is sized once in the constructor. A position past that original size makes
 * getView throw. getView reuses the holder from a recycled view's tag, restores the detail section
 * and arrow icon from the flag, and sets a fresh click listener that toggles both the section and
 * the flag for that position.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.RemindersModel;

import java.util.ArrayList;
import java.util.List;

public class RemindersAdapter extends BaseAdapter {
    Context context;
    List<RemindersModel.ResultBean.RemindlistBean> reminders;
    /**
     * One flag per reminder, indexed by position; false means the cost-detail section is
     * collapsed.
     */
    List<Boolean> expandedStates;

    public RemindersAdapter(Context context, List<RemindersModel.ResultBean.RemindlistBean> reminders) {
        this.context = context;
        this.reminders = reminders;
        expandedStates = new ArrayList<>();
        expandedStates.clear();
        // Every row starts collapsed; for example, three reminders give [false, false, false].
        for (int i=0;i<reminders.size();i++){
            expandedStates.add(false);
        }
    }
    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed as items, so callers get null here and id 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final RemindersAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_roominfo_arrea, null);
            holder = new RemindersAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (RemindersAdapter.ViewHolder) view.getTag();
        }

        // Both branches set visibility, because a recycled view may still show the state of the
        // row it held before.
        if (expandedStates.get(position))
            holder.llProcostInfo.setVisibility(View.VISIBLE);
        else
            holder.llProcostInfo.setVisibility(View.GONE);
        // jiantou marks an expanded row and jiantou_02 a collapsed one, the same pairing the click
        // listener uses.
        holder.imgProcostInfo.setImageResource(expandedStates.get(position) ? R.mipmap.jiantou : R.mipmap.jiantou_02);

        // Each bind replaces the listener, so the captured holder and position match the row now
        // shown rather than the row the view held earlier.
        holder.llProcost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is updated together with the visibility so the expanded state survives
                // scrolling and recycling.
                if (holder.llProcostInfo.getVisibility() ==View.VISIBLE) {
                    // Collapse: hide the details, store false, switch to the collapsed arrow.
                    holder.llProcostInfo.setVisibility(View.GONE);
                    expandedStates.set(position, false);
                    holder.imgProcostInfo.setImageResource(R.mipmap.jiantou_02);
                } else {
                    // Expand: show the details, store true, switch to the expanded arrow.
                    holder.llProcostInfo.setVisibility(View.VISIBLE);
                    expandedStates.set(position, true);
                    holder.imgProcostInfo.setImageResource(R.mipmap.jiantou);
                }
            }
        });

        // The heading is a fixed label with the entry's year-month in parentheses.
        holder.txtDate.setText("欠费清单("+reminders.get(position).getYearmonth()+")");
        // getRoomrent() is already a String; the + "" shows a null rent as "null".
        holder.etRoomrent.setText(reminders.get(position).getRoomrent()+"");
         // Unlike the rent field, these values are passed straight to setText, with no string
         // concatenation.
         holder.etProcost.setText(reminders.get(position).getProcost());
         holder.etCleancost.setText(reminders.get(position).getCleancost());
         holder.etSafecost.setText(reminders.get(position).getSafecost());
         holder.etParkingcost.setText(reminders.get(position).getParkingcost());
         holder.etLiftcost.setText(reminders.get(position).getLiftcost());
         holder.etGreencost.setText(reminders.get(position).getGreencost());
         holder.etWatercost.setText(reminders.get(position).getWatercost());
        holder.etPoolwatercost.setText(reminders.get(position).getPoolwatercost());
        holder.etPowercost.setText(reminders.get(position).getPowercost());
         holder.etPoolpowercost.setText(reminders.get(position).getPoolpowercost());
        holder.et_specialcost.setText(reminders.get(position).getSpecialcost());
        // The memo follows a fixed label prefix; a null memo shows as "null" after it through
        // string concatenation.
        holder.et_statmemo.setText(" 备注:"+reminders.get(position).getStatmemo());

        return view;
    }

    /**
     * Caches the row's views so a recycled row is rebound without looking them up again.
     */
    static class ViewHolder {

        @BindView(R.id.item_txt_date)
        TextView txtDate;
        @BindView(R.id.et_roomrent)
        EditText etRoomrent;
        @BindView(R.id.img_procost_info)
        ImageView imgProcostInfo;
        @BindView(R.id.ll_procost)
        View llProcost;
        @BindView(R.id.ll_procost_info)
        View llProcostInfo;
        @BindView(R.id.et_procost)
        TextView etProcost;
        @BindView(R.id.et_cleancost)
        EditText etCleancost;
        @BindView(R.id.et_safecost)
        EditText etSafecost;
        @BindView(R.id.et_parkingcost)
        EditText etParkingcost;
        @BindView(R.id.et_liftcost)
        EditText etLiftcost;
        @BindView(R.id.et_greencost)
        EditText etGreencost;
        @BindView(R.id.et_watercost)
        EditText etWatercost;
        @BindView(R.id.et_poolwatercost)
        EditText etPoolwatercost;
        @BindView(R.id.et_powercost)
        EditText etPowercost;
        @BindView(R.id.et_poolpowercost)
        EditText etPoolpowercost;
        @BindView(R.id.et_specialcost)
        EditText et_specialcost;
        @BindView(R.id.et_statmemo)
        EditText et_statmemo;

        /**
         * Fills the annotated fields from this row's views, matched by the ids in the annotations.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
