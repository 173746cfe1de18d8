/*
 * Screen for posting text with attached images, sent under a numeric type taken from the starting
 * intent. Tapping send checks the text, takes a snapshot of the image files held by ImgFragment,
 * shows the progress dialog and calls request(1). doInBackground gives the upload to loginAction
 * together with a stringCallback and returns null. The outcome therefore arrives in the callback,
 * which shows the server message and closes the screen only when the code is 200.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.fragment.ImgFragment;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.utils.StringUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class AddFindActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;
    Button btnDone;
    List<File> fileList;
    ImgFragment imgFragment;
    String content;
    EditText etContent;
    /**
     * Read from the "type" intent extra, which defaults to 1 when the extra is missing.
     */
    int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_find;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);
        imgBack.setVisibility(View.GONE);
        btnBack.setText("取消");
        txtTitle.setText("发表");
        btnDone.setText("发送");
        btnDone.setTextColor(mContext.getResources().getColor(R.color.bottom_txt_color));
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.et_content);
        // The image picker fragment is declared in the layout, so it is found by id and not added
        // in code.
        imgFragment = (ImgFragment) getSupportFragmentManager().findFragmentById(R.id.img_fragment);
        type = getIntent().getIntExtra("type", 1);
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
        // type + "" turns the int into text, so 2 is sent as "2". The upload reports back through
        // the callback, which is why this method returns null.
        loginAction.newpurchasaleByModel(type + "", content, fileList, new stringCallback());
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                content = etContent.getText().toString();
                if (!StringUtils.isEmpty(content, mContext, "内容不能为空")) {
                    // The file list is read only at send time, so it holds the images chosen up to
                    // the moment of the tap.
                    fileList = imgFragment.getFiles();
                    MyDialog.show(mContext);
                    request(1);

                }

                break;
        }
    }

    /**
     * Parses the raw response into a BaseModel and always shows its message. If parsing throws,
     * the stack trace is printed and the screen stays open.
     */
    class stringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure only shows a generic toast and leaves the screen open.
            NToast.shortToast(mContext, "未知错误");
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseModel baseModel = loginAction.jsonToBean(response, BaseModel.class);
                NToast.shortToast(mContext, baseModel.getMsg());
                // Any code other than 200 leaves the screen open so the user can correct the post
                // and send it again.
                if (baseModel.getCode() == 200) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
