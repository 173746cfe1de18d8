/*
 * Lists the user's notices and offers one button that deletes all of them after a yes/no
 * confirmation. Request 1, sent once from initView, fetches the notices with fixed arguments and
 * appends them to noticeList. Request 2 deletes the notices on the server and, on success, empties
 * noticeList locally without fetching again. There is no paging or refresh, so the list is loaded
 * once per activity.
 */
package com.belrotec.jfc.user.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.NoticeAdapter;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.NoticeModel;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 通知列表
     */
    ListView listNotice;

    NoticeAdapter noticeAdapter;

    /**
     * 通知列表模型
     */
    List<NoticeModel.ResultBean> noticeList = new ArrayList<>();

    /**
     * 控件
     */
    ImageView imgBack;
    Button btnBack;
    Button btnDone;
    TextView txtTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {

        imgBack = (ImageView) findViewById(R.id.img_back);
        btnBack = (Button) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnDone = (Button) findViewById(R.id.btn_done);

        // The title bar's done button is relabelled here to serve as the delete-all button.
        btnDone.setText("一键删除");

        txtTitle.setText(getResources().getString(R.string.notice));

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        listNotice = (ListView) findViewById(R.id.listivew);
        noticeAdapter = new NoticeAdapter(mContext, noticeList);
        listNotice.setAdapter(noticeAdapter);

        MyDialog.show(mContext);
        request(1);
    }

    @Override
    protected void onInitStatusBar() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                // Delete-all needs confirmation: only the positive button shows the progress
                // dialog and sends request 2, and the negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否需要一键删除通知？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MyDialog.show(mContext);
                        request(2);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    public boolean onIntercept(int code, Object data) {
        return false;
    }

    @Override
    public Object doInBackground(int code) throws HttpException {
        // Codes other than 1 and 2 return null.
        BaseModel baseModel = null;
        switch (code) {
            case 1:
                // Fixed arguments and no later page request, so only what this single call returns
                // is ever shown.
                baseModel = loginAction.mynoticeByModel("1", "200");
                break;
            case 2:
                baseModel = loginAction.delmynoticeByModel();
                break;
        }
        return baseModel;
    }

    @Override
    public void onSuccess(int code, Object data) {

        // Error responses leave the list as it was, for both the load and the delete.
        if (!IntentUtils.isErrorResponse(mContext, data)) {
            switch (code) {
                case 1:
                    NoticeModel noticeModel = (NoticeModel) data;
                    // Appends without clearing; this is enough because request 1 is sent only
                    // once, from initView.
                    noticeList.addAll(noticeModel.getResult());
                    noticeAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // After the server deletion succeeds, the local list is emptied instead of
                    // being reloaded.
                    noticeList.clear();
                    noticeAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
