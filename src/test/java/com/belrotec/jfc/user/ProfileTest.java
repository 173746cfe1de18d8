/*
 * Covers the user's own area under Robolectric: the Me tab of HomeActivity with its avatar and
 * shortcut grid, MeActivity with its edit screens, the avatar picked from the gallery, logout, and
 * the settings screens for version check, download, feedback and web pages. Edit screens are
 * started for a result and run as separate activities; their result code is handed back to
 * MeActivity, which then shows the new values, and a fresh login confirms the server kept them.
 * Avatar and APK files live in the test store, and a request for a file's path is taken as proof
 * that the app loaded it.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.user.activity.HomeActivity;
import com.belrotec.jfc.user.activity.LoginActivity;
import com.belrotec.jfc.user.activity.MeActivity;
import com.belrotec.jfc.user.activity.MyCollectionActivity;
import com.belrotec.jfc.user.activity.MyFeedbackActivity;
import com.belrotec.jfc.user.activity.MyPublishActivity;
import com.belrotec.jfc.user.activity.MyStatementOfAccountActivity;
import com.belrotec.jfc.user.activity.NoticeActivity;
import com.belrotec.jfc.user.activity.NumericalActivity;
import com.belrotec.jfc.user.activity.UpdateNicknameActivity;
import com.belrotec.jfc.user.activity.UpdatePersonalityActivity;
import com.belrotec.jfc.user.activity.UpdateRecommendmobileActivity;
import com.belrotec.jfc.user.activity.UpdateSexActivity;
import com.belrotec.jfc.user.activity.common.AppFeedbackActivity;
import com.belrotec.jfc.user.activity.common.SettingActivity;
import com.belrotec.jfc.user.activity.common.VersionActivity;
import com.belrotec.jfc.user.activity.common.WebViewActivity;
import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.service.URLs;
import com.belrotec.jfc.user.service.UpdataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import server.AccountApi;
import server.Seed;

public class ProfileTest extends AppTest {

    @Test
    public void meTabShowsTheUserAndOpensItsScreens() throws Exception {
        String avatar = store.addFile("a.png", PNG);
        // The avatar is stored as a full URL so the tab loads it from the test server, whose
        // request log then records the file path.
        store.userByMobile(Seed.MOBILE_1).avatar = server.base() + avatar;
        loginAs(Seed.MOBILE_1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_4).performClick();
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.content)).getChildCount() == 2);
        View me = ((ViewGroup) home.findViewById(R.id.content)).getChildAt(1);
        assertEquals("张三", text(me, R.id.txt_nickname));
        assertEquals("认真生活", text(me, R.id.txt_personality));
        waitFor(() -> server.requests.contains(avatar));

        GridView gv = me.findViewById(R.id.gv);
        // Grid position 0 is left unchecked. Positions 1 to 5 must open these screens in this
        // order.
        Class<?>[] cells = {null, MyStatementOfAccountActivity.class, NumericalActivity.class, MyPublishActivity.class,
                MyFeedbackActivity.class, MyCollectionActivity.class};
        for (int i = 1; i < cells.length; i++) {
            // The tap is routed by position alone, so no child view is passed.
            gv.performItemClick(null, i, i);
            assertEquals(cells[i].getName(), className(shadowOf(home).getNextStartedActivity()));
        }
        home.findViewById(R.id.img_head_sculpture).performClick();
        assertEquals(MeActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.rl_notice).performClick();
        assertEquals(NoticeActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));

        String newAvatar = store.addFile("b.png", PNG);
        // A me_touxiang broadcast with a new imgUrl makes the tab load that image, which shows up
        // as a request for the new path.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("me_touxiang").putExtra("imgUrl", server.base() + newAvatar));
        waitFor(() -> server.requests.contains(newAvatar));
    }

    /** Opens the row's edit screen from MeActivity, changes the value there and returns its result. */
    private static void edit(MeActivity me, int row, Class<? extends Activity> screen, Consumer<Activity> change) {
        me.findViewById(row).performClick();
        // The edit screen must be started for a result, since only such a start is returned here.
        Intent intent = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), className(intent));
        Activity editor = Robolectric.buildActivity(screen, intent).setup().get();
        change.accept(editor);
        // Waiting for the editor to finish lets its save request complete before the result is
        // delivered.
        waitFor(editor::isFinishing);
        // Only the editor's result code is passed back, with null data, so MeActivity's refresh
        // does not rely on result extras.
        shadowOf(me).receiveResult(intent, shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void profileEditsAreSavedAndShown() {
        loginAs(Seed.MOBILE_1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals(Seed.MOBILE_1, text(me, R.id.txt_moblie));
        assertEquals(Seed.CLIENTNAME_1, text(me, R.id.txt_firm));
        assertEquals(View.VISIBLE, me.findViewById(R.id.txt_firm).getVisibility());

        edit(me, R.id.rl_nickname, UpdateNicknameActivity.class, a -> {
            type(a, R.id.et_name, "王五");
            a.findViewById(R.id.btn_done).performClick();
        });
        // Choosing rb_nv is enough, because that screen saves and finishes without a done button.
        edit(me, R.id.rl_sex, UpdateSexActivity.class, a -> a.findViewById(R.id.rb_nv).performClick());
        edit(me, R.id.rl_personality, UpdatePersonalityActivity.class, a -> {
            type(a, R.id.et_name, "天天向上");
            a.findViewById(R.id.btn_done).performClick();
        });
        edit(me, R.id.rl_recommendmobile, UpdateRecommendmobileActivity.class, a -> {
            type(a, R.id.et_name, Seed.MOBILE_2);
            a.findViewById(R.id.btn_done).performClick();
        });
        assertEquals("王五", text(me, R.id.txt_nickname));
        assertEquals("女", text(me, R.id.txt_sex));
        assertEquals("天天向上", text(me, R.id.txt_personality));
        assertEquals(Seed.MOBILE_2, text(me, R.id.txt_recommendmobile));

        // A fresh login reads the user back from the server, confirming each edit was saved there
        // and not only shown. The rb_nv choice is stored as sex "0".
        UserModel.ResultBean user = ((UserModel) new LoginAction(me).loginByModel(Seed.MOBILE_1, Seed.PASSWORD, "")).getResult();
        assertEquals("王五", user.getNickname());
        assertEquals("0", user.getSex());
        assertEquals("天天向上", user.getPersonality());
        assertEquals(Seed.MOBILE_2, user.getRecommendmobile());
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        loginAs(Seed.MOBILE_1);
        UpdateNicknameActivity activity = Robolectric.buildActivity(UpdateNicknameActivity.class).setup().get();
        type(activity, R.id.et_name, "");
        // An empty nickname is rejected on the screen: a toast appears, no update request is sent
        // and the screen stays open.
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNotSent("/user/updateuser");
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picked file
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        loginAs(Seed.MOBILE_1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // One-element array, so the anonymous receiver can hand the broadcast URL back to the
        // test.
        String[] sent = new String[1];
        LocalBroadcastManager.getInstance(me).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent.getStringExtra("imgUrl");
            }
        }, new IntentFilter("me_touxiang"));

        me.findViewById(R.id.img).performClick();
        // The photo sheet is the dialog content's first child. Its child 1 is the gallery option.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView gallery = (TextView) sheet.getChildAt(1);
        assertEquals("从手机相册选择", gallery.getText().toString());
        gallery.performClick();
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns a local PNG file as the picked content. The screen decodes it for the preview
        // and uploads it.
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        waitFor(() -> sent[0] != null);
        assertNotNull(((ImageView) me.findViewById(R.id.img)).getDrawable());
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = store.userByMobile(Seed.MOBILE_1).avatar;
        // The broadcast URL, the user's stored avatar and a stored file must all agree. Stripping
        // the server base from the URL gives the file key.
        assertEquals(avatar, sent[0]);
        assertTrue(store.files.containsKey(avatar.substring(server.base().length())));
    }

    @Test
    public void logoutOpensLogin() {
        loginAs(Seed.MOBILE_1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.txt_exit).performClick();
        assertEquals(LoginActivity.class.getName(), className(shadowOf(me).getNextStartedActivity()));
        // Logging out must also finish MeActivity.
        assertTrue(me.isFinishing());
    }

    /**
     * Every settings test needs a logged-in user before the screen is built.
     */
    private SettingActivity settings() {
        loginAs(Seed.MOBILE_1);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aNewerVersionIsShownAndDownloaded() throws Exception {
        SettingActivity settings = settings();
        assertEquals("当前版本1.0", text(settings, R.id.txt_version_name));
        settings.findViewById(R.id.rl_version).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class, open).setup().get();
        waitFor(() -> version.findViewById(R.id.ll_version).getVisibility() == View.VISIBLE);
        // ll_version shows a newer version offered by the server, and ll_recent is the panel for
        // having none.
        assertEquals(View.GONE, version.findViewById(R.id.ll_recent).getVisibility());
        AccountApi area = server.area(AccountApi.class);
        assertEquals("版本信息：" + area.versionName, text(version, R.id.txt_version));
        assertEquals(area.versiondep, text(version, R.id.txt_content));

        version.findViewById(R.id.txt_submit).performClick();
        Intent service = shadowOf(version).getNextStartedService();
        // The download service gets the full APK URL: the server base plus the store's apk path.
        assertEquals(server.base() + area.apkPath, service.getStringExtra("url"));
        // Robolectric does not run a started service by itself, so it is built here and given one
        // start command.
        Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        // Each getNextStartedActivity call takes the intent off the queue, so the one found is
        // kept in install[0] for the checks below.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent must point to a file whose bytes equal the APK held by the server,
        // which shows the whole download was written.
        assertArrayEquals(store.files.get(area.apkPath), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void noNewerVersionKeepsTheLatestMessage() {
        // Lowering the server's versionCode to 1 makes the check report no newer version, as the
        // panels below confirm.
        server.area(AccountApi.class).versionCode = 1;
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Waits for the request and for the latest dialog to close, so the panels are checked
        // after the reply has been handled.
        waitFor(() -> server.requests.contains("/app/version") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, version.findViewById(R.id.ll_recent).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.ll_version).getVisibility());
        assertEquals("1.0", text(version, R.id.txt_recent_version));
    }

    @Test
    public void appFeedbackIsSentAndStored() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rl_feedback).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        AppFeedbackActivity feedback = Robolectric.buildActivity(AppFeedbackActivity.class, open).setup().get();
        // Submitting with empty content only toasts a prompt.
        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_content, "希望增加夜间模式");
        type(feedback, R.id.et_mobile, Seed.MOBILE_1);
        feedback.findViewById(R.id.txt_submit).performClick();
        waitFor(feedback::isFinishing);
        AccountApi.AppFeedback stored = server.area(AccountApi.class).feedbacks.get(0);
        assertEquals("希望增加夜间模式", stored.content);
        assertEquals(Seed.MOBILE_1, stored.mobile);
        // The version is filled in by the app rather than typed, and it matches the installed 1.0.
        assertEquals("1.0", stored.version);
        // Exactly one stored feedback, because the first, empty submit added none.
        assertEquals(1, server.area(AccountApi.class).feedbacks.size());
    }

    /** Taps the row and checks it opens WebViewActivity for that page ("service" extra). */
    private static Intent page(Activity from, int row, int service) {
        from.findViewById(row).performClick();
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), className(open));
        // getIntExtra falls back to 0, so a missing extra fails for every page number used here.
        assertEquals(service, open.getIntExtra("service", 0));
        return open;
    }

    private static String loaded(Intent open) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The shadow records the URL the WebView was asked to load.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aboutAndAgreementPagesComeFromTheServer() {
        SettingActivity settings = settings();
        // Service 2 is the about page and service 1 the agreement, both served under URLs.DOMAIN.
        assertEquals(URLs.DOMAIN + "/html/about.html", loaded(page(settings, R.id.rl_about_us, 2)));
        assertEquals(URLs.DOMAIN + "/html/agreement.html", loaded(page(settings, R.id.rl_agreement, 1)));
        // The login screen's txt_fuwu opens the same agreement page (service 1).
        page(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.txt_fuwu, 1);
    }
}
