/*
 * Draws a header band for each group of items in a shared list of tagged entries, where a group
 * starts at an item whose tag differs from the previous item's. getItemOffsets reserves
 * titleHeight pixels above each item that starts a group, and onDraw paints the header into that
 * gap. onDrawOver then paints the first visible item's header pinned under the top padding. All
 * three use adapter positions as indexes into the same list, so the list must stay in step with
 * the adapter. One Paint draws both the band and the text, and drawTitle sets its colour before
 * each use. The setters return the decoration so calls can be chained.
 */
package com.sq.yipincar.widget.indexrecyclerview.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Draws a group title above each item whose tag differs from the previous item's, and keeps the
 * current group's title pinned at the top of the list. The list is read on every draw, so it may
 * be filled after the decoration is added.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed directly by adapter position in every offset and draw callback.
     */
    private final List<? extends ISuspensionInterface> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each drawTitle call to hold the measured text bounds.
     */
    private final Rect bounds = new Rect();
    /**
     * Header band height in pixels, 30dp by default; at density 2 that is 60 px.
     */
    private int titleHeight;
    private int colorTitleBg = 0xFFEEEEEE;
    private int colorTitleFont = Color.DKGRAY;
    /**
     * Left inset of the header text in pixels, fixed at construction.
     */
    private final int textPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // The casts truncate: at density 1.5 the band is 45 px and the inset 22.5 becomes 22 px.
        titleHeight = (int) (30 * density);
        textPaddingLeft = (int) (15 * density);
        // Uses scaledDensity, so the size follows the user's font scale: 16sp at scaledDensity 3
        // is 48 px.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Takes pixels, not dp, and applies to offsets and draws computed after the call.
     */
    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }

    /**
     * Takes pixels, not sp, and replaces the scaled size set in the constructor.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        paint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.colorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * True when the item needs a header: it must be in range and have its flag set, and it must be
     * first, have a null tag, or differ in tag from the previous item. With tags A, A, B the
     * results are true, false, true. A position of -1 fails the range check. The previous item's
     * flag is not consulted.
     */
    private boolean startsGroup(int position) {
        if (position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) {
            return false;
        }
        String tag = datas.get(position).getSuspensionTag();
        // A null tag always starts a group, so consecutive null-tagged items each get a band with
        // no text.
        return position == 0 || tag == null || !tag.equals(datas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view with no adapter position, and such a view
        // gets no gap.
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Paints each band into the gap that getItemOffsets reserved, spanning the list's width inside
     * its left and right padding.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band ends where the child's margin begins. With child top 200, top margin 8
                // and titleHeight 60, the band runs from 132 to 192.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - titleHeight, right, bottom, datas.get(position).getSuspensionTag());
            }
        }
    }

    /**
     * Drawn over the items, so the pinned band covers whatever scrolls beneath it. Only a
     * LinearLayoutManager can report the first visible position; with any other layout manager
     * nothing is pinned.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Nothing is pinned while the first visible item is out of range or has its flag unset.
        if (position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) {
            return;
        }
        String tag = datas.get(position).getSuspensionTag();
        // The holder supplies the first visible item's bottom edge; without it, nothing is pinned
        // in this frame.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up instead of overlapping it.
        boolean pushed = position + 1 < datas.size() && tag != null
                && !tag.equals(datas.get(position + 1).getSuspensionTag())
                && holder.itemView.getBottom() < top + titleHeight;
        // save and restore keep the translation from reaching later drawing on this canvas.
        c.save();
        if (pushed) {
            // Moves the band up by the distance the item's bottom lies above the band's bottom.
            // With padding 0, titleHeight 60 and item bottom 45, the band shifts up 15 px and its
            // lower edge meets the item's bottom.
            c.translate(0, holder.itemView.getBottom() - (top + titleHeight));
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, tag);
        c.restore();
    }

    /**
     * Fills the band with the background colour, and for a non-null tag draws the text left-inset
     * and vertically centred.
     */
    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        paint.setColor(colorTitleBg);
        c.drawRect(left, top, right, bottom, paint);
        if (tag == null) {
            return;
        }
        paint.setColor(colorTitleFont);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // The baseline is the band's middle plus half the measured text height: for a band from 0
        // to 60 and a text height of 20, the baseline is 40.
        c.drawText(tag, left + textPaddingLeft, top + (bottom - top) / 2f + bounds.height() / 2f, paint);
    }
}
