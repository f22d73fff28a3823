/*
 * Connects CollectActivity's views to its fields with ButterKnife. tb_back and tb_title each get a
 * debounced click listener that calls onViewClicked, matching the activity's @OnClick list. The
 * other five views are only looked up and type-checked. unbind clears the fields and those two
 * listeners, and throws if called a second time.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept only for the two clickable views, so unbind can remove their listeners.
   */
  private View tbBackView;

  private View tbTitleView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tb_title gets a listener because the activity lists it in @OnClick, even though that branch
    // does nothing.
    view = Utils.findRequiredView(source, R.id.tb_title, "field 'tbTitle' and method 'onViewClicked'");
    target.tbTitle = Utils.castView(view, R.id.tb_title, "field 'tbTitle'", TextView.class);
    tbTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRightIcon2 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    target.tbRightIcon1 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.rvCollect = null;

    // Listeners are removed through the stored views, since the target fields are already null at
    // this point.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbTitleView.setOnClickListener(null);
    tbTitleView = null;
  }
}
