/*
 * Fragment that only inflates pop_in_water_stats_fragment; onCreate adds nothing to the
 * superclass, and no arguments or views are read.
 */
package com.dalrivan.aldes.popin;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;

public class PopInWaterStatsFragment extends BaseFragment{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_water_stats_fragment;
    }
}
