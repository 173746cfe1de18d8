/*
 * Checks the service screens against the seeded ServeApi: the enterprise (type 1) and personal
 * (type 2) service grids, the service detail page with its phone, and the information page. Before
 * each test the first seeded mobile logs in. serve builds the grid screen with the type extra, and
 * names reads the grid's entries back as one comma-joined string. The detail and information
 * screens are checked by the URL their WebView loads and by the intents their buttons start.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrotec.jfc.user.activity.InformationActivity;
import com.belrotec.jfc.user.activity.ServeActivity;
import com.belrotec.jfc.user.activity.ServeInfoActivity;
import com.belrotec.jfc.user.service.URLs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Seed;
import server.ServeApi;

public class ServeTest extends AppTest {

    @Before
    public void login() {
        loginAs(Seed.MOBILE_1);
    }

    /**
     * The "type" extra picks which services the screen asks for: 1 gives enterprise and 2 personal
     * ones.
     */
    private ServeActivity serve(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(ServeActivity.class, intent).setup().get();
    }

    /**
     * Each cell is built fresh from the adapter, so the result does not depend on which cells were
     * laid out, and the names are joined as "a,b,c".
     */
    private static String names(GridView gv) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            TextView name = gv.getAdapter().getView(i, null, gv).findViewById(R.id.txt_name);
            names.append(names.length() > 0 ? "," : "").append(name.getText());
        }
        return names.toString();
    }

    @Test
    public void enterpriseServicesAreListedAndATapOpensItsPage() {
        ServeActivity activity = serve(1);
        GridView gv = activity.findViewById(R.id.gv);
        // The adapter is set only once the services have come.
        waitFor(() -> gv.getAdapter() != null);
        assertEquals("企业服务", text(activity, R.id.txt_title));
        assertEquals("工商注册,财税代理,法律咨询", names(gv));
        // The dialog shown while loading is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cell 1 is the second service, so its sid "2" and its phone are passed to the detail
        // page.
        gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServeInfoActivity.class.getName(), className(next));
        assertEquals("2", next.getStringExtra("sid"));
        assertEquals("0755-86000002", next.getStringExtra("phone"));
    }

    @Test
    public void personalServicesAreListedAndAnEmptyTypeOnlyToasts() {
        ServeActivity activity = serve(2);
        GridView gv = activity.findViewById(R.id.gv);
        waitFor(() -> gv.getAdapter() != null);
        assertEquals("个人服务", text(activity, R.id.txt_title));
        assertEquals("家政保洁,搬家服务", names(gv));

        // With type 2 emptied on the server, a fresh screen gets no services.
        server.area(ServeApi.class).services.removeIf(service -> service.type.equals("2"));
        ServeActivity empty = serve(2);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // The screen sets no adapter when no data came, and nothing is started.
        assertNull(((GridView) empty.findViewById(R.id.gv)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void servicePageLoadsItsSidDialsItsPhoneAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeInfoActivity.class);
        intent.putExtra("sid", "3");
        intent.putExtra("phone", "0755-86000003");
        ServeInfoActivity activity = Robolectric.buildActivity(ServeInfoActivity.class, intent).setup().get();
        assertEquals("服务详情", text(activity, R.id.txt_title));
        WebView webView = activity.findViewById(R.id.webview);
        // The page URL is the domain plus the sid taken from the extra.
        assertEquals(URLs.DOMAIN + "/html/otherservice.html?sid=3", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86000003", dial.getData().toString());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private InformationActivity information(Intent intent) {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        assertEquals("资讯详情", text(activity, R.id.txt_title));
        return activity;
    }

    private static String loaded(InformationActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void informationPageLoadsItsIdOrOneAndBackCloses() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class);
        InformationActivity first = information(intent);
        // With no id extra the page loads id 1.
        assertEquals(URLs.DOMAIN + "/html/information.html?id=1", loaded(first));
        InformationActivity third = information(new Intent(intent).putExtra("id", 3));
        assertEquals(URLs.DOMAIN + "/html/information.html?id=3", loaded(third));
        // The page it loads is the item's own.
        try (InputStream in = new URL(loaded(third)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(store.informations.get(2).title));
        }
        third.findViewById(R.id.btn_back).performClick();
        assertTrue(third.isFinishing());
    }
}
