/*
 * An activity that returns 0 as its layout id, whose initialisation and status-bar hooks do
 * nothing, and whose onIntercept always returns false.
 */
package com.belrotec.jfc.user.activity;

/**
 * 我的订单
 *
 */
public class MyOrdersActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }
}
