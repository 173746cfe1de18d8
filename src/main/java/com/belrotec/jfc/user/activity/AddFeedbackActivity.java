/*
 * Screen where the user writes a feedback title and body and sends them. Tapping send checks the
 * title and then the body, stores both in fields, shows the progress dialog and calls request(1).
 * doInBackground reads those stored fields and passes them to loginAction. On a good response,
 * onSuccess shows the server message, returns ADDFEEDBACK as the result code and closes the
 * screen.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class AddFeedbackActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;
    EditText etTitle;
    EditText etContent;
    /**
     * Both are copied from the edit texts only when send is tapped, and doInBackground reads them
     * from here, so they must be assigned before request(1).
     */
    String title;
    String content;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setOnClickListener(this);
        txtTitle.setText("添加反馈");
        btnDone.setText("发送");
        btnDone.setTextColor(mContext.getResources().getColor(R.color.bottom_txt_color));
        btnBack.setOnClickListener(this);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);

    }

    @Override
    protected void onInitStatusBar() {
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        // The request code is ignored because this screen makes only one request.
        return loginAction.newfeedbackByModel(title, content);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // On an error response nothing else happens here, so the screen stays open and the typed
        // text is kept for another try.
        if (!IntentUtils.isErrorResponse(mContext, result)) {
            BaseModel baseModel = (BaseModel) result;
            NToast.shortToast(mContext, baseModel.getMsg());
            // Whichever activity started this one for a result receives ADDFEEDBACK as the result
            // code.
            setResult(IntentUtils.ADDFEEDBACK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The keyboard is hidden before finishing so it does not stay on screen over the
                // previous activity.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_done:
                title = etTitle.getText().toString();
                // The title is checked before the body is read, so an empty title stops the send
                // without the body ever being looked at.
                if (!StringUtils.isEmpty(title, mContext, "标题不能为空")) {
                    content = etContent.getText().toString();
                    if (!StringUtils.isEmpty(content, mContext, "内容不能为空")) {
                        MyDialog.show(mContext);
                        request(1);
                    }
                }
                break;
        }
    }
}
