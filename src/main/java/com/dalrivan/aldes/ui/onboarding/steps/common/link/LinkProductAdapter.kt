/*
 * Shows each product of a product-to-linked-flag map as a row with an icon, a name, a description
 * and a linked marker, and passes row taps to a listener. Rows are read from the map by position,
 * so the map's iteration order sets the row order. The adapter keeps the map it was given, so
 * changes the owner makes to that same map show after a data-set change notification.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.link

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.extensions.inflate

/**
 * Adapter to handle product list and their linked status.
 */
class LinkProductAdapter(private val productMap: Map<NewProduct, Boolean>) : RecyclerView.Adapter<LinkProductAdapter.ViewHolder>() {

    /**
     * Receives the product of a tapped row; the adapter never changes link state itself, so the
     * receiver decides what a tap does.
     */
    interface OnLinkProductAdapterListener {
        fun onProductClicked(product: NewProduct)
    }

    // region Fields ##############################################################################

    var listener: OnLinkProductAdapterListener? = null

    // endregion

    // region Override methods ####################################################################

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_onboarding_link_product)
        return ViewHolder(view)
    }

    override fun getItemCount() = productMap.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Walks the key set up to the position on every bind, so row order follows map iteration
        // order; a product with no flag is shown as not linked.
        val product = productMap.keys.elementAt(position)
        holder.bind(product, productMap[product] ?: false)
    }

    // endregion

    // region View Holder #########################################################################

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The linked marker uses INVISIBLE rather than GONE, so it keeps its space and the row
         * layout does not shift between the two states.
         */
        fun bind(product: NewProduct, isLinked: Boolean) = with(itemView) {

            // Bind product icon, falling back to the info icon when the type is unknown
            findViewById<ImageView>(R.id.itemOnboardingLinkProductIcon).setImageResource(
                    product.model.type?.onboardingType?.icon ?: R.drawable.ic_info)

            // Bind product name
            findViewById<TextView>(R.id.itemOnboardingLinkProductTitle).text = product.shortName()

            // Bind subtitle
            findViewById<TextView>(R.id.itemOnboardingLinkProductSubTitle).setText(product.model.description)

            // Bind is linked icon
            findViewById<ImageView>(R.id.itemOnboardingLinkProductIconLinked).visibility = if (isLinked) View.VISIBLE else View.INVISIBLE

            // Bind on product clicked
            findViewById<LinearLayout>(R.id.itemOnboardingLinkProductLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no listener set, taps are ignored; the product passed is the one
                    // captured when this row was last bound.
                    listener?.onProductClicked(product)
                }
            })
        }
    }

    // endregion
}
