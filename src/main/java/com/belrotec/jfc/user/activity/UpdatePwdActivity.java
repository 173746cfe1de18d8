/*
 * Changes the account password from the current password, a new one and its confirmation. onClick
 * reads all three fields and checks, in order, that each is non-empty and that the confirmation
 * matches the new password; it stops at the first failure with a toast. Only then does it show
 * MyDialog and call request(1), and doInBackground reads the oldpassword and verifyPassword fields
 * set there. A non-error response for id 1 shows a success toast, finishes through
 * ActivityPageManager and opens the login screen.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    TextView txtTitle;

    EditText etPassword,etVerifyPassworp;

    ImageView imgBack;

    Button btnSubmit;

    EditText etoldpassword;

    /**
     * oldpassword and verifyPassword start out empty rather than null, and every submit tap
     * overwrites them.
     */
    String password,oldpassword="",verifyPassword="";

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        imgBack = ((ImageView) findViewById(R.id.img_back));
        btnBack = ((Button) findViewById(R.id.btn_back));
        txtTitle = ((TextView) findViewById(R.id.txt_title));
        txtTitle.setText(getResources().getString(R.string.updatepassword));

        btnBack.setOnClickListener(this);
        btnSubmit =  ((Button) findViewById(R.id.btn_submit));
        btnSubmit.setOnClickListener(this);

        etoldpassword = (EditText) findViewById(R.id.et_oldpassword);
        etVerifyPassworp = (EditText) findViewById(R.id.et_verify_password1);
        etPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    public boolean onIntercept(int id, Object object) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        // Sends the confirmation value as the new password; once onClick's equality check passes,
        // it is identical to password.
        return loginAction.updatepwd(oldpassword,verifyPassword);
    }

    @Override
    public void onSuccess(int id, Object info) {
        if(!IntentUtils.isErrorResponse(mContext,info)) {
            switch (id) {
                case 1:
                    NToast.shortToast(mContext, "修改密码成功");
                    // The page manager's finishActivity runs before the login screen is opened,
                    // and no result is set for the caller.
                    ActivityPageManager.getInstance().finishActivity();
                    IntentUtils.startLoginAvtivity(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                oldpassword = etoldpassword.getText().toString();
                verifyPassword = etVerifyPassworp.getText().toString();
                password = etPassword.getText().toString();
                if(StringUtils.isEmpty(oldpassword)) {
                    NToast.shortToast(mContext,"当前密码不能为空");
                    return;
                }
                if(StringUtils.isEmpty(password)) {
                    NToast.shortToast(mContext,"新密码不能为空");
                    return;
                }
                if(StringUtils.isEmpty(verifyPassword)) {
                    NToast.shortToast(mContext,"确认新密码不能为空");
                    return;
                }
                // Compares against a fresh read of the new-password field, which matches password
                // read just above; for example, "abc1" against "abc2" stops here.
                if(!verifyPassword.equals(etPassword.getText().toString())) {
                    NToast.shortToast(mContext,"2次新密码不一致");
                    return;
                }
                MyDialog.show(mContext);
                request(1);
                break;
            default:
                break;
        }
    }
}
