/*
 * Second step of resetting a password. It receives the phone number and SMS code from the intent,
 * asks for the new password twice and sends all three through loginAction.forgetpwd. A watcher on
 * the second field shows a correct or wrong icon and turns on the clear button only while the two
 * entries differ. On a good response it shows the message, opens the login screen and closes this
 * one.
 */
package com.belrotec.jfc.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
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

public class ForgetPwd2Activity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    ImageView imgBack;
    TextView txtTitle;
    Button btnLogin;
    Button btnDelete;
    EditText etPassword;
    /**
     * The second password entry, which is compared with etPassword.
     */
    EditText etoldPassword;
    String code;
    String mobile;
    String password;
    String oldpasswrod;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget_pwd_2;
    }

    @Override
    protected void initView() {
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("设置新密码");
        btnBack.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        etPassword = (EditText) findViewById(R.id.et_password);
        etoldPassword = (EditText) findViewById(R.id.et_oldpassword);
        etoldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the second field changes. A match shows the correct icon and
                // disconnects the clear button; a mismatch shows the wrong icon and lets the clear
                // button empty the field.
                if (etPassword.getText().toString().equals(etoldPassword.getText().toString())) {
                    etoldPassword.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yanshengmz), null, mContext.getResources().getDrawable(R.mipmap.zhengque), null);
                    btnDelete.setOnClickListener(null);
                } else {
                    etoldPassword.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yanshengmz), null, mContext.getResources().getDrawable(R.mipmap.cuowu), null);
                    btnDelete.setOnClickListener(ForgetPwd2Activity.this);
                }
            }
        });
        // Both extras come from the first step. getStringExtra returns null if either one is
        // missing.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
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
            case R.id.btn_login:
                password = etPassword.getText().toString();
                if (!StringUtils.isEmpty(password, mContext, "新密码不能为空")) {
                    // Accepts 6 to 20 printable ASCII characters from '!' to '~', so spaces are
                    // rejected. "abc12" fails on length and "abc 123" fails on the space.
                    if (password.matches("[\\x21-\\x7E]{6,20}")) {
                        oldpasswrod = etoldPassword.getText().toString();
                        if (!StringUtils.isEmpty(oldpasswrod, mContext, "确认新密码不能空")) {
                            if (oldpasswrod.matches("[\\x21-\\x7E]{6,20}")) {
                                // Equality is checked only after both entries pass the format
                                // check, so format errors are reported first.
                                if (password.equals(oldpasswrod)) {
                                    MyDialog.show(mContext);
                                    request(1);
                                } else {
                                    NToast.shortToast(mContext, "2次密码不一致");
                                }
                            } else {
                                NToast.shortToast(mContext, "请输入6-20位确认新密码");
                            }
                        }
                    } else {
                        NToast.shortToast(mContext, "请输入6-20位新密码");
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_delete:
                // Clearing the field triggers the watcher again, which now shows the wrong icon
                // because the empty text differs from a non-empty password.
                etoldPassword.setText("");
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // The request code is ignored because this is the only request. The code from step one is
        // sent as it was typed.
        return loginAction.forgetpwd(mobile, code, password);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            NToast.shortToast(mContext, ((BaseModel) result).getMsg());
            // Only a response that is not an error reaches this point; an error leaves the screen
            // open with the entries kept.
            IntentUtils.startLoginAvtivity(mContext);
            finish();
        }
    }
}
