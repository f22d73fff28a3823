/*
 * Connects CommentActivity's fields to the views of its layout and sends clicks on back and title
 * to onViewClicked. The two-argument constructor looks up each id under source and throws if one
 * is absent or of the wrong class. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener and may run only once.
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

public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private CommentActivity target;

    private View viewTbBack;
    private View viewTbTitle;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Searches from the activity's decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and it appears in the exception if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
        target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
        viewTbBack = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_title, "field 'tbTitle' and method 'onViewClicked'");
        target.tbTitle = Utils.castView(view, R.id.tb_title, "field 'tbTitle'", TextView.class);
        viewTbTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only styled by the activity, so they are cast to their class and get no
        // listener.
        target.tbRightIcon2 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
        target.tbRightIcon1 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
        target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
        target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // This guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBack = null;
        target.tbTitle = null;
        target.tbRightIcon2 = null;
        target.tbRightIcon1 = null;
        target.tbRightEdit = null;
        target.tbLayout = null;
        target.rvCollect = null;

        // Removing the listeners drops each view's reference back to the activity.
        viewTbBack.setOnClickListener(null);
        viewTbBack = null;
        viewTbTitle.setOnClickListener(null);
        viewTbTitle = null;
    }
}
