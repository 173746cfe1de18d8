/*
 * Shows one expandable group per rent record, with a single child row holding six fee checkboxes,
 * and keeps the user's tick state apart from the recycled views. isList holds one map per record:
 * keys 0 to 5 are the six fee checkboxes and key 6 is the group checkbox. Both view methods read
 * these maps when binding. Their click listeners write to the maps and then call
 * notifyDataSetChanged, so every visible row is rebound from the maps. Fees whose status is "1"
 * are drawn ticked and made unclickable, and callers read the selections through getIsList.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.RoomRentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentAdapter extends BaseExpandableListAdapter {
    /**
     * One map per entry of list, at the same index, each holding keys 0 to 6 set to false at
     * first; tick state lives here because the CheckBoxes belong to rows that are reused for other
     * positions.
     */
    List<Map<Integer, Boolean>> isList;
    List<RoomRentModel.ResultBean.RentlistBean> list;
    Context context;

    /**
     * isList is sized from the list's size at construction, so an empty list gives no groups and
     * no maps.
     */
    public RentAdapter(Context context, List<RoomRentModel.ResultBean.RentlistBean> list) {
        this.context = context;
        this.list = list;
        isList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<Integer, Boolean> mapList = new HashMap<>();
            for (int k = 0; k < 7; k++) {
                mapList.put(k, false);
            }
            isList.add(mapList);
        }
    }

    /**
     * Returns the field itself, so callers see every later click and the views bind whatever the
     * caller changes in it.
     */
    public List<Map<Integer, Boolean>> getIsList() {
        return isList;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each record has exactly one child row, which carries all six fee lines.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No item objects are exposed; both view methods read list directly by position.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // Final so the click listener below can read the checkbox of the row it was attached to.
        final GroupHolder groupHolder;
        if (convertView == null) {
            // Inflating with a null parent means the list does not supply layout params for the
            // row's root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rent_group, null);
            groupHolder = new GroupHolder();
            groupHolder.cbSataus = (CheckBox) convertView.findViewById(R.id.img_sataus);
            groupHolder.txtStatdate = (TextView) convertView.findViewById(R.id.txt_statdate);
            groupHolder.txtSataus = (TextView) convertView.findViewById(R.id.txt_sataus);
            groupHolder.txtSumcost = (TextView) convertView.findViewById(R.id.txt_sumcost);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // A record with status "1" gets the settled label and loses its group checkbox, so only
        // records that are not settled can be ticked as a whole.
        if ("1".equals(list.get(groupPosition).getStatus())) {
            groupHolder.txtSataus.setText("(已结清)");
            groupHolder.cbSataus.setVisibility(View.GONE);
        } else {
            groupHolder.txtSataus.setText("(欠费)");
            groupHolder.cbSataus.setVisibility(View.VISIBLE);
        }
        // Key 6 of the record's map is the group tick.
        groupHolder.cbSataus.setChecked(isList.get(groupPosition).get(6));
        // A new listener is set on every bind because a recycled row may now show another group,
        // and the captured groupPosition must be the one currently displayed.
        groupHolder.cbSataus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state, which is copied into all seven keys; ticking group 2 sets its keys 0 to 6
                // to true, and unticking clears them all.
                Map<Integer, Boolean> map = new HashMap<>();
                for (int i = 0; i < 7; i++) {
                    map.put(i, groupHolder.cbSataus.isChecked());
                }
                isList.set(groupPosition, map);
                // Rebinding makes an expanded child row show the fee ticks that were just set.
                notifyDataSetChanged();
            }
        });
        groupHolder.txtStatdate.setText(list.get(groupPosition).getStatdate());
        // The cost is shown with the yuan suffix appended.
        groupHolder.txtSumcost.setText(list.get(groupPosition).getSumcost() + "元");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // Final so the six click listeners can reach this row's checkboxes.
        final ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rent_child, null);
            childHolder = new ChildHolder();
            childHolder.imgRoomRentStatus = (CheckBox) convertView.findViewById(R.id.img_roomrentstatus);
            childHolder.txtRoomRent = (TextView) convertView.findViewById(R.id.txt_roomrent);

            childHolder.imgProstatus = (CheckBox) convertView.findViewById(R.id.img_prostatus);
            childHolder.txtProcost = (TextView) convertView.findViewById(R.id.txt_procost);

            childHolder.imgWaterstatus = (CheckBox) convertView.findViewById(R.id.img_waterstatus);
            childHolder.txtWatercost = (TextView) convertView.findViewById(R.id.txt_watercost);

            childHolder.imgPoolwaterstatus = (CheckBox) convertView.findViewById(R.id.img_poolwaterstatus);
            childHolder.txtPoolwatercost = (TextView) convertView.findViewById(R.id.txt_poolwatercost);

            childHolder.imgPowerstatus = (CheckBox) convertView.findViewById(R.id.img_powerstatus);
            childHolder.txtPowercost = (TextView) convertView.findViewById(R.id.txt_powercost);

            childHolder.imgPoolpowerstatus = (CheckBox) convertView.findViewById(R.id.img_poolpowerstatus);
            childHolder.txtPoolpowercost = (TextView) convertView.findViewById(R.id.txt_poolpowercost);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

//房租金
        childHolder.imgRoomRentStatus.setChecked(isList.get(groupPosition).get(0));
        // Each of the six fees follows this pattern with keys 0 to 5 in the order shown: store the
        // new state, and if the fee was unticked also clear key 6 so the group box shows unticked;
        // ticking every fee does not set key 6 back to true.
        childHolder.imgRoomRentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(0, childHolder.imgRoomRentStatus.isChecked());
                if (!childHolder.imgRoomRentStatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        // Status "1" overrides the stored tick only on the view: the box shows ticked and ignores
        // clicks, while isList keeps whatever value key 0 had.
        if ("1".equals(list.get(groupPosition).getRoomrentstatus())) {
            childHolder.imgRoomRentStatus.setChecked(true);
            childHolder.imgRoomRentStatus.setClickable(false);
        }
        childHolder.txtRoomRent.setText(list.get(groupPosition).getRoomrent() + "元");

        // Key 1 holds this fee's tick, bound and updated the same way as key 0.
        childHolder.imgProstatus.setChecked(isList.get(groupPosition).get(1));
        childHolder.imgProstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(1, childHolder.imgProstatus.isChecked());
                if (!childHolder.imgProstatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        if ("1".equals(list.get(groupPosition).getProstatus())) {
            childHolder.imgProstatus.setChecked(true);
            childHolder.imgProstatus.setClickable(false);
        }
        childHolder.txtProcost.setText(list.get(groupPosition).getProcost() + "元");

// 生活水费
        childHolder.imgWaterstatus.setChecked(isList.get(groupPosition).get(2));
        childHolder.imgWaterstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(2, childHolder.imgWaterstatus.isChecked());
                if (!childHolder.imgWaterstatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        if ("1".equals(list.get(groupPosition).getWaterstatus())) {
            childHolder.imgWaterstatus.setChecked(true);
            childHolder.imgWaterstatus.setClickable(false);
        }
        childHolder.txtWatercost.setText(list.get(groupPosition).getWatercost() + "元");

//公摊水费
        childHolder.imgPoolwaterstatus.setChecked(isList.get(groupPosition).get(3));
        childHolder.imgPoolwaterstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(3, childHolder.imgPoolwaterstatus.isChecked());
                if (!childHolder.imgPoolwaterstatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        if ("1".equals(list.get(groupPosition).getPoolwaterstatus())) {
            childHolder.imgPoolwaterstatus.setChecked(true);
            childHolder.imgPoolwaterstatus.setClickable(false);
        }
        childHolder.txtPoolwatercost.setText(list.get(groupPosition).getPoolwatercost() + "元");

// 用电费
        childHolder.imgPowerstatus.setChecked(isList.get(groupPosition).get(4));
        childHolder.imgPowerstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(4, childHolder.imgPowerstatus.isChecked());
                if (!childHolder.imgPowerstatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        if ("1".equals(list.get(groupPosition).getPowerstatus())) {
            childHolder.imgPowerstatus.setChecked(true);
            childHolder.imgPowerstatus.setClickable(false);
        }
        childHolder.txtPowercost.setText(list.get(groupPosition).getPowercost() + "元");

//公摊电费
        childHolder.imgPoolpowerstatus.setChecked(isList.get(groupPosition).get(5));
        childHolder.imgPoolpowerstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isList.get(groupPosition).put(5, childHolder.imgPoolpowerstatus.isChecked());
                if (!childHolder.imgPoolpowerstatus.isChecked()) {
                    isList.get(groupPosition).put(6, false);
                }
                notifyDataSetChanged();
            }
        });
        if ("1".equals(list.get(groupPosition).getPoolpowerstatus())) {
            childHolder.imgPoolpowerstatus.setChecked(true);
            childHolder.imgPoolpowerstatus.setClickable(false);
        }
        childHolder.txtPoolpowercost.setText(list.get(groupPosition).getPoolpowercost() + "元");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not act as selectable list items, but the CheckBoxes inside them still get
        // their own clicks.
        return false;
    }


    /**
     * Stored in the row's tag so findViewById runs only when a row is first inflated.
     */
    static class GroupHolder {
        TextView txtStatdate;
        TextView txtSataus;
        CheckBox cbSataus;
        TextView txtSumcost;
    }

    /**
     * Each fee's CheckBox and amount TextView, paired in the same order as keys 0 to 5 of the
     * maps.
     */
    public static class ChildHolder {
        CheckBox imgRoomRentStatus;
        TextView txtRoomRent;
        CheckBox imgProstatus;
        TextView txtProcost;
        CheckBox imgWaterstatus;
        TextView txtWatercost;
        CheckBox imgPoolwaterstatus;
        TextView txtPoolwatercost;
        CheckBox imgPowerstatus;
        TextView txtPowercost;
        CheckBox imgPoolpowerstatus;
        TextView txtPoolpowercost;
    }

}
