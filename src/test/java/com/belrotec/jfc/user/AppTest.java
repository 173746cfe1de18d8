package com.belrotec.jfc.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrotec.jfc.user.model.UserModel;
import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.service.URLs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.Seed;
import server.Server;
import server.Store;

/**
 * Base of the job tests: starts the stand-in server on a free loopback port for each test and
 * points the app at it (URLs.DOMAIN), then lets a test wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Server server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        server.start();
        store = server.store();
        URLs.DOMAIN = server.base();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the user in through the app's own call and keeps it as the app does after Login. */
    protected static UserModel loginAs(String mobile) {
        UserModel user = (UserModel) new LoginAction(RuntimeEnvironment.getApplication())
                .loginByModel(mobile, Seed.PASSWORD, "");
        AppContext.getInstance().setUserModel(user);
        return user;
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
