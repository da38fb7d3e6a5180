/*
 * Shows and edits a product's device settings: switches, time pickers and list dialogs each write
 * one setting inside a Realm transaction, and the screen is redrawn from the stored settings. List
 * choices are stored as enum ordinals, which updateUi turns back into localized labels through the
 * nested enums. The product listener added in onResume and removed in onPause redraws on product
 * changes. The settings listener added in onViewCreated sends the settings through SettingsService
 * after each committed write, except in demo mode. The service's answer comes back through
 * SettingsReceiver to handleSuccess or handleError, which hide the progress bar and, on error,
 * show a toast.
 */
package com.dalrivan.aldes.ui.walter.parameters.settings

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker

import com.afollestad.materialdialogs.MaterialDialog
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.Setting.SettingType.ALERT_MODE
import com.dalrivan.aldes.data.models.product.Setting.SettingType.AUTO_TIME
import com.dalrivan.aldes.data.models.product.Setting.SettingType.DISPLAY_TYPE
import com.dalrivan.aldes.data.models.product.Setting.SettingType.FAVORITE_DISPLAY
import com.dalrivan.aldes.data.models.product.Setting.SettingType.FROM_TIME
import com.dalrivan.aldes.data.models.product.Setting.SettingType.IS_AUTO_ENABLE
import com.dalrivan.aldes.data.models.product.Setting.SettingType.LUMINOSITY
import com.dalrivan.aldes.data.models.product.Setting.SettingType.TO_TIME
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.SettingsService
import com.dalrivan.keyrnel.factory.IntentFactory
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds no setting values of its own; every value shown is read from product and written back to
 * it, so the screen and the sent settings come from the same managed objects.
 */
class WalterSettingsFragment : BaseProductFragment() {

    /**
     * Formats stored times as 24-hour hours and minutes in the default locale, so a date at 7:05
     * PM shows as 19:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Shared by the time picker flow: showTimeSelectorDialog loads the stored date into it and
     * TimerPickerDialogListener then sets only hour and minute, so the day part of the stored date
     * is kept. updateUi also hands it to WalterSettingsFactory.getDefaultDate.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Choices for the AUTO_TIME setting, stored as the ordinal; items lists labels in declaration
     * order, so a dialog position equals that ordinal.
     */
    enum class AutomaticTime(val titleRes: Int) {
        FIVE_MIN(R.string.walter_settings_automatic_time_item_30_minutes),
        TEN_MIN(R.string.walter_settings_automatic_time_item_1_hour),
        FIFTEEN_MIN(R.string.walter_settings_automatic_time_item_2_hours);

        companion object {
            fun items(context: Context): Collection<String> {
                return listOf(
                        context.getString(FIVE_MIN.titleRes),
                        context.getString(TEN_MIN.titleRes),
                        context.getString(FIFTEEN_MIN.titleRes))
            }
        }
    }

    /**
     * Picks which end of the awakening window, FROM_TIME or TO_TIME, a time picker reads and
     * writes.
     */
    enum class Period {
        FROM,
        TO
    }

    /**
     * Choices for DISPLAY_TYPE, stored as ordinals; the chosen type also limits which
     * FavoriteDisplay entries the favorite dialog offers.
     */
    enum class DisplayType(val titleRes: Int) {
        ALL(R.string.walter_settings_display_type_item_all),
        NORMAL(R.string.walter_settings_display_type_item_normal),
        EXPERT(R.string.walter_settings_display_type_item_expert);

        companion object {
            fun items(context: Context): Collection<String> {
                return listOf(
                        context.getString(ALL.titleRes),
                        context.getString(NORMAL.titleRes),
                        context.getString(EXPERT.titleRes))
            }
        }
    }

    enum class FavoriteDisplay(val titleRes: Int) {
        QAI_NORMAL(R.string.walter_settings_favorite_display_item_qai_normal),
        QAI_EXPERT(R.string.walter_settings_favorite_display_item_qai_expert),
        QAE_NORMAL(R.string.walter_settings_favorite_display_item_qae_normal),
        QAE_EXPERT(R.string.walter_settings_favorite_display_item_qae_expert);

        companion object {
            /**
             * Gives the favorites allowed for a display type in the same order that items lists
             * their labels, so an index into one list matches the other: for NORMAL, index 1 is
             * QAE_NORMAL, whose ordinal is 2.
             */
            fun values(type: DisplayType): List<FavoriteDisplay> {
                return when (type) {
                    DisplayType.ALL -> listOf(QAI_NORMAL, QAI_EXPERT, QAE_NORMAL, QAE_EXPERT)
                    DisplayType.NORMAL -> listOf(QAI_NORMAL, QAE_NORMAL)
                    DisplayType.EXPERT -> listOf(QAI_EXPERT, QAE_EXPERT)
                }
            }

            /**
             * Each branch lists the same entries as the matching branch of values(type), turned
             * into strings with the given context.
             */
            fun items(context: Context, type: DisplayType): Collection<String> {
                return when (type) {
                    DisplayType.ALL -> listOf(
                            context.getString(QAI_NORMAL.titleRes),
                            context.getString(QAI_EXPERT.titleRes),
                            context.getString(QAE_NORMAL.titleRes),
                            context.getString(QAE_EXPERT.titleRes))
                    DisplayType.NORMAL -> listOf(
                            context.getString(QAI_NORMAL.titleRes),
                            context.getString(QAE_NORMAL.titleRes))
                    DisplayType.EXPERT -> listOf(
                            context.getString(QAI_EXPERT.titleRes),
                            context.getString(QAE_EXPERT.titleRes))
                }
            }
        }
    }

    /**
     * Choices for LUMINOSITY, stored as the ordinal of the picked item, from LOW at 0 to HIGH at
     * 2.
     */
    enum class Luminosity(val titleRes: Int) {
        LOW(R.string.walter_settings_luminosity_item_low),
        MEDIUM(R.string.walter_settings_luminosity_item_medium),
        HIGH(R.string.walter_settings_luminosity_item_high);

        companion object {
            fun items(context: Context): Collection<String> {
                return listOf(
                        context.getString(LOW.titleRes),
                        context.getString(MEDIUM.titleRes),
                        context.getString(HIGH.titleRes))
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_settings_walter

    companion object {

        /**
         * Builds the fragment with the arguments that BaseProductFragment.getArguments makes from
         * the demo flag.
         */
        fun newInstance(isDemo: Boolean): WalterSettingsFragment {
            return WalterSettingsFragment().apply {
                arguments = BaseProductFragment.getArguments(isDemo)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before updateUi sets the switches, so when a stored value flips a
        // switch its checked-change listener runs too and shows or hides the awakening rows to
        // match.
        initListeners()
        updateUi()
        // Any change to the settings collection, including the writes made by the dialogs in this
        // class, runs updateSettings, which pushes the settings to the service unless in demo
        // mode. Added once per view here, not in updateUi, which the product listener runs first.
        product?.settings?.removeAllChangeListeners()
        product?.settings?.addChangeListener { _ -> updateSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on any product change while the fragment is resumed.
        product?.addChangeListener { _ -> updateUi() }
    }

    override fun onPause() {
        super.onPause()
        // Removes every change listener on product, not just the one that onResume added.
        product?.removeAllChangeListeners()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the settings listener that onViewCreated adds, so it does not outlive the
        // fragment's attachment.
        product?.settings?.removeAllChangeListeners()
    }

    /**
     * Rows that hold a switch toggle it, so tapping the row and tapping the switch reach the same
     * checked-change listener; the other rows open a dialog or a web page.
     */
    private fun initListeners() {
        // Periodic awakening.
        requireView().findViewById<LinearLayout>(R.id.periodicAwakeningLayout).setOnClickListener { requireView().findViewById<Switch>(R.id.periodicAwakeningSwitch).toggle() }
        requireView().findViewById<Switch>(R.id.periodicAwakeningSwitch).setOnCheckedChangeListener(PeriodicAwakeningCheckedChangeListener())
        // Opens the list of AutomaticTime choices.
        requireView().findViewById<LinearLayout>(R.id.awakeningTimeLayout).setOnClickListener { showAwakeningTimeDialog() }
        requireView().findViewById<TextView>(R.id.periodicAwakeningFromDate).setOnClickListener { showTimeSelectorDialog(Period.FROM) }
        requireView().findViewById<TextView>(R.id.periodicAwakeningToDate).setOnClickListener { showTimeSelectorDialog(Period.TO) }

        // Alert mode.
        requireView().findViewById<LinearLayout>(R.id.alertModeLayout).setOnClickListener { requireView().findViewById<Switch>(R.id.alertModeSwitch).toggle() }
        requireView().findViewById<Switch>(R.id.alertModeSwitch).setOnCheckedChangeListener(AlertModeCheckedChangeListener())

        // Display type.
        requireView().findViewById<LinearLayout>(R.id.displayTypeLayout).setOnClickListener { showDisplayTypeDialog() }

        // Favorite display.
        requireView().findViewById<LinearLayout>(R.id.favoriteDisplayLayout).setOnClickListener { showFavoriteDisplayDialog() }

        // Luminosity.
        requireView().findViewById<LinearLayout>(R.id.luminosityLayout).setOnClickListener { showLuminosityDialog() }

        // FAQ.
        requireView().findViewById<LinearLayout>(R.id.faqLayout).setOnClickListener { activity?.startActivity(IntentFactory.launchWebPage("https://manufacturer.example")) }
    }

    /**
     * Runs from onViewCreated, from the product listener and after each dialog write. With no
     * settings yet it shows the progress bar and the empty text and hides the parameters;
     * otherwise it fills each row from the stored setting, with a default wherever a setting is
     * missing.
     */
    fun updateUi() {
        // A null product, null settings and an empty settings list all count as not loaded yet.
        if (product?.settings.isNullOrEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.walterSettingsProgressBar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.walterEmptySettingsTextView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.parametersLayout).visibility = View.GONE
        } else {
            // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
            requireView().findViewById<ProgressBar>(R.id.walterSettingsProgressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.walterEmptySettingsTextView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.parametersLayout).visibility = View.VISIBLE

            // Periodic awakening.
            requireView().findViewById<Switch>(R.id.periodicAwakeningSwitch).isChecked = product?.setting(IS_AUTO_ENABLE)?.boolValue ?: true
            // A missing time falls back to WalterSettingsFactory.getDefaultDate for that end of
            // the window.
            requireView().findViewById<TextView>(R.id.periodicAwakeningFromDate).text = timeFormat.format(product?.setting(FROM_TIME)?.dateValue ?: WalterSettingsFactory.getDefaultDate(Period.FROM, calendar))
            requireView().findViewById<TextView>(R.id.periodicAwakeningToDate).text = timeFormat.format(product?.setting(TO_TIME)?.dateValue ?: WalterSettingsFactory.getDefaultDate(Period.TO, calendar))
            // The stored integer indexes the enum's declaration order and is 0 when missing; for
            // example, AUTO_TIME set to 2 shows the label of FIFTEEN_MIN.
            requireView().findViewById<TextView>(R.id.awakeningTimeValue).setText(AutomaticTime.values()[product?.setting(AUTO_TIME)?.intValue ?: 0].titleRes)

            // Alert mode.
            requireView().findViewById<Switch>(R.id.alertModeSwitch).isChecked = product?.setting(ALERT_MODE)?.boolValue ?: true

            // Display type.
            requireView().findViewById<TextView>(R.id.displayTypeValue).setText(DisplayType.values()[product?.setting(DISPLAY_TYPE)?.intValue ?: 0].titleRes)

            // Favorite display.
            requireView().findViewById<TextView>(R.id.favoriteDisplayValue).setText(FavoriteDisplay.values()[product?.setting(FAVORITE_DISPLAY)?.intValue ?: 0].titleRes)

            // Luminosity.
            requireView().findViewById<TextView>(R.id.luminosityValue).setText(Luminosity.values()[product?.setting(LUMINOSITY)?.intValue ?: 0].titleRes)
        }
    }

    inner class PeriodicAwakeningCheckedChangeListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Hides both awakening rows while the switch is off, so the window and the delay
            // cannot be edited then.
            requireView().findViewById<LinearLayout>(R.id.awakeningTimeLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.awakeningPeriodLayout).visibility = if (isChecked) View.VISIBLE else View.GONE

            // Writing inside a transaction means that the commit notifies the settings listener,
            // which then sends the settings.
            NewProductDao().realm.executeTransaction {
                product?.setting(IS_AUTO_ENABLE)?.boolValue = isChecked
            }
        }
    }

    inner class AlertModeCheckedChangeListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Saves the new state; as with every write on this screen, the commit triggers
            // updateSettings.
            NewProductDao().realm.executeTransaction {
                product?.setting(ALERT_MODE)?.boolValue = isChecked
            }

        }
    }

    /**
     * Positions map straight to AutomaticTime ordinals because items lists the labels in
     * declaration order.
     */
    private fun showAwakeningTimeDialog() {
        context?.let { context ->
            MaterialDialog.Builder(context)
                    .title(context.getString(R.string.walter_settings_automatic_time_title))
                    .items(AutomaticTime.items(context))
                    .itemsCallback { _, _, position, _ ->
                        NewProductDao().realm.executeTransaction {
                            product?.setting(AUTO_TIME)?.intValue = position
                            // Redraws inside the transaction, so the label shown comes from the
                            // value just written to the managed setting.
                            updateUi()
                        }
                    }
                    .show()
        }
    }

    inner class TimerPickerDialogListener(val period: Period) : TimePickerDialog.OnTimeSetListener {

        /**
         * Relies on showTimeSelectorDialog having loaded calendar first, since only hour and
         * minute are changed here.
         */
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)

            NewProductDao().realm.executeTransaction {
                // WalterSettingsFactory.setDate gets the whole calendar and the period, which
                // chooses the setting to write.
                WalterSettingsFactory.setDate(product, calendar, period)
                updateUi()
            }

            // Redraws again once the transaction has committed.
            updateUi()
        }
    }

    private fun showTimeSelectorDialog(period: Period) {
        // A missing stored time starts the picker at the current time.
        calendar.time = when (period) {
            Period.FROM -> product?.setting(FROM_TIME)?.dateValue ?: Date()
            Period.TO -> product?.setting(TO_TIME)?.dateValue ?: Date()
        }

        // The final true shows the picker in 24-hour mode, matching timeFormat.
        TimePickerDialog(context!!,
                TimerPickerDialogListener(period),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true)
                .show()
    }

    private fun showDisplayTypeDialog() {
        context?.let { context ->
            MaterialDialog.Builder(context)
                    .title(context.getString(R.string.walter_settings_display_type_title))
                    .iconRes(R.drawable.ic_display)
                    .items(DisplayType.items(context))
                    .itemsCallback { _, _, position, _ ->
                        NewProductDao().realm.executeTransaction {
                            product?.setting(DISPLAY_TYPE)?.intValue = position
                            // The favorite setting and the new DisplayType go to
                            // WalterSettingsFactory.setFavoriteType in the same transaction, so
                            // both changes are committed together.
                            WalterSettingsFactory.setFavoriteType(product?.setting(FAVORITE_DISPLAY), DisplayType.values()[position])
                            updateUi()
                        }
                    }
                    .show()
        }
    }

    /**
     * Offers only the favorites allowed by the current display type: with NORMAL the list is
     * QAI_NORMAL and QAE_NORMAL, so picking position 1 stores 2, the ordinal of QAE_NORMAL.
     * Because this stores a full ordinal, updateUi reads it back through the enum's own values().
     */
    private fun showFavoriteDisplayDialog() {
        context?.let { context ->
            val type = DisplayType.values()[product?.setting(DISPLAY_TYPE)?.intValue ?: 0]

            MaterialDialog.Builder(context)
                    .title(context.getString(R.string.walter_settings_favorite_display_title))
                    .iconRes(R.drawable.ic_display)
                    .items(FavoriteDisplay.items(context, type))
                    .itemsCallback { _, _, position, _ ->
                        NewProductDao().realm.executeTransaction {
                            // The list shown depends on the display type, so map the position back through it.
                            product?.setting(FAVORITE_DISPLAY)?.intValue = FavoriteDisplay.values(type)[position].ordinal
                            updateUi()
                        }
                    }
                    .show()
        }
    }

    private fun showLuminosityDialog() {
        context?.let { context ->
            MaterialDialog.Builder(context)
                    .title(context.getString(R.string.walter_settings_luminosity_title))
                    .iconRes(R.drawable.ic_luminosity)
                    .items(Luminosity.items(context))
                    .itemsCallback { _, _, position, _ ->
                        NewProductDao().realm.executeTransaction {
                            // The position equals the Luminosity ordinal, as items keeps
                            // declaration order.
                            product?.setting(LUMINOSITY)?.intValue = position
                            updateUi()
                        }
                    }
                    .show()
        }
    }

    /**
     * Called by the settings listener after every committed change; in demo mode nothing is sent
     * and the progress bar is left as it is.
     */
    private fun updateSettings() {
        context?.let { context ->
            if (!isDemo) {
                view?.findViewById<ProgressBar>(R.id.walterSettingsProgressBar)?.visibility = View.VISIBLE
                // Only the context and a receiver are passed; the outcome arrives later through
                // SettingsReceiver.
                SettingsService().setWalterSettings(context, SettingsReceiver(this))
            }
        }
    }

    /**
     * A nested class, not inner, that holds the fragment only weakly, so a pending request does
     * not keep the fragment alive; once it has been collected, get() returns null and the result
     * is dropped.
     */
    private class SettingsReceiver(fragment: WalterSettingsFragment) : AldesResultReceiver.ResultReceiverCallBack<Any> {

        private val fragmentRef: WeakReference<WalterSettingsFragment> = WeakReference(fragment)

        override fun onSuccess(data: Any?) {
            fragmentRef.get()?.handleSuccess()
        }

        override fun onFailure(statusCode: Int) {
            fragmentRef.get()?.handleError(statusCode)
        }
    }

    /**
     * Hides the progress bar that updateSettings showed, and only while the fragment still has a
     * context.
     */
    fun handleSuccess() {
        if (context != null) {
            view?.findViewById<ProgressBar>(R.id.walterSettingsProgressBar)?.visibility = View.INVISIBLE
        }
    }

    fun handleError(statusCode: Int) {
        context?.let { context ->
            view?.findViewById<ProgressBar>(R.id.walterSettingsProgressBar)?.visibility = View.INVISIBLE

            // Negative codes are reported as a connection error; any other code, 500 for example,
            // gets the default error text.
            if (statusCode < 0) {
                ToastHelper.display(context, getString(R.string.error_connection))
            } else {
                ToastHelper.display(context, getString(R.string.error_default))
            }
        }
    }
}
