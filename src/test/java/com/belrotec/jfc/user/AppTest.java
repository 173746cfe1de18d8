/*
 * Base class for the Robolectric job tests. Before each test it starts a fresh local HTTP server,
 * keeps that server's store for assertions and points the static URLs.DOMAIN at it. After each
 * test it lets pending work drain before stopping the server. The static helpers step the main
 * looper while the app's background requests finish on other threads. Other helpers type into and
 * read views, walk view trees, click by text and fetch started intents, popups or a picture file.
 */
package com.belrotec.jfc.user;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.service.URLs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Seed;
import server.Server;
import server.Store;

/**
 * Base of the job tests: starts the stand-in server on a free loopback port for each test and
 * points the app at it (URLs.DOMAIN), then lets a test wait for the app's background work. Also
 * holds the view and screen helpers the job tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A 1x1 PNG. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Created anew for every test, so requests, sent codes and stored users never carry over
     * between tests.
     */
    protected Server server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        server.start();
        store = server.store();
        // Set before any activity is built, so every request the app makes in this test goes to
        // this server's base address.
        URLs.DOMAIN = server.base();
    }

    /** Lets requests still in flight answer this test's screens, not the next test's. */
    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /** Logs the user in through the app's own call and keeps it as the app does after Login. */
    protected static UserModel loginAs(String mobile) {
        UserModel user = (UserModel) new LoginAction(RuntimeEnvironment.getApplication())
                .loginByModel(mobile, Seed.PASSWORD, "");
        AppContext.getInstance().setUserModel(user);
        return user;
    }

    /** Runs the main looper once. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit uses the wall clock, because background threads run in real time
        // while the looper is only idled by hand.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // Checked after each idle and before the deadline test, so a result that arrives just
            // before the timeout still counts.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            pause();
        }
    }

    /** Waits until the screen's field is set: the mark that a load it started has been handled. */
    protected static void waitForField(Object screen, String name) {
        waitFor(() -> {
            try {
                // Looks only at fields declared by the screen's own class; a wrong name fails at
                // once through AssertionError instead of timing out.
                Field field = screen.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return field.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Runs the main looper for 300 ms, then asserts that no request to the path came: a request
     * the app started would reach the loopback server well within this.
     */
    protected void assertNotSent(String path) {
        settle();
        assertFalse(path + " was sent", server.requests.contains(path));
    }

    /** Runs the main looper for 300 ms. */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        // Always runs the full 300 ms even when nothing is pending, which lets assertNotSent tell
        // "never sent" from "not sent yet".
        while (System.currentTimeMillis() < end) {
            idle();
            pause();
        }
    }

    private static void pause() {
        try {
            // 20 ms sleeps give background threads time between idles without spinning.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity starts, once it has started one. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the lambda received, since getNextStartedActivity
        // removes it and a second call would not return it again.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The views of that class in the tree, in layout order. */
    protected static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Depth first with the parent before its children; since Button extends TextView, asking
        // for TextView also returns buttons.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        // The loop condition tests ViewGroup every round, so a plain View just ends the loop
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The texts of the TextViews in the tree, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView textView : views(view, TextView.class)) {
            out.add(textView.getText().toString());
        }
        return out;
    }

    /** Clicks the first TextView in the tree that shows the text and handles a click. */
    protected static void clickText(View view, String text) {
        for (TextView textView : views(view, TextView.class)) {
            // performClick returns false when no listener handled the click, so a non-clickable
            // label with the same text is skipped in favour of a later match.
            if (text.contentEquals(textView.getText()) && textView.performClick()) {
                return;
            }
        }
        throw new AssertionError("nothing to click shows " + text);
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Writes PNG to the app's cache as a gallery would hand a picked photo over. */
    protected static File png() throws IOException {
        // The file name is fixed, so a second call within one test overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }
}
