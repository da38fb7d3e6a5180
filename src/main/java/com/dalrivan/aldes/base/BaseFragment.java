package com.dalrivan.aldes.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrivan.aldes.R;

/**
 * Base for fragments. It inflates getLayoutRes, binds ButterKnife to the inflated view, then calls
 * bindView; the binding is released in onDestroyView. It keeps one loading dialog like
 * BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {

    protected ProgressDialog mProgressDialog;

    private Unbinder mUnbinder;

    protected abstract @LayoutRes int getLayoutRes();

    /**
     * Runs once the views are bound (optional).
     */
    protected void bindView(View view) {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        bindView(view);
        return view;
    }

    /**
     * The fragment's view, which must exist (between onCreateView and onDestroyView).
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view now.");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Built once and reused. It cannot be cancelled, so only hideLoading closes it.
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.general_loading));
        }
    }

    public void showLoading() {
        initProgressDialog();
        mProgressDialog.show();
    }

    protected void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
