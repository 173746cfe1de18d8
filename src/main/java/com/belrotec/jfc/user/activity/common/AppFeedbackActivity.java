/*
 * Collects a feedback message and a contact mobile number, checks them, and submits them with the
 * app version through loginAction. onClick validates the input and stores content, mobile and
 * version in fields, shows the progress dialog and calls request(1). doInBackground then reads
 * those same fields, so they must be set before the request is issued. onSuccess closes the screen
 * only when the response is not treated as an error.
 */
package com.belrotec.jfc.user.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.utils.SystemTool;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;

    EditText etContent;
    EditText etMobile;
    TextView txtSubmit;

    /**
     * Filled only on a submit tap that passes the checks in onClick; doInBackground reads these
     * three fields.
     */
    String content;  //反馈内容
    String mobile;   //联系电话
    String version;  //应用版本

    @Override
    protected int getContentLayout() {
        return R.layout.activity_appfeedback;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.feedback));
        btnBack.setOnClickListener(this);

        etContent = (EditText) findViewById(R.id.et_content);
        etMobile = (EditText) findViewById(R.id.et_mobile);

        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        txtSubmit.setOnClickListener(this);
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // The checks run in order, and each failing one breaks out of the switch before
                // request(1). An empty content, an empty mobile or a mobile that fails isMobile
                // each stop the submission with its own toast, and only the first failure is
                // reported.
                content = etContent.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    NToast.shortToast(mContext, "请填写反馈内容");
                    break;
                }
                mobile = etMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    NToast.shortToast(mContext, "请填写联系电话");
                    break;
                }

                if (!StringUtils.isMobile(mobile)) {
                    NToast.shortToast(mContext, "请填写正确的手机号码");
                    break;
                }



                // The version is read at submit time, just before the fields are handed to the
                // background call.
                version = SystemTool.getAppVersion(mContext);
                MyDialog.show(mContext);
                request(1);
                break;

            case R.id.btn_back:
                // The keyboard is hidden before finish so it does not stay open once the screen
                // closes.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
        }


    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // Sends the values stored by the last submit tap that passed the checks; requestCode is
        // ignored because this screen only issues request 1.
        return loginAction.appFeedBack(content, mobile, version);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The server message is shown and the screen closes only when isErrorResponse returns false;
        // otherwise the screen stays open.
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            NToast.shortToast(mContext, ((BaseModel) result).getMsg());
            finish();
        }
    }
}
