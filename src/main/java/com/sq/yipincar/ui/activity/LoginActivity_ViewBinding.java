/*
 * Connects LoginActivity's annotated view fields and its onViewClicked handler to the views under
 * a given root, and undoes this in unbind. The constructor looks up each id in the source view and
 * casts it into the matching target field. For the seven clickable ids, it also keeps the view in
 * a private field and installs a listener that forwards to onViewClicked. unbind drops the target
 * reference first, nulls every bound field, then removes and forgets each stored listener view;
 * calling it a second time throws IllegalStateException.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these view fields keeps one clickable view solely so that unbind can clear the
   * listener set on it.
   */
  private View view2131230770;

  private View view2131230921;

  private View view2131231053;

  private View view2131231120;

  private View view2131231127;

  private View view2131231456;

  private View view2131231457;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root, so it only finds the views after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string passed in is what Utils uses to name the field and the method in its
    // failure message when the id is absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230770 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and calls doClick with the
    // clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast; this class keeps no reference to
    // them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.getUser = Utils.findRequiredViewAsType(source, R.id.get_user, "field 'getUser'", TextView.class);
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'imgPassword'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.getPassword = Utils.findRequiredViewAsType(source, R.id.get_password, "field 'getPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
    target.weibo = Utils.castView(view, R.id.weibo, "field 'weibo'", ImageView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Makes unbind one-shot: the target is cleared before anything else, so a repeat call fails at
    // this check instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.imgUser = null;
    target.user = null;
    target.getUser = null;
    target.imgPassword = null;
    target.password = null;
    target.getPassword = null;
    target.login = null;
    target.register = null;
    target.forgetPassword = null;
    target.edit = null;
    target.weixin = null;
    target.qq = null;
    target.weibo = null;

    // Listeners are removed through the stored views rather than the target fields, because those
    // fields were already set to null above.
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
