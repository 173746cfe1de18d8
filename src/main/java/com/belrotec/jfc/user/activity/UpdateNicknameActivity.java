/*
 * Lets the user edit their nickname, save it to the server, and then update the cached user model.
 * initView fills the field from AppContext's user result. Tapping save copies the text into name,
 * rejects an empty value, shows MyDialog and calls request(1). doInBackground sends name with
 * selector 1. When the response isn't an error, onSuccess stores the same name in the cache, sets
 * the UPDATENICKNAME result and closes, so name must be assigned in onClick before request runs.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class UpdateNicknameActivity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    Button btnDone;
    TextView txtTitle;

    EditText etName;

    String name;
    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView() {

        // The image back arrow from the shared title bar is hidden, and the text button labelled
        // as cancel is used in its place.
        findViewById(R.id.img_back).setVisibility(View.GONE);

        btnBack = ((Button) findViewById(R.id.btn_back));
        txtTitle =  ((TextView) findViewById(R.id.txt_title));
        btnDone =  ((Button) findViewById(R.id.btn_done));

        txtTitle.setText("修改昵称");
        btnBack.setText("取消");
        btnDone.setText("保存");
        btnDone.setTextColor(getResources().getColor(R.color.lightblue));

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        etName = (EditText) findViewById(R.id.et_name);
        etName.setText(AppContext.getInstance().getUserModel().getResult().getNickname());
    }

    @Override
    public boolean onIntercept(int id, Object object) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        // Reads the name field set by onClick; the selector 1 is what this screen pairs with the
        // value, while the other edit screens pass 2, 3 and 4.
        return loginAction.updateuserByModel(name,1);
    }

    @Override
    public void onSuccess(int id, Object info) {
        // The cache changes only after a non-error response, so a failed save leaves the old
        // nickname in AppContext and the screen open.
        if(!IntentUtils.isErrorResponse(mContext,info)) {
            BaseModel baseModel = (BaseModel)info;
            NToast.shortToast(mContext,baseModel.getMsg());
            AppContext.getInstance().getUserModel().getResult().setNickname(name);
            setResult(IntentUtils.UPDATENICKNAME);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Hides the soft keyboard before closing, since the name field may still have
                // focus.
                CommonUtils.hideKeyboard(UpdateNicknameActivity.this);
                finish();
                break;
            case R.id.btn_done:
                name = etName.getText().toString();
                if(StringUtils.isEmpty(name,mContext,"昵称不能为空")) {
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
