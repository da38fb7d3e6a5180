/*
 * Connects CreateAccountActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view by id under the given root and assigns the six input fields. It then installs
 * listeners that forward focus changes on email and password, and clicks on the create button and
 * EULA text, to the activity's methods. The views that received listeners are kept so unbind() can
 * detach them and null every field. unbind works once; a second call throws.
 */
package com.dalrivan.aldes.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivan.aldes.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  private View emailView;
  private View passwordView;
  private View createAccountButtonView;
  private View eulaTextView;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with an error naming this description if the id is absent. A layout
    // without the email field therefore stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.email, "field 'emailInput' and method 'emailFocus'");
    target.emailInput = Utils.castView(view, R.id.email, "field 'emailInput'", EditText.class);
    emailView = view;
    // Forwards every focus change. The activity ignores focus gains and validates only on loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.emailFocus(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordInput' and method 'passwordFocus'");
    target.passwordInput = Utils.castView(view, R.id.password, "field 'passwordInput'", EditText.class);
    passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.passwordFocus(hasFocus);
      }
    });
    target.passwordConfirmationInput = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'passwordConfirmationInput'", EditText.class);
    target.eulaCheckBox = Utils.findRequiredViewAsType(source, R.id.eula, "field 'eulaCheckBox'", CheckBox.class);
    target.personalData = Utils.findRequiredViewAsType(source, R.id.personal_data, "field 'personalData'", CheckBox.class);
    target.personalDataCnil = Utils.findRequiredViewAsType(source, R.id.personal_data_cnil, "field 'personalDataCnil'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.create_account_button, "method 'createAccount'");
    createAccountButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. This keeps a fast double tap from sending two sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.eula_text, "method 'sendToEulaDetail'");
    eulaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendToEulaDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.passwordConfirmationInput = null;
    target.eulaCheckBox = null;
    target.personalData = null;
    target.personalDataCnil = null;

    // Removing the listeners stops these views from calling into an activity whose fields are now
    // null.
    emailView.setOnFocusChangeListener(null);
    emailView = null;
    passwordView.setOnFocusChangeListener(null);
    passwordView = null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
    eulaTextView.setOnClickListener(null);
    eulaTextView = null;
  }
}
