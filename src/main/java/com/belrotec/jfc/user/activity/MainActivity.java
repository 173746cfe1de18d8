/*
 * Entry screen whose start link opens the login screen and closes itself; an instance that is not
 * the root of its task finishes immediately.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.utils.IntentUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    TextView txtStart;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected void initView() {
        if (!isTaskRoot()) {
            finish();
            return;
        }
        txtStart = (TextView) findViewById(R.id.txt_start);
        txtStart.setOnClickListener(this);
    }


    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_start:
                IntentUtils.startLoginAvtivity(mContext);
                // Finishing after starting login keeps this screen off the back stack.
                finish();
                break;

        }
    }
}
