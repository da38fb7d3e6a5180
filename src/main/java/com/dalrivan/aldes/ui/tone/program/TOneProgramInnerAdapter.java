package com.dalrivan.aldes.ui.tone.program;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.aldes.utils.widgets.program.resume.ProgramResume;

import java.util.ArrayList;

/**
 * Shows one tab's programs as RecyclerView rows. Each row shows a program summary and a title
 * chosen from the tab by row position. A click on a row's edit button reports the program, its
 * planning method and the tab's mode type to the listener. The list is held by reference, so a
 * notifyDataSetChanged call redraws from whatever that list holds at the time.
 */
class TOneProgramInnerAdapter extends RecyclerView.Adapter<TOneProgramInnerAdapter.ViewHolder> {

    /**
     * Receives edit requests. The TOneProgram fragments implement it to pass clicks up to the
     * host.
     */
    interface OnProgramInnerAdapterListener {
        void onEditButtonClicked(Program planning, PlanningMethod method, ProgramMode.Type type);
    }

    private final ArrayList<Program> plannings;
    private OnProgramInnerAdapterListener listener;
    private final TOneProgramAdapter.TAB tab;

    TOneProgramInnerAdapter(@Nullable ArrayList<Program> plannings, TOneProgramAdapter.TAB tab) {
        // A null list becomes an empty one, so getItemCount returns 0 and no rows are drawn.
        this.plannings = plannings == null ? new ArrayList<>() : plannings;
        this.tab = tab;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_tone, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(plannings.get(position));
    }

    @Override public int getItemCount() {
        return plannings.size();
    }

    public void setOnProgramInnerAdapterListener(OnProgramInnerAdapterListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title) TextView titleView;
        @BindView(R.id.program_resume) ProgramResume programResume;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title comes from the tab by row position. For example, COOLING row 0 shows
         * tone_program_title_program_c, and rows past the second get -1.
         */
        void bindView(Program planning) {
            programResume.setType(tab.type);
            programResume.setPlanning(planning);
            titleView.setText(tab.getProgramName(getAdapterPosition()));
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.edit_button)
        public void onEditButtonClicked() {
            if (listener != null) {
                // The position is read at click time, so it matches the row's current place in the
                // list.
                int position = getAdapterPosition();
                // Example: HEATING row 1 reports plannings.get(1), PROGRAM_B and HEATING.
                listener.onEditButtonClicked(plannings.get(position), tab.getPlanningMethod(position), tab.type);
            }
        }
    }

}
