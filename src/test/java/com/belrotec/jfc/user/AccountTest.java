/*
 * Drives the account screens through Robolectric against the local HTTP server set up by AppTest:
 * register, forgotten password, change password and the splash auto-login. For each screen it
 * checks the toasts shown, the next screen started and what the server's store holds afterwards.
 * Verification codes are read back from the server's record of sent codes, keyed by mobile and
 * code type. Passwords are checked by calling LoginAction directly, where 200 means the login was
 * accepted and 1002 refused.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrotec.jfc.user.activity.ForgetPwd1Activity;
import com.belrotec.jfc.user.activity.ForgetPwd2Activity;
import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.LoginActivity;
import com.belrotec.jfc.user.activity.MainActivity;
import com.belrotec.jfc.user.activity.RegisterActivity;
import com.belrotec.jfc.user.activity.SplashActivity;
import com.belrotec.jfc.user.activity.UpdatePwdActivity;
import com.belrotec.jfc.user.model.BaseModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.sd.core.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.Seed;

public class AccountTest extends AppTest {
    /**
     * The mobile the register tests create; registration with it succeeds, so no seeded user holds
     * it.
     */
    static final String NEW_MOBILE = "13900000009";

    /**
     * Calls the app's login action directly on the test thread, bypassing the screens, so a
     * password can be checked without changing the logged-in user.
     */
    private static int loginCode(String mobile, String password) {
        BaseModel model = new LoginAction(RuntimeEnvironment.getApplication()).loginByModel(mobile, password, "");
        return model.getCode();
    }

    /** Clicks txt_code and waits for the code the server sent (the button is disabled then). */
    private String sendCode(Activity activity, String mobile, String smstype) {
        type(activity, R.id.et_mobile, mobile);
        activity.findViewById(R.id.txt_code).performClick();
        // The button is disabled only once the send reply has arrived and the countdown has
        // started, so waiting on it also makes sure the server has stored the code before it is
        // looked up.
        waitFor(() -> !activity.findViewById(R.id.txt_code).isEnabled());
        // Codes are keyed "mobile/smstype", for example NEW_MOBILE + "/reg".
        return server.area(AccountApi.class).codes.get(mobile + "/" + smstype).code;
    }

    private RegisterActivity fillRegister(String code) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String sent = sendCode(activity, NEW_MOBILE, "reg");
        // null types the code the server really sent; any other value is typed as given, so a
        // refusal can be tested.
        type(activity, R.id.et_code, code == null ? sent : code);
        type(activity, R.id.et_password, "abc123");
        type(activity, R.id.et_oldpassword, "abc123");
        return activity;
    }

    @Test
    public void registerLogsTheNewUserInAndOpensHome() {
        RegisterActivity activity = fillRegister(null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // A countdown label on the button means the send succeeded and a resend is blocked for
        // now.
        assertTrue(text(activity, R.id.txt_code).startsWith("重新发送("));
        type(activity, R.id.et_recommendmobile, Seed.MOBILE_1);
        // Typing a recommender mobile makes the screen look the name up on the server; waiting for
        // CLIENTNAME_1 makes sure that lookup has finished before registering.
        waitFor(() -> text(activity, R.id.txt_recommend).equals(Seed.CLIENTNAME_1));
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), className(started(activity)));
        // The next three checks show registration also logged the user in, stored the recommender
        // and saved a password that a real login accepts.
        assertEquals(NEW_MOBILE, AppContext.getInstance().getUserModel().getResult().getMobile());
        assertEquals(Seed.MOBILE_1, store.userByMobile(NEW_MOBILE).recommendmobile);
        assertEquals(200, loginCode(NEW_MOBILE, "abc123"));
    }

    @Test
    public void registerRefusesAWrongCodeAndARegisteredMobile() {
        // the server checks the code; the app only knows which mobile it was sent to
        RegisterActivity activity = fillRegister("000000x");
        activity.findViewById(R.id.btn_login).performClick();
        // This message comes back from the server, so the test waits for the round trip rather
        // than asserting right after the click.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.userByMobile(NEW_MOBILE));
        // the code sent to another mobile is refused before anything is sent
        server.requests.clear();
        type(activity, R.id.et_mobile, "13900000008");
        // Types the code really sent to NEW_MOBILE while the mobile field now holds a different
        // number.
        type(activity, R.id.et_code, server.area(AccountApi.class).codes.get(NEW_MOBILE + "/reg").code);
        activity.findViewById(R.id.btn_login).performClick();
        // Shown by the screen itself on click, so it can be asserted immediately, unlike the
        // server's message above.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNotSent("/user/register");

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_mobile, Seed.MOBILE_1);
        again.findViewById(R.id.txt_code).performClick();
        waitFor(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the send button stays enabled, so no countdown started.
        assertTrue(again.findViewById(R.id.txt_code).isEnabled());
    }

    @Test
    public void forgotPasswordSetsANewOneAndOpensLogin() {
        ForgetPwd1Activity step1 = Robolectric.buildActivity(ForgetPwd1Activity.class).setup().get();
        // sendCode has already put MOBILE_2 into et_mobile, so the typed code matches that mobile.
        type(step1, R.id.et_code, sendCode(step1, Seed.MOBILE_2, "getpwd"));
        step1.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity hands the intent over once; step two is built from it, so it
        // receives whatever step one put in.
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ForgetPwd2Activity.class.getName(), className(next));

        ForgetPwd2Activity step2 = Robolectric.buildActivity(ForgetPwd2Activity.class, next).setup().get();
        type(step2, R.id.et_password, "newpass1");
        type(step2, R.id.et_oldpassword, "newpass1");
        step2.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), className(started(step2)));
        assertTrue(step2.isFinishing());
        assertEquals(200, loginCode(Seed.MOBILE_2, "newpass1"));
        // The old password is now refused, so the change replaced it rather than adding a second
        // one.
        assertEquals(1002, loginCode(Seed.MOBILE_2, Seed.PASSWORD));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobileAndMismatchedPasswords() {
        ForgetPwd1Activity step1 = Robolectric.buildActivity(ForgetPwd1Activity.class).setup().get();
        type(step1, R.id.et_mobile, NEW_MOBILE);
        step1.findViewById(R.id.txt_code).performClick();
        waitFor(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
        // a code sent to one mobile does not go on with another
        String code = sendCode(step1, Seed.MOBILE_2, "getpwd");
        type(step1, R.id.et_mobile, Seed.MOBILE_1);
        type(step1, R.id.et_code, code);
        step1.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step two is built directly; the mismatch is caught before any request, so the value of
        // the code never matters here.
        Intent intent = new Intent().putExtra("mobile", Seed.MOBILE_2).putExtra("code", "123456");
        ForgetPwd2Activity step2 = Robolectric.buildActivity(ForgetPwd2Activity.class, intent).setup().get();
        type(step2, R.id.et_password, "newpass1");
        type(step2, R.id.et_oldpassword, "newpass2");
        step2.findViewById(R.id.btn_login).performClick();
        assertEquals("2次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNotSent("/user/forgetpwd");
    }

    private UpdatePwdActivity updatePwd(String old) {
        // Logs MOBILE_1 in first, since the change screen works on the current user.
        loginAs(Seed.MOBILE_1);
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(activity, R.id.et_oldpassword, old);
        type(activity, R.id.et_password, "newpass1");
        // The three fields hold the old password, the new one and its repeat.
        type(activity, R.id.et_verify_password1, "newpass1");
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void changePasswordOpensLogin() {
        UpdatePwdActivity activity = updatePwd(Seed.PASSWORD);
        assertEquals(LoginActivity.class.getName(), className(started(activity)));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, loginCode(Seed.MOBILE_1, "newpass1"));
    }

    @Test
    public void changePasswordWithAWrongOldOneShowsTheServersMessage() {
        UpdatePwdActivity activity = updatePwd("wrong1");
        waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The store still holds the seeded password, so a refused change wrote nothing.
        assertEquals(Seed.PASSWORD, store.userByMobile(Seed.MOBILE_1).password);
    }

    private SplashActivity splash(boolean isLogin, String password) {
        Context app = RuntimeEnvironment.getApplication();
        // the keys SplashActivity reads through CacheManager
        app.getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", isLogin).putString("user", Seed.MOBILE_1).putString("passwword", password).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashLogsTheSavedUserInAndOpensMain() {
        SplashActivity activity = splash(true, Seed.PASSWORD);
        assertEquals(MainActivity.class.getName(), className(started(activity)));
        assertTrue(activity.isFinishing());
        assertEquals(store.userByMobile(Seed.MOBILE_1).accesstoken,
                AppContext.getInstance().getUserModel().getResult().getAccesstoken());
        // None of the query strings the server saw may carry "password=", so the saved password
        // must not travel in a URL.
        assertFalse(String.join("&", server.queries).contains("password="));
    }

    @Test
    public void splashWithARefusedOrNoSavedLoginOpensMain() {
        SplashActivity refused = splash(true, "wrong1");
        assertEquals(MainActivity.class.getName(), className(started(refused)));
        // The login is still attempted with the wrong password; the refusal clears isLogin and
        // leaves no user in the app context, yet the splash moves on to main anyway.
        assertTrue(server.requests.contains("/user/login"));
        assertFalse(CacheManager.getInstance(refused).getBoolean("isLogin", true));
        assertNull(AppContext.getInstance().getUserModel());

        server.requests.clear();
        SplashActivity none = splash(false, Seed.PASSWORD);
        // Without a saved login, main is already started when setup returns, so the test checks it
        // directly without waiting; no login request is made.
        assertEquals(MainActivity.class.getName(), className(shadowOf(none).getNextStartedActivity()));
        assertTrue(none.isFinishing());
        assertNotSent("/user/login");
    }
}
