/*
 * Feeds an expandable list of account statements. Each statement is a group row showing its date
 * and address, and expanding it reveals one child row with the cost breakdown. Group and child
 * rows both read the same list element by groupPosition, and childPosition is ignored because each
 * group has exactly one child. Rows are recycled through separate holder types for groups and
 * children, each stored as the row's tag. Child rows are reported as not selectable.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.StatementListModel;

import java.util.List;

public class MyStatementOfAccountAdapter extends BaseExpandableListAdapter {
    Context context;
    List<StatementListModel.ResultBean> list;

    public MyStatementOfAccountAdapter(Context context, List<StatementListModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, so every group expands to exactly one cost row whatever the statement
        // holds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view that the ids above do not identify items across data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mystatementofaccount_group, null);
            holder = new GroupViewHolder();
            holder.txtStatdate = (TextView) convertView.findViewById(R.id.txt_statdate);
            holder.txtStataddress = (TextView) convertView.findViewById(R.id.txt_stataddress);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.txtStatdate.setText(list.get(groupPosition).getStatdate());
        holder.txtStataddress.setText(list.get(groupPosition).getStataddress());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The cast to childViewHolder below relies on convertView coming from an earlier child
        // row, which ExpandableListView keeps apart from group rows.
        childViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mystatementofaccount_child, null);
            holder = new childViewHolder();
            holder.txtRoomrent = (TextView) convertView.findViewById(R.id.txt_roomrent);
            holder.txtPowercost = (TextView) convertView.findViewById(R.id.txt_powercost);
            holder.txtWatercost = (TextView) convertView.findViewById(R.id.txt_watercost);
            holder.txtProcost = (TextView) convertView.findViewById(R.id.txt_procost);
            holder.txtPoolWatercost = (TextView) convertView.findViewById(R.id.txt_poolwatercost);
            holder.txtPoolPowercost = (TextView) convertView.findViewById(R.id.txt_poolpowercost);
            holder.txtSumcost = (TextView) convertView.findViewById(R.id.txt_sumcost);
            convertView.setTag(holder);
        } else {
            holder = (childViewHolder) convertView.getTag();
        }
        // Each amount is shown as supplied with 元 appended, so a room rent of "1200" becomes
        // "1200元"; a null value would show as "null元".
        holder.txtRoomrent.setText(list.get(groupPosition).getRoomrent() + "元");
        holder.txtPowercost.setText(list.get(groupPosition).getPowercost() + "元");
        holder.txtWatercost.setText(list.get(groupPosition).getWatercost() + "元");
        holder.txtProcost.setText(list.get(groupPosition).getProcost() + "元");
        holder.txtPoolWatercost.setText(list.get(groupPosition).getPoolwatercost() + "元");
        holder.txtPoolPowercost.setText(list.get(groupPosition).getPoolpowercost() + "元");
        // The total is the stored sumcost, not a sum of the six lines above, so it matches them
        // only if the data does.
        holder.txtSumcost.setText(list.get(groupPosition).getSumcost() + "元");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * These holders are inner classes, so each instance keeps a reference to the enclosing
     * adapter.
     */
    class GroupViewHolder {
        TextView txtStatdate;
        TextView txtStataddress;
    }

    class childViewHolder {
        TextView txtRoomrent;
        TextView txtProcost;
        TextView txtWatercost;
        TextView txtPowercost;
        TextView txtPoolWatercost;
        TextView txtPoolPowercost;
        TextView txtSumcost;
    }
}
