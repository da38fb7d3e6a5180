/*
 * Lists the slave products of one master product and reports taps on each row's delete button to
 * the listener. Rows are read straight from the master's slaveProducts at bind time rather than
 * copied. The listener is a mutable property instead of a constructor argument, so it can be
 * attached after the adapter is built; taps before that are ignored.
 */
package com.dalrivan.aldes.ui.walter.parameters.linkedProducts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.extensions.inflate
import kotlinx.android.synthetic.main.item_linked_product.view.*

class LinkedProductsAdapter(private val masterProduct: NewProduct?) :
    RecyclerView.Adapter<LinkedProductsAdapter.ViewHolder>() {
    var listener: OnLinkedProductsListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_linked_product))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions stay within slaveProducts because getItemCount reads the same list, so edits
        // to the master's list show once the adapter is notified.
        holder.bind(masterProduct?.slaveProducts?.get(position))
    }

    override fun getItemCount(): Int {
        // Shows no rows when there is no master.
        return masterProduct?.slaveProducts?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: NewProduct?) {
            itemView.itemLinkedProductTitle.text = product?.shortName()
            itemView.itemLinkedProductSubtitle.text = product?.model?.title
            // A null product is still passed on to the listener, so implementations have to accept
            // null.
            itemView.itemLinkedProductSuppress.setOnClickListener { listener?.onLinkedProductDelete(product) }
        }
    }

    interface OnLinkedProductsListener {
        fun onLinkedProductDelete(product: NewProduct?)
    }
}
