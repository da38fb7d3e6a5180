/*
 * Maps each supported country to its flag drawable and the ordered contacts shown under it; FRANCE
 * lists a phone and an email, BELGIUM two emails, and the rest one email each.
 */
package com.dalrivan.aldes.ui.user.aftersale

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleContact.*

enum class AfterSaleCountry(val flagIcon: Int, val contacts: Array<AfterSaleContact>) {
    FRANCE(R.drawable.ic_flag_france, arrayOf(FRENCH_PHONE, AfterSaleContact.FRENCH_MAIL)),
    UK(R.drawable.ic_flag_uk, arrayOf(ENGLISH_MAIL)),
    GERMANY(R.drawable.ic_flag_germany, arrayOf(GERMAN_MAIL)),
    ITALY(R.drawable.ic_flag_italy, arrayOf(ITALIAN_MAIL)),
    SPAIN(R.drawable.ic_flag_spain, arrayOf(SPANISH_MAIL)),
    BELGIUM(R.drawable.ic_flag_belgium, arrayOf(BELGIAN_MAIL, DUTCH_MAIL))
}
