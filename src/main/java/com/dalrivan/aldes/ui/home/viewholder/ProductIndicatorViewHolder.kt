/*
 * Binds an ordinary product row: its short name as the title, the product type's home icon, and up
 * to two indicator views. The icon falls back to a background drawable when the product, model,
 * type or icon is null. Both indicator views are hidden first, so a recycled row never keeps
 * indicators from its previous product. They are shown again only when there are exactly one or
 * two indicators.
 */
package com.dalrivan.aldes.ui.home.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.home.viewholder.indicator.HomeIndicatorView

class ProductIndicatorViewHolder(parent: ViewGroup) : IndicatorViewHolder(parent, R.layout.item_home) {

    override fun bindView(product: NewProduct?) {
        super.bindView(product)

        itemView.findViewById<TextView>(R.id.homeItemTitle).text = product?.shortName()
        itemView.findViewById<ImageView>(R.id.homeItemImage).setImageResource(product?.model?.type?.homeIcon ?: R.drawable.home_indicator_background)
        itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).visibility = View.INVISIBLE
        itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorSecond).visibility = View.INVISIBLE

        product?.getHomeIndicators()?.let {
            // Only sizes 1 and 2 are handled; with 0, or with 3 or more, both views stay hidden
            // from the reset above.
            when(it.size) {
                // With two indicators, the first and last entries fill the two views, and each
                // view is also given the product's type.
                2 -> {
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).visibility = View.VISIBLE
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorSecond).visibility = View.VISIBLE

                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).productType = product.model.type
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorSecond).productType = product.model.type

                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).indicator = it.first()
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorSecond).indicator = it.last()
                }
                // A single indicator goes in the first view, and the second view stays hidden.
                1 -> {
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).visibility = View.VISIBLE
                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorSecond).visibility = View.INVISIBLE

                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).productType = product.model.type

                    itemView.findViewById<HomeIndicatorView>(R.id.homeIndicatorFirst).indicator = it.first()
                }
            }
        }
    }
}
