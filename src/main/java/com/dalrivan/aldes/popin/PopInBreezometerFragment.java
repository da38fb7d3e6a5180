/*
 * Shows the title, cause and effect texts for one Breezometer Pollutant. newInstance wraps the
 * pollutant with Parceler into the arguments; bindView unwraps it and looks up the matching
 * BreezometerPollutant by the pollutant's description text to get the three string resources. When
 * there are no arguments or no match, only an error title is shown.
 */
package com.dalrivan.aldes.popin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.data.enummodel.breezometer.BreezometerPollutant;
import com.dalrivan.aldes.net.model.breezometer.Pollutant;

import org.parceler.Parcels;

public class PopInBreezometerFragment extends BaseFragment {

    // KEY
    private static final String EXTRA_POLLUTANT = "com.dalrivan.aldes.pop_in.EXTRA_POLLUTANT";

    // BINDING
    @BindView(R.id.pollutant_title)
    protected TextView mPollutantTitle;

    @BindView(R.id.pollutant_cause)
    protected TextView mPollutantCause;

    @BindView(R.id.pollutant_effect)
    protected TextView mPollutantEffect;

    // CONSTRUCTOR
    public static PopInBreezometerFragment newInstance(Pollutant pollutant) {
        PopInBreezometerFragment fragment = new PopInBreezometerFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POLLUTANT, Parcels.wrap(pollutant));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindView(View view) {

        // ON RECUPERE LA VALEUR DANS LES ARGUMENTS
        Bundle args = getArguments();

        if (args != null) {
            // The match is made on the description string, so a description with no
            // BreezometerPollutant entry yields null and leads to the error title.
            BreezometerPollutant pollutantDescription = BreezometerPollutant.getByDescription(((Pollutant) Parcels.unwrap(args.getParcelable(EXTRA_POLLUTANT))).getDescription());

            if (pollutantDescription != null) {
                mPollutantTitle.setText(pollutantDescription.getTitleId());
                mPollutantCause.setText(pollutantDescription.getCauseId());
                mPollutantEffect.setText(pollutantDescription.getEffectId());
            } else {
                // Only the title is set here; cause and effect keep whatever the layout holds.
                mPollutantTitle.setText(getString(R.string.breezometer_dialog_error));
            }
        } else {
            mPollutantTitle.setText(getString(R.string.breezometer_dialog_error));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_breezometer_fragment;
    }
}
