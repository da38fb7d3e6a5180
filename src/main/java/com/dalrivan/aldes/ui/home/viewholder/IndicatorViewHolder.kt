/*
 * Base holder for home rows. It inflates the given layout against the parent without attaching it.
 * On bind, it wires the row image's click and long-click to the listener with the holder's adapter
 * position. Subclasses call super.bindView before filling in their content.
 */
package com.dalrivan.aldes.ui.home.viewholder

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct

abstract class IndicatorViewHolder(parent: ViewGroup, @LayoutRes resource: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
            resource
            , parent, false)) {

    interface OnIndicatorViewHolderListener {
        fun onItemClickedAtPosition(position: Int)
        fun onItemLongClickedAtPosition(position: Int)
    }

    var listener: OnIndicatorViewHolderListener? = null

    open fun bindView(product: NewProduct?) {
        itemView.findViewById<ImageView>(R.id.homeItemImage).setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later moves of the row.
            listener?.onItemClickedAtPosition(adapterPosition)
        }

        itemView.findViewById<ImageView>(R.id.homeItemImage).setOnLongClickListener {
            // The row at position 0 never reports long clicks; returning false leaves that event
            // unconsumed.
            if(adapterPosition != 0) {
                listener?.onItemLongClickedAtPosition(adapterPosition)
                true
            } else {
                false
            }
        }
    }

}
