/*
 * Connects AddFeedBackActivity's annotated fields to views found by id in a source view. It also
 * attaches debounced click listeners to the back and send views that forward to onViewClicked.
 * unbind reverses this: it clears every field and listener and refuses a second call.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class AddFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private AddFeedBackActivity target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View tbBackView;

  private View tbRightEditView;

  @UiThread
  public AddFeedBackActivity_ViewBinding(AddFeedBackActivity target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedBackActivity_ViewBinding(final AddFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A required view: a missing id or wrong type stops binding with an error naming the field.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // Debouncing drops a repeated click that arrives right after one was just handled, so a quick
    // double tap cannot send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    target.tbRightIcon2 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    target.tbRightIcon1 = Utils.findRequiredViewAsType(source, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_edit, "field 'tbRightEdit' and method 'onViewClicked'");
    target.tbRightEdit = Utils.castView(view, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    tbRightEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFeedBackActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.etContent = null;
    target.tvContentNum = null;
    target.etPhone = null;
    target.rvImg = null;

    // Removing the listeners drops their references to the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightEditView.setOnClickListener(null);
    tbRightEditView = null;
  }
}
