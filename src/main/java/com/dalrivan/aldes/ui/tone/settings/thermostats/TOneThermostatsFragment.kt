/*
 * Lets the user edit the thermostats of the current product's T-One indicator and sends only the
 * edited ones to the device when the screen pauses. Before the list is shown, each thermostat's
 * state is copied into savedThermostatsStates, kept in the same order as the indicator's list.
 * onPause compares each thermostat with its snapshot by index and sends the changed ones through
 * CommandService. UpdateThermostatsReceiver then takes a new snapshot on success, or writes the
 * snapshots back into the thermostats on failure.
 */
package com.dalrivan.aldes.ui.tone.settings.thermostats

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat
import com.dalrivan.aldes.data.models.product.thermostats.ThermostatSavedState
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.CommandService
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper
import kotlinx.android.synthetic.main.fragment_settings_thermostats.view.*
import java.lang.ref.WeakReference

/**
 * Show all thermostats states
 */
class TOneThermostatsFragment : BaseProductFragment() {

    /**
     * Stays null until onViewCreated runs, and onPause sends nothing while it is null.
     */
    private var indicator: TOneIndicator? = null
    /**
     * Entry i is the snapshot of indicator.thermostats[i]; onPause and restoreData both depend on
     * this index match.
     */
    private var savedThermostatsStates: MutableList<ThermostatSavedState> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        indicator = oldProduct.tOneIndicator

        val thermostatsCheck = indicator?.thermostats
        // A null thermostat list gives null for isNotEmpty(), which is not true, so a missing list
        // is treated like an empty one and the empty view is shown.
        if (indicator != null && thermostatsCheck?.isNotEmpty() == true) {
            //Thermostats are not empty, let's setup the list

            //Setup recycler view
            val linearLayoutManager = LinearLayoutManager(context)
            this.view!!.thermostatsSettingsRecyclerView.layoutManager = linearLayoutManager
            this.view!!.thermostatsSettingsRecyclerView.isNestedScrollingEnabled = false

            //Backup current state of thermostats state to detect changed and to restore if there is an error while using them
            // Snapshots are taken before the adapter can edit the thermostats, so they hold the
            // values shown when the screen opened.
            refreshSavedStates()

            // Setup adapter with thermostats datas

            val thermosAdapter = TOneThermostatsAdapter(indicator?.thermostats, indicator?.minTemperature, indicator?.maxTemperature)
            this.view!!.thermostatsSettingsRecyclerView.adapter = thermosAdapter

        } else {
            Log.e("ERROR", "NO INDICATOR OR THERMOSTATS")

            // Show empty case
            this.view!!.thermostatsSettingsEmptyView.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        if (indicator != null) {
            val updatedThermostats = mutableListOf<Thermostat>()

            // For example, with three thermostats where only the second differs from its snapshot,
            // updatedThermostats holds just that one.
            indicator?.thermostats?.forEachIndexed { index, thermostat ->
                if (thermostat.hasChanged(savedThermostatsStates[index])) {
                    updatedThermostats.add(thermostat)
                }
            }

            //If nothings has changed, skip command
            if (updatedThermostats.isNotEmpty() && !isDemo) {
                // If the fragment is no longer attached to a context, no command is sent; inside
                // the block, this is the Context passed to the service.
                context?.apply {
                    val commandService = CommandService()
                    commandService.updateThermostats(this,
                        product.macAddress, updatedThermostats, TOneThermostatsFragment.UpdateThermostatsReceiver(this@TOneThermostatsFragment))
                }
            }
        }

    }


    /**
     * Clears the list before refilling it so there is exactly one snapshot per thermostat. It runs
     * at setup and again after a successful command, so the next onPause compares against the
     * values that were last sent.
     */
    private fun refreshSavedStates() {
        savedThermostatsStates.clear()
        indicator?.thermostats?.forEach {
            savedThermostatsStates.add(it.saveState)
        }
    }

    /**
     * The restores run inside one Realm write transaction, so the thermostats are only changed
     * within that transaction.
     */
    private fun restoreData() {

        NewProductDao().realm.executeTransaction {
            indicator?.thermostats?.forEachIndexed { index, thermostat ->
                thermostat.restoreOldState(savedThermostatsStates[index])
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_settings_thermostats

    companion object {

        /**
         * Create new instance of this fragment
         *
         * @return A new instance of fragment TOneThermostatsFragment.
         */
        fun newInstance(isDemo: Boolean) =
            TOneThermostatsFragment().apply {
                // The isDemo flag stored here is read by onPause, and sending is skipped in demo
                // mode.
                arguments = getArguments(isDemo)
            }
    }

    /**
     * Callback on success or not
     */
    class UpdateThermostatsReceiver(fragment: TOneThermostatsFragment) : AldesResultReceiver.ResultReceiverCallBack<Any?> {

        /**
         * Weak references let the pending command finish without keeping the fragment or its
         * activity in memory.
         */
        private val fragmentRef: WeakReference<TOneThermostatsFragment> = WeakReference(fragment)
        /**
         * The activity is taken when the receiver is built, which happens in onPause, and it is
         * only used to show the success toast.
         */
        private val activityRef: WeakReference<Activity?> = WeakReference(fragment.activity)


        override fun onSuccess(data: Any?) {
            fragmentRef.get()?.refreshSavedStates()
            val context = activityRef.get()
            if (context != null) {
                ToastHelper.display(context, context.getString(R.string.success_toast_user))
            }
        }


        /**
         * No message is shown on failure; the edits are rolled back only if the fragment can still
         * be reached.
         */
        override fun onFailure(statusCode: Int) {

            val fragment = fragmentRef.get()
            if (fragment != null) {

                //Restore previous state
                fragment.restoreData()
            }
        }

    }
}
