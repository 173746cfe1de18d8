/*
 * Decides how the app starts. If the cache says the user is logged in, it logs in again with the
 * stored mobile and password plus the push registration ID, and a 200 reply refreshes the user
 * model in AppContext and in the cache. Every outcome ends by opening the main screen with 1 and
 * finishing this activity: not logged in, any reply code, or a failed request. A non-200 reply or
 * a failure clears the cached isLogin flag, so the next launch skips the login attempt.
 */
package com.belrotec.jfc.user.activity;

import cn.jpush.android.api.JPushInterface;

import com.belrotec.jfc.user.AppContext;
import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.nohttp.BaseActivity;
import com.belrotec.jfc.user.nohttp.HttpCallback;
import com.belrotec.jfc.user.nohttp.JsonRequest;
import com.belrotec.jfc.user.utils.IntentUtils;
import com.sd.core.cache.CacheManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class SplashActivity extends BaseActivity {
    private HttpCallback<UserModel> userCallback = new HttpCallback<UserModel>() {
        @Override
        public void onSucceed(int what, Response<UserModel> response) {
            if (response.get().getCode() == 200) {
                UserModel userModel = response.get();
                AppContext.getInstance().setUserModel(userModel);
                CacheManager.getInstance(context).saveObject(userModel);
                // The stored mobile number becomes the crash-report user id for this session.
                CrashReport.setUserId(userModel.getResult().getMobile());
            }else {
                CacheManager.getInstance(context).putBoolean("isLogin", false);
            }
            IntentUtils.startMain(context,1);
            finish();
        }

        @Override
        public void onFailed(int what, Response<UserModel> response) {
            CacheManager.getInstance(context).putBoolean("isLogin", false);
            IntentUtils.startMain(context,1);
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        if (CacheManager.getInstance(context).getBoolean("isLogin", false)) {//已登录
            // Concatenating with "" turns a null registration ID into the text "null" instead of
            // passing null.
            String registrationId = "" + JPushInterface.getRegistrationID(this);
            Request request = new JsonRequest<>(URLs.DOMAIN + URLs.URL_LOGIN, RequestMethod.POST, UserModel.class);
            request.add("mobile", CacheManager.getInstance(context).getString("user"));
            // The password is read from the "passwword" key as spelled, so it only works if it was
            // saved under that exact key.
            request.add("password", CacheManager.getInstance(context).getString("passwword"));
            request.add("registration_id", registrationId);
            executeRequest(0, request, userCallback, true, false);
        } else {
            IntentUtils.startMain(context, 1);
            finish();
        }
    }

    @Override
    protected void initData() {

    }
}
