/*
 * Connects RegisterActivity's annotated fields and its click handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each bound id under a source view and fails
 * if a view is missing or of the wrong type. For the six clickable ids it keeps the view and
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind clears the fields
 * and listeners and may be called only once.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps the view that received a listener, so unbind can remove that
   * listener after the activity's own fields are cleared.
   */
  private View backClickView;

  private View getPhoneCodeClickView;

  private View registerClickView;

  private View agreeProtocolClickView;

  private View toLoginClickView;

  private View ivHeaderClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so it must run after setContentView and every id must be
    // present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores repeat clicks until the main thread has reset it, then calls
    // the shared handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.getPhone = Utils.findRequiredViewAsType(source, R.id.get_phone, "field 'getPhone'", TextView.class);
    target.imgPhoneCode = Utils.findRequiredViewAsType(source, R.id.img_phone_code, "field 'imgPhoneCode'", ImageView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    // The code button is stored both on the activity, where TimeCount changes its text and
    // clickability, and here, for listener removal.
    view = Utils.findRequiredView(source, R.id.get_phone_code, "field 'getPhoneCode' and method 'onViewClicked'");
    target.getPhoneCode = Utils.castView(view, R.id.get_phone_code, "field 'getPhoneCode'", TextView.class);
    getPhoneCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'imgPassword'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.getPassword = Utils.findRequiredViewAsType(source, R.id.get_password, "field 'getPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_protocol, "field 'agreeProtocol' and method 'onViewClicked'");
    target.agreeProtocol = Utils.castView(view, R.id.agree_protocol, "field 'agreeProtocol'", TextView.class);
    agreeProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "field 'to_login' and method 'onViewClicked'");
    target.to_login = Utils.castView(view, R.id.to_login, "field 'to_login'", TextView.class);
    toLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The spinners and the edit label are only assigned; no listeners are attached to them here.
    target.prv = Utils.findRequiredViewAsType(source, R.id.prv, "field 'prv'", Spinner.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", Spinner.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.getName = Utils.findRequiredViewAsType(source, R.id.get_name, "field 'getName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every injected field so the activity holds no references to its views after
    // unbinding.
    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.imgPhone = null;
    target.phone = null;
    target.getPhone = null;
    target.imgPhoneCode = null;
    target.phoneCode = null;
    target.getPhoneCode = null;
    target.imgPassword = null;
    target.password = null;
    target.getPassword = null;
    target.register = null;
    target.agreeProtocol = null;
    target.to_login = null;
    target.prv = null;
    target.city = null;
    target.dis = null;
    target.edit = null;
    target.ivHeader = null;
    target.imgName = null;
    target.name = null;
    target.getName = null;

    // Removes each click listener, which holds the activity, then drops the view reference.
    backClickView.setOnClickListener(null);
    backClickView = null;
    getPhoneCodeClickView.setOnClickListener(null);
    getPhoneCodeClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    agreeProtocolClickView.setOnClickListener(null);
    agreeProtocolClickView = null;
    toLoginClickView.setOnClickListener(null);
    toLoginClickView = null;
    ivHeaderClickView.setOnClickListener(null);
    ivHeaderClickView = null;
  }
}
