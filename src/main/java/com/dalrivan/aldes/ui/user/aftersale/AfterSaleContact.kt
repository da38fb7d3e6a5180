/*
 * Fixed set of after-sale contacts, each pairing a displayed value with a type that decides both
 * its icon and whether a tap dials it or opens an email.
 */
package com.dalrivan.aldes.ui.user.aftersale

import com.dalrivan.aldes.ui.user.aftersale.AfterSaleType.MAIL
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleType.PHONE

enum class AfterSaleContact(val value: String, val type: AfterSaleType) {
    FRENCH_PHONE("+33 1 00 00 00 00", PHONE),
    FRENCH_MAIL("support@company.example", MAIL),
    ENGLISH_MAIL("support@company.example", MAIL),
    GERMAN_MAIL("support-de@company.example", MAIL),
    ITALIAN_MAIL("support-it@company.example", MAIL),
    SPANISH_MAIL("support-es@company.example", MAIL),
    BELGIAN_MAIL("support-be@company.example", MAIL),
    DUTCH_MAIL("support-nl@company.example", MAIL)
}
