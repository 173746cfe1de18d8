/*
 * Edits the user's personality signature with a live character count, and saves it through the
 * same updateuserByModel call the nickname screen uses, here with selector 3. initView wires the
 * counter watcher, then loads the cached signature into the field and moves the cursor to its end.
 * Save copies the text into the personality field before request(1), because doInBackground sends
 * that field and onSuccess writes it back into the cached user model. On a non-error response the
 * screen sets the UPDATEPERSONALITY result and finishes.
 */
package com.belrotec.jfc.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.CommonUtils;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

public class UpdatePersonalityActivity extends BaseActivity implements View.OnClickListener {
    Button btnBack;
    Button btnDone;
    TextView txtTitle;

    EditText etName;
    TextView txtNum;

    String personality;

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_autograph;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setVisibility(View.GONE);

        btnBack = ((Button) findViewById(R.id.btn_back));
        txtTitle =  ((TextView) findViewById(R.id.txt_title));
        btnDone =  ((Button) findViewById(R.id.btn_done));

        txtTitle.setText("个性签名");
        btnBack.setText("取消");
        btnDone.setText("保存");
        btnDone.setTextColor(getResources().getColor(R.color.lightblue));

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        etName = (EditText) findViewById(R.id.et_name);
        txtNum = (TextView) findViewById(R.id.txt_num);

        // The watcher is added before the initial setText, so loading the cached signature also
        // fires afterTextChanged and the counter starts out correct.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 30; for example, a 12-character signature reads
                // "12/30". This code only displays the limit and does not cut longer input.
                txtNum.setText(etName.getText().length()+"/30");
            }
        });
        String personality = AppContext.getInstance().getUserModel().getResult().getPersonality();
        etName.setText(personality);
        // Places the cursor after the loaded text so that typing appends to it.
        etName.setSelection(personality.length());
    }

    @Override
    public boolean onIntercept(int id, Object object) {
        return false;
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        return loginAction.updateuserByModel(personality,3);
    }

    @Override
    public void onSuccess(int id, Object info) {
        if(!IntentUtils.isErrorResponse(mContext,info)) {
            BaseModel baseModel = (BaseModel)info;
            NToast.shortToast(mContext,baseModel.getMsg());
            AppContext.getInstance().getUserModel().getResult().setPersonality(personality);
            setResult(IntentUtils.UPDATEPERSONALITY);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                CommonUtils.hideKeyboard(UpdatePersonalityActivity.this);
                finish();
                break;
            case R.id.btn_done:
                // No emptiness check is made here, so an empty field is sent as an empty
                // signature.
                personality = etName.getText().toString();
                MyDialog.show(mContext);
                request(1);
                break;
            default:
                break;
        }
    }
}
