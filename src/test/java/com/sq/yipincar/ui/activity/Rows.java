package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Small helpers of the list-screen tests: rows of a RecyclerView, a direct request. */
final class Rows {
    private Rows() {
    }

    static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** The laid-out view of a list row (scrolled to it first). */
    static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row (or the view id inside it, when child != 0) and returns the activity it started, if any. */
    static Intent tap(Activity activity, int list, int position, int child) {
        View row = row(activity, list, position);
        (child == 0 ? row : row.findViewById(child)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a row and checks that it opened this screen; returns the intent. */
    static Intent opens(Activity activity, int list, int position, Class<?> screen) {
        Intent next = tap(activity, list, position, 0);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Sends one request to the stand-in server, as an earlier screen would have. */
    static void call(String pathAndQuery) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url("http://app-server.example/" + pathAndQuery).build())
                .execute().close();
    }
}
