/*
 * Shows the title and content texts of one EasyHomePollutant passed through the fragment
 * arguments. newInstance wraps it with Parceler; bindView unwraps it and reads its two string
 * resource ids. When there are no arguments or the unwrapped value is null, only an error title is
 * shown.
 */
package com.dalrivan.aldes.popin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.data.enummodel.EasyHomePollutant;

import org.parceler.Parcels;

public class PopInEasyHomeFragment extends BaseFragment {

    // KEY
    private static final String EXTRA_POLLUTANT = "com.dalrivan.aldes.pop_in.EXTRA_POLLUTANT";

    //BINDING
    @BindView(R.id.pollutant_title)
    protected TextView mPollutantTitle;

    @BindView(R.id.pollutant_content)
    protected TextView mPollutantContent;

    // CONSTRUCTOR
    public static PopInEasyHomeFragment newInstance(EasyHomePollutant easyHomePollutant) {
        PopInEasyHomeFragment fragment = new PopInEasyHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POLLUTANT, Parcels.wrap(easyHomePollutant));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindView(View view) {
        Bundle args = getArguments();

        if (args != null) {
            // Parcels.unwrap gives the EasyHomePollutant back directly, and its getters supply
            // resource ids rather than text.
            EasyHomePollutant easyHomePollutant = Parcels.unwrap(args.getParcelable(EXTRA_POLLUTANT));

            if (easyHomePollutant != null) {
                mPollutantTitle.setText(easyHomePollutant.getTitleId());
                mPollutantContent.setText(easyHomePollutant.getContentId());
            } else {
                // Only the title gets the error text; the content view is left as the layout
                // defines it.
                mPollutantTitle.setText(getString(R.string.breezometer_dialog_error));
            }
        } else {
            mPollutantTitle.setText(getString(R.string.breezometer_dialog_error));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_easy_home_fragment;
    }
}
