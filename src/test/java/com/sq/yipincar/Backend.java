package com.sq.yipincar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.utils.UserHelper;

import server.Store;

import server.StubServer;

/**
 * Starts the stand-in server (stubs/server) for one test and points the JVM's http proxy at it, so
 * every request the app makes, whatever host it names, reaches it.
 */
public class Backend extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds: answers arrive from the network threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Answers the gallery intent that the screen started with a small image file, the way the
     * system picker would, and returns once the screen has it.
     */
    public static void pickFromGallery(Activity activity) throws IOException {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Signs the stand-in's seed user in, as a login would, and returns the token. */
    public static String login() {
        UserHelper.save(new Gson().fromJson(new Gson().toJson(Store.userByPhone("13800000000")), UserInfo.class));
        return UserHelper.getToken();
    }
}
