/*
 * Looks up the toolbar views and the collect RecyclerView in a LookHistoryActivity's view tree,
 * stores them in the activity's fields, and sends clicks on the back and title views to the
 * activity's onViewClicked. The constructor does all the lookups and wiring at once. unbind
 * reverses it: it clears every field it set and detaches both click listeners. It may be called
 * only once per binding.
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

public class LookHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null; unbind checks that null to
     * refuse a second call.
     */
    private LookHistoryActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View tbBackView;
    private View tbTitleView;

    @UiThread
    public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookHistoryActivity_ViewBinding(final LookHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
        target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
        tbBackView = view;
        // The debouncing listener drops a click that arrives right after an earlier one, so a
        // double tap does not call onViewClicked twice.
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
        // These views are only assigned to fields; no listener is attached, so unbind has nothing
        // to detach for them.
        target.tbRightIcon2 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
        target.tbRightIcon1 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
        target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
        target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookHistoryActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBack = null;
        target.tbTitle = null;
        target.tbRightIcon2 = null;
        target.tbRightIcon1 = null;
        target.tbRightEdit = null;
        target.tbLayout = null;
        target.rvCollect = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        tbBackView.setOnClickListener(null);
        tbBackView = null;
        tbTitleView.setOnClickListener(null);
        tbTitleView = null;
    }
}
