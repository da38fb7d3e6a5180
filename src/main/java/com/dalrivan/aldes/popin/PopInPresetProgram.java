/*
 * Pop-in page offering a preset program, with a discover button and a no-thanks button that each
 * close the parent PopInWindow. Discover first calls the public callback, which the host sets
 * before the page is shown. The no-thanks button is hidden when the view is bound.
 */
package com.dalrivan.aldes.popin;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.popin.listener.OnPresetProgramListener;

public class PopInPresetProgram extends BaseFragment {

    // CALLBACK
    public OnPresetProgramListener callback;

    // BINDINGS
    @BindView(R.id.no_thanks_button)
    protected Button mNoThanksButton;

    /**
     * The no-thanks button is made GONE, so only the discover button can be pressed, though its
     * click handler stays wired.
     */
    @Override
    protected void bindView(View view) {
        // ON MASQUE LE BOUTON
        mNoThanksButton.setVisibility(View.GONE);
    }

    /**
     * The parent fragment is cast to PopInWindow, so this page must be hosted as a child of a
     * PopInWindow.
     */
    @OnClick(R.id.no_thanks_button)
    public void onNoThanksClick(View thanksButton) {
        ((PopInWindow) getParentFragment()).dismiss();
    }


    /**
     * The callback runs before the parent window is dismissed.
     */
    @OnClick(R.id.discover_button)
    public void onDiscoverClick(View discoverButton){
            callback.onPresetProgram();
        ((PopInWindow) getParentFragment()).dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_preset_program;
    }
}
