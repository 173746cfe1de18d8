package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.NumericalAdapter;

/**
 * Screen with no network requests. The adapter is built from the context alone.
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

        // The adapter receives no data from this activity.
        listview.setAdapter(new NumericalAdapter(mContext));

        rbTotal = (RadioButton) findViewById(R.id.rb_total);
        // The total option starts checked. No change listener is set on it here.
        rbTotal.setChecked(true);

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
