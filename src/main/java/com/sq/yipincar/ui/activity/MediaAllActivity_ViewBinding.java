/*
 * Binds a MediaAllActivity to its layout by finding the toolbar views and the article RecyclerView
 * in a view tree and assigning them to the activity's fields. Clicks on the back and title views
 * are routed to the activity's onViewClicked. Construction performs every lookup at once, and
 * unbind undoes it by nulling those fields and removing both listeners. A binding can be cleared
 * only once.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class MediaAllActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a repeated unbind throw.
     */
    private MediaAllActivity target;
    /**
     * Kept only so unbind can still reach the clickable views and remove their listeners.
     */
    private View tbBackView;
    private View tbTitleView;

    @UiThread
    public MediaAllActivity_ViewBinding(MediaAllActivity target) {
        // Searches the whole window hierarchy from the decor view, so setContentView must have run
        // before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaAllActivity_ViewBinding(final MediaAllActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the description text goes into that
        // error.
        view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
        target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
        tbBackView = view;
        // Clicks that follow too closely on a previous click are ignored by the debouncing
        // listener, so repeated taps collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_title, "field 'tbTitle' and method 'onViewClicked'");
        target.tbTitle = Utils.castView(view, R.id.tb_title, "field 'tbTitle'", TextView.class);
        tbTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These lookups also check the view's type; no click handling is attached to them.
        target.tbRightIcon2 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
        target.tbRightIcon1 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
        target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
        target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaAllActivity target = this.target;
        // Calling unbind again after the bindings are cleared throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBack = null;
        target.tbTitle = null;
        target.tbRightIcon2 = null;
        target.tbRightIcon1 = null;
        target.tbRightEdit = null;
        target.tbLayout = null;
        target.rvArticle = null;

        // Detaching the listeners releases the anonymous listeners, which capture the activity, so
        // the views stop referencing it.
        tbBackView.setOnClickListener(null);
        tbBackView = null;
        tbTitleView.setOnClickListener(null);
        tbTitleView = null;
    }
}
