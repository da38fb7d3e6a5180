/*
 * Shows and edits a weekly schedule of program commands for the current product, one day at a
 * time. The day selector picks which day the programmer widget displays. In edit mode, the
 * programmer's modes are copied onto every checked day, the other days keep their saved commands,
 * and the whole week goes to CommandService. The result receiver then stores the returned commands
 * in Realm and leaves edit mode, or shows a toast for the error code. Arguments bundled by
 * newInstance are read in onCreate and fall back to the product's first program with air defaults.
 */
package com.dalrivan.aldes.ui.common.program;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.daos.ProductDao;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.data.models.product.program.ProgramCommand;
import com.dalrivan.aldes.data.models.product.program.ProgramMode;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.CommandService;
import com.dalrivan.aldes.ui.common.dialog.DialogAdapter;
import com.dalrivan.aldes.ui.common.dialog.DialogItem;
import com.dalrivan.aldes.ui.tone.program.PlanningMethod;
import com.dalrivan.aldes.utils.widgets.program.weel.Programmer;
import com.dalrivan.aldes.utils.widgets.program.weel.daySelector.DaySelector;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

/**
 * Edit mode is owned by the programmer widget: its isEditing flag decides what the edit button
 * does, and the day selector's edit mode is kept in step with it.
 */
public class ProgramFragment extends BaseProductFragment {

    /**
     * Supplies the method value that sendProgram passes to CommandService.
     */
    private PlanningMethod method;
    /**
     * Weekly program being shown; it is replaced inside a Realm transaction after a successful
     * send.
     */
    private Program program;
    /**
     * Day index last chosen in the selector, kept so cancel and save can redisplay that same day.
     */
    private int selectedDay;
    /**
     * Decides the programmer widget's type and which base mode a reset uses.
     */
    private ProgramMode.Type type;

    @BindView(R.id.day_selector)
    protected DaySelector daySelector;
    @BindView(R.id.programmer)
    protected Programmer programmer;
    @BindView(R.id.edit_button)
    protected ImageButton editButton;
    @BindView(R.id.cancel_button)
    protected ImageButton cancelButton;
    @BindView(R.id.progress)
    protected ProgressBar progressView;

    /**
     * Kept so EditDialogListener can dismiss the chooser once an item is picked.
     */
    private MaterialDialog dialog;

    public static ProgramFragment newInstance(boolean isDemo) {
        ProgramFragment fragment = new ProgramFragment();
        fragment.setArguments(getArguments(isDemo));
        return fragment;
    }

    /**
     * Each extra value is wrapped with Parceler under its PARAM name, which onCreate reads back.
     */
    public static ProgramFragment newInstance(boolean isDemo, Program program, PlanningMethod method, ProgramMode.Type type) {
        ProgramFragment fragment = new ProgramFragment();
        Bundle bundle = getArguments(isDemo);
        bundle.putParcelable(PARAM.PROGRAM.name(), Parcels.wrap(program));
        bundle.putParcelable(PARAM.METHOD.name(), Parcels.wrap(method));
        bundle.putParcelable(PARAM.TYPE.name(), Parcels.wrap(type));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            program = Parcels.unwrap(getArguments().getParcelable(PARAM.PROGRAM.name()));
            method = Parcels.unwrap(getArguments().getParcelable(PARAM.METHOD.name()));
            type = Parcels.unwrap(getArguments().getParcelable(PARAM.TYPE.name()));
        }
        // Arguments from the one-argument newInstance carry none of these keys, so the product's
        // first program with air settings is used.
        if (program == null) program = oldProduct.getProgram1();
        if (method == null) method = PlanningMethod.PROGRAM_AIR;
        if (type == null) type = ProgramMode.Type.AIR;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_program;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        daySelector.setOnDaySelectedListener(new DaySelectorListener());
        Calendar calendar = Calendar.getInstance();
        // Wednesday gives 4, and (4 + 5) % 7 = 2.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts from Sunday (1), the selector from Monday (0)
        daySelector.changeSelectedDay((day + 5) % 7);
        programmer.setType(type);
        // In demo mode the edit button is disabled and tinted, so no dialog or send can start.
        if(isDemo && getContext() != null) {
            editButton.setEnabled(false);
            editButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.lightText));
        }
    }

    @OnClick(R.id.edit_button)
    public void onEditButtonClicked() {
        // The same button opens the edit chooser outside edit mode and validates the edits inside
        // it.
        if (!programmer.isEditing) {
            showEditDialog();
        } else {
            if (program != null) {
                // Rebuilds a full week. For example, with only day 0 checked, day 0 gets commands
                // (0,0,mode0), (0,1,mode1) and so on from the programmer, and every other day
                // copies its saved commands.
                RealmList<ProgramCommand> newProgram = new RealmList<>();
                boolean[] states = daySelector.getDaysState();
                int i=0;
                for (boolean state : states){
                    if(state) {
                        ProgramMode[] _program = programmer.getProgram();
                        int j=0;
                        for(ProgramMode mode : _program){
                            // The first index is the day position and the second is the slot
                            // position within the programmer's array.
                            newProgram.add(new ProgramCommand(i,j,mode));
                            j++;
                        }
                    } else {
                        newProgram.addAll(program.getDailyPrograms(i));
                    }
                    i++;
                }
                sendProgram(newProgram);
            }
        }
    }

    private void showEditDialog() {
        dialog = new MaterialDialog.Builder(getContext())
                .adapter(new DialogAdapter(DialogAdapter.DialogMode.PROGRAM, new EditDialogListener()), null)
                .show();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        programmer.setEditMode(false);
        editButton.setImageResource(R.drawable.ic_edit);
        cancelButton.setVisibility(View.INVISIBLE);
        daySelector.changeEditMode(programmer.isEditing);
        // Redrawing the selected day throws away unsaved changes in the widget.
        displayProgram(selectedDay);
    }

    /**
     * The programmer's centre and the progress bar are swapped so only one of them is shown at a
     * time.
     */
    private void stopLoading() {
        programmer.showCenter();
        progressView.setVisibility(View.INVISIBLE);
    }

    private void startLoading() {
        programmer.hideCenter();
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped when the fragment has no context. The loading state lasts until the receiver calls
     * handleData or handleError.
     */
    private void sendProgram(RealmList<ProgramCommand> newProgram) {
        if (getContext() != null) {
            startLoading();
            CommandService commandService= new CommandService();
            commandService.updateProgram(getContext(),
                    oldProduct.getMacAddress(), new ArrayList<ProgramCommand>(newProgram),
                    method.getMethod(), new ProgramCommandResultReceiver(this));
        }
    }

    /**
     * A missing program or day list leaves the programmer showing whatever it had before.
     */
    private void displayProgram(int selectedDay) {
        if(program != null) {
            List<ProgramCommand> dailyProgram = program.getDailyPrograms(selectedDay);
            if(dailyProgram == null) return;
            programmer.initState(dailyProgram);
        }
    }

    private void handleData(final List<ProgramCommand> newProgram) {
        stopLoading();
        // The array is sized to the result so toArray fills it rather than allocating another.
        final ProgramCommand[] commands = new ProgramCommand[newProgram.size()];
        new ProductDao().realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The stored program is replaced with exactly the commands the service returned,
                // not the list that was sent.
                program.setPrograms(new RealmList<ProgramCommand>(newProgram.toArray(commands)));
                programmer.setEditMode(false);
                editButton.setImageResource(R.drawable.ic_edit);
                cancelButton.setVisibility(View.INVISIBLE);
                daySelector.changeEditMode(programmer.isEditing);
                displayProgram(selectedDay);
            }
        });
    }

    /**
     * The two named command errors are checked before the negative range, so they win even if
     * their codes are negative.
     */
    private void handleError(int errorCode) {
        if(getContext() != null) {
            stopLoading();
            if (errorCode == CommandService.CommandError.ERROR.getCode()) {
                ToastHelper.INSTANCE.display(getContext(), getContext().getString(R.string.dashboard_command_error));
            } else if (errorCode == CommandService.CommandError.REFUSED.getCode()) {
                ToastHelper.INSTANCE.display(getContext(), getContext().getString(R.string.dashboard_command_refused));
            } else if (errorCode < 0) {
                ToastHelper.INSTANCE.display(getContext(), getContext().getString(R.string.error_connection));
            } else {
                ToastHelper.INSTANCE.display(getContext(), getContext().getString(R.string.error_default));
            }
        }
    }

    /**
     * Static with a weak reference, so a pending command does not keep the fragment alive. If the
     * fragment is gone, the result is dropped.
     */
    private static class ProgramCommandResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<List<ProgramCommand>> {

        WeakReference<ProgramFragment> fragmentRef;

        ProgramCommandResultReceiver(ProgramFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(List<ProgramCommand> result) {
            if(fragmentRef != null && fragmentRef.get() != null) {
                // Stores the result first, then shows the success toast only if a context is still
                // available.
                fragmentRef.get().handleData(result);
                Context context = fragmentRef.get().getContext();
                if(context != null) {
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.success_toast_user));
                }
            }
        }

        @Override
        public void onFailure(int code) {
            if(fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleError(code);
            }
        }
    }

    class DaySelectorListener implements DaySelector.OnDaySelectedListener {
        @Override
        public void onDaySelected(int day) {
            selectedDay = day;
            displayProgram(day);
        }
    }

    @SuppressWarnings("ConstantConditions")
    class EditDialogListener implements DialogAdapter.OnDialogItemClickListener {

        @Override
        public void onDialogItemClicked(DialogItem dialogItem) {
            switch (dialogItem) {
                case EDIT:
                    programmer.setEditMode(true);
                    editButton.setImageResource(R.drawable.ic_validate);
                    cancelButton.setVisibility(View.VISIBLE);
                    daySelector.changeEditMode(programmer.isEditing);
                    break;
                case RESET:
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.program_reset_button)
                            .content(R.string.program_dialog_reset_content)
                            .positiveText(R.string.program_dialog_reset_positive_button)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Air programs reset to OFF and any other type to ECO. The
                                    // result is sent like an edited week.
                                    RealmList<ProgramCommand> basePrograms = Program.resetProgram(type == ProgramMode.Type.AIR? ProgramMode.OFF: ProgramMode.ECO);
                                    sendProgram(basePrograms);
                                }
                            })
                            .negativeText(android.R.string.cancel)
                            .show();
                    break;
                default:
                    break;
            }
            // Dismissed after any item, including RESET, whose confirmation is a separate dialog.
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Constant names serve as the argument Bundle keys.
     */
    private enum PARAM {
        PROGRAM,
        METHOD,
        TYPE
    }
}
