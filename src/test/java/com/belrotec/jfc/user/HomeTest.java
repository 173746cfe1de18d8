/*
 * Exercises HomeActivity after logging in as MOBILE_1. It covers the bottom tabs and the fragments
 * they add to content, the city picker and the preferences it writes, the me tab's avatar receiver
 * after its screen is destroyed, and the double back press that exits. A new HomeActivity is built
 * before each test. tab clicks a bottom tab and runs idle before the test reads any views.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotec.jfc.user.activity.HomeActivity;
import com.bigkoo.pickerview.lib.WheelView;
import com.sd.core.common.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Seed;

public class HomeTest extends AppTest {
    HomeActivity home;

    @Before
    public void openHome() {
        loginAs(Seed.MOBILE_1);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The fragment views in R.id.content, in the order they were added. */
    private ViewGroup content() {
        return home.findViewById(R.id.content);
    }

    private void tab(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void tabsShowTheirFragmentsEachCreatedOnce() {
        // At start only the first tab's fragment exists. Each other tab adds its fragment on its
        // first click.
        assertEquals(1, content().getChildCount());
        assertTrue(content().getChildAt(0).findViewById(R.id.gv) != null);
        tab(R.id.rb_home_2);
        tab(R.id.rb_home_3);
        tab(R.id.rb_home_4);
        assertEquals(4, content().getChildCount());
        assertTrue(content().getChildAt(1).findViewById(R.id.ll_changfang) != null);
        assertTrue(content().getChildAt(2).findViewById(R.id.rb_information) != null);
        assertTrue(content().getChildAt(3).findViewById(R.id.img_head_sculpture) != null);
        // Going back to a tab reuses its fragment. The count stays at 4 and only the selected
        // fragment, at index 1, is visible.
        tab(R.id.rb_home_2);
        assertEquals(4, content().getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1, content().getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void cityPickerStoresTheChosenAddress() {
        PreferencesManager prefs = PreferencesManager.getInstance(home);
        assertEquals("440300", prefs.get("addresscode"));
        TextView address = home.findViewById(R.id.txt_address);
        // Each pick writes the city, the city code, the district and the district code to
        // preferences. The label joins city and district with a middle dot.
        address.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = views(picker.getWindow().getDecorView(), WheelView.class);
        wheels.get(1).setCurrentItem(1);  // 广东省 / 广州市
        wheels.get(2).setCurrentItem(0);  // 天河区
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("广州市·天河区", address.getText().toString());
        assertEquals("广州市", prefs.get("address"));
        assertEquals("440100", prefs.get("addresscode"));
        assertEquals("天河区", prefs.get("county"));
        assertEquals("440106", prefs.get("countycode"));

        // a city with no districts
        address.performClick();
        // The same picker and wheel list are reused from the first open. With no district the
        // label is only the city, and county and countycode are stored as empty strings.
        wheels.get(1).setCurrentItem(2);  // 广东省 / 东莞市
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("东莞市", address.getText().toString());
        assertEquals("441900", prefs.get("addresscode"));
        assertEquals("", prefs.get("county"));
        assertEquals("", prefs.get("countycode"));
    }

    @Test
    public void meTabsAvatarReceiverGoesWithItsScreen() {
        // A second Home is opened on the me tab and then fully destroyed. The later broadcast must
        // not make its receiver fetch the new avatar, which assertNotSent checks.
        ActivityController<HomeActivity> gone = Robolectric.buildActivity(HomeActivity.class).setup();
        gone.get().findViewById(R.id.rb_home_4).performClick();
        gone.pause().stop().destroy();
        LocalBroadcastManager.getInstance(home).sendBroadcast(
                new Intent("me_touxiang").putExtra("imgUrl", server.base() + "/files/new-avatar.png"));
        assertNotSent("/files/new-avatar.png");
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first back press only shows the exit hint. A second press straight after finishes
        // the activity; the test does not measure the two-second window.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.common_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
