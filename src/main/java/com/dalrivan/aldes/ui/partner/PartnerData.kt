/*
 * Holds partner credentials read from the lowercase query keys partnerid, clientid and
 * clientsecret; missing keys, and the no-argument form Parceler uses, leave nulls.
 */
package com.dalrivan.aldes.ui.partner

import android.net.Uri

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class PartnerData(data: Uri? = null) {
    var partnerId: String? = data?.getQueryParameter("partnerid")
    var clientId: String? = data?.getQueryParameter("clientid")
    var clientSecret: String? = data?.getQueryParameter("clientsecret")
}
