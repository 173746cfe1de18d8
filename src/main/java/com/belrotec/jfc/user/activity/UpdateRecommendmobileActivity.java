/*
 * Edits the recommender's mobile number held in the cached user model, reusing the nickname layout
 * and its et_name field. initView hides the image back arrow, labels the cancel and save buttons
 * and fills the field from AppContext. Save copies the text into recommendMobile and calls
 * request(1). doInBackground sends it with selector 4, and on a non-error response onSuccess
 * writes the same value into the cache, sets the UPDATEMOBLIE result and closes.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class UpdateRecommendmobileActivity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    Button btnDone;
    TextView txtTitle;

    EditText etName;

    String recommendMobile;

    ImageView imgBack;
    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        // This is the same layout as the nickname screen, so the view ids looked up below match
        // that screen's.
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = ((Button) findViewById(R.id.btn_back));
        txtTitle =  ((TextView) findViewById(R.id.txt_title));
        btnDone =  ((Button) findViewById(R.id.btn_done));

        imgBack.setVisibility(View.GONE);
        txtTitle.setText("修改推荐人手机号码");
        btnBack.setText("取消");
        btnDone.setText("保存");
        btnDone.setTextColor(getResources().getColor(R.color.lightblue));

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        etName = (EditText) findViewById(R.id.et_name);
        etName.setText(AppContext.getInstance().getUserModel().getResult().getRecommendmobile());
    }

    @Override
    public boolean onIntercept(int id, Object object) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        return loginAction.updateuserByModel(recommendMobile,4);
    }

    @Override
    public void onSuccess(int id, Object info) {
        // A failed response leaves the cached number unchanged and the screen open.
        if(!IntentUtils.isErrorResponse(mContext,info)) {
            BaseModel baseModel = (BaseModel)info;
            NToast.shortToast(mContext,baseModel.getMsg());
            AppContext.getInstance().getUserModel().getResult().setRecommendmobile(recommendMobile);
            setResult(IntentUtils.UPDATEMOBLIE);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The keyboard is hidden before finishing because the field may still hold focus.
                CommonUtils.hideKeyboard(UpdateRecommendmobileActivity.this);
                finish();
                break;
            case R.id.btn_done:
                // No format or emptiness check is applied, so whatever text is in the field is
                // sent.
                recommendMobile = etName.getText().toString();
                MyDialog.show(mContext);
                request(1);
                break;
            default:
                break;
        }
    }
}
