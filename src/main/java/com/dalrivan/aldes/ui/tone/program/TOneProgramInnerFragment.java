package com.dalrivan.aldes.ui.tone.program;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.aldes.utils.SimpleDividerItemDecoration;
import com.dalrivan.aldes.utils.widgets.program.resume.Legend;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

import java.util.ArrayList;

/**
 * Renders one tab page. onCreate reads the page index from the arguments, maps it to a TAB, and
 * loads that tab's programs once from the current product through NewProductDao. bindView then
 * sets up a non-scrolling RecyclerView with the program adapter and a divider, and passes the
 * index to the legend. Row edit clicks come back to this fragment, which forwards them to the
 * listener set by TOneProgramAdapter. updatePrograms redraws the rows from the same list without
 * reloading it. onCreate must run before bindView so that tab and programs are set. If no
 * arguments were given, both stay null and position stays 0.
 */
public class TOneProgramInnerFragment extends BaseFragment implements TOneProgramInnerAdapter.OnProgramInnerAdapterListener {

    /**
     * Bundle key for the page index set in newInstance.
     */
    private static final String EXTRA_POSITION = "com.dalrivan.aldes.ui.tone.program.EXTRA_POSITION";

    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.legend) protected Legend legend;

    /**
     * Outer listener, set by TOneProgramAdapter. It stays null until then, and clicks are dropped
     * in the meantime.
     */
    private TOneProgramInnerAdapter.OnProgramInnerAdapterListener listener;

    private ArrayList<Program> programs;

    private TOneProgramAdapter.TAB tab;

    /**
     * Page index: 0 for HEATING and 1 for COOLING.
     */
    int position;
    private TOneProgramInnerAdapter adapter;

    public static TOneProgramInnerFragment newInstance(int position) {
        TOneProgramInnerFragment fragment = new TOneProgramInnerFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, which selects HEATING.
            position = getArguments().getInt(EXTRA_POSITION);
            // An index outside 0..1 would throw ArrayIndexOutOfBoundsException.
            tab = TOneProgramAdapter.TAB.values()[position];
            // Loaded once per fragment instance. A null result is replaced by an empty list inside
            // the adapter.
            programs = new NewProductDao().getCurrentOldProduct(getContext()).getPrograms(tab);
        }
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // Turning off vertical scrolling, together with disabling nested scrolling below, leaves
        // scrolling to the enclosing layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new TOneProgramInnerAdapter(programs, tab);
        recyclerView.setAdapter(adapter);
        // The divider size is 6 dp converted to pixels, for example 12 px at a density of 2.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration((int) UIHelper.INSTANCE.convertDpToPixels(6.0F, getContext()), true));

        // The adapter reports clicks to this fragment, which relays them upward.
        adapter.setOnProgramInnerAdapterListener(this);

        legend.setPosition(position);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_program_tone_inner;
    }

    public void setOnProgramInnerAdapterListener(TOneProgramInnerAdapter.OnProgramInnerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEditButtonClicked(Program planning, PlanningMethod method, ProgramMode.Type type) {
        if (listener != null)
            listener.onEditButtonClicked(planning, method, type);
    }

    public void updatePrograms() {
        // The adapter is null until bindView runs, so an early refresh is ignored.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
