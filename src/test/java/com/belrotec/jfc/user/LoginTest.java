/*
 * Runs the login flow under Robolectric against the test server: the start screen handing over to
 * LoginActivity, a good login that opens HomeActivity and stores the user, a rejected password,
 * the field checks made before any request, and the recommender lookup while a mobile number is
 * typed. The login helper only fills both fields and taps the button, so each test waits for the
 * outcome it expects.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.LoginActivity;
import com.belrotec.jfc.user.activity.MainActivity;
import com.belrotec.jfc.user.model.UserModel;
import com.sd.core.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Seed;

public class LoginTest extends AppTest {

    @Test
    public void startTextOpensLoginAndMainCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_start).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Returns as soon as the click is handled, while any request may still be in flight.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_user, mobile);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheUserAndOpensHome() {
        LoginActivity activity = login(Seed.MOBILE_1, Seed.PASSWORD);
        // Waiting for the screen to finish lets the reply arrive before the started intent and the
        // stored user are read.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        UserModel user = AppContext.getInstance().getUserModel();
        assertEquals(store.userByMobile(Seed.MOBILE_1).accesstoken, user.getResult().getAccesstoken());
        // No recorded query string, whatever its path, may carry a password parameter.
        assertFalse(String.join("&", server.queries).contains("password="));
        UserModel cached = (UserModel) CacheManager.getInstance(activity).readObject(UserModel.class);
        assertEquals(Seed.MOBILE_1, cached.getResult().getMobile());
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        LoginActivity activity = login(Seed.MOBILE_1, "654321");
        // Waits for the request and a toast together, so the checked toast is the one raised by
        // the login reply.
        waitFor(() -> server.requests.contains("/user/login") && ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        login("", "123456");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        login(Seed.MOBILE_1, "12345");
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
        // One check covers both attempts: the empty mobile and the five-character password are
        // both rejected on the screen, so neither reaches the server.
        assertNotSent("/user/login");
    }

    @Test
    public void typingAMobileLooksUpTheRecommender() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.et_user);
        TextView company = activity.findViewById(R.id.txt_recommend);
        user.setText(Seed.MOBILE_2);
        waitFor(() -> company.getText().toString().equals(Seed.CLIENTNAME_1));
        assertEquals(Seed.MOBILE_1, text(activity, R.id.et_recommendmobile));
        // A seven-digit partial number puts the placeholder back at once, so no wait is needed
        // before the check.
        user.setText("1380000");
        assertEquals("公司名称...", company.getText().toString());
    }
}
