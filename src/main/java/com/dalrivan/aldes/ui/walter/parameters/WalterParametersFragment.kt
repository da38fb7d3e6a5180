/*
 * Shows a Walter product's parameters: it embeds a settings child fragment, lists the product's
 * linked slave products, and lets the user add or delete links. Adding starts from a dialog of
 * compatible products, and deleting asks for confirmation first. Each change is written to the
 * product's `slaves` list in a Realm transaction, and the list and empty-state layout are
 * refreshed before any network call. A `LinkService` request then follows, but only outside demo
 * mode. `LinkProductReceiver` reports the result back through a weak reference: success hides the
 * progress bar, and failure undoes the database change, restores the row and shows a toast.
 */
package com.dalrivan.aldes.ui.walter.parameters

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.LinkService
import com.dalrivan.aldes.ui.walter.WalterActivity
import com.dalrivan.aldes.ui.walter.information.WalterInformationParameters
import com.dalrivan.aldes.ui.walter.parameters.linkedProducts.AddLinkedProductAdapter
import com.dalrivan.aldes.ui.walter.parameters.linkedProducts.LinkedProductsAdapter
import com.dalrivan.aldes.ui.walter.parameters.settings.WalterSettingsFragment
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper

import java.lang.ref.WeakReference

/**
 * Relies on `product` and `isDemo` from `BaseProductFragment`, and every view id looked up below
 * must exist in the layout from `getLayoutRes`.
 */
class WalterParametersFragment : BaseProductFragment() {

    /**
     * Created in `onCreate` and attached in `onViewCreated`, so `onCreate` must run first or the
     * lateinit access throws.
     */
    private lateinit var settingsFragment: WalterSettingsFragment
    /**
     * Null until `onViewCreated`, and every later use goes through `?.`, so list notifications
     * before then do nothing.
     */
    var adapter: LinkedProductsAdapter? = null
    /**
     * Holds the last shown add dialog so `AddLinkedProductListener` can dismiss it after a pick;
     * it is only assigned when compatible products exist.
     */
    var addDialog: MaterialDialog? = null

    companion object {
        /**
         * Stores the demo flag in the fragment arguments through
         * `BaseProductFragment.getArguments`, so it survives fragment recreation.
         */
        fun newInstance(isDemo: Boolean): WalterParametersFragment {
            return WalterParametersFragment().apply {
                this.arguments = BaseProductFragment.getArguments(isDemo)
            }
        }
    }

    /*
    *   Callback fired when this fragment is created
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, and the same instance is reused each time the view is
        // recreated.
        this.settingsFragment = WalterSettingsFragment.newInstance(this.isDemo)
    }

    /*
    *   Callback fired when the View of this fragment is created
    */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activate layout transition for components
        val parentLayout: LinearLayout = this.view!!.findViewById<LinearLayout>(R.id.walterSettingsLayout)
        // Animates size changes of the children, for example when the empty layout switches
        // between GONE and VISIBLE.
        parentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Display settings fragment
        this.childFragmentManager.beginTransaction().replace(R.id.parameterFrameLayout, this.settingsFragment).commit()

        // Setup RecyclerView
        val recyclerView: RecyclerView = this.view!!.findViewById<RecyclerView>(R.id.linkedProductsRecyclerView)
        // The three lookups return the same RecyclerView, so the layout manager, nested scrolling
        // and adapter all apply to one list.
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        val nestedRecyclerView: RecyclerView = this.view!!.findViewById<RecyclerView>(R.id.linkedProductsRecyclerView)
        // With nested scrolling off, the list scrolls together with the enclosing layout instead
        // of on its own.
        nestedRecyclerView.isNestedScrollingEnabled = false

        // The adapter shares the fragment's `product`, so the in-place edits of `slaves` below
        // only need a notify call to show.
        this.adapter = LinkedProductsAdapter(this.product)
        val adapterRecyclerView: RecyclerView = this.view!!.findViewById<RecyclerView>(R.id.linkedProductsRecyclerView)
        adapterRecyclerView.adapter = this.adapter
        this.adapter?.listener = LinkedProductsListener()

        // Button to access information fragment
        this.view!!.findViewById<ImageButton>(R.id.informationParametersButton).setOnClickListener(ShowInformationListener())

        // Button to add linked product
        this.view!!.findViewById<Button>(R.id.addLinkedProductEmptyButton).setOnClickListener {
            // The button in the empty-state layout and the header button open the same dialog.
            this.showAddLinkedProductDialog()
        }
        this.view!!.findViewById<ImageButton>(R.id.addLinkedProductButton).setOnClickListener {
            this.showAddLinkedProductDialog()
        }

        // Check linked products list
        this.checkLinkedProductsList()
    }

    /*
    *   Function to display a dialog to add a linked product
    */
    private fun showAddLinkedProductDialog() {
        // When the fragment is detached there is no context, and no dialog is shown.
        val context: Context? = this.context
        if(context != null) {
            val availableProducts: List<NewProduct> = UserDao().appUser.walterCompatibleProducts

            // With no compatible product, only an informational OK dialog appears and `addDialog`
            // keeps its previous value.
            if(availableProducts.isEmpty()) {
                MaterialDialog.Builder(context)
                        .title(R.string.walter_parameter_dialog_link_product_title)
                        .iconRes(R.drawable.ic_link)
                        .content(R.string.walter_parameter_dialog_no_compatible_product)
                        .positiveText(android.R.string.ok)
                        .show()

            } else {
                // There is no positive button: picking a row calls `AddLinkedProductListener`,
                // which then dismisses this dialog.
                this.addDialog = MaterialDialog.Builder(context)
                        .title(R.string.walter_parameter_dialog_link_product_title)
                        .iconRes(R.drawable.ic_link)
                        .content(R.string.walter_parameter_dialog_link_product_content)
                        .adapter(AddLinkedProductAdapter(availableProducts, AddLinkedProductListener()), LinearLayoutManager(context))
                        .negativeText(android.R.string.cancel)
                        .show()
            }
        }
    }

    /*
    *   Function to show the empty layout when the product has no linked product
    */
    internal fun checkLinkedProductsList() {
        val emptyLayout: LinearLayout = this.view!!.findViewById<LinearLayout>(R.id.emptyLinkedProductListLayout)
        // The empty layout is hidden only when the product exists and has at least one slave; a
        // null product, a null `slaves` list or an empty one all show it.
        if(this.product != null && (this.product?.slaves != null) && !this.product!!.slaves!!.isEmpty()) {
            emptyLayout.visibility = View.GONE
        } else emptyLayout.visibility = View.VISIBLE
    }

    /**
     * One instance per request; `isCreating` is true for a new link and false for a deletion,
     * where `position` is the list index of the removed row (-1 by default).
     */
    private class LinkProductReceiver(fragment: WalterParametersFragment,
                                      val slaveMacAddress: String,
                                      val isCreating: Boolean = true,
                                      val position: Int = -1) : AldesResultReceiver.ResultReceiverCallBack<Any> {
        /**
         * A weak reference, so a pending request does not keep the fragment alive; if the fragment
         * is collected, neither callback does anything, including the database revert.
         */
        private val fragmentRef: WeakReference<WalterParametersFragment> = WeakReference(fragment)

        override fun onSuccess(data: Any?) {
            this.fragmentRef.get()?.handleLinkSuccess()
        }

        override fun onFailure(statusCode: Int) {
            // Passes along what the fragment needs to undo the change it already applied.
            this.fragmentRef.get()?.handleLinkError(statusCode, this.slaveMacAddress, this.isCreating, this.position)
        }

    }

    fun handleLinkSuccess() {
        // The database already holds the change, so success only hides the progress bar, and only
        // while attached.
        if(this.context != null) {
            val progressBar: ProgressBar = this.view!!.findViewById<ProgressBar>(R.id.walterLinkProductProgressBar)
            progressBar.visibility = View.INVISIBLE
        }
    }

    fun handleLinkError(statusCode: Int, slaveMacAddress: String, isCreating: Boolean, position: Int) {
        // Revert user action on the DB
        NewProductDao().realm.executeTransaction {
            if(isCreating) {
                this.product?.slaves?.remove(slaveMacAddress)
            } else {
                this.product?.slaves?.add(slaveMacAddress)
            }
        }

        val context: Context? = this.context
        if(context != null) {
            val progressBar: ProgressBar = this.view!!.findViewById<ProgressBar>(R.id.walterLinkProductProgressBar)
            progressBar.visibility = View.INVISIBLE
            // A failed creation refreshes the whole list, while a failed deletion reinserts the
            // row at the index recorded before removal.
            if(isCreating) {
                this.adapter?.notifyDataSetChanged()
            } else {
                this.adapter?.notifyItemInserted(position)
            }
            this.checkLinkedProductsList()

            // Display error
            if(statusCode < 0) {
                ToastHelper.display(context, this.getString(R.string.error_connection))
            } else {
                ToastHelper.display(context, this.getString(R.string.error_default))
            }
        }
    }

    /*
    *   Class to manage callbacks for adding a linked product
    */
    inner class AddLinkedProductListener: AddLinkedProductAdapter.OnAddLinkedProductListener {
        /**
         * The check below compares with `== false`, so a null product or null `slaves` list also
         * leads to the log branch, and nothing is linked.
         */
        override fun onAddLinkedProduct(product: NewProduct) {
            // A product whose MAC address is already in the Walter's slave list is not linked
            // twice. In both branches the add dialog is still dismissed below.
            if(this@WalterParametersFragment.product?.slaves?.contains(product.macAddress) == false) {
                val context: Context? = this@WalterParametersFragment.context
                if(context != null) {
                    val progressBar: ProgressBar = this@WalterParametersFragment.view!!.findViewById<ProgressBar>(R.id.walterLinkProductProgressBar)
                    // The progress bar is shown before the optimistic database write.
                    progressBar.visibility = View.VISIBLE

                    // Update DB
                    NewProductDao().realm.executeTransaction {
                        this@WalterParametersFragment.product?.slaves?.add(product.macAddress)
                        this@WalterParametersFragment.adapter?.notifyDataSetChanged()
                        this@WalterParametersFragment.checkLinkedProductsList()
                    }

                    // Create link request
                    if(!this@WalterParametersFragment.isDemo) {
                        val linkService = LinkService()
                        // Uses the receiver defaults, `isCreating` true and position -1, since a
                        // failed creation needs a full refresh rather than an index.
                        linkService.createLink(context, this@WalterParametersFragment.product?.macAddress, product.macAddress, LinkProductReceiver(this@WalterParametersFragment, product.macAddress))
                    }
                }
            } else Log.e("ERROR", "Product already Linked")
            this@WalterParametersFragment.addDialog?.dismiss()
        }
    }

    /*
    *   Class to manage callbacks for linked products list
    */
    inner class LinkedProductsListener: LinkedProductsAdapter.OnLinkedProductsListener {
        /**
         * A null product is ignored, so no confirmation is shown.
         */
        override fun onLinkedProductDelete(product: NewProduct?) {
            if(product != null) {
                val context: Context? = this@WalterParametersFragment.context
                if(context != null) {
                    MaterialDialog.Builder(context)
                            .content(R.string.walter_parameter_dialog_delete_link_content)
                            .negativeText(android.R.string.cancel)
                            .positiveText(R.string.general_delete)
                            .onPositive { _, _ ->
                                val position: Int = this@WalterParametersFragment.product?.slaveProducts?.indexOf(product) ?: -1
                                // Remove slave from DB
                                NewProductDao().realm.executeTransaction {
                                    // `position` is taken from `slaveProducts` before this removal
                                    // so it still names the row being removed; it is -1 if the
                                    // product is not found.
                                    this@WalterParametersFragment.product?.slaves?.remove(product.macAddress)
                                    this@WalterParametersFragment.adapter?.notifyItemRemoved(position)
                                    this@WalterParametersFragment.checkLinkedProductsList()

                                    // Outside demo mode the delete request starts inside the
                                    // transaction block; the receiver gets `isCreating` false and
                                    // the position so a failure can re-add the slave and reinsert
                                    // the row.
                                    if(!this@WalterParametersFragment.isDemo) {
                                        val progressBar: ProgressBar = this@WalterParametersFragment.view!!.findViewById<ProgressBar>(R.id.walterLinkProductProgressBar)
                                        progressBar.visibility = View.VISIBLE
                                        val linkService = LinkService()
                                        linkService.deleteLink(context, this@WalterParametersFragment.product?.macAddress, product.macAddress, LinkProductReceiver(this@WalterParametersFragment, product.macAddress, false, position))
                                    }
                                }
                            }
                            .show()
                }
            }
        }
    }

    /*
    *   Class to manage callbacks for viewing information fragment
    */
    inner class ShowInformationListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // The nullable cast gives null when there is no activity, and in that case the click
            // does nothing.
            val walterActivity: WalterActivity? = this@WalterParametersFragment.activity as WalterActivity?
            if(walterActivity != null) {
                // Hands the activity a new information fragment together with the header, icons,
                // titles and dividers of this layout.
                val fragment: Fragment = WalterInformationParameters()
                walterActivity.addFragmentWithAnimation(fragment, this@WalterParametersFragment.view!!.findViewById<LinearLayout>(R.id.parameterHeader),
                                                        this@WalterParametersFragment.view!!.findViewById<ImageView>(R.id.parameterPeriodicAwakeningIcon),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterPeriodicAwakeningTitle),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterAwakeningTimeTitle),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterAwakeningPeriodTitle),
                                                        this@WalterParametersFragment.view!!.findViewById<View>(R.id.parameterDividerFirst),
                                                        this@WalterParametersFragment.view!!.findViewById<ImageView>(R.id.parameterAlertModeIcon),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterAlertModeTitle),
                                                        this@WalterParametersFragment.view!!.findViewById<View>(R.id.parameterDividerSecond),
                                                        this@WalterParametersFragment.view!!.findViewById<ImageView>(R.id.parameterDisplayTypeIcon),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterDisplayTypeTitle),
                                                        this@WalterParametersFragment.view!!.findViewById<TextView>(R.id.parameterFavoriteDisplayTitle)
                )
            }
        }
    }

    /*
    *   Get layout XML resource for this BaseFragment
    */
    override fun getLayoutRes(): Int {
        // This layout must contain every view id looked up in this fragment, since each lookup
        // dereferences the view with `!!`.
        return R.layout.fragment_parameters_walter
    }
}
