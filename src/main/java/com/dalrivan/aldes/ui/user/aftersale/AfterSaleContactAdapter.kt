/*
 * Lists the contacts of one country, each row showing the contact value beside its type icon. Taps
 * are routed by contact type to the optional listener, which the country adapter supplies.
 */
package com.dalrivan.aldes.ui.user.aftersale

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleType.MAIL
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleType.PHONE
import kotlinx.android.synthetic.main.item_after_sale_contact.view.*

class AfterSaleContactAdapter(val country: AfterSaleCountry) : RecyclerView.Adapter<AfterSaleContactAdapter.ViewHolder>() {
    // Read when a row is tapped, not when it is bound, so replacing it affects rows already shown;
    // while it is null, taps do nothing.
    var listener: OnAfterSaleContactClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_after_sale_contact, parent, false))

    override fun getItemCount(): Int = country.contacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions follow the order of the country's contacts array, so position 1 of BELGIUM is
        // DUTCH_MAIL.
        holder.bind(country.contacts[position])
    }

    interface OnAfterSaleContactClickedListener {
        fun onPhoneClicked(phone: String)
        fun onEmailClicked(mail: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(contact: AfterSaleContact) {
            itemView.afterSaleContactItemTextView.text = contact.value
            itemView.afterSaleContactItemImageView.setImageResource(contact.type.icon)
            // The click listener is replaced on every bind, so a recycled row never keeps acting
            // on its previous contact.
            itemView.afterSaleContactItemLayout.setOnClickListener {
                when (contact.type) {
                    PHONE -> listener?.onPhoneClicked(contact.value)
                    MAIL -> listener?.onEmailClicked(contact.value)
                }
            }
        }
    }
}
