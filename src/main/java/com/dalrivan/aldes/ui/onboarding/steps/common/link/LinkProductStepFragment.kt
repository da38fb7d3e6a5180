/*
 * Onboarding step that lists products that can be linked to the step's product, and creates or
 * removes a link when a row is tapped. The candidates come from the app user, picked by the step
 * product's type, and each starts as not linked in a map that the adapter reads directly. A tap
 * starts a LinkService call behind a loading indicator. Only a successful result flips that
 * product's flag in the shared map and refreshes the list, while a failure shows a message.
 * Results come back through a receiver that holds the fragment weakly.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common.link

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.LinkService
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.aldes.utils.SimpleDividerItemDecoration
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType
import com.dalrivan.keyrnel.helper.ui.UIHelper
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper

import java.lang.ref.WeakReference

/**
 * Onboarding link product step.
 */
class LinkProductStepFragment : OnboardingStepFragment() {

    /**
     * After onViewCreated this same instance is shared with the adapter, so reassigning it later
     * would leave the adapter showing the old map.
     */
    var productMap = mutableMapOf<NewProduct, Boolean>()
    lateinit var adapter: LinkProductAdapter

    override fun getLayoutRes(): Int {
        return R.layout.fragment_onboarding_step_link_product
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind products
        val walters = when (product?.model?.type) {
            // Any type other than these three gives an empty list, so the step shows no rows.
            ProductType.INSPIR_AIR, ProductType.EASY_HOME -> UserDao().appUser.walters
            ProductType.CONNECTED_OBJECT -> UserDao().appUser.walterCompatibleProducts
            else -> ArrayList<NewProduct>()
        }
        // Every candidate starts as not linked, and duplicate products collapse into one entry;
        // the resulting map keeps list order, which fixes the row order.
        productMap = walters.associate { it to false }.toMutableMap()

        // Setup recycler view
        this.view!!.findViewById<RecyclerView>(R.id.linkProductRecyclerView).layoutManager = LinearLayoutManager(context)
        adapter = LinkProductAdapter(productMap)
        adapter.listener = LinkProductAdapterListener()
        this.view!!.findViewById<RecyclerView>(R.id.linkProductRecyclerView).adapter = adapter
        this.view!!.findViewById<RecyclerView>(R.id.linkProductRecyclerView).addItemDecoration(SimpleDividerItemDecoration(UIHelper.convertDpToPixels(12f, context!!).toInt(), true))

        // Bind terminate button
        this.view!!.findViewById<Button>(R.id.linkProductTerminateButton).setOnClickListener {
            // Nothing happens if the fragment is no longer attached to an activity.
            activity?.let { activity ->
                NavigationUtils.launchHomeActivity(activity, true)
            }
        }
    }

    inner class LinkProductAdapterListener : LinkProductAdapter.OnLinkProductAdapterListener {
        override fun onProductClicked(product: NewProduct) {
            // A product whose flag is absent or false gets a create call, and a true one gets a
            // delete call; the flag itself only changes later in handleSuccess.
            if (productMap[product] != true) createLink(product) else deleteLink(product)
            adapter.notifyDataSetChanged()
        }
    }

    private fun createLink(product: NewProduct) {
        // Without a context no call is made and no loading indicator is shown.
        context?.let {
            showLoading()
            // For a connected object the tapped product's MAC address is passed first and the step
            // product's second; for any other type the order is reversed.
            if (product.model.type == ProductType.CONNECTED_OBJECT) {
                LinkService().createLink(it, product.macAddress, this.product?.macAddress,
                        LinkResultReceiver(fragment = this, product = product))
            } else {
                LinkService().createLink(it, this.product?.macAddress, product.macAddress,
                        LinkResultReceiver(fragment = this, product = product))
            }
        }
    }

    private fun deleteLink(product: NewProduct) {
        context?.let {
            showLoading()
            // Uses the same argument order rule as createLink, so a delete names the two products
            // in the order their create did.
            if (product.model.type == ProductType.CONNECTED_OBJECT) {
                LinkService().deleteLink(it, product.macAddress, this.product?.macAddress,
                        LinkResultReceiver(fragment = this, product = product))
            } else {
                LinkService().deleteLink(it, this.product?.macAddress, product.macAddress,
                        LinkResultReceiver(fragment = this, product = product))
            }
        }
    }

    private fun handleSuccess(product: NewProduct) {
        hideLoading()
        // Toggles the flag, and a product absent from the map becomes true; for example, false
        // becomes true after a create succeeds and true becomes false after a delete.
        productMap.put(product, productMap[product]?.not() ?: true)
        adapter.notifyDataSetChanged()
    }

    private fun handleError(statusCode: Int) {
        hideLoading()
        context?.let {
            // A negative status code is shown as a connection failure, and any other code as a
            // generic error.
            if (statusCode < 0) {
                ToastHelper.display(it, getString(R.string.error_connection))
            } else {
                ToastHelper.display(it, getString(R.string.error_default))
            }
        }
    }

    /**
     * Link product API call result receiver
     */
    class LinkResultReceiver(fragment: LinkProductStepFragment, val product: NewProduct)
        : AldesResultReceiver.ResultReceiverCallBack<Any> {

        /**
         * Held weakly so a pending call does not keep a closed fragment alive; the class is nested
         * rather than inner for the same reason, and if the fragment is gone the result is
         * dropped.
         */
        val fragmentRef: WeakReference<LinkProductStepFragment> = WeakReference(fragment)

        override fun onSuccess(data: Any?) {
            fragmentRef.get()?.handleSuccess(product)
        }

        override fun onFailure(statusCode: Int) {
            fragmentRef.get()?.handleError(statusCode)
        }
    }
}
