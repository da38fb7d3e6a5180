/*
 * Binds LoginActivity's email and password fields and routes clicks on the login, forgot-password
 * and create-account views to the matching activity methods. Each clickable view is kept so
 * unbind() can remove its listener. unbind clears the fields, works once, and throws on a second
 * call.
 */
package com.dalrivan.aldes.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;
  private View forgetPasswordView;
  private View createAccountView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with this description rather than leave the field null.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginClick'");
    loginButtonView = view;
    // Debouncing ignores a second click that arrives before the first is handled, so a double tap
    // sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPasswordClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "method 'onCreateAccountClicked'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before anything else, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
