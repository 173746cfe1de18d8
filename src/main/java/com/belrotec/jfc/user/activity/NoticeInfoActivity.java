/*
 * Shows one notice. initData reads the notice id and read flag from the launching intent, then
 * posts a details request with the logged-in user's token and id. The callback fills the date,
 * title and content views. When the notice was unread, a second request marks it read; on success,
 * the stored notice count is lowered both in the cached user and in the in-memory user, and a
 * local broadcast with action me_fragment and type 10 is sent. Both requests read the user model
 * from AppContext.
 */
package com.belrotec.jfc.user.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.NoticeInfoModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.NumberUtils;
import com.sd.core.cache.CacheManager;
import com.sd.core.utils.NToast;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class NoticeInfoActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_ndate)
    TextView txtNDate;
    @BindView(R.id.txt_ntitle)
    TextView txtNTtitle;
    @BindView(R.id.et_ncontent)
    EditText etNContent;

    /**
     * Both set from intent extras in initData and read later by the callbacks; noticeId is reused
     * as the dataid when marking read.
     */
    String noticeId;
    String isRead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    /**
     * Left empty; the screen's setup happens in initData.
     */
    @Override
    protected void initView() {

    }



    /**
     * Bound to btn_back by the binding class, which debounces taps before this closes the screen.
     */
    @OnClick(R.id.btn_back)
    void OnClick(){
        finish();
    }

    @Override
    protected void initData() {
        txtTitle.setText("通知详情");
        noticeId=getIntent().getStringExtra("id");
        isRead=getIntent().getStringExtra("isread");
        // The first argument to executeRequest (0 here, 1 in markAsRead) is the what value handed
        // back to the callbacks.
        Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_NOTICE_INFO,NoticeInfoModel.class);
        UserModel userModel = AppContext.getInstance().getUserModel();
        request.add("accesstoken", userModel.getResult().getAccesstoken());
        request.add("userid", userModel.getResult().getUserid());
        request.add("nid",noticeId);
        executeRequest(0, request, noticeCallback, true, true);
    }

    private HttpCallback<NoticeInfoModel> noticeCallback=new HttpCallback<NoticeInfoModel>() {
        @Override
        public void onSucceed(int what, Response<NoticeInfoModel> response) {
            NoticeInfoModel model=response.get();
            // Any code other than 200 shows the server's message as a toast and leaves the views
            // unfilled; a failed request reaches onFailed, which does nothing.
            if(model.getCode()==200){
                txtNDate.setText(model.getResult().getNdate());
                txtNTtitle.setText(model.getResult().getNtitle());
                etNContent.setText(model.getResult().getNcontent());
                // Only an isread extra of exactly "0" triggers marking; a missing extra is null,
                // which the constant-first equals compares safely, so no second request is sent.
                if("0".equals(isRead)) {
                    markAsRead();
                }
            }else{
                NToast.shortToast(context, model.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<NoticeInfoModel> response) {

        }


    };

    void markAsRead(){
        Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_MARK_READ, BaseModel.class);
        UserModel userModel = AppContext.getInstance().getUserModel();
        request.add("accesstoken", userModel.getResult().getAccesstoken());
        request.add("userid", userModel.getResult().getUserid());
        // utype 1 and dataid together identify the notice whose read state changes.
        request.add("utype", 1);
        request.add("dataid", noticeId);
        executeRequest(1, request, markReadCallback, true, false);
    }
    private HttpCallback<BaseModel> markReadCallback=new HttpCallback<BaseModel>() {
        @Override
        public void onSucceed(int what, Response<BaseModel> response) {
            if(response.get().getCode()==200){
                Intent intent = new Intent();
                intent.setAction("me_fragment");
                intent.putExtra("type", 10);
                UserModel cachedUser = (UserModel) CacheManager.getInstance(context).readObject(UserModel.class);

                // The new count is computed from the in-memory user before the next statement
                // lowers it, so both stores get the same value: a count of "3" becomes "2" in the
                // cache and in AppContext; swapping the two statements would leave the cache at
                // "1".
                cachedUser.getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(),0)-1));
                CacheManager.getInstance(context).saveObject(cachedUser);
                AppContext.getInstance().getUserModel().getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(),0)-1));
                // LocalBroadcastManager delivers only inside this app's process, to receivers
                // registered for the me_fragment action.
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(intent);
            }

        }

        @Override
        public void onFailed(int what, Response<BaseModel> response) {

        }
    };
}
