/*
 * Fills the home list from the current user's homeProduct list, reading it again through a new
 * UserDao for each count, view type, bind and click lookup. Items whose model is BREEZOMETER get
 * their own header view type, and all others use the product holder. Each bound holder gets a
 * ViewHolderListener that maps a clicked position back to its product and forwards it to the
 * adapter's listener, with Breezometer items sent to a separate callback.
 */
package com.dalrivan.aldes.ui.home

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.home.viewholder.BreezometerIndicatorViewHolder
import com.dalrivan.aldes.ui.home.viewholder.IndicatorViewHolder
import com.dalrivan.aldes.ui.home.viewholder.ProductIndicatorViewHolder
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel

class HomeAdapter: RecyclerView.Adapter<IndicatorViewHolder>() {

    interface OnItemClickListener {
        fun onBreezometerHeaderClicked()
        fun onProductClicked(product: NewProduct)
        fun onProductLongClicked(product: NewProduct)
    }

    companion object {
        /**
         * 69 only has to differ from the default type returned by super.getItemViewType, which is
         * 0.
         */
        const val BREEZOMETER_HEADER = 69
    }

    var listener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int = when(UserDao().appUser.homeProduct[position].model) {
        ProductModel.BREEZOMETER -> BREEZOMETER_HEADER
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder = when(viewType) {
        BREEZOMETER_HEADER -> BreezometerIndicatorViewHolder(parent)
        else -> ProductIndicatorViewHolder(parent)
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        // A new listener is attached on every bind, so a recycled holder always reports to this
        // adapter.
        holder.listener = ViewHolderListener()
        holder.bindView(UserDao().appUser.homeProduct[position])
    }

    override fun getItemCount(): Int = UserDao().appUser.homeProduct.size

    inner class ViewHolderListener : IndicatorViewHolder.OnIndicatorViewHolderListener {
        override fun onItemClickedAtPosition(position: Int) {
            UserDao().appUser.homeProduct.let {
                // The list is read again at click time, so the position is checked against its
                // current size; for example, position 3 on a 3-item list is ignored.
                if(position < it.size) {
                    val product = it[position]

                    if (product.model == ProductModel.BREEZOMETER) {
                        listener?.onBreezometerHeaderClicked()
                    } else {
                        listener?.onProductClicked(product)
                    }
                }
            }
        }

        override fun onItemLongClickedAtPosition(position: Int) {
            // getOrNull makes an out-of-range position return quietly, and Breezometer items never
            // raise a long-click callback.
            val product = UserDao().appUser.homeProduct.getOrNull(position) ?: return
            if (product.model != ProductModel.BREEZOMETER) {
                listener?.onProductLongClicked(product)
            }
        }
    }
}
