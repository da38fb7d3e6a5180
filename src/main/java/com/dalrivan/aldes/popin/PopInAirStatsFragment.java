/*
 * Shows one of four air-quality texts for a float reading passed in through the fragment
 * arguments. newInstance stores the value under BUNDLE_TYPE, onCreate reads it back into mValue,
 * and bindView later maps it to a quality band.
 */
package com.dalrivan.aldes.popin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;

public class PopInAirStatsFragment extends BaseFragment {

    // KEY
    private static final String BUNDLE_TYPE = "com.dalrivan.aldes.pop_in.BUNDLE_TYPE";

    // BINDING
    @BindView(R.id.info_value)
    protected TextView mInfoText;

    // MISC
    private float mValue;

    /**
     * Arguments are used instead of constructor parameters so the value survives the fragment
     * being recreated.
     */
    public static PopInAirStatsFragment newInstance(float value) {
        PopInAirStatsFragment fragment = new PopInAirStatsFragment();
        Bundle args = new Bundle();
        args.putFloat(BUNDLE_TYPE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ON RECUPERE LA VALEUR DANS LES ARGUMENTS
        Bundle margs = getArguments();
        // getFloat returns 0 when the key is absent, which falls into the good band.
        mValue = margs.getFloat(BUNDLE_TYPE);
    }

    /**
     * Bands: 0 to 800 good, above 800 up to 1000 average, above 1000 up to 1400 poor; everything
     * else, including negatives, values above 1400 and NaN, is very poor. For example 1000 gives
     * average, 1000.5 gives poor and -1 gives very poor.
     */
    @Override
    protected void bindView(View view) {
        // ON AFFICHE LA BONNE INFORMATION !
        // SUIVANT LA VALEUR
        if (mValue >= 0 && mValue <= 800) {
            mInfoText.setText(getString(R.string.graph_inspirair_dialog_info_quality_good));
        } else if (mValue > 800 && mValue <= 1000) {
            mInfoText.setText(getString(R.string.graph_inspirair_dialog_info_quality_average));
        } else if (mValue > 1000 && mValue <= 1400) {
            mInfoText.setText(getString(R.string.graph_inspirair_dialog_info_quality_poor));
        } else {
            mInfoText.setText(getString(R.string.graph_inspirair_dialog_info_quality_very_poor));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_air_stats_fragment;
    }
}
