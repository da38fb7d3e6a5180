/*
 * Lists thermostats, and each row shows a name, an icon and a number picker for the temperature
 * setpoint. Turning the picker writes the new value into the thermostat inside a Realm transaction
 * straight away. The edit button opens a dialog with a name field and an IconAdapter list. On
 * validate, the name and chosen icon are saved in one transaction and every row is rebound. A null
 * thermostat list shows no rows.
 */
package com.dalrivan.aldes.ui.tone.settings.thermostats

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.afollestad.materialdialogs.MaterialDialog
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.ProductDao
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat
import com.dalrivan.aldes.utils.SimpleDividerItemDecoration
import com.dalrivan.keyrnel.helper.ui.UIHelper
import com.shawnlin.numberpicker.NumberPicker

import kotlinx.android.synthetic.main.item_settings_thermostats_bis.view.*

class TOneThermostatsAdapter(private val thermostats: List<Thermostat>?,
                             private val minTemperature: Int?,
                             private val maxTemperature: Int?)
    : RecyclerView.Adapter<TOneThermostatsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val main = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_thermostats_bis, parent, false)
        return ViewHolder(main)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(thermostats?.get(position))
    }

    override fun getItemCount(): Int {
        return thermostats?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), NumberPicker.OnValueChangeListener {

        /**
         * Kept so that the picker and edit callbacks, which fire after binding, act on the
         * thermostat this recycled row currently shows.
         */
        var thermostat: Thermostat? = null

        @SuppressLint("DefaultLocale")
        fun bindView(thermostat: Thermostat?) {
            this.thermostat = thermostat
            itemView.itemThermostatName.text =
                    if (thermostat?.name.isNullOrEmpty()) {
                        // With no name, the format gets the number plus one, so thermostat number
                        // 2 is shown with 3. A null thermostat is shown with 1.
                        String.format(itemView.context.getString(R.string.tone_settings_thermostats_default_name), (thermostat?.number ?: 0) + 1)
                    } else {
                       thermostat?.name
                    }

            itemView.itemThermostatIcon.setImageResource(thermostat?.icon?.drawableId ?: R.drawable.tone_thermometer)

            // The bounds are set before the value. With no limits given, the range is 16 to 30,
            // and a missing setpoint shows 20.
            initPicker()

            itemView.itemThermostatTemperaturePicker.value = thermostat?.temperatureOrder ?: 20
            itemView.itemThermostatTemperaturePicker.setOnValueChangedListener(this)
            itemView.itemThermostatEditButton.setOnClickListener { onEditButtonClicked(it) }
        }

        private fun initPicker() {
            itemView.itemThermostatTemperaturePicker.minValue = minTemperature ?: 16
            itemView.itemThermostatTemperaturePicker.maxValue = maxTemperature ?: 30
            itemView.itemThermostatTemperaturePicker.setWrapSelectorWheel(false)
        }

        /**
         * Each picker step commits its own transaction. If the row has no thermostat, nothing is
         * changed.
         */
        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            ProductDao().realm.executeTransaction {
                thermostat?.temperatureOrder = newVal
            }
        }

        fun onEditButtonClicked(view: View) {
            val icon = thermostat?.icon
            // The adapter starts with the current icon highlighted. The positive callback captures
            // it to read the final pick.
            val adapter = IconAdapter(icon)
            val dialog = MaterialDialog.Builder(view.context)
                    .backgroundColorRes(R.color.background)
                    .customView(R.layout.dialog_thermostat_edit, false)
                    .positiveText(R.string.general_validate)
                    .positiveColor(Color.WHITE)
                    .onPositive { dialog, _ ->
                        val editText = (dialog.customView?.findViewById<EditText>(R.id.edit_text_name))
                        ProductDao().realm.executeTransaction {
                            // An empty field keeps the old name. The icon is always written,
                            // falling back to DEFAULT when none was selected.
                            if (editText?.text.toString().isNotEmpty())
                                thermostat?.name = editText?.text.toString()
                            thermostat?.icon = adapter.selectedIcon ?: Thermostat.Icon.DEFAULT
                        }
                        // Rebinds all rows so the new name and icon appear at once.
                        notifyDataSetChanged()
                    }
                    .negativeText(android.R.string.cancel)
                    .negativeColor(Color.WHITE)
                    .build()
            // The custom view exists once build() returns, so the field is filled with the current
            // name before the dialog shows.
            val editText = (dialog.customView?.findViewById<EditText>(R.id.edit_text_name))
            editText?.setText(thermostat?.name)
            editText?.clearFocus()
            val recyclerView = dialog.customView?.findViewById<RecyclerView>(R.id.recycler_view)
            val lm = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.layoutManager = lm
            recyclerView?.adapter = adapter
            // Spacing between icons is 12 dp converted to pixels for this screen.
            recyclerView?.addItemDecoration(SimpleDividerItemDecoration(UIHelper.convertDpToPixels(12f, view.context).toInt(), false))
            dialog.show()
        }

    }
}
