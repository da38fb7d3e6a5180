/*
 * Backs a RecyclerView with a fixed list of products that can be picked for linking; each row
 * shows the product's short name and model title. Tapping anywhere on a row hands that row's
 * product to the listener. Because the list is a read-only constructor value, showing different
 * rows means building a new adapter.
 */
package com.dalrivan.aldes.ui.walter.parameters.linkedProducts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.extensions.inflate
import kotlinx.android.synthetic.main.item_add_linked_product.view.*

class AddLinkedProductAdapter(
    val products: List<NewProduct>,
    val listener: OnAddLinkedProductListener?
) : RecyclerView.Adapter<AddLinkedProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_add_linked_product))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount() = products.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: NewProduct) {
            itemView.itemAddLinkedProductTitle.text = product.shortName()
            itemView.itemAddLinkedProductSubtitle.text = product.model.title
            // The click listener is set on the row root, so the whole row is the tap target; when
            // the listener is null, a tap does nothing.
            itemView.itemAddLinkedProductRoot.setOnClickListener {
                listener?.onAddLinkedProduct(product)
            }
        }
    }

    // This is the callback for a tapped row, and it receives the same product object that was
    // bound to that row.
    interface OnAddLinkedProductListener {
        fun onAddLinkedProduct(product: NewProduct)
    }
}
