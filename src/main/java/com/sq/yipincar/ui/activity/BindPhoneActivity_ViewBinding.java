/*
 * Connects BindPhoneActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it; for the five ids
 * named in @OnClick it also installs a DebouncingOnClickListener that forwards to onViewClicked.
 * Those five views are kept in fields so unbind can later detach their listeners and clear every
 * reference it set, and unbind works only once per binding.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners.
   */
  private View viewBack;

  private View viewGetPhoneCode;

  private View viewRegister;

  private View viewAgreeProtocol;

  private View viewToLogin;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // For an activity the decor view is the lookup root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is absent, so a
    // layout missing a bound view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Debouncing drops a click that arrives while an earlier click is still being dispatched, so
    // double taps do not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast in
    // one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.getPhone = Utils.findRequiredViewAsType(source, R.id.get_phone, "field 'getPhone'", TextView.class);
    target.imgPhoneCode = Utils.findRequiredViewAsType(source, R.id.img_phone_code, "field 'imgPhoneCode'", ImageView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_phone_code, "field 'getPhoneCode' and method 'onViewClicked'");
    target.getPhoneCode = Utils.castView(view, R.id.get_phone_code, "field 'getPhoneCode'", TextView.class);
    viewGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'imgPassword'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.getPassword = Utils.findRequiredViewAsType(source, R.id.get_password, "field 'getPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_protocol, "field 'agreeProtocol' and method 'onViewClicked'");
    target.agreeProtocol = Utils.castView(view, R.id.agree_protocol, "field 'agreeProtocol'", TextView.class);
    viewAgreeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "field 'to_login' and method 'onViewClicked'");
    target.to_login = Utils.castView(view, R.id.to_login, "field 'to_login'", TextView.class);
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.prv = Utils.findRequiredViewAsType(source, R.id.prv, "field 'prv'", Spinner.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are reset.
    this.target = null;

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

    // Removing the listeners drops the anonymous listeners that still hold the activity, so the
    // views no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetPhoneCode.setOnClickListener(null);
    viewGetPhoneCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewAgreeProtocol.setOnClickListener(null);
    viewAgreeProtocol = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
