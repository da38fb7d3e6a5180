/*
 * Contact kinds, each carrying the drawable shown beside its rows.
 */
package com.dalrivan.aldes.ui.user.aftersale

import com.dalrivan.aldes.R

enum class AfterSaleType(val icon: Int) {
    PHONE(R.drawable.ic_phone),
    MAIL(R.drawable.ic_mail)
}
