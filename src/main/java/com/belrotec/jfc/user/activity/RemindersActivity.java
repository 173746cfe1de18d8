/*
 * Shows one reminder opened from an intent. initData reads the "isread" and "id" extras and sends
 * the reminder-info request with the cached user's token and id, and remindersCallback fills the
 * header texts and the list from the reply. When the intent carried "0" for "isread", the success
 * path then calls markAsRead, whose callback lowers the user's notice count in both the cached and
 * the in-memory UserModel before sending a local broadcast. readFlag and remindId are set in
 * initData and must be in place before either callback runs, since both callbacks rely on them.
 */
package com.belrotec.jfc.user.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.adapter.RemindersAdapter;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.model.RemindersModel;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.NumberUtils;
import com.sd.core.cache.CacheManager;
import com.sd.core.utils.NToast;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class RemindersActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_clientname)
    TextView txtClientname;
    @BindView(R.id.txt_contacts)
    TextView txtContacts;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Only a 200 code fills the views. Any other code shows the server's message as a toast,
     * leaves the list empty and never reaches markAsRead.
     */
    private HttpCallback<RemindersModel> remindersCallback = new HttpCallback<RemindersModel>() {
        @Override
        public void onSucceed(int what, Response<RemindersModel> response) {
            BaseModel model = response.get();
            if (model.getCode() == 200) {
                RemindersModel reminders = response.get();
                txtClientname.setText(context.getResources().getString(R.string.customer_name) + reminders.getResult().getClientname());
                txtContacts.setText(context.getResources().getString(R.string.lianxiren) + reminders.getResult().getContacts());
                txtMobile.setText(context.getResources().getString(R.string.lianxi_mobile) + reminders.getResult().getMobile());
                // Each successful reply builds a new adapter, replacing any earlier list.
                listView.setAdapter(new RemindersAdapter(context, reminders.getResult().getRemindlist()));
                // The comparison is on the raw "isread" extra text, so a missing extra or any
                // value other than "0" skips marking.
                if ("0".equals(readFlag)) {
                    markAsRead();//标记为已读
                }

            } else {
                NToast.shortToast(context, model.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<RemindersModel> response) {

        }
    };
    private HttpCallback<BaseModel> markReadCallback = new HttpCallback<BaseModel>() {
        @Override
        public void onSucceed(int what, Response<BaseModel> response) {
            if (response.get().getCode() == 200) {
                Intent intent=new Intent();
                intent.setAction("me_fragment");
                intent.putExtra("type", 10);
                UserModel cachedUser = (UserModel) CacheManager.getInstance(context).readObject(UserModel.class);
                // The new count comes from the in-memory model, not the cached one, so both copies
                // end up equal. With an in-memory "3", this line writes "2" to the cached copy,
                // and the next-but-one line still reads "3" and also writes "2". Swapping the
                // order of the two updates would leave the cached copy at "1".
                cachedUser.getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0)-1));
                CacheManager.getInstance(context).saveObject(cachedUser);
                AppContext.getInstance().getUserModel().getResult().setNoticecount(String.valueOf(NumberUtils.toInt(AppContext.getInstance().getUserModel().getResult().getNoticecount(), 0)-1));
                // The broadcast goes out only after a 200 reply and after both copies hold the new
                // count.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

        }

        @Override
        public void onFailed(int what, Response<BaseModel> response) {

        }
    };
    /**
     * Raw intent extras: remindId is sent as remindid when loading and as dataid when marking
     * read.
     */
    String readFlag;
    String remindId;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminders;
    }

    @Override
    protected void initData() {
        txtTitle.setText("欠费提醒");
        readFlag = getIntent().getStringExtra("isread");
        remindId = getIntent().getStringExtra("id");
        Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_REMINDER_INFO, RemindersModel.class);
        UserModel model = AppContext.getInstance().getUserModel();
        request.add("accesstoken", model.getResult().getAccesstoken());
        request.add("userid", model.getResult().getUserid());
        request.add("remindid", remindId);
        executeRequest(1, request, remindersCallback, true, true);
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 标记已读
     */
    void markAsRead() {
        // Reuses the same token and user id as the load, with utype 3 and the reminder id as
        // dataid. It is called only from the load's success path, so a reminder that failed to
        // load is never marked.
        Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_MARK_READ, BaseModel.class);
        UserModel model = AppContext.getInstance().getUserModel();
        request.add("accesstoken", model.getResult().getAccesstoken());
        request.add("userid", model.getResult().getUserid());
        request.add("utype", 3);
        request.add("dataid", remindId);
        executeRequest(1, request, markReadCallback, true, false);
    }
}
