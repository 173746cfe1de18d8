/*
 * Shows a settings menu with the current app version and turns taps on its rows into navigation
 * through IntentUtils. initView binds the back button and every row to this activity as click
 * listener, and onClick dispatches on the view id. Back closes the screen, the version and
 * feedback rows open their own screens, and the about-us and agreement rows both open the web view
 * screen. The two web view rows differ only in the int passed. No requests are made here, so
 * onIntercept just returns false.
 */
package com.belrotec.jfc.user.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.SystemTool;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;

    TextView txtVersionName;

    RelativeLayout rlVersion;  //版本
    RelativeLayout rlFeedBack; //意见反馈
    RelativeLayout rlAboutUs; //关于我们
    RelativeLayout rlgreement; //用户协议
    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(this);
        txtTitle.setText("设置");

        txtVersionName = (TextView) findViewById(R.id.txt_version_name);
        // The version string is appended directly after the label with no separator added in code.
        txtVersionName.setText("当前版本"+SystemTool.getAppVersion(mContext));

        rlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        rlVersion.setOnClickListener(this);

        rlFeedBack = (RelativeLayout) findViewById(R.id.rl_feedback);
        rlFeedBack.setOnClickListener(this);

        rlAboutUs = (RelativeLayout) findViewById(R.id.rl_about_us);
        rlAboutUs.setOnClickListener(this);


        rlgreement = (RelativeLayout) findViewById(R.id.rl_agreement);
        rlgreement.setOnClickListener(this);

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

            case R.id.rl_version:
                IntentUtils.startVersionActivity(mContext);
                break;

            case R.id.rl_feedback:
                IntentUtils.startAppFeedbackActivity(mContext);
                break;
            // Both rows share one target screen, with 2 passed for about us and 1 for the
            // agreement, so that number alone decides what the shared screen receives.
            case R.id.rl_about_us:
                IntentUtils.startWebViewActivity(mContext,2);
                break;
            case R.id.rl_agreement:
                IntentUtils.startWebViewActivity(mContext,1);
                break;
        }
    }
}
