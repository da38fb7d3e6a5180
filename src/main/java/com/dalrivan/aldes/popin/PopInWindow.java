/*
 * Shows a given fragment inside a frameless dialog that fills the screen below the status bar,
 * with a close button on top. newInstance stores the content fragment and sets the style.
 * onCreateView inflates the frame and adds that fragment as a child on first creation. onStart
 * then sizes the dialog window. The optional close listener is told about a close-button tap
 * before the dialog is dismissed.
 */
package com.dalrivan.aldes.popin;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalrivan.aldes.R;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

public class PopInWindow extends AppCompatDialogFragment {

    /**
     * Null unless a caller sets it, so every use checks it first.
     */
    private onClosedPopInListener mClosedListener;
    private Fragment fragment;

    public static PopInWindow newInstance(Fragment fragment) {
        PopInWindow window = new PopInWindow();
        window.fragment = fragment;
        // STYLE_NO_FRAME drops the dialog frame, and a theme of 0 keeps the default theme for that
        // style.
        window.setStyle(STYLE_NO_FRAME, 0);
        window.setOnClosedPopInListener(null);
        return window;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pop_in_layout, container, false);

        // On a restore the child fragment manager already holds the child, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.frag_layout, fragment).commit();
        }

        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClosedListener != null) {
                    mClosedListener.onCrossButtonClicked();
                }
                // Runs with or without a listener, and always after the listener has been told.
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog there is no window to size.
        if (getDialog() == null) {
            return;
        }

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int statusBarHeight = UIHelper.INSTANCE.getStatusBarHeight(getActivity());
        int width = size.x;
        int height = size.y;

        // Example: a 1080x1920 display with a 72 px status bar gives a 1080x1848 window.
        height -= statusBarHeight;

        getDialog().getWindow().setLayout(width, height);

        // A tap outside the window also cancels the dialog, without calling the close listener.
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setOnClosedPopInListener(onClosedPopInListener list) {
        this.mClosedListener = list;
    }

    public interface onClosedPopInListener {
        void onCrossButtonClicked();
    }
}
