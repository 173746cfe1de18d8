/*
 * Feeds six fixed labels to the Me grid. Inserting or moving a label shifts the positions that the
 * click handler maps to actions.
 */
package com.belrotec.jfc.user.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belrotec.jfc.user.R;

/**
 * Grid of the Me tab. The cell order is the one MeFragment's click handler reads; cell 0 has no
 * action.
 */
public class MeAdapter extends ArrayAdapter<String> {

    public MeAdapter(Context context) {
        super(context, R.layout.item_grid_text, R.id.txt_name, new String[]{"我的积分", "我的账户", "数据", "我的发布", "我的反馈", "我的收藏"});
    }
}
