package com.dalrivan.keyrnel.factory

import android.content.Intent
import android.net.Uri

object IntentFactory {

  /**
   * Opens the dialer with the number filled in; the user places the call, so no permission is
   * needed.
   */
  fun phoneCall(phoneNumber: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

  /**
   * Only e-mail apps answer a mailto: SENDTO.
   */
  fun composeEmail(addresses: Array<String>, subject: String?): Intent {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, addresses)
    subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
    return intent
  }

  fun launchWebPage(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
