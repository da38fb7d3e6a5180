/*
 * Runs the home screen, which shows the user's products in a two-column grid, a slide-up panel of
 * demo products and a pull-to-refresh that reloads product and air-quality data. onCreate wires
 * the views, registers a local broadcast receiver and calls loadData. loadData calls
 * ProductService when the stored user has a token, or else requests only Breezometer data. The
 * nested result receivers hold the activity weakly and call back into it to redraw the list, start
 * the Breezometer load, stop the refresh spinner or report errors. A long press stores the product
 * as current before the menu opens, and onDialogItemClicked reads that stored product back, so
 * that order must be kept.
 */
package com.dalrivan.aldes.ui.home

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.MapView
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.daos.ProductDao
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.Indicator
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.model.breezometer.Breezometer
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.BreezometerService
import com.dalrivan.aldes.net.services.ProductService
import com.dalrivan.aldes.ui.common.dialog.DialogAdapter
import com.dalrivan.aldes.ui.common.dialog.DialogItem
import com.dalrivan.aldes.ui.product.ProductPreferenceActivity
import com.dalrivan.aldes.ui.product.ProductPreferenceFragment
import com.dalrivan.aldes.utils.GridSpacingItemDecoration
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.aldes.utils.SharedPrefUtils
import com.dalrivan.aldes.utils.widgets.fixed.FixedTransformerViewPager
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPageTransformer
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPageView
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPagerAdapter
import com.dalrivan.keyrnel.helper.ui.UIHelper
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper
import com.rd.utils.DensityUtils

import java.lang.ref.WeakReference

/**
 * Acts as the click listener for both the product grid and the long-press menu, so clicks from the
 * adapter and from the dialog come back here.
 */
class HomeActivity : BaseActivity(), HomeAdapter.OnItemClickListener,
    DialogAdapter.OnDialogItemClickListener {

    /**
     * Holds the long-press menu so that onDialogItemClicked can dismiss it after handling a
     * choice.
     */
    private var dialog: MaterialDialog? = null
    /**
     * Distance in pixels that the demo panel slides between its closed and open positions. It is
     * set once, on the first layout, to the panel height minus 72dp. For example, a 600px panel on
     * a density-2.0 screen gives 600 - 144 = 456.
     */
    private var yTranslation: Int = 0
    /**
     * Blocks a second slide from starting while one is still running. It is cleared only in
     * onAnimationEnd.
     */
    private var isAnimating: Boolean = false

    /**
     * True while the demo panel is slid up. It flips only when an animation finishes, and
     * onBackPressed reads it.
     */
    private var isOpen: Boolean = false
    /**
     * Not private, so the static nested receivers can reach the adapter through their weak
     * activity reference.
     */
    val adapter = HomeAdapter()

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * this activity exists.
     */
    private var productPreferenceReceiver = ProductPreferenceReceiver()


    override fun getLayoutRes(): Int = R.layout.activity_home

    /**
     * Views are set up before the first loadData call, so the swipe layout and the adapter exist
     * when results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(adapter) { listener = this@HomeActivity }
        with(this@HomeActivity) {
            // Lays the grid out in NUMBER_OF_COLUMN (2) columns, with GRID_MARGIN_DP (16dp)
            // spacing converted to pixels for the decoration.
            val llm = GridLayoutManager(this@HomeActivity, NUMBER_OF_COLUMN)
            findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = llm
            findViewById<RecyclerView>(R.id.homeRecyclerView).addItemDecoration(
                GridSpacingItemDecoration(
                    NUMBER_OF_COLUMN, DensityUtils.dpToPx(
                        GRID_MARGIN_DP
                    ), true
                )
            )
            findViewById<RecyclerView>(R.id.homeRecyclerView).itemAnimator = DefaultItemAnimator()
            findViewById<RecyclerView>(R.id.homeRecyclerView).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter
        }
        // Selecting a demo page calls OnSelectDemoPageListener, which creates and opens a demo
        // product.
        with(findViewById<FixedTransformerViewPager>(R.id.homeDemoPager)) {
            adapter = SelectProductPagerAdapter(
                this@HomeActivity,
                OnSelectDemoPageListener()
            )
        }
        findViewById<FixedTransformerViewPager>(R.id.homeDemoPager).setPageTransformer(
            false,
            SelectProductPageTransformer()
        )
        // With clipping off, neighbouring pages can be drawn inside the pager's padding instead of
        // being cut off at it.
        findViewById<FixedTransformerViewPager>(R.id.homeDemoPager).clipToPadding = false


        // The panel height is 0 until the first layout pass, so the offset is computed here. The
        // listener removes itself after one call, so later layouts do not push the panel down
        // again.
        findViewById<LinearLayout>(R.id.discoverDemoView).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                yTranslation =
                    (findViewById<LinearLayout>(R.id.discoverDemoView).height - UIHelper.convertDpToPixels(
                        72f,
                        this@HomeActivity
                    )).toInt()
                // The panel starts pushed down by yTranslation, which leaves only its top 72dp on
                // screen.
                findViewById<LinearLayout>(R.id.discoverDemoView).translationY =
                    yTranslation.toFloat()
                findViewById<LinearLayout>(R.id.discoverDemoView).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
            }
        })

        // register settings notifier
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(
                productPreferenceReceiver,
                IntentFilter(ProductPreferenceFragment.ACTION.DESTROY.name)
            )

        // init map
        Thread(Runnable {
            // Creates a MapView, then pauses and destroys it straight away on a separate thread.
            // Any exception is swallowed, and no reference to the view is kept.
            try {
                MapView(applicationContext).apply {
                    onCreate(null)
                    onPause()
                    onDestroy()
                }
            } catch (e: Exception) {
                // Nothing here
            }
        }).start()

        // Pulling down reruns the same loadData path that onCreate uses.
        findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadData()
                }
            })

        // Hide the overlay layout if the user is logged in
        val appUser = UserDao().appUser
        // Adds the Breezometer product to the stored user whether or not they are logged in.
        // handleError repeats this after a 401 reset.
        if (!appUser.hasBreezometerProduct()) {
            UserDao().apply {addBreezometerProduct()}
        }
        // Only a null token counts as logged out here. loadData and the click handlers below use
        // the same check.
        if (appUser.token == null) {
            findViewById<RelativeLayout>(R.id.homeOverlayLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.homeOverlayLayout).visibility = View.INVISIBLE
        }

        loadData()
    }

    override fun onResume() {
        super.onResume()

        // Redraws the grid from stored data each time the activity returns to the foreground, so
        // changes saved while another screen was on top are shown.
        adapter.notifyDataSetChanged()
    }


    /**
     * Unregisters the receiver that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(productPreferenceReceiver)
    }

    /**
     * While the panel is open, back closes it instead of leaving. If a close animation is already
     * running, isOpen is still true and onDiscoverDemoViewClicked ignores the call, so that back
     * press does nothing.
     */
    override fun onBackPressed() {
        if (isOpen) {
            onDiscoverDemoViewClicked()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * When logged in, the Breezometer load is chained after the product list succeeds, in
     * GetProductServiceReceiver. When logged out, only Breezometer products are refreshed, and
     * pull-to-refresh is switched off if there are none.
     */
    private fun loadData() {
        if (UserDao().appUser.token != null) {
            val service = ProductService()
            service.getProducts(this, GetProductServiceReceiver(this))
            // The spinner is cleared later by handleError, by loadBreezometerData when it finds
            // nothing to load, or by stopBreezometerLoading.
            findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isRefreshing = true
            findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isEnabled = true
        } else {
            // If a breezometer product is attached, refresh data
            if (loadBreezometerData()) {
                // loadBreezometerData has already started its requests by this point, so the
                // spinner is turned on after the calls have been made.
                findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isEnabled = true
                findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isRefreshing = true
            } else findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isEnabled = false
        }
    }

    /**
     * Stores the product's macAddress as the current product, then opens the screen that matches
     * its type. Types outside the five listed open nothing, but the current product is still
     * changed. The false flag here is the same argument that demo products pass as true.
     */
    override fun onProductClicked(product: NewProduct) {
        // Set as current product
        SharedPrefUtils.setCurrentProduct(this@HomeActivity, product.macAddress)
        when (product.model.type) {
            ProductType.TFLOW -> NavigationUtils.launchTFlowActivity(this, false)
            ProductType.INSPIR_AIR -> NavigationUtils.launchInspirAirActivity(this, false)
            ProductType.EASY_HOME -> NavigationUtils.launchEasyHomeActivity(this, false)
            ProductType.T_ONE -> NavigationUtils.launchTOneActivity(this, false)
            ProductType.CONNECTED_OBJECT -> NavigationUtils.launchWalterActivity(this, false)
            else -> {
            }
        }
    }

    /**
     * The current product has to be stored before the menu opens, because onDialogItemClicked
     * loads it back through NewProductDao().getCurrentProduct rather than taking the product as an
     * argument.
     */
    override fun onProductLongClicked(product: NewProduct) {
        // Set as current product
        SharedPrefUtils.setCurrentProduct(this@HomeActivity, product.macAddress)

        this.dialog =
            MaterialDialog.Builder(this@HomeActivity)
                .title(product.shortName())
                .adapter(
                    DialogAdapter(
                        DialogAdapter.DialogMode.HOME,
                        this@HomeActivity
                    ), null
                )
                .show()
    }

    override fun onDialogItemClicked(item: DialogItem) {
        // This can be null. Every use below goes through ?., so rename and delete still run their
        // service calls with a null product.
        val currentProduct =
            NewProductDao().getCurrentProduct(this@HomeActivity)
        when (item) {
            DialogItem.INFO -> {
                startActivity(Intent(this@HomeActivity, ProductPreferenceActivity::class.java))
            }

            // The name is changed inside a Realm write transaction because Realm allows changes to
            // managed objects only inside one. The spinner shown here is hidden by
            // ChangeProductServiceReceiver or handleError.
            DialogItem.RENAME -> {
                MaterialDialog.Builder(this@HomeActivity)
                    .title(R.string.product_info_name)
                    .content(R.string.product_info_name_dialog_message)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(
                        getString(R.string.product_info_name),
                        currentProduct?.name,
                        MaterialDialog.InputCallback { _, sequence ->
                            NewProductDao().realm.executeTransaction { _ ->
                                currentProduct?.name = sequence.toString()
                                showLoading()
                                ProductService().updateProduct(
                                    this@HomeActivity,
                                    ChangeProductServiceReceiver(this@HomeActivity)
                                )
                            }
                        })
                    .show()
            }
            // The delete request is sent only from the positive button. The negative button just
            // closes the confirmation.
            DialogItem.DELETE -> {
                MaterialDialog.Builder(this@HomeActivity)
                    .content(String.format(getString(R.string.home_dialog_delete_content), currentProduct?.shortName()))
                    .positiveText(R.string.general_delete)
                    .negativeText(android.R.string.no)
                    .onPositive { _, _ ->
                        showLoading()
                        ProductService().deleteProduct(
                            this,
                            ChangeProductServiceReceiver(this)
                        )
                    }
                    .show()
            }

            else -> {
            }
        }

        // Closes the long-press menu after every item, including those with no branch. The rename
        // and confirmation dialogs opened above are separate and stay on screen.
        dialog?.dismiss()
    }

    /**
     * Called by the adapter when the Breezometer header in the grid is tapped.
     */
    override fun onBreezometerHeaderClicked() {
        NavigationUtils.launchBreezometerActivity(this)
    }

    // region onClick
    @OnClick(R.id.addProductButton)
    fun onAddProductButtonClicked() {
        // If the user isn't logged in we send him to the login page
        if (UserDao().appUser.token == null) {
            // Users without a token go to login instead of product onboarding.
            NavigationUtils.launchLoginActivity(this)
        } else {
            // Passes the button's horizontal centre and top edge in screen pixels. For example, a
            // button at x=900 that is 168px wide gives 900 + 84 = 984.
            val location = IntArray(2)
            findViewById<FloatingActionButton>(R.id.addProductButton).getLocationOnScreen(location)
            NavigationUtils.launchOnboardingSelectProductActivity(
                this,
                location[0] + findViewById<FloatingActionButton>(R.id.addProductButton).width / 2,
                location[1]
            )
        }
    }

    @OnClick(R.id.profileButton)
    fun onProfileButtonClicked() {
        // Si le l'utilisateur n'est pas log on le redirige vers la page de connexion, sinon vers son profile
        if (UserDao().appUser.token == null) {
            NavigationUtils.launchLoginActivity(this)
        } else {
            NavigationUtils.launchProfileActivity(this)
        }
    }

    /**
     * Both directions run the same code with the signs flipped. With yTranslation 456, closed is
     * translationY 456; opening moves by -456 to 0, and closing moves by +456 back. The chevron
     * turns 180 degrees each time.
     */
    @OnClick(R.id.discoverDemoView)
    fun onDiscoverDemoViewClicked() {
        // Taps during a running slide are ignored, so the panel cannot stop halfway and lose track
        // of isOpen.
        if (!isAnimating) {
            isAnimating = true

            findViewById<ImageView>(R.id.discoverDemoChevronIcon).animate()
                .rotationBy(if (isOpen) -180f else 180f)

            findViewById<LinearLayout>(R.id.discoverDemoView).animate()
                .translationYBy((if (isOpen) yTranslation else -yTranslation).toFloat()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    // Both flags change only when the slide finishes, so isOpen always describes
                    // the panel's final position.
                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimating = false
                        isOpen = !isOpen

                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
        }
    }
    // endregion

    // region Net
    private fun handleError(statusCode: Int) {
        hideLoading()
        findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isRefreshing = false
        // A negative code is treated as a connection failure and 401 as an expired token; any
        // other code, such as 500, gets the default message. The spinner and loading view are
        // cleared in every case.
        if (statusCode < 0) {
            // Une erreur de connexion
            ToastHelper.display(this, getString(R.string.error_connection))
        } else if (statusCode == 401) {
            // After the user is reset, the Breezometer product is restored in the same way as in
            // onCreate, and the grid is redrawn.
            UserDao().resetAppUser()

            // Refresh le breezometer
            if (!UserDao().appUser.hasBreezometerProduct())
                UserDao().apply {addBreezometerProduct()}
            this.adapter.notifyDataSetChanged()
            ToastHelper.display(this, getString(R.string.error_token_expired))
        } else {
            ToastHelper.display(this, getString(R.string.error_default))
        }
    }

    /**
     * Holds the activity through a WeakReference so that a pending network callback does not keep
     * a finished activity alive. If the activity is gone, failures are dropped.
     */
    private abstract class ProductServiceReceiver(activity: HomeActivity) :
        AldesResultReceiver.ResultReceiverCallBack<Any> {
        internal val activityRef: WeakReference<HomeActivity>? = WeakReference(activity)

        override fun onFailure(statusCode: Int) {
            if (activityRef != null) {
                val activity = activityRef.get()
                if (activity != null) {
                    activity.handleError(statusCode)
                }
            }
        }
    }

    /**
     * On success the grid is redrawn and the Breezometer load is started. The spinner stays on
     * until a Breezometer reply arrives, or until loadBreezometerData finds no product to query.
     */
    private class GetProductServiceReceiver(activity: HomeActivity) :
        ProductServiceReceiver(activity) {
        override fun onSuccess(data: Any?) {
            activityRef?.get()?.let { it.adapter?.notifyDataSetChanged() }
            activityRef?.get()?.loadBreezometerData()
        }
    }

    /**
     * Sends one request for each BREEZOMETER product whose breezometerAddress is non-null, and
     * returns true if at least one was sent. Each reply calls stopBreezometerLoading, so the
     * spinner stops at the first reply even if others are still pending.
     */
    private fun loadBreezometerData(): Boolean {
        var hasBreezometer = false
        for (product in UserDao().appUser.newProducts) {
            if (product.model == ProductModel.BREEZOMETER) {
                if (product.breezometerAddress(this) != null) {
                    BreezometerService().getRealTimeAirQuality(
                        this,
                        product.macAddress,
                        BreezometerServiceReceiver(this, product)
                    )
                    hasBreezometer = true
                }
            }
        }

        // Stop loading since we don't have a breezometer attached to refresh
        if (!hasBreezometer) findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isRefreshing =
            false
        return hasBreezometer
    }

    /**
     * Used by BreezometerServiceReceiver, which cannot reach the activity's views directly.
     */
    private fun stopBreezometerLoading() {
        findViewById<SwipeRefreshLayout>(R.id.homeSwipeToRefreshLayout).isRefreshing =
            false
    }

    /**
     * Keeps the product it queried, so the new indicator is stored on that product and not on the
     * current one.
     */
    private class BreezometerServiceReceiver(activity: HomeActivity, val product: NewProduct) :
        ProductServiceReceiver(activity) {
        override fun onSuccess(data: Any?) {
            // Data that is not a Breezometer is not saved, but the list is still redrawn and the
            // spinner stopped below.
            if (data is Breezometer) {
                val indicator =
                    Indicator(Indicator.IndicatorType.BREEZOMETER)
                if (data.isDataValid) {
                    indicator.value = data.airQualityIndicator.toDouble()
                } else {
                    // An invalid reading is still saved, as -1.0, which overwrites whatever value
                    // the product held before.
                    indicator.value = -1.0
                }

                // Save the new data
                NewProductDao().addProductIndicator(product, indicator)
            }

            // Update the list even without valid data
            activityRef?.get()?.let { it.adapter?.notifyDataSetChanged() }
            activityRef?.get()?.stopBreezometerLoading()
        }
    }

    /**
     * Shared by rename, delete and the preference-closed broadcast. Each of these shows the
     * loading view first, and this receiver hides it.
     */
    private class ChangeProductServiceReceiver(activity: HomeActivity) :
        ProductServiceReceiver(activity) {
        override fun onSuccess(data: Any?) {
            activityRef?.get()?.hideLoading()
            activityRef?.get()?.let { it.adapter?.notifyDataSetChanged() }
        }
    }
    // endregion

    private inner class OnSelectDemoPageListener : SelectProductPageView.OnSelectDemoPageListener {
        /**
         * Every demo type follows the same steps: create a NewProduct with true as its second
         * argument, save it through both NewProductDao and ProductDao (through toProduct), make it
         * the current product, then open its screen with true. Unknown types do nothing, and the
         * views passed in are not used.
         */
        override fun onDemoPageSelected(
            productType: ProductType,
            background: View,
            image: View,
            title: View,
            subtitle: View
        ) {
            when (productType) {
                ProductType.INSPIR_AIR -> {
                    val newProduct = NewProduct(ProductModel.INSPIR_AIR, true)
                    // save the product
                    NewProductDao().save(newProduct)
                    ProductDao().save(newProduct.toProduct())
                    // Set as current product
                    SharedPrefUtils.setCurrentProduct(this@HomeActivity, newProduct.macAddress)

                    // launch info activity
                    NavigationUtils.launchInspirAirActivity(
                        this@HomeActivity,
                        true
                    )
                }
                ProductType.EASY_HOME -> {
                    val newProduct = NewProduct(ProductModel.EASY_HOME_CONNECT, true)
                    // save the product
                    NewProductDao().save(newProduct)
                    ProductDao().save(newProduct.toProduct())
                    // Set as current product
                    SharedPrefUtils.setCurrentProduct(this@HomeActivity, newProduct.macAddress)

                    // launch info activity
                    NavigationUtils.launchEasyHomeActivity(
                        this@HomeActivity,
                        true
                    )
                }
                ProductType.TFLOW -> {
                    val newProduct = NewProduct(ProductModel.TFLOW, true)
                    // save the product
                    NewProductDao().save(newProduct)
                    ProductDao().save(newProduct.toProduct())
                    // Set as current product
                    SharedPrefUtils.setCurrentProduct(this@HomeActivity, newProduct.macAddress)

                    // launch info activity
                    NavigationUtils.launchTFlowActivity(
                        this@HomeActivity,
                        true
                    )
                }
                ProductType.T_ONE -> {
                    val newProduct = NewProduct(ProductModel.TONE_AQUA_AIR, true)
                    // save the product
                    NewProductDao().save(newProduct)
                    ProductDao().save(newProduct.toProduct())
                    // Set as current product
                    SharedPrefUtils.setCurrentProduct(this@HomeActivity, newProduct.macAddress)

                    // launch info activity
                    NavigationUtils.launchTOneActivity(
                        this@HomeActivity,
                        true
                    )

                }
                ProductType.CONNECTED_OBJECT -> {
                    val newProduct = NewProduct(ProductModel.WALTER, true)
                    // save the product
                    NewProductDao().save(newProduct)
                    ProductDao().save(newProduct.toProduct())
                    // Set as current product
                    SharedPrefUtils.setCurrentProduct(this@HomeActivity, newProduct.macAddress)

                    // launch info activity
                    NavigationUtils.launchWalterActivity(
                        this@HomeActivity,
                        true
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Listens for the DESTROY action that onCreate registers for, and sends a product update with
     * the same receiver that rename and delete use. That receiver calls hideLoading even though
     * this path never calls showLoading.
     */
    inner class ProductPreferenceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            ProductService().updateProduct(
                context,
                ChangeProductServiceReceiver(this@HomeActivity)
            )
        }

    }

    companion object {
        /**
         * Column count and grid spacing (in dp) used by the grid set up in onCreate.
         */
        private const val NUMBER_OF_COLUMN = 2
        private const val GRID_MARGIN_DP = 16
    }
}
