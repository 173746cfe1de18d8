/*
 * Lets the user pick a gender with two radio buttons, and each tap saves at once. initView checks
 * one button from the cached sex value. onClick then maps the tapped button to "1" or "0", shows
 * MyDialog and calls request(1). doInBackground sends that string with selector 2. On a non-error
 * response, onSuccess stores the string in the cached user model, sets the UPDATESEX result and
 * finishes.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class UpdateSexActivity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    TextView txtTitle;

    RadioButton rbNan,rbNv;

    String sex;

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sex;
    }

    @Override
    protected void initView() {
        btnBack = ((Button) findViewById(R.id.btn_back));
        txtTitle =  ((TextView) findViewById(R.id.txt_title));

        txtTitle.setText("性别");
        btnBack.setOnClickListener(this);

        rbNan = (RadioButton) findViewById(R.id.rb_nan);
        rbNv = (RadioButton) findViewById(R.id.rb_nv);
        // Only the exact string "1" checks rbNan; "0", null or any other value checks rbNv.
        if("1".equals(AppContext.getInstance().getUserModel().getResult().getSex())) {
            rbNan.setChecked(true);
        } else {
            rbNv.setChecked(true);
        }

        // Click listeners are used rather than a change listener, so tapping the button that is
        // already checked still sends a request.
        rbNan.setOnClickListener(this);
        rbNv.setOnClickListener(this);
    }

    @Override
    public boolean onIntercept(int id, Object object) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        return loginAction.updateuserByModel(sex,2);
    }

    @Override
    public void onSuccess(int id, Object info) {
        if(!IntentUtils.isErrorResponse(mContext,info)) {
            BaseModel baseModel = (BaseModel)info;
            NToast.shortToast(mContext,baseModel.getMsg());
            AppContext.getInstance().getUserModel().getResult().setSex(sex);
            setResult(IntentUtils.UPDATESEX);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rb_nan:
                // "1" is the value initView reads back as rbNan, which keeps the stored value and
                // the preselected button in step.
                sex = "1";
                MyDialog.show(mContext);
                request(1);
                break;
            case R.id.rb_nv:
                sex = "0";
                MyDialog.show(mContext);
                request(1);
                break;
            default:
                break;
        }
    }
}
