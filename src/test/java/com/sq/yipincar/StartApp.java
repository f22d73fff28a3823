/*
 * Runs both app starts under Robolectric with native graphics, acting as the system would. open
 * builds and sets up an activity from an intent and tracks it in screens. untilTheAppEnds
 * repeatedly opens and photographs every intent the tracked screens have started. It stops when
 * every tracked screen is finishing or its time runs out. Exceptions from layout or the looper are
 * printed and the run goes on. screens is cleared when an app end is seen, so the later start is
 * judged by its own screens, and toasts makes each new toast print once.
 */
package com.sq.yipincar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher would, against stubs/server: a first start (the guide pages,
 * tapped through to MainActivity) and a later start (the ad and its countdown). Prints each screen
 * that opens and each toast and saves a PNG of each screen under target/screens/. Not part of the
 * test run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public Backend backend = new Backend();

    /**
     * Every activity opened in the current start, in opening order.
     */
    private final List<Activity> screens = new ArrayList<>();
    private final File dir = new File("target/screens");
    /**
     * Number of toasts already printed, compared with ShadowToast's running count.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // The launcher intent names the launcher activity, which open turns into a class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        say("== first start");
        Activity splash = open(launcher);
        RecyclerView pages = splash.findViewById(R.id.recycler);
        // For each guide page, waits up to 20 s until its image is set before taking the picture.
        for (int i = 0; i < pages.getAdapter().getItemCount(); i++) {
            pages.scrollToPosition(i);
            int page = i;
            waitFor(() -> pages.getLayoutManager().findViewByPosition(page) != null
                    && ((ImageView) pages.getLayoutManager().findViewByPosition(page).findViewById(R.id.img)).getDrawable() != null);
            shoot(splash, "guide-page-" + (i + 1));
            say("tap guide page " + (i + 1));
            pages.getLayoutManager().findViewByPosition(i).performClick();
            // Earlier pages get one pass, because the do loop runs once even with a time of 0.
            // After the last page, the app gets up to 20 s to open MainActivity and settle or end.
            untilTheAppEnds(i + 1 < pages.getAdapter().getItemCount() ? 0 : 20000);
        }

        say("== later start");
        Activity later = open(launcher);
        TextView countdown = later.findViewById(R.id.tv_to);
        // The later start may end before the ad shows, so finishing also ends the wait.
        waitFor(() -> later.isFinishing() || later.findViewById(R.id.fl_to).getVisibility() == View.VISIBLE);
        shoot(later, "start-ad");
        // Up to ten virtual seconds, printing the label each second and stopping once the splash
        // finishes.
        for (int second = 0; second < 10 && !later.isFinishing(); second++) {
            say("countdown: " + countdown.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        untilTheAppEnds(20000);
    }

    private void say(String line) {
        System.out.println("[app] " + line);
    }

    /** Starts a screen the way the system would and shows it. */
    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so only intents that name a component can
        // be opened.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        say("screen opens: " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Added before setup, so a screen whose setup throws is still counted when checking
        // whether the app has ended.
        screens.add(controller.get());
        try {
            // On an exception the screen is returned only partly set up, and callers carry on with
            // it.
            controller.setup();
        } catch (RuntimeException e) {
            say("  (the screen could not be laid out: " + e + ")");
        }
        return controller.get();
    }

    private void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            say("  (the screen could not be laid out: " + e + ")");
        }
        // Only the newest toast is printed: if two toasts show within one pass, only the second is
        // printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Returns quietly on timeout, and callers carry on whether or not the condition held.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Runs the app, opening what it starts, until every screen has finished or the time is up. */
    private void untilTheAppEnds(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            // Loops over a copy because open adds to screens while the loop runs.
            for (Activity activity : new ArrayList<>(screens)) {
                Intent next;
                // Drains every intent this screen has started, opening each one and taking its
                // picture.
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    shoot(open(next), next.getComponent().getShortClassName());
                }
            }
            // allMatch is true on an empty list, so with no tracked screens the app counts as
            // ended at once.
            if (screens.stream().allMatch(Activity::isFinishing)) {
                say("every screen has finished: the app has ended");
                screens.clear();
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        // A call with no time makes a single pass and prints nothing.
        if (millis > 0) {
            say("the app is still running");
        }
    }

    private void shoot(Activity activity, String name) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        // A screen that was never laid out has zero width and cannot be drawn into a bitmap.
        if (decor.getWidth() == 0) {
            say("  (no picture of " + name + ": it was not laid out)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Numbered by how many files the folder already holds, files from earlier runs included:
        // with two files present the next is 03-name.png. Dots are removed from the name.
        File file = new File(dir, String.format("%02d-%s.png", dir.list().length + 1, name.replace(".", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("  picture: " + file);
    }
}
