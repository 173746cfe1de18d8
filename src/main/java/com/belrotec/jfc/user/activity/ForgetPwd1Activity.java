/*
 * First step of resetting a password: send an SMS code to a phone number, then pass the number and
 * the typed code on to the next screen. Tapping the code button checks the number's format and
 * runs request(1). On success it records the number in codeMobile, disables the button and starts
 * a 60-second countdown. The next button goes forward only when the number in the field still
 * matches codeMobile.
 */
package com.belrotec.jfc.user.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class ForgetPwd1Activity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    Button btnLogin;
    EditText etMoblie;
    EditText etCode;
    TextView txtCode;
    String code;
    String mobile;
    /** The number the last code was sent to; the server checks the code itself on the next step. */
    String codeMobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget_pwd_1;
    }

    @Override
    protected void initView() {
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("手机验证");
        btnBack.setOnClickListener(this);
        etMoblie = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        txtCode = (TextView) findViewById(R.id.txt_code);
        txtCode.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.txt_code:
                // The number is read again from the field on each tap and stored in mobile, where
                // doInBackground reads it.
                mobile = etMoblie.getText().toString();
                if (!StringUtils.isEmpty(mobile, mContext, "手机号码不能为空")) {
                    if (StringUtils.isMobile(mobile)) {
                        MyDialog.show(mContext);
                        request(1);
                    } else {
                        NToast.shortToast(mContext, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.btn_login:
                mobile = etMoblie.getText().toString();
                if (!StringUtils.isEmpty(mobile, mContext, "手机号码不能为空")) {
                    if (StringUtils.isMobile(mobile)) {
                        code = etCode.getText().toString();
                        if (!StringUtils.isEmpty(code, mContext, "验证码不能为空")) {
                            // If a code went to one number and the field now holds another, this
                            // shows "incorrect code" and stays here. The code itself is not
                            // compared on this screen; it is passed along as typed.
                            if (mobile.equals(codeMobile)) {
                                IntentUtils.startForgetPwd2Activity(mContext, mobile, code);
                            } else {
                                NToast.shortToast(mContext, "验证码不正确");
                            }
                        }
                    } else {
                        NToast.shortToast(mContext, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // The request code is ignored because sending the SMS is the only request. The literal
        // "getpwd" is passed along with the number.
        return loginAction.sendsmsByModel(mobile, "getpwd");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            BaseModel baseModel = (BaseModel) result;
            NToast.shortToast(mContext, baseModel.getMsg());
            // codeMobile is set only after a successful send, so the next button cannot go forward
            // before a code has been sent.
            codeMobile = mobile;
            // The button stays disabled until the timer's onFinish, which blocks another send
            // during the countdown.
            txtCode.setEnabled(false);
            timer.start();

        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that it does not tick and update the label after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs for 60000 ms in 1000 ms steps. Integer division turns 59500 ms into "(59)", so the
     * label counts whole seconds down.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            txtCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the original label and enables the button again so another code can be
            // requested.
            txtCode.setText("获取验证码");
            txtCode.setEnabled(true);
        }
    };
}
