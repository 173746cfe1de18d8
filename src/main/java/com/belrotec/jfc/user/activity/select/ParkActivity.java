/*
 * Lists the rooms stored on the logged-in user's model and hands the tapped one back to the
 * calling screen as the activity result. The list comes straight from AppContext rather than from
 * a request, so no background work is done and onIntercept returns false. Tapping a row sets the
 * result and closes the screen at once.
 */
package com.belrotec.jfc.user.activity.select;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.adapter.SelectParkAdapter;
import com.belrotec.jfc.user.utils.IntentUtils;

/**
 * 切换小区
 */
public class ParkActivity extends BaseActivity implements View.OnClickListener {

    ImageView   imgBack;
    Button  btnBack;
    TextView txtTitle;

    ListView listView;

    SelectParkAdapter selectParkAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_park;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText("切换小区");

        listView = (ListView) findViewById(R.id.listview);

        // Only the userroom list itself is null-checked. When it is null, no adapter or item
        // listener is set, so the list stays empty and only the back button works.
        if (AppContext.getInstance().getUserModel().getResult().getUserroom()!=null){
            selectParkAdapter = new SelectParkAdapter(mContext, AppContext.getInstance().getUserModel().getResult().getUserroom());
            listView.setAdapter(selectParkAdapter);
            // The row position indexes the adapter's items directly, so getItem(position) reads
            // the tapped room.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent =  new Intent();
                    // The caller receives the tapped room's "rid" and "roomname" under result code
                    // SELECT_PARK, so it must check that code and read these exact keys.
                    intent.putExtra("rid",selectParkAdapter.getItem(position).getRid());
                    intent.putExtra("roomname",selectParkAdapter.getItem(position).getRoomname());
                    setResult(IntentUtils.SELECT_PARK, intent);
                    finish();
                }
            });
        }


    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
