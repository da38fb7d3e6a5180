/*
 * Logs a user in with email and password through an OAuth password grant, then loads the profile
 * before leaving the screen. The activity is its own Retrofit callback. When a token arrives, it
 * stores the token on the app user inside a Realm transaction and starts ProfileService. The
 * profile result comes back through a receiver that holds the activity weakly, and only then is
 * the loader hidden. The activity then opens home or, when partner data came with the launch
 * intent, passes that data on or finishes. A separate button asks the profile API to reset the
 * password for the typed email.
 */
package com.dalrivan.aldes.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseActivity;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.Token;
import com.dalrivan.aldes.data.models.User;
import com.dalrivan.aldes.net.OAuthTokenInterceptor;
import com.dalrivan.aldes.net.apis.authentication.OAuthApi;
import com.dalrivan.aldes.net.apis.profile.UserProfileApi;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.ProfileService;
import com.dalrivan.aldes.ui.partner.PartnerData;
import com.dalrivan.aldes.ui.partner.SoweeLinkProductActivity;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.keyrnel.extensions.StringKt;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements Callback<Token>
{
    private static final String TAG = LoginActivity.class.getSimpleName();

    private OAuthApi mOAuthApi;
    /**
     * Used only for the password reset; its requests go out with an OAuthTokenInterceptor set.
     */
    private UserProfileApi mEncryptedProfileService;
    /**
     * Created in the constructor so its realm is available before success() uses it.
     */
    private UserDao userDao;

    @BindView(R.id.email)
    protected EditText emailInput;
    @BindView(R.id.password)
    protected EditText passwordInput;

    /**
     * Stays null unless the launching intent carried EXTRA_PARTNER_DATA; launchNextActivity
     * branches on it.
     */
    private PartnerData partnerData = null;

    public final static String EXTRA_PARTNER_DATA = "com.dalrivan.aldes.ui.user.EXTRA_PARTNER_DATA";

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_login;
    }

    public LoginActivity()
    {
        userDao = new UserDao();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final RestAdapter.Builder builder = AldesApplication.get(this).getRetrofitAldesBuilder();
        final RestAdapter.Builder encryptedBuilder = AldesApplication.get(this).getRetrofitAldesBuilderEncrypted();
        mOAuthApi = builder.build().create(OAuthApi.class);
        mEncryptedProfileService = encryptedBuilder.setRequestInterceptor(new OAuthTokenInterceptor()).build().create(UserProfileApi.class);

        // Parcels.unwrap on an absent extra gives null, which leaves the plain home path in place.
        if (getIntent() != null)
            partnerData = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PARTNER_DATA));
    }

    @OnClick(R.id.login_button)
    public void loginClick()
    {
        // Unlike sign-up, the email is not trimmed here and any non-empty password is accepted.
        boolean password = passwordInput.getText().length() > 0;
        boolean email = StringKt.isValidEmail(emailInput.getText().toString());

        if (email && password)
        {
            tryConnection(emailInput.getText().toString(), passwordInput.getText().toString());
        }
        else
        {
            // If a password is present, the failure must be the email. Otherwise the
            // empty-password message wins, even when the email is also invalid.
            ToastHelper.INSTANCE.display(this, getString((password) ? R.string.login_error_invalid_email : R.string.login_error_invalid_password_empty));
        }
    }

    @OnClick(R.id.forget_password)
    public void forgetPasswordClick()
    {
        String email = emailInput.getText().toString();
        // Only emptiness is checked here before calling the reset API.
        if (email.isEmpty())
        {
            ToastHelper.INSTANCE.display(this, getString(R.string.login_reset_password_error_email_empty));
        }
        else
        {
            showLoading();
            mEncryptedProfileService.resetPassword(email, new Callback<String>()
            {

                @Override
                public void success(String object, Response response)
                {
                    ToastHelper.INSTANCE.display(LoginActivity.this, getString(R.string.login_reset_password_success));
                    hideLoading();
                }

                @Override
                public void failure(RetrofitError error)
                {
                    ToastHelper.INSTANCE.display(LoginActivity.this, error.getLocalizedMessage());
                    hideLoading();
                }
            });
        }
    }

    @OnClick(R.id.create_account)
    public void onCreateAccountClicked()
    {
        NavigationUtils.launchCreateAccountActivity(this);
    }

    private void tryConnection(String username, String password)
    {
        // The loader shown here stays up after a token arrives, until the profile step reports
        // back.
        mOAuthApi.authentication(username, password, "password", this);
        showLoading();
    }

    @Override
    public void success(final Token token, final Response response)
    {
        Log.d(TAG, "Success");
        // executeTransaction runs synchronously, so the token is stored before ProfileService is
        // started.
        userDao.realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                // The token replaces any stored one with the same key instead of adding a
                // duplicate.
                User u = userDao.getAppUser();
                u.setToken(realm.copyToRealmOrUpdate(token));
            }
        });
        // The receiver, not this method, hides the loader and moves on. If the profile step fails,
        // the user stays on this screen with the token already saved.
        new ProfileService().getProfile(this, new ProfileServiceReceiver(this));
    }

    /**
     * Static, with only a weak reference to the activity, so a slow profile request does not keep
     * a closed activity alive. Results that arrive after the activity is collected are dropped.
     */
    private static class ProfileServiceReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object>
    {
        WeakReference<LoginActivity> activityRef;

        ProfileServiceReceiver(LoginActivity activityRef)
        {
            this.activityRef = new WeakReference<>(activityRef);
        }
        @Override
        public void onSuccess(Object a)
        {
            if (activityRef != null && activityRef.get() != null)
            {
                activityRef.get().hideLoading();
                activityRef.get().launchNextActivity();
            }
        }

        @Override
        public void onFailure(int errorCode)
        {
            if (activityRef != null && activityRef.get() != null)
            {
                activityRef.get().hideLoading();

                // A negative code is reported as a connection problem; -1, for example, shows
                // error_connection. Zero or any positive code shows the generic error.
                if (errorCode < 0)
                {
                    ToastHelper.INSTANCE.display(activityRef.get(), activityRef.get().getString(R.string.error_connection));
                }
                else
                {
                    ToastHelper.INSTANCE.display(activityRef.get(), activityRef.get().getString(R.string.error_default));
                }
            }
        }

    }

    @Override
    public void failure(RetrofitError error)
    {
        // A rejected login stores nothing; it shows the error and hides the loader.
        ToastHelper.INSTANCE.display(this, error.getLocalizedMessage());
        hideLoading();
    }

    private void launchNextActivity()
    {
        if (partnerData == null)
        {
            NavigationUtils.launchHomeActivity(this, true);
        }
        else
        {
            // The constant comes first so a null partner id falls through without an exception.
            // Any other partner id simply finishes this activity.
            if ("sowee".equals(partnerData.getPartnerId()))
            {
                final Intent intent = new Intent(this, SoweeLinkProductActivity.class);
                // The key is written out as a literal here, so it must match what the partner
                // activity reads.
                intent.putExtra("com.dalrivan.aldes.ui.partner.EXTRA_PARTNER_DATA", Parcels.wrap(partnerData));
                startActivity(intent);
            }
            finish();
        }
    }
}
