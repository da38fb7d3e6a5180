/*
 * Shows one group of product settings as a list and lets the user edit each entry through a
 * dialog. onCreate reads the setting group and transition name from the arguments and builds a
 * working settings object from the stored record, and bindView lists that group's sub items over
 * it. Each click opens a picker whose callback writes the new value into the working settings,
 * then sendCommand either sends it to the product through CommandService or, in demo mode, saves
 * it at once. A weakly held result receiver then calls handleSuccess, which saves and redraws, or
 * handleError, which reloads the stored record and drops the edit.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.daos.TOneSettingsDao;
import com.dalrivan.aldes.data.models.product.indicators.settings.Currency;
import com.dalrivan.aldes.data.models.product.indicators.settings.HomeComposition;
import com.dalrivan.aldes.data.models.product.indicators.settings.LegionellaCycle;
import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.CommandService;
import com.dalrivan.aldes.ui.tone.TOneActivity;
import com.dalrivan.aldes.ui.tone.settings.thermostats.TOneThermostatsFragment;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.parceler.Parcels;

/**
 * The fragment is its own adapter click listener, so every tapped sub item arrives in
 * onItemClicked.
 */
public class TOneSubSettingsFragment extends BaseProductFragment implements TOneSubSettingsAdapter.OnItemClickListener {

    private static final String EXTRA_SETTING_ITEM = "com.dalrivan.aldes.ui.tone.settings.EXTRA_SETTING_ITEM";
    private static final String EXTRA_TRANSITION_NAME = "com.dalrivan.aldes.ui.tone.settings.EXTRA_TRANSITION_NAME";

    /**
     * Setting group on display: its subItems fill the list, and its iconId and titleId fill the
     * header.
     */
    private SettingItem item;
    private TOneSettingsDao settingsDao = new TOneSettingsDao();
    /**
     * Working settings that the dialogs edit before the device confirms. It stays null when no
     * record is stored.
     */
    private TOneSettings settings;
    private TOneSubSettingsAdapter adapter;
    private String transitionName;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(com.aldes.AldesConnect.R.id.root)
    protected View root;

    @BindView(R.id.icon)
    protected ImageView iconView;

    @BindView(com.airbnb.lottie.R.id.title)
    protected TextView titleView;

    /**
     * Starts from the base class's argument bundle for isDemo. The item is wrapped with Parceler
     * so it can go into the bundle as a Parcelable.
     */
    public static TOneSubSettingsFragment newInstance(boolean isDemo, SettingItem item, String transitionName) {
        TOneSubSettingsFragment fragment = new TOneSubSettingsFragment();
        Bundle args = getArguments(isDemo);
        args.putParcelable(EXTRA_SETTING_ITEM, Parcels.wrap(item));
        args.putString(EXTRA_TRANSITION_NAME, transitionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.item = Parcels.unwrap(getArguments().getParcelable(EXTRA_SETTING_ITEM));
            this.transitionName = getArguments().getString(EXTRA_TRANSITION_NAME);
        }

        // Settings are built only when a stored record exists. Otherwise settings stays null and
        // bindView sets no adapter on the list.
        if (settingsDao.findFirst() != null) {
            this.settings = new TOneSettings(settingsDao.findFirst());
        }
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        // setTransitionName exists only from API 21, so older devices skip the shared-element
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root.setTransitionName(transitionName);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        // With nested scrolling off, the list does not scroll on its own and moves with its
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        if (settings != null) {
            adapter = new TOneSubSettingsAdapter(item.subItems, settings);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        this.iconView.setImageResource(item.iconId);
        this.titleView.setText(item.titleId);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sub_settings_tone;
    }

    @Override
    public void onItemClicked(final SettingSubItem item) {
        // Every case but THERMOSTATS opens a dialog that can send a command. THERMOSTATS instead
        // pushes the thermostats screen onto the host activity.
        switch (item) {
            case DATE:
                showDateDialog();
                break;
            case TIME:
                showTimeDialog();
                break;
            case CURRENCY:
                showCurrencyDialog();
                break;
            case KWH_PRICE:
                showKWhPriceDialog();
                break;
            case HOME_COMPOSITION:
                showHomeCompositionDialog();
                break;
            case LEGIONELLA_CYCLE:
                showLegionellaCycleDialog();
                break;
            case THERMOSTATS:
                // getActivity is null once the fragment is detached, and the cast expects a
                // TOneActivity host.
                TOneActivity activity = ((TOneActivity) getActivity());
                if (activity != null) {
                    activity.addFragment(TOneThermostatsFragment.Companion.newInstance(isDemo));
                }

                break;
        }
    }

    private void showDateDialog() {
        if (getContext() == null) {
            return;
        }

        final Calendar calendar = Calendar.getInstance();
        // The picker opens on the stored date. The callback replaces only year, month and day, so
        // the stored time of day is kept.
        calendar.setTime(settings.getDate());

        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                settings.setDate(calendar.getTime());
                sendCommand(SettingSubItem.DATE, CalendarHelper.getFormattedStringForAPI(settings.getDate()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        dialog.show();
    }

    private void showTimeDialog() {
        if (getContext() == null) {
            return;
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(settings.getDate());

        // The picker is in 24-hour mode and changes only hour and minute. The full timestamp is
        // still sent under DATE, because date and time are one stored value.
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                settings.setDate(calendar.getTime());
                sendCommand(SettingSubItem.DATE, CalendarHelper.getFormattedStringForAPI(settings.getDate()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        dialog.show();
    }

    private void showCurrencyDialog() {
        if (getContext() == null) {
            return;
        }

        // The list starts with no selection, and setSelectedIndex then marks the stored currency.
        // The chosen index is stored and sent as text, so picking the third entry sends "2".
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.tone_settings_sub_item_currency)
                .items(Currency.getItems(getContext()))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        settings.setCurrency(which);
                        sendCommand(SettingSubItem.CURRENCY, String.valueOf(which));
                        return true;
                    }
                })
                .positiveText(R.string.general_validate)
                .build();

        dialog.setSelectedIndex(settings.getCurrency());
        dialog.show();
    }

    private void showKWhPriceDialog() {
        if (getContext() == null) {
            return;
        }

        // The message names the currency at the stored index of Currency.values(), so that enum
        // order must match the stored indexes. The input is prefilled with the current price and
        // cannot be empty. autoDismiss(false) keeps the dialog open after rejected input, and it
        // closes only on the dismiss call after a valid price.
        new MaterialDialog.Builder(getContext())
                .title(R.string.tone_settings_sub_item_price_dialog_title)
                .content(String.format(getString(R.string.tone_settings_sub_item_price_dialog_content), getString(Currency.values()[settings.getCurrency()].getNameId())))
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("", String.valueOf(settings.getKWhPrice()), false, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        double price;
                        try {
                            price = Double.parseDouble(input.toString());

                            // Prices above 65 are refused with a toast, while 65 itself is
                            // accepted. For example, "70" only shows the toast, and "0.15" is
                            // stored and sent. Text that is not a number, such as "abc", reaches
                            // the catch.
                            if (price > 65) {
                                ToastHelper.INSTANCE.display(getContext(), getString(R.string.tone_settings_sub_item_price_too_high_number));
                            } else {
                                settings.setKWhPrice(price);
                                // The same parsed price fills both arguments of the price command.
                                sendCommand(price, price);
                                dialog.dismiss();
                            }
                        } catch (NumberFormatException e) {
                            ToastHelper.INSTANCE.display(getContext(), getString(R.string.tone_settings_sub_item_price_wrong_number));
                        }

                    }
                })
                .autoDismiss(false)
                .positiveText(R.string.general_validate)
                .show();
    }

    /**
     * Works like the currency dialog: the stored index is preselected, and the chosen index is
     * stored and sent as text.
     */
    private void showHomeCompositionDialog() {
        if (getContext() == null) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.tone_settings_sub_item_home_composition)
                .items(HomeComposition.getItems(getContext()))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        settings.setHomeComposition(which);
                        sendCommand(SettingSubItem.HOME_COMPOSITION, String.valueOf(which));
                        return true;
                    }
                })
                .positiveText(R.string.general_validate)
                .build();

        dialog.setSelectedIndex(settings.getHomeComposition());
        dialog.show();
    }

    /**
     * Same single-choice flow as the currency dialog, over the legionella cycle options.
     */
    private void showLegionellaCycleDialog() {
        if (getContext() == null) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.tone_settings_sub_item_legionella_cycle_dialog_title)
                .items(LegionellaCycle.getItems(getContext()))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        settings.setLegionellaCycle(which);
                        sendCommand(SettingSubItem.LEGIONELLA_CYCLE, String.valueOf(which));
                        return true;
                    }
                })
                .positiveText(R.string.general_validate)
                .build();

        dialog.setSelectedIndex(settings.getLegionellaCycle());
        dialog.show();
    }

    /**
     * When live, this shows the loader and sends the value under the item's methodName to the
     * product's MAC address. Saving waits for the receiver. In demo mode it saves at once. Without
     * a context it returns, and the edit stays only in memory.
     */
    private void sendCommand(SettingSubItem item, String value) {
        if (getContext() == null) {
            return;
        }

        if (!isDemo) {
            showLoading();

            final CommandService commandService = new CommandService();
            commandService.updateSettings(getContext(), product.getMacAddress(), value, item.methodName,
                    new SettingsResultReceiver(this));
        } else {
            saveSettings();
        }
    }

    /**
     * Price form of sendCommand. It calls updateKWhPrice instead of updateSettings and follows the
     * same live and demo paths.
     */
    private void sendCommand(double price, double kWhPrice) {
        if (getContext() == null) {
            return;
        }

        if (!isDemo) {
            showLoading();

            final CommandService commandService = new CommandService();
            commandService.updateKWhPrice(getContext(), product.getMacAddress(), price, kWhPrice,
                    new SettingsResultReceiver(this));
        } else {
            saveSettings();
        }
    }

    /**
     * Persists the edited settings in place of the stored record and redraws the list with the new
     * values. TOneSettings has no primary key, so a save alone would add a record behind the one
     * findFirst reads.
     */
    private void saveSettings() {
        settingsDao.deleteAll();
        settingsDao.save(settings);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds settings from the stored record, so the change that failed to send is discarded,
     * and gives them to a new adapter so the list shows them. A negative result code is reported
     * as a connection error, and any other code as a default error.
     */
    private void handleError(int resultCode) {
        hideLoading();
        settings = new TOneSettings(settingsDao.findFirst());
        adapter = new TOneSubSettingsAdapter(item.subItems, settings);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        Context context = getContext();
        if (context != null) {
            if (resultCode < 0) {
                ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
            } else {
                ToastHelper.INSTANCE.display(context, context.getString(R.string.error_default));
            }
        }
    }

    /**
     * The in-memory edit is written to storage only here, after the product accepted the command.
     */
    private void handleSuccess() {
        hideLoading();
        saveSettings();
    }

    /**
     * Static, and holds the fragment only weakly, so a pending command does not keep a closed
     * fragment in memory. If the fragment is gone, the result is dropped.
     */
    private static class SettingsResultReceiver implements AldesResultReceiver.ResultReceiverCallBack {

        WeakReference<TOneSubSettingsFragment> fragmentRef;

        SettingsResultReceiver(TOneSubSettingsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object o) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                TOneSubSettingsFragment f = this.fragmentRef.get();
                f.handleSuccess();
            }
        }

        @Override
        public void onFailure(int errorCode) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                TOneSubSettingsFragment f = this.fragmentRef.get();
                f.handleError(errorCode);
            }
        }
    }
}
