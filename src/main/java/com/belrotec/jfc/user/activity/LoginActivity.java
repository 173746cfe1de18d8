/*
 * Signs the user in by phone number and password and, while the number is typed, looks up a
 * recommender for it. A text watcher fires request 2 whenever the field holds a valid number; its
 * result fills the recommender phone and company fields. The login button validates both inputs
 * before firing request 1. doInBackground picks the loginAction call by code, reading fields set
 * just before the request. onSuccess either stores the returned user and opens the home screen, or
 * fills in the recommender.
 */
package com.belrotec.jfc.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.Recommend;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NLog;
import com.sd.core.utils.NToast;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Button btnLogin;
    TextView txtRegister, txtForgetPwd, txtFuwu, txtRecommen;
    EditText etUser, etPassword, etRecommendmobile;

    /**
     * Shared with doInBackground: each value is written on the UI thread just before the request
     * that reads it.
     */
    String mobile, password, registration_id, recommenMobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected void initView() {
        // When this activity is not the root of its task, it closes at once and skips the rest of
        // setup.
        if (!isTaskRoot()) {
            NLog.e("s", "sss");
            finish();
            return;
        }


        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        txtRegister = (TextView) findViewById(R.id.txt_register);
        txtRegister.setOnClickListener(this);
        etUser = (EditText) findViewById(R.id.et_user);
        etPassword = (EditText) findViewById(R.id.et_password);
        txtFuwu = (TextView) findViewById(R.id.txt_fuwu);
        txtFuwu.setOnClickListener(this);
        etRecommendmobile = (EditText) findViewById(R.id.et_recommendmobile);
        txtRecommen = (TextView) findViewById(R.id.txt_recommend);
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field on every change, so each edit that leaves a valid mobile
                // sends another lookup, and each invalid state resets the company label.
                recommenMobile = etUser.getText().toString();
                if (StringUtils.isMobile(recommenMobile)) {
                    request(2);
                } else {
                    txtRecommen.setText("公司名称...");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        txtForgetPwd = (TextView) findViewById(R.id.txt_forget_pwd);
        txtForgetPwd.setOnClickListener(this);
        // String concatenation keeps registration_id non-null; a null id would become the text
        // "null".
        registration_id =JPushInterface.getRegistrationID(this) + "";

    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                mobile = etUser.getText().toString();
                // Each failed check returns early, so request 1 runs only when both fields pass.
                if (StringUtils.isEmpty(mobile, mContext, "手机号码不能为空")) {
                    return;
                } else if (!StringUtils.isMobile(mobile)) {
                    NToast.shortToast(mContext, "请输入正确的手机号码");
                    return;
                }

                password = etPassword.getText().toString();
                if (StringUtils.isEmpty(password, mContext, "密码不能为空")) {
                    return;
                } else if (!password.matches("[\\x21-\\x7Ea-zA-Z0-9]{6,20}")) {
                    NToast.shortToast(mContext, "请输入6-20位密码");
                    return;
                }
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.txt_forget_pwd:
                IntentUtils.startForgetPwd1Activity(mContext);
                break;
            case R.id.txt_register:
                IntentUtils.startRegisterActivity(mContext);
                break;
            case R.id.txt_fuwu:
                IntentUtils.startWebViewActivity(mContext, 1);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel baseModel = null;
        switch (requestCode) {
            case 1:
                baseModel = loginAction.loginByModel(mobile, password, registration_id);
                break;
            case 2:
                // Looks up the recommender for the typed number, with "0" as a fixed second
                // argument.
                baseModel = loginAction.getrecommend(recommenMobile, "0");
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            switch (requestCode) {
                case 1:
                    UserModel userModel = (UserModel) result;
                    // The user model is stored app-wide before the home screen starts; finish then
                    // removes the login screen from the back stack.
                    AppContext.getInstance().setUserModel(userModel);
                    IntentUtils.startHomeActivity(mContext);
                    finish();
                    break;
                case 2:
                    Recommend recommend = (Recommend) result;
                    // Fills the recommender phone and company name from the lookup result.
                    etRecommendmobile.setText(recommend.getResult().getRecommendmobile());
                    txtRecommen.setText(recommend.getResult().getClientname());
                    break;

            }
        }
    }
}
