/*
 * Binds the Breezometer header row: a fixed title and icon, the address subtitle and at most one
 * indicator. The holder keeps the last seen address in previousAddress. When that address is
 * invalid or its name differs from the new one, it clears the product's stored indicators through
 * NewProductDao. With no address, the row switches to an add icon, hides the subtitle and clears
 * the indicators again.
 */
package com.dalrivan.aldes.ui.home.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.Address
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.home.viewholder.indicator.HomeIndicatorView

class BreezometerIndicatorViewHolder(parent: ViewGroup) : IndicatorViewHolder(parent, R.layout.item_home) {

    /**
     * This starts as null, so the first bind with a named address counts as a change:
     * null?.isValid() == false is false, but null != name is true.
     */
    private var previousAddress: Address? = null

    override fun bindView(product: NewProduct?) {
        // The super call wires the image's click listeners before the content is filled in.
        super.bindView(product)

        itemView.findViewById<TextView>(R.id.homeItemTitle).text = itemView.context.getString(R.string.home_item_breezo)
        itemView.findViewById<ImageView>(R.id.homeItemImage).setImageResource(R.drawable.home_indicator_qae)

        val newAddress = product?.breezometerAddress(itemView.context)

        // Indicators are cleared when the stored address became invalid or changed
        if (previousAddress?.isValid() == false
            || previousAddress?.name != newAddress?.name) {
            NewProductDao().clearProductIndicator(product)
            previousAddress = newAddress
        }

        when(newAddress == null) {
            true ->  {
                itemView.findViewById<ImageView>(R.id.homeItemImage).setImageResource(R.drawable.home_indicator_qae_add)

                itemView.findViewById<TextView>(R.id.homeItemSubtitle).visibility = View.GONE
                NewProductDao().clearProductIndicator(product)
            }
            false -> displayAddress(newAddress!!.name)
        }

        // Only the first indicator is shown; an empty list uses INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        product?.getHomeIndicators()?.let {
            when(it.isNotEmpty()) {
                true -> {
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).visibility = View.VISIBLE
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).indicator = it.first()
                }
                false -> itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).visibility = View.INVISIBLE
            }
        }

    }

    private fun displayAddress(name: String) {
        itemView.findViewById<TextView>(R.id.homeItemSubtitle).text = name
        itemView.findViewById<TextView>(R.id.homeItemSubtitle).visibility = View.VISIBLE
    }
}
