/*
 * Shows one row per AfterSaleCountry in declaration order, each with its flag and a nested list
 * backed by a new contact adapter. The listener set here is handed to each nested adapter when its
 * row is bound.
 */
package com.dalrivan.aldes.ui.user.aftersale

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivan.aldes.R
import kotlinx.android.synthetic.main.item_after_sale_country.view.*

class AfterSaleCountryAdapter : RecyclerView.Adapter<AfterSaleCountryAdapter.ViewHolder>() {
    // Copied into each nested adapter at bind time, so rows bound earlier keep the old value if
    // this changes.
    var listener: AfterSaleContactAdapter.OnAfterSaleContactClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_after_sale_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(AfterSaleCountry.values()[position])
    }

    // Count and positions both come from values(), so a country added to the enum gets a row with
    // no change here.
    override fun getItemCount(): Int = AfterSaleCountry.values().size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(country: AfterSaleCountry) {
            // Alternate row background colours
            itemView.afterSaleCountryItemLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, if (adapterPosition % 2 != 0) R.color.material_indigo_dark else R.color.darkBackground))
            itemView.afterSaleCountryItemFlagImageView.setImageResource(country.flagIcon)
            itemView.afterSaleCountryItemRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            itemView.afterSaleCountryItemRecyclerView.adapter = AfterSaleContactAdapter(country).apply {
                listener = this@AfterSaleCountryAdapter.listener
            }
        }
    }
}
