package com.dalrivan.aldes.ui.tone.program;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * Supplies a ViewPager with two pages, one inner program fragment per TAB. TAB ties a page index,
 * through its ordinal, to a program mode type, a title string and the program name and planning
 * method for each row. Page 0 is HEATING and page 1 is COOLING, because each inner fragment looks
 * itself up with TAB.values()[position]. The fragments are created once in the constructor.
 * Listener registration and refresh calls are passed on to each of them.
 */
public class TOneProgramAdapter extends FragmentPagerAdapter {

    /**
     * A constant's ordinal is the page index shared by this adapter and TOneProgramInnerFragment,
     * so reordering the constants swaps the pages.
     */
    public enum TAB {
        HEATING(ProgramMode.Type.HEATING, R.string.tone_title_heating,
                new int[]{R.string.tone_program_title_program_a, R.string.tone_program_title_program_b},
                new PlanningMethod[]{PlanningMethod.PROGRAM_A, PlanningMethod.PROGRAM_B}),
        COOLING(ProgramMode.Type.COOLING, R.string.tone_title_cooling,
                new int[]{R.string.tone_program_title_program_c, R.string.tone_program_title_program_d},
                new PlanningMethod[]{PlanningMethod.PROGRAM_C, PlanningMethod.PROGRAM_D});

        ProgramMode.Type type;
        private int titleId;
        private int[] programNameIds;
        private PlanningMethod[] methods;

        TAB(ProgramMode.Type type, int titleId, int[] programNameIds, PlanningMethod[] methods) {
            this.type = type;
            this.titleId = titleId;
            this.programNameIds = programNameIds;
            this.methods = methods;
        }

        /**
         * Looks up the title of one row. For example, HEATING row 1 gives
         * tone_program_title_program_b, and any row past the array gives -1.
         */
        public int getProgramName(int position) {
            return position < programNameIds.length ? programNameIds[position] : -1;
        }

        public PlanningMethod getPlanningMethod(int position) {
            // Row-to-mode mapping. COOLING row 0 gives PROGRAM_C, and rows past the second give
            // null.
            return position < methods.length ? methods[position] : null;
        }
    }

    /**
     * Built eagerly, so getItem always returns these same two instances.
     */
    private ArrayList<TOneProgramInnerFragment> fragments = new ArrayList<>();
    private Context context;

    TOneProgramAdapter(FragmentManager fm, @Nonnull Context context) {
        super(fm);
        // These indexes select HEATING and COOLING inside each fragment.
        fragments.add(TOneProgramInnerFragment.newInstance(0));
        fragments.add(TOneProgramInnerFragment.newInstance(1));
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB.values(), so only 0 and 1 are valid here.
        return context.getString(TAB.values()[position].titleId);
    }

    /**
     * Stores the listener on each fragment. The fragments forward their rows' edit clicks to it.
     */
    void setOnProgramInnerAdapterListener(TOneProgramInnerAdapter.OnProgramInnerAdapterListener listener) {
        for (TOneProgramInnerFragment fragment : fragments) {
            fragment.setOnProgramInnerAdapterListener(listener);
        }
    }

    /**
     * Asks each fragment to rebind its rows. A fragment whose list is not yet built ignores the
     * call.
     */
    public void updatePrograms() {
        for (TOneProgramInnerFragment fragment : fragments) {
            fragment.updatePrograms();
        }
    }
}
