package com.sq.yipincar.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sq.yipincar.Backend;

import org.robolectric.Robolectric;

/** Hosts one tab fragment in a plain activity, as MainActivity's pager does, and reads its lists. */
class TabHost {
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The laid-out view of an adapter position, once the list has that many rows. */
    static View row(RecyclerView list, int position) {
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view and returns the intent it started. */
    static Intent clickStarts(Fragment fragment, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }
}
