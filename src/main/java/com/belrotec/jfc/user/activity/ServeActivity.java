/*
 * Lists the services of one type in a grid. initViews reads the "type" extra, sets the title,
 * shows a dialog and calls sendRequest(1). doInBackground fetches the list for that type, and
 * onSucceed builds the adapter and wires item clicks. Tapping an item opens the service detail
 * with that item's sid and service phone.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.ServeAdapter;
import com.belrotec.jfc.user.base.BaseActivity;
import com.belrotec.jfc.user.model.ServicesListModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

public class ServeActivity extends BaseActivity implements View.OnClickListener {


    GridView gv;
    ServeAdapter adapter;
    int serviceType;// 1企业服务，2个人



    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.img_back).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(this);
        gv = (GridView) findViewById(R.id.gv);
        // A missing "type" extra defaults to 1. Any value other than 1, not only 2, gets the
        // personal-service title.
        serviceType = getIntent().getIntExtra("type", 1);
        if (serviceType == 1){
            ((TextView)findViewById(R.id.txt_title)).setText("企业服务");
        }else {
            ((TextView)findViewById(R.id.txt_title)).setText("个人服务");
        }
        MyDialog.show(context);
        sendRequest(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onHandleResult(int what, Object response) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }

    @Override
    public Object doInBackground(int what) throws HttpException {
        // The type is sent as its decimal text, so 2 becomes "2"; the second argument is always
        // "1000".
        return helper.getServicesList(String.valueOf(serviceType), "1000");
    }

    @Override
    public void onSucceed(int what, Object response) {
        // An error response returns here, leaving the grid without an adapter or click listener.
        if (IntentUtils.isErrorResponse(context, response)) return;
        ServicesListModel model = (ServicesListModel) response;
        adapter = new ServeAdapter(context, model.getResult());
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads the adapter field at click time, so it always uses the
                // adapter from the latest success.
                IntentUtils.startServeInfo(context, adapter.getService(position).getSid(),adapter.getService(position).getServicephone());
            }
        });
    }

}
