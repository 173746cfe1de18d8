/*
 * Checks for a newer app version as soon as the screen opens and, if the server offers one, shows
 * its details and lets the user start a download service. initView shows the installed version,
 * opens the progress dialog and calls request(1). doInBackground sends the installed version code.
 * On a 200 response, onSuccess hides the latest-version panel, shows the update panel and stores
 * the update URL. The submit button gets its click listener only at that point, so a tap reaches
 * the service only after url has been assigned.
 */
package com.belrotec.jfc.user.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.VersionModel;
import com.belrotec.jfc.user.service.UpdataService;
import com.belrotec.jfc.user.utils.SystemTool;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

public class VersionActivity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    Button btnBack;
    TextView txtTitle;

    TextView txtRecentVersion;//当前版本
    LinearLayout llRecent;//当前版本为最新版本
    LinearLayout llVersion;//版本信息
    TextView txtVersion;//版本信息
    TextView txtContent;//更新内容
    TextView txtSubmit;//版本更新


    /**
     * Download address from the last 200 response, passed to UpdataService under the "url" extra.
     */
    String  url;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("软件更新");
        btnBack.setOnClickListener(this);

        txtVersion = (TextView) findViewById(R.id.txt_version);
        txtContent = (TextView) findViewById(R.id.txt_content);

        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        llVersion = (LinearLayout) findViewById(R.id.ll_version);

        llRecent = (LinearLayout) findViewById(R.id.ll_recent);
        txtRecentVersion = (TextView) findViewById(R.id.txt_recent_version);
        txtRecentVersion.setText(SystemTool.getAppVersion(mContext));
        MyDialog.show(mContext);
        request(1);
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
        // The installed version code is turned into a string by concatenation, so code 15 is sent
        // as "15", together with the fixed first argument.
        return loginAction.versionByModel("2",""+SystemTool.getAppVersionCode(mContext));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        MyDialog.hide();
        // A null result or any other code leaves the views as the layout set them, with the submit
        // button still not wired.
        if (result != null && ((BaseModel)result).getCode() == 200){
            VersionModel versionModel = (VersionModel) result;
            llRecent.setVisibility(View.GONE);
            llVersion.setVisibility(View.VISIBLE);
            txtSubmit.setVisibility(View.VISIBLE);
            txtSubmit.setOnClickListener(this);

            txtVersion.setText("版本信息："+versionModel.getResult().getVersion());
            txtContent.setText(versionModel.getResult().getVersiondep());
            url = versionModel.getResult().getUpdateurl();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

            case R.id.txt_submit:
                // The service gets the update URL under the "url" key, so it must read that exact
                // key.
                Intent intent = new Intent(this, UpdataService.class);
                intent.putExtra("url", url);
                startService(intent);
                break;
        }
    }
}
