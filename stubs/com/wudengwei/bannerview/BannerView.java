// Stand-in for wudengwei bannerview (not served): shows one adapter page at a time, swiped or advanced every 3 s while looping.
package com.wudengwei.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private static final long LOOP_DELAY = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseAdapter adapter;
    private int current;
    private boolean looping;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                current++;
                recyclerView.scrollToPosition(current);
            }
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A finger on the banner holds the loop; it restarts from the page the swipe settled on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(advance);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(layoutManager);
                    if (page != null) {
                        current = layoutManager.getPosition(page);
                    }
                    if (looping) {
                        startLoop();
                    }
                }
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        toFirstPage();
    }

    /** Call after changing the adapter's list; shows its first item again. */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        toFirstPage();
    }

    /** (Re)starts advancing one page every 3 s. */
    public void startLoop() {
        looping = true;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, LOOP_DELAY);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(advance);
    }

    /** Starts in the middle of the endless range, on a page showing item 0, so both directions can be swiped. */
    private void toFirstPage() {
        int size = adapter.size();
        int middle = Integer.MAX_VALUE / 2;
        current = size > 1 ? middle - middle % size : 0;
        recyclerView.scrollToPosition(current);
    }
}
