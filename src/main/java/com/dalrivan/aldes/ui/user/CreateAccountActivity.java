/*
 * Signs up a new user. The screen checks the email, a password of at least 8 characters, a
 * matching confirmation and the EULA box, then posts a profile through the encrypted
 * create-account API. The activity is its own Retrofit callback, so a successful sign-up leads
 * straight to authentication(). That method logs in with the same email and password kept in
 * mUser, saves the user with the returned token and opens the home screen. The loading indicator
 * appears when the request is sent and is hidden on each failure path and after the final success.
 */
package com.dalrivan.aldes.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.gson.Gson;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseActivity;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.Token;
import com.dalrivan.aldes.data.models.User;
import com.dalrivan.aldes.net.apis.authentication.CreateAccountApi;
import com.dalrivan.aldes.net.apis.authentication.OAuthApi;
import com.dalrivan.aldes.net.model.PostCreateUser;
import com.dalrivan.aldes.net.model.Profile;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.keyrnel.extensions.StringKt;
import com.dalrivan.keyrnel.helper.ui.keyboard.KeyboardHelper;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the Callback<Profile> for the sign-up request and as the key listener for the
 * confirmation field, so success, failure and onKey below are entry points called by Retrofit and
 * by the view rather than by this class.
 */
public class CreateAccountActivity extends BaseActivity implements Callback<Profile>, View.OnKeyListener
{
    @BindView(R.id.email)
    protected EditText emailInput;
    @BindView(R.id.password)
    protected EditText passwordInput;
    @BindView(R.id.confirm_password)
    protected EditText passwordConfirmationInput;
    @BindView(R.id.eula)
    protected CheckBox eulaCheckBox;
    @BindView(R.id.personal_data)
    protected CheckBox personalData;
    @BindView(R.id.personal_data_cnil)
    protected CheckBox personalDataCnil;

    private CreateAccountApi mCreateAccountApi;
    private OAuthApi mOAuthApi;
    /**
     * Carries the email and password from the sign-up request to the follow-up login. It is filled
     * only after every check passes, and it gets the token before being saved.
     */
    private User mUser;

    private static final String TAG = CreateAccountActivity.class.getSimpleName();

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_create_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUser = new User();
        // Sign-up goes through the encrypted builder, while the OAuth login created next uses the
        // plain one.
        RestAdapter.Builder builder = AldesApplication.get(this).getRetrofitAldesBuilderEncrypted();
        mCreateAccountApi = builder.build().create(CreateAccountApi.class);
        mOAuthApi = AldesApplication.get(this).getRetrofitAldesBuilder().build().create(OAuthApi.class);
        // passwordConfirmationInput must already be bound at this point, or this call throws a
        // NullPointerException.
        passwordConfirmationInput.setOnKeyListener(this);
    }

    @OnFocusChange(R.id.email)
    public void emailFocus(boolean focus)
    {
        // Reacts only when focus leaves the field. The null check covers a callback arriving after
        // unbind has cleared the field. The toast is advisory, since createAccount repeats the
        // same check.
        if (!focus && emailInput != null)
        {
            if (!StringKt.isValidEmail(emailInput.getText().toString().trim()))
            {
                ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_email));
            }
        }
    }

    @OnFocusChange(R.id.password)
    public void passwordFocus(boolean focus)
    {
        if (!focus && passwordInput != null)
        {
            // Counts raw characters without trimming. Seven letters plus a trailing space give a
            // length of 8 and pass.
            if (passwordInput.getText().length() < 8)
            {
                ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_password_length));
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and stops. For
     * example, a valid email with a 6-character password reports only the length error, even if
     * the confirmation differs and the EULA box is unchecked.
     */
    @OnClick(R.id.create_account_button)
    public void createAccount()
    {
        // The email is trimmed for this check and for the stored and sent value below.
        if (!StringKt.isValidEmail(emailInput.getText().toString().trim()))
        {
            ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_email));
            return;
        }
        if (passwordInput.getText().length() < 8)
        {
            ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_password_length));
            return;
        }
        if (!comparePasswords())
        {
            ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_password_identical));
            return;
        }
        if (!eulaCheckBox.isChecked())
        {
            ToastHelper.INSTANCE.display(this, getString(R.string.create_account_error_GCU));
            return;
        }
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Stored before the request because authentication() reads both values back from mUser
        // once sign-up succeeds.
        mUser.setEmail(email);
        mUser.setPassword(password);
        createAccount(email, password);
    }

    /**
     * Builds the request body from the two consent boxes. personalData sets the flag on the
     * builder, while personalDataCnil chooses between build() and buildWithoutPersonalData().
     */
    private void createAccount(String email, String password)
    {
        Profile profile;
        Profile.Builder builder = new Profile.Builder()
        .setPersonalData(personalData.isChecked())
        .setEmail(email)
        .setPassword(password);
        if (personalDataCnil.isChecked())
        {
            profile = builder.build();
        }
        else
        {
            profile = builder.buildWithoutPersonalData();
        }

        mCreateAccountApi.createAccount(new PostCreateUser(profile), this);
        Log.d(TAG, "Create account request sent");

        // The loader stays up until failure() or the login callback in authentication() hides it.
        showLoading();
    }


    @OnClick(R.id.eula_text)
    public void sendToEulaDetail()
    {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_eula)));
        startActivity(browserIntent);
    }


    private boolean comparePasswords()
    {
        return (passwordInput.getText().toString().equals(passwordConfirmationInput.getText().toString()));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-down of Enter is consumed. The matching key-up and all other keys return
        // false and get the field's default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
        {
            KeyboardHelper.INSTANCE.hideKeyboard(this, getCurrentFocus());
            return true;
        }
        return false;
    }

    @Override
    public void success(Profile obj, Response response)
    {
        Log.d(TAG, "Success : " + new Gson().toJson(obj));
        // Sign-up alone does not log the user in. The login request chains from here and keeps the
        // loading indicator on screen.
        authentication();
    }

    @Override
    public void failure(RetrofitError error)
    {
        // Shows the Retrofit error text as is and hides the loader. mUser keeps its values, and
        // the next valid attempt overwrites them.
        ToastHelper.INSTANCE.display(this, error.getLocalizedMessage());
        hideLoading();
    }

    /**
     * Launch an authentication call, after a successful create account call.
     */
    private void authentication()
    {
        final String email = mUser.getEmail();
        String password = mUser.getPassword();

        // Captured because inside the anonymous callback "this" refers to the callback, not the
        // activity.
        final CreateAccountActivity self = this;

        // "password" is sent as the grant type together with the credentials, the same call
        // LoginActivity makes.
        mOAuthApi.authentication(email, password, "password", new Callback<Token>()
        {
            @Override
            public void success(Token obj, Response response)
            {
                mUser.setToken(obj);
                // Clears the stored users before saving, so this user and its token replace
                // whatever was stored.
                new UserDao().deleteAll();
                new UserDao().save(mUser);

                hideLoading();
                NavigationUtils.launchHomeActivity(self, true);
            }

            @Override
            public void failure(RetrofitError error)
            {
                ToastHelper.INSTANCE.display(self, error.getLocalizedMessage());
                hideLoading();
            }
        });
    }
}
