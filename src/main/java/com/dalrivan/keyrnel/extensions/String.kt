package com.dalrivan.keyrnel.extensions

import android.util.Patterns

/**
 * True when the whole string is one e-mail address.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
