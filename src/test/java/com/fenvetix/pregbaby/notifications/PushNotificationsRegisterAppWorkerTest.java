package com.fenvetix.pregbaby.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AppPreferences;

/** I5: the app's start registers the device for push once, with the member's market and legacy id. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsRegisterAppWorkerTest {
    private final LocalServer server = new LocalServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startRegistersTheAppForPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        server.handle("PushNotificationsRegisterApp", variables -> {
            sent.set(variables.getAsJsonObject("input"));
            return JsonParser.parseString("{\"pushNotificationsRegisterApp\":{\"isAndroidRegistered\":true}}");
        }).start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store("push-member");

        SignedInUser.startApp();
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        for (int i = 0; i < 300 && !prefs.getPushNotificationsIsAppRegistered().get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("registered", prefs.getPushNotificationsIsAppRegistered().get());
        assertEquals(app.getString(R.string.locale__market) + ",42", sent.get().get("marketUserId").getAsString());
        assertEquals("android", sent.get().get("app").getAsString());
    }
}
