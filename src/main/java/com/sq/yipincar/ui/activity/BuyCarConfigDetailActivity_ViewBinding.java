/*
 * Attaches BuyCarConfigDetailActivity's view fields to the views found by id under a root view,
 * and routes clicks on the back button and both right toolbar icons to its onViewClicked. The
 * constructor does all lookups in one pass, and unbind undoes them and may run only once. The
 * three clickable views are kept in fields so unbind can still detach their listeners after the
 * activity's fields are cleared.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.suke.widget.SwitchButton;

public class BuyCarConfigDetailActivity_ViewBinding implements Unbinder {
  private BuyCarConfigDetailActivity target;

  private View tbBackView;
  private View tbRightIcon2View;
  private View tbRightIcon1View;

  @UiThread
  public BuyCarConfigDetailActivity_ViewBinding(BuyCarConfigDetailActivity target) {
    // Uses the window's decor view as the root, so every bound view must sit inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarConfigDetailActivity_ViewBinding(final BuyCarConfigDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the given field and method when the id is not found,
    // so a layout without one of these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    tbRightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    tbRightIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.firstItem = Utils.findRequiredViewAsType(source, R.id.first_item, "field 'firstItem'", LinearLayout.class);
    target.recyclerHeaderList = Utils.findRequiredViewAsType(source, R.id.recycler_header_list, "field 'recyclerHeaderList'", RecyclerView.class);
    target.recyclerContentList = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContentList'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.recyclerLeftList = Utils.findRequiredViewAsType(source, R.id.recycler_left_list, "field 'recyclerLeftList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarConfigDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.firstItem = null;
    target.recyclerHeaderList = null;
    target.recyclerContentList = null;
    target.switchButton = null;
    target.recyclerLeftList = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
  }
}
