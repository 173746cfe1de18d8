/*
 * Registers a user by mobile number in two steps. Request 1 sends an SMS code to the typed number
 * and starts a 60-second resend countdown; request 2 submits the number, code, password, push
 * registration id and an optional recommender. The recommender's mobile is looked up as it is
 * typed (request 3), and the company name returned replaces the placeholder label, which later
 * decides whether the recommender is sent. Request codes 1–3 tie onClick to doInBackground and
 * onSuccess, and the fields set in onClick are read later by the background calls. A successful
 * registration stores the user model and opens the home screen.
 */
package com.belrotec.jfc.user.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sd.core.utils.NToast;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    TextView txtTitle, txtCode, txtRecommen;
    EditText etPassword, etoldPassword,etMoblie, etCode,etRecommendmobile;
    ImageView imgBack;
    Button btnBack, btnLogin, btnDelete;
    // codeMobile: the number the last code was sent to; the server checks the code itself.
    String registration_id,mobile, code, password, oldpasswrod, recommenMobile, codeMobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        imgBack = findViewById(R.id.img_back);
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.register_title));
        btnBack.setOnClickListener(this);
        btnDelete = findViewById(R.id.btn_delete);
        // Concatenating with an empty string yields a String even if the push id is null, in which
        // case the value is the text "null".
        registration_id="" + JPushInterface.getRegistrationID(this);
        etMoblie=findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        txtCode = findViewById(R.id.txt_code);
        txtCode.setOnClickListener(this);
        etPassword = findViewById(R.id.et_password);
        etoldPassword = findViewById(R.id.et_oldpassword);
        etoldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the two password fields after each edit of the confirm field. A match
                // shows the correct icon and detaches the delete button; a mismatch shows the
                // wrong icon and lets btn_delete clear the confirm field. Editing only the first
                // field does not refresh the icon.
                if (etPassword.getText().toString().equals(etoldPassword.getText().toString())) {
                    etoldPassword.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yanshengmz), null, mContext.getResources().getDrawable(R.mipmap.zhengque), null);
                    btnDelete.setOnClickListener(null);
                } else {
                    etoldPassword.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yanshengmz), null, mContext.getResources().getDrawable(R.mipmap.cuowu), null);
                    btnDelete.setOnClickListener(RegisterActivity.this);
                }
            }
        });
        etRecommendmobile=findViewById(R.id.et_recommendmobile);
        txtRecommen=findViewById(R.id.txt_recommend);
        etRecommendmobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. Each time the text forms a valid mobile number, a new
                // lookup (request 3) is issued; otherwise the label returns to the placeholder
                // text, which onClick later treats as no recommender.
                recommenMobile=etRecommendmobile.getText().toString();
                if (StringUtils.isMobile(recommenMobile)){
                    request(3);
                }else {
                    txtRecommen.setText("公司名称...");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                // The number is captured here and read by the background SMS request, so it must
                // be set before request(1).
                mobile=etMoblie.getText().toString();
                if(StringUtils.isEmpty(mobile, mContext, "手机号码不能为空")){
                    return;
                }
                if (!StringUtils.isMobile(mobile)) {
                    NToast.shortToast(mContext, "请输入正确的手机号码");
                    return;
                }
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.btn_login:
                mobile=etMoblie.getText().toString();
                if(StringUtils.isEmpty(mobile, mContext, "手机号码不能为空")){
                    return;
                }
                if (!StringUtils.isMobile(mobile)) {
                    NToast.shortToast(mContext, "请输入正确的手机号码");
                    return;
                }
                password=etPassword.getText().toString();
                if(StringUtils.isEmpty(password, mContext, "密码不能为空")){
                    return;
                }
                // Accepts 6 to 20 characters in the range 0x21 to 0x7E, printable ASCII without
                // space; for example "abc123" passes, while "abc 123" and "abc12" fail.
                if (!password.matches("[\\x21-\\x7E]{6,20}")) {
                    NToast.shortToast(mContext, "请输入6-20位密码");
                    return;
                }
                oldpasswrod = etoldPassword.getText().toString();
                if(StringUtils.isEmpty(oldpasswrod, mContext, "确认密码不能空")){
                    return;
                }
                if (!oldpasswrod.matches("[\\x21-\\x7E]{6,20}")) {
                    NToast.shortToast(mContext, "请输入6-20位确认密码");
                    return;
                }
                if (!password.equals(oldpasswrod)) {
                    NToast.shortToast(mContext, "2次密码不一致");
                    return;
                }
                code = etCode.getText().toString();
                if(StringUtils.isEmpty(code, mContext, "验证码不能为空")){
                    return;
                }
                // Blocks registration if the number was changed after the code was sent, or if no
                // code was sent at all and codeMobile is still null.
                if (!mobile.equals(codeMobile)) {
                    NToast.shortToast(mContext, "验证码不正确");
                    return;
                }
                // A placeholder label means no successful lookup for the current text, so an empty
                // recommender is sent; otherwise the typed number is sent.
                if ("公司名称...".equals(txtRecommen.getText().toString())){
                    recommenMobile="";
                }else {
                    recommenMobile = etRecommendmobile.getText().toString();
                }
                MyDialog.show(mContext);
                request(2);
                break;
            case R.id.btn_delete:
                etoldPassword.setText("");
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        BaseModel model = null;
        switch (requestCode) {
            case 1:
                model = loginAction.sendsmsByModel(mobile, "reg");
                break;
            case 2:
                model = loginAction.registerByModel(mobile, code, password,registration_id,recommenMobile);
                break;
            case 3:
                model = loginAction.getrecommend(recommenMobile
                ,"1");
                break;
        }
        return model;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if(IntentUtils.isErrorResponse(mContext,result)){
            return;
        }
        switch (requestCode) {
            case 1:
                BaseModel baseModel=(BaseModel)result;
                NToast.shortToast(mContext,baseModel.getMsg());
                // Recorded only after a successful send, so the check in onClick ties the code to
                // this number.
                codeMobile = mobile;
                // Stays disabled until the timer's onFinish re-enables it, so no new code can be
                // requested during the 60-second countdown.
                txtCode.setEnabled(false);
                timer.start();
                break;
            case 2:
                UserModel userModel=(UserModel)result;
                NToast.shortToast(mContext,userModel.getMsg());
                AppContext.getInstance().setUserModel(userModel);
                IntentUtils.startHomeActivity(mContext);
                break;
            case 3:
                Recommend recommend=(Recommend)result;
                // Replaces the placeholder, which makes onClick send the typed recommender number
                // at registration.
                txtRecommen.setText(recommend.getResult().getClientname());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so onTick stops writing to the view once the activity ends.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Counts 60 seconds in 1-second ticks, and the label shows whole seconds left by integer
     * division, e.g. 45999 ms shows 45.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            txtCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            txtCode.setText("获取验证码");
            txtCode.setEnabled(true);
        }
    };
}
