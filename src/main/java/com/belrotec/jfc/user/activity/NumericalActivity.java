/*
 * Requests the first page of the statement list once when the screen opens and hands its results
 * to the list's adapter. doInBackground ignores the request code and always asks for page "1", so
 * this screen has no paging or refresh.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.NumericalAdapter;
import com.belrotec.jfc.user.model.StatementListModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

/**
 * The user's meter readings by month, one row per statement from the statement list.
 */
public class NumericalActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    ListView listview;
    RadioButton rbTotal;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_numerical;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        btnBack.setOnClickListener(this);

        listview = (ListView) findViewById(R.id.listview);

        txtTitle.setText(getResources().getString(R.string.numerical_title));

        // The adapter receives the statements in onSuccess.
        listview.setAdapter(new NumericalAdapter(mContext));

        rbTotal = (RadioButton) findViewById(R.id.rb_total);
        // The total option starts checked; no listener is attached to it here.
        rbTotal.setChecked(true);

        MyDialog.show(mContext);
        request(1);
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        // Always page 1, so only the statements on the first page are shown.
        return loginAction.statementListByModel("1");
    }

    /**
     * Reads the adapter back from the list and replaces its data in one call, so no field needs to
     * hold the adapter.
     */
    @Override
    public void onSuccess(int code, Object data) {
        // No statements (1004) leaves the list empty without a message.
        if (!IntentUtils.isErrorResponse(mContext, data, 1)) {
            ((NumericalAdapter) listview.getAdapter()).setList(((StatementListModel) data).getResult());
        }
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int code, Object data) {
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
}
