/*
 * Base for activities that locks the screen to portrait, inflates the layout each subclass
 * supplies, binds its views with ButterKnife and wraps the context with Calligraphy for custom
 * fonts. It also keeps one shared, non-cancelable, indeterminate progress dialog that is created
 * on first use.
 */
package com.dalrivan.aldes.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalrivan.aldes.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mProgressDialog;

    protected abstract @LayoutRes int getLayoutRes();

    protected @StringRes int getLoadingMessage() {
        return R.string.general_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is requested before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutRes());

        // Binding must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The dialog is created once, and its message is read from getLoadingMessage only at that
     * first creation.
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(getLoadingMessage()));
        }
    }

    @Deprecated
    public void showLoading() {
        initProgressDialog();
        mProgressDialog.show();
    }

    @Deprecated
    protected void hideLoading() {
        // Creating the dialog here as well means hideLoading never calls dismiss on null, even
        // when showLoading was never called.
        initProgressDialog();
        mProgressDialog.dismiss();
    }
}
