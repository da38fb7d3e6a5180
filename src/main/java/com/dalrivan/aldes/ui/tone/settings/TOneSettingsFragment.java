/*
 * Shows the list of top-level Tone settings categories, or an empty view when TOneSettingsDao
 * holds no settings records. The fragment acts as its adapter's click listener. It forwards a
 * chosen category, along with the clicked row view, to the hosting activity, which must be a
 * TOneActivity or the cast in onItemClicked fails.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.daos.TOneSettingsDao;
import com.dalrivan.aldes.ui.tone.TOneActivity;

/**
 * Fragment allowing for Tone setup.
 */

public class TOneSettingsFragment extends BaseProductFragment implements TOneSettingsAdapter
        .OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    protected View emptyView;

    /**
     * The argument bundle comes from the base class's getArguments, built from the composite flag.
     */
    public static TOneSettingsFragment newInstance(boolean compositeEnabled) {
        TOneSettingsFragment fragment = new TOneSettingsFragment();
        Bundle bundle = getArguments(compositeEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_settings_tone;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        TOneSettingsDao toneSettingsDao = new TOneSettingsDao();
        // With no stored settings the adapter is never attached, so the list stays empty and only
        // the empty view is made visible.
        if (toneSettingsDao.findAll().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            TOneSettingsAdapter adapter = new TOneSettingsAdapter();
            // Registering this fragment routes row clicks to its onItemClicked, which opens the
            // sub settings.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Displays the Tone settings sub items.
     *
     * @param view     Element that has been clicked.
     * @param settings Setting element that has been clicked.
     */
    @Override
    public void onItemClicked(View view, SettingItem settings) {
        ((TOneActivity) getActivity()).displaySubSettingsFragment(settings, view);
    }

}
