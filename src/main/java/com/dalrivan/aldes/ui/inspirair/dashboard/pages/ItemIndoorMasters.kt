/*
 * Indoor page for masters: manageMasters gets an error text and a master from MasterFactory, and a
 * tap on the image passes that master to the listener's onMasterClicked.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard.pages

import android.content.Context
import android.view.View

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.MasterFactory

import io.realm.RealmList

import kotlinx.android.synthetic.main.item_indoor_air_dashboard.view.*

class ItemIndoorMasters(context: Context) : BaseIndoorAirItem(context) {

    // Stays null until manageMasters runs, so a tap before then passes null.
    private var master: NewProduct? = null

    override fun bindView() {
        super.bindView()
        indoorIndicatorMessage.visibility = View.INVISIBLE
        indoorIndicatorError.visibility = View.VISIBLE
        indoorIndicatorImage.setImageResource(R.drawable.ic_qai_connected)
        // master is read when the tap happens, so a later call to manageMasters still changes what
        // the click sends.
        indoorIndicatorImage.setOnClickListener { listener?.onMasterClicked(master) }
    }

    fun manageMasters(masters: RealmList<String>) {
        val masterManager = MasterFactory.getMaster(masters)
        indoorIndicatorError.setText(masterManager.errorRes)
        master = masterManager.master
    }

}
