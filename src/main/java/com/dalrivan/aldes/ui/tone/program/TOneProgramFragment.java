package com.dalrivan.aldes.ui.tone.program;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.aldes.ui.common.program.ProgramFragment;
import com.dalrivan.aldes.ui.tone.TOneActivity;

/**
 * Hosts the heating and cooling program tabs in a ViewPager linked to a TabLayout. bindView
 * creates a TOneProgramAdapter over the child fragment manager and registers this fragment as the
 * rows' edit listener. Edit clicks travel from a row through its inner fragment to
 * onEditButtonClicked here, which opens a ProgramFragment in TOneActivity. onResume asks every
 * page to redraw its rows.
 */
public class TOneProgramFragment extends BaseProductFragment implements TOneProgramInnerAdapter.OnProgramInnerAdapterListener {


    @BindView(R.id.tabLayout) protected TabLayout tabLayout;
    @BindView(R.id.viewPager) protected ViewPager viewPager;

    private TOneProgramAdapter adapter;

    public static TOneProgramFragment newInstance(boolean isDemo) {
        TOneProgramFragment fragment = new TOneProgramFragment();
        fragment.setArguments(getArguments(isDemo));
        return fragment;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // Without a context no adapter is built, so the pager and tabs stay empty.
        if (getContext() != null) {
            adapter = new TOneProgramAdapter(getChildFragmentManager(), getContext());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // The adapter was constructed just above, so both inner fragments exist and receive
            // this listener.
            adapter.setOnProgramInnerAdapterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows of both pages when this fragment returns to the foreground.
        adapter.updatePrograms();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_program_tone;
    }

    @Override
    public void onEditButtonClicked(Program planning, PlanningMethod method, ProgramMode.Type type) {
        // Only a TOneActivity host can open the editor. Any other host ignores the click. isDemo
        // and the selected program, mode and type go to the new fragment.
        if (getActivity() != null && getActivity() instanceof TOneActivity) {
            ((TOneActivity) getActivity()).addFragment(ProgramFragment.newInstance(isDemo, planning, method, type));
        }
    }
}
