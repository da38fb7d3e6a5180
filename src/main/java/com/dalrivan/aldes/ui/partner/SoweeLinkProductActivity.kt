package com.dalrivan.aldes.ui.partner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.OAuthService
import com.dalrivan.aldes.net.services.ProductService
import com.dalrivan.aldes.ui.onboarding.steps.common.link.LinkProductAdapter
import com.dalrivan.aldes.ui.user.LoginActivity
import com.dalrivan.aldes.utils.SimpleDividerItemDecoration
import com.dalrivan.keyrnel.helper.ui.UIHelper
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper

import java.lang.ref.WeakReference
import java.net.HttpURLConnection

import org.parceler.Parcels

class SoweeLinkProductActivity : BaseActivity() {

    /**
     * Read once in onCreate and then passed to OAuthService, forwarded to the next screen, and
     * interpolated into error URIs; if it is null, partnerId appears in the URI as the literal
     * text "null".
     */
    private var partnerData: PartnerData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        partnerData = Parcels.unwrap<PartnerData>(intent?.getParcelableExtra(EXTRA_PARTNER_DATA))

        val recyclerView = findViewById(R.id.soweeLinkProductRecyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        findViewById<View>(R.id.headerDismissButton).setOnClickListener { v -> finish() }
        // Each button lets the user report an outcome to the partner app as an HTTP-like code: 401
        // already linked, 403 nothing compatible, 500 unknown.
        findViewById<View>(R.id.soweeLinkProductAlreadyLinkedButton).setOnClickListener { v -> sendErrorCode(401, "Account already linked with Sowee.") }
        findViewById<View>(R.id.soweeLinkProductNoProductButton).setOnClickListener { v -> sendErrorCode(403, "No compatible products available.") }
        findViewById<View>(R.id.soweeLinkProductUnknownErrorButton).setOnClickListener { v -> sendErrorCode(500, "Unknown Error") }

        val progressBar = findViewById(R.id.soweeLinkProductProgressBar) as ProgressBar
        // Marks the screen as loading until ProductResultReceiver reports back, so product clicks
        // are ignored meanwhile.
        progressBar.visibility = View.VISIBLE

        ProductService().getProducts(this, ProductResultReceiver(this))
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_sowee_link_product
    }

    private fun sendErrorCode(code: Int, message: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val redirectUri = "sowee://oauth2/error?code=$code&message=$message&partnerId=${partnerData?.partnerId}"
        intent.data = Uri.parse(redirectUri)
        // When no installed app handles the URI, the activity stays open and only shows a toast.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            finish()
        } else {
            Toast.makeText(this, "Application not found to handle : $redirectUri", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called from the confirmation dialog's positive button; the result comes back through
     * AuthorizationResultReceiver.
     */
    internal fun getAuthorizationToken(product: NewProduct) {
        findViewById<View>(R.id.soweeLinkProductProgressBar).visibility = View.VISIBLE
        OAuthService().getAuthorizationCode(this, partnerData, product.macAddress, AuthorizationResultReceiver(this))
    }

    private fun handleProductSuccess() {
        findViewById<View>(R.id.soweeLinkProductProgressBar).visibility = View.INVISIBLE
        // The list comes from the stored user rather than from the callback data, which
        // ProductResultReceiver discards.
        val soweeCompatibleProducts = UserDao().appUser.soweeCompatibleProducts

        // Emptiness is checked first, so a user with no compatible products sees the no-product
        // layout even if hasSoweeProduct would be true.
        if (soweeCompatibleProducts.isEmpty()) {
            findViewById<View>(R.id.soweeLinkProductNoProductLayout).visibility = View.VISIBLE
        } else if (UserDao().appUser.hasSoweeProduct()) {
            findViewById<View>(R.id.soweeLinkProductAlreadyLinkedLayout).visibility = View.VISIBLE
        } else {
            // Every compatible product starts with the value false in the map that
            // LinkProductAdapter receives.
            val productsMap = soweeCompatibleProducts.associate { it to false }.toMutableMap()

            val recyclerView = findViewById(R.id.soweeLinkProductRecyclerView) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this)

            val adapter = LinkProductAdapter(productsMap)
            adapter.listener = SoweeLinkProductAdapterListener()
            recyclerView.adapter = adapter

            // Produces a 12dp divider offset in pixels, truncated to an int for the decoration.
            val offSetPixels = UIHelper.convertDpToPixels(12f, this)
            (findViewById(R.id.soweeLinkProductRecyclerView) as RecyclerView).addItemDecoration(SimpleDividerItemDecoration(offSetPixels.toInt(), true))
        }
    }

    /**
     * A success carrying a null code is handled like a server error, through handleError(500).
     */
    private fun handleLinkSuccess(authorizationCode: String?) {
        findViewById<View>(R.id.soweeLinkProductProgressBar).visibility = View.INVISIBLE
        if (authorizationCode != null) {
            val intent = Intent(this, AcceptGDPRActivity::class.java)
            intent.putExtra("com.dalrivan.aldes.ui.partner.EXTRA_AUTHORIZATION_CODE", authorizationCode)
            intent.putExtra(EXTRA_PARTNER_DATA, Parcels.wrap(partnerData))
            startActivity(intent)
            finish()
        } else handleError(500)
    }

    private fun handleError(statusCode: Int) {
        findViewById<View>(R.id.soweeLinkProductProgressBar).visibility = View.INVISIBLE

        // A negative status means no HTTP status was received, so it is reported as a connection
        // error rather than a server reply.
        if (statusCode < 0) {
            ToastHelper.display(this, getString(R.string.error_connection))
            findViewById<View>(R.id.soweeLinkProductUnknownErrorButton).visibility = View.VISIBLE
        } else when (statusCode) {
            // An expired token sends the user to log in again, passing the partner data under the
            // user package's key, and closes this screen.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                ToastHelper.display(this, getString(R.string.error_token_expired))
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("com.dalrivan.aldes.ui.user.EXTRA_PARTNER_DATA", Parcels.wrap(partnerData))
                startActivity(intent)
                finish()
            }
            else -> {
                ToastHelper.display(this, getString(R.string.error_default))
                findViewById<View>(R.id.soweeLinkProductUnknownErrorButton).visibility = View.VISIBLE
            }
        }
    }

    inner class SoweeLinkProductAdapterListener : LinkProductAdapter.OnLinkProductAdapterListener {
        override fun onProductClicked(product: NewProduct) {
            // Ignore clicks while loading
            if (findViewById<View>(R.id.soweeLinkProductProgressBar).visibility == View.INVISIBLE)
                // Linking starts only after the user confirms; cancel just closes the dialog.
                MaterialDialog.Builder(this@SoweeLinkProductActivity)
                        .title(R.string.sowee_link_dialog_title)
                        .content(R.string.sowee_link_dialog_content)
                        .positiveText(R.string.sowee_link_dialog_button)
                        .onPositive { dialog, which -> getAuthorizationToken(product) }
                        .negativeText(android.R.string.cancel)
                        .show()
        }
    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive; if it has been
     * collected, the result is dropped.
     */
    class ProductResultReceiver(activity: SoweeLinkProductActivity) : AldesResultReceiver.ResultReceiverCallBack<Any> {
        private val activityRef = WeakReference(activity)

        override fun onSuccess(data: Any?) {
            val activity = activityRef.get()
            activity?.handleProductSuccess()
        }

        override fun onFailure(statusCode: Int) {
            val activity = activityRef.get()
            activity?.handleError(statusCode)
        }
    }

    /**
     * Delivers the authorization code, which may be null, to handleLinkSuccess; failures share
     * handleError with the product request.
     */
    class AuthorizationResultReceiver(activity: SoweeLinkProductActivity) : AldesResultReceiver.ResultReceiverCallBack<String> {
        private val activityRef = WeakReference(activity)

        override fun onSuccess(data: String?) {
            val activity = activityRef.get()
            activity?.handleLinkSuccess(data)
        }

        override fun onFailure(statusCode: Int) {
            val activity = activityRef.get()
            activity?.handleError(statusCode)
        }
    }

    companion object {

        /**
         * Used both to read the incoming partner data and to forward it to AcceptGDPRActivity,
         * whereas LoginActivity receives it under a different key.
         */
        const val EXTRA_PARTNER_DATA = "com.dalrivan.aldes.ui.partner.EXTRA_PARTNER_DATA"
    }
}
