/*
 * Connects BuyCarCompareDetailActivity's fields to the views in its layout and routes taps on the
 * back icon and both right toolbar icons to onViewClicked. The constructor looks up each id under
 * a source view and fails if a required view is missing. It keeps the three clickable views so
 * unbind can detach their listeners, and unbind then clears every field and may run only once.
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

public class BuyCarCompareDetailActivity_ViewBinding implements Unbinder {
  private BuyCarCompareDetailActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view2131231247;

  /**
   * Kept so unbind can remove the click listener of the second right icon.
   */
  private View view2131231251;

  /**
   * Kept so unbind can remove the click listener of the first right icon.
   */
  private View view2131231250;

  @UiThread
  public BuyCarCompareDetailActivity_ViewBinding(BuyCarCompareDetailActivity target) {
    // Searches the whole window, so it must run after setContentView, as the activity's onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarCompareDetailActivity_ViewBinding(final BuyCarCompareDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    view2131231247 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so rapid repeated taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.firstItem = Utils.findRequiredViewAsType(source, R.id.first_item, "field 'firstItem'", LinearLayout.class);
    target.recyclerLeftList = Utils.findRequiredViewAsType(source, R.id.recycler_left_list, "field 'recyclerLeftList'", RecyclerView.class);
    target.recyclerHeaderList = Utils.findRequiredViewAsType(source, R.id.recycler_header_list, "field 'recyclerHeaderList'", RecyclerView.class);
    target.recyclerContentList = Utils.findRequiredViewAsType(source, R.id.recycler_content_list, "field 'recyclerContentList'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarCompareDetailActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.firstItem = null;
    target.recyclerLeftList = null;
    target.recyclerHeaderList = null;
    target.recyclerContentList = null;
    target.switchButton = null;

    // Listeners are detached from the kept views so they no longer call into the activity after
    // unbinding.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
