/*
 * Hosts a pager of monthly pie charts and a granularity picker that switches the shared display
 * unit. The arguments carry the statistics list and the starting page. bindView builds the adapter
 * and moves to that page after the first layout. Changing the picker writes the unit to DataHolder
 * and redraws the current page and its neighbours, which read the unit from there.
 */
package com.dalrivan.aldes.ui.tone.consumption.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.net.model.statistic.TOneStatistic;
import com.dalrivan.aldes.ui.tone.consumption.DataHolder;
import com.dalrivan.aldes.ui.tone.consumption.Unit;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

import java.util.ArrayList;

import org.parceler.Parcels;

public class TOneConsumptionDetailFragment extends BaseFragment implements GranularityPicker.OnGranularityChangedListener {

    /**
     * Bundle keys for the wrapped statistics list and the initial page index.
     */
    private static final String EXTRA_STATS = "com.dalrivan.aldes.ui.tone.consumption.EXTRA_STATS";
    private static final String EXTRA_INDEX = "com.dalrivan.aldes.ui.tone.consumption.EXTRA_INDEX";
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.granularity_picker)
    protected GranularityPicker granularityPicker;
    private ArrayList<TOneStatistic> statistics;
    private TOneConsumptionDetailAdapter adapter;
    private int index;

    public static TOneConsumptionDetailFragment newInstance(ArrayList<TOneStatistic> statistics, int index) {

        TOneConsumptionDetailFragment fragment = new TOneConsumptionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_STATS, Parcels.wrap(statistics));
        bundle.putInt(EXTRA_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read here, before bindView, which needs statistics to build the
        // adapter.
        if (getArguments() != null) {
            statistics = Parcels.unwrap(getArguments().getParcelable(EXTRA_STATS));
            index = getArguments().getInt(EXTRA_INDEX);
        }
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        granularityPicker.setTOneGranularity();
        // The picker starts on the unit already stored in DataHolder, so it matches what the inner
        // charts draw.
        granularityPicker.setSelectedUnit(DataHolder.getInstance().getUnit());
        granularityPicker.setOnGranularityChangeListener(this);
        adapter = new TOneConsumptionDetailAdapter(getChildFragmentManager(), statistics, viewPager);
        viewPager.setAdapter(adapter);

        // Setting the current item waits until the pager has been laid out once. The listener then
        // removes itself, so later layouts do not reset the page the user moved to.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewPager.setCurrentItem(index);
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onGranularityChanged(GranularityPicker.Granularity granularity) {
        // FIRST maps to KWH and SECOND to PRICE. Any other value leaves the unit unchanged but
        // still triggers the redraw below.
        switch (granularity) {
            case FIRST:
                DataHolder.getInstance().setUnit(Unit.KWH);
                break;
            case SECOND:
                DataHolder.getInstance().setUnit(Unit.PRICE);
                break;
        }
        updatePagerData();
    }

    /**
     * Refreshes only the current page and the pages on either side, the same set the adapter
     * forwards selections to. For example, position 0 refreshes pages 0 and 1.
     */
    private void updatePagerData() {
        int position = viewPager.getCurrentItem();
        if (position - 1 >= 0)
            ((TOneConsumptionDetailInnerFragment) adapter.getItem(position - 1)).updateChartValues();

        ((TOneConsumptionDetailInnerFragment) adapter.getItem(position)).updateChartValues();

        if (position + 1 < statistics.size())
            ((TOneConsumptionDetailInnerFragment) adapter.getItem(position + 1)).updateChartValues();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_graph_tone_detail;
    }
}
