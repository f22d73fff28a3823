/*
 * Connects FindPasswordActivity's fields to the views of its layout and sends clicks on back,
 * get_phone_code and register to onViewClicked. The constructor searches from source for each id
 * and throws if the id is missing or its view is not of the expected class. It stores the three
 * clickable views separately so that unbind can strip their listeners later. Views that are only
 * displayed or read, such as the icons and edit fields, are looked up with findRequiredViewAsType
 * and get no listener. unbind nulls every field and detaches the three listeners; a second call
 * throws because target is cleared by the first.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private FindPasswordActivity target;

    /**
     * These are kept only so that unbind can remove the listeners on these views.
     */
    private View viewBack;
    private View viewGetPhoneCode;
    private View viewRegister;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Searches from the activity's decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView gets the view untyped, then castView checks it against ImageView. The
        // description string appears in the exception if either step fails.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.getPhone = Utils.findRequiredViewAsType(source, R.id.get_phone, "field 'getPhone'", TextView.class);
        target.imgPhoneCode = Utils.findRequiredViewAsType(source, R.id.img_phone_code, "field 'imgPhoneCode'", ImageView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
        // The code button keeps its own reference because the countdown in the activity changes
        // its text and clickability.
        view = Utils.findRequiredView(source, R.id.get_phone_code, "field 'getPhoneCode' and method 'onViewClicked'");
        target.getPhoneCode = Utils.castView(view, R.id.get_phone_code, "field 'getPhoneCode'", TextView.class);
        viewGetPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password fields are bound for reading only; the register branch of onViewClicked
        // compares their trimmed text.
        target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'imgPassword'", ImageView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.getPassword = Utils.findRequiredViewAsType(source, R.id.get_password, "field 'getPassword'", TextView.class);
        target.imgPassword1 = Utils.findRequiredViewAsType(source, R.id.img_password1, "field 'imgPassword1'", ImageView.class);
        target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
        target.getPassword1 = Utils.findRequiredViewAsType(source, R.id.get_password1, "field 'getPassword1'", TextView.class);
        // The register button is bound like back and get_phone_code, so all three share
        // onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        viewRegister = view;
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
        FindPasswordActivity target = this.target;
        // This guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views after release; any later use
        // of them would hit null.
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
        target.imgPassword1 = null;
        target.password1 = null;
        target.getPassword1 = null;
        target.register = null;

        // Removing the listeners drops each view's reference to the binding's listener objects,
        // and through them to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGetPhoneCode.setOnClickListener(null);
        viewGetPhoneCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
