/*
 * Shows every Thermostat.Icon value as a row and highlights the one held in selectedIcon. Tapping
 * a row stores that icon and rebinds all rows, which clears the old highlight and draws the new
 * one. The owner reads selectedIcon later to learn the final pick.
 */
package com.dalrivan.aldes.ui.tone.settings.thermostats

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat

import kotlinx.android.synthetic.main.item_icon.view.*

class IconAdapter(selectedIcon: Thermostat.Icon?)
    : RecyclerView.Adapter<IconAdapter.ViewHolder>() {

    // Starts as the icon passed in. If that is null, no row is highlighted until the user taps
    // one.
    var selectedIcon: Thermostat.Icon? = selectedIcon
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val main = LayoutInflater.from(parent.context).inflate(R.layout.item_icon, parent, false)
        return ViewHolder(main)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position maps straight to enum order, so binding and getItemCount stay in step with
        // Icon.values().
        holder.bindView(Thermostat.Icon.values()[position])
    }

    override fun getItemCount(): Int {
        return Thermostat.Icon.values().size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bindView(icon: Thermostat.Icon) {
            itemView.itemIcon.setImageResource(icon.drawableId)

            if (icon == selectedIcon) {
                itemView.itemIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.background))
                itemView.itemIcon.background = ContextCompat.getDrawable(itemView.context, R.drawable.circle_white)
            } else {
                itemView.itemIcon.setColorFilter(Color.WHITE)
                itemView.itemIcon.background = null
            }

            // A full rebind is needed because the previously highlighted row must also be redrawn
            // without its circle.
            itemView.itemIcon.setOnClickListener {
                selectedIcon = icon
                notifyDataSetChanged()
            }
        }
    }
}
