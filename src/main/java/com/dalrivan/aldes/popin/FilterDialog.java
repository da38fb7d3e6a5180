/*
 * Shows a three-button filter pop-in for the current product and, when the positive button is
 * pressed, resets the filter through SettingsService while an indeterminate, non-cancellable
 * progress dialog covers the screen. The constructor picks the message from the product type and
 * the filter state, builds the pop-in with this object as the callback for all three buttons, and
 * prepares the loading dialog; nothing is displayed until show() is called. The reset result comes
 * back through FilterResetReceiver, which holds the pop-in only weakly and forwards to
 * handleSuccess or handleError. In demo mode the reset button only closes the pop-in and no
 * service call is made.
 */
package com.dalrivan.aldes.popin;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.SettingsService;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.lang.ref.WeakReference;

/**
 * One instance serves as the click callback for every button of its own MaterialDialog, so the
 * onClick switch decides the action from the button pressed.
 */
public class FilterDialog implements MaterialDialog.SingleButtonCallback {

    // CALLBACKS
    private OnResetFilterListener listener;

    // MISC
    private ProgressDialog loadingDialog;
    /**
     * The pop-in's context is reused by resetFilter, handleSuccess and handleError, so these paths
     * depend on the dialog built in the constructor.
     */
    private MaterialDialog dialog;

    // DATA
    private NewProduct product;
    /**
     * Chooses the Inspirair message and is passed on to the filter web view opened by the neutral
     * button.
     */
    private boolean isFilterGood;
    /**
     * When true, the reset button closes the pop-in without calling the service or touching local
     * data.
     */
    private boolean isDemo;

    /**
     * Pop in de changement de filtre
     * Action :
     * 	- Changement de filtre
     *  - Commande de filtre
     *  - Plus d'information sur les filtres
     *
     * @param context      Context de l'application
     * @param isFilterGood Flag d'indication sur l'état du filtre
     */
    public FilterDialog(@NonNull final Context context, final boolean isFilterGood, final boolean isDemo) {
        this.isFilterGood = isFilterGood;
        this.isDemo = isDemo;
        // The product is read once here; the message and both web views use this snapshot's model
        // type for the life of the pop-in.
        this.product = new NewProductDao().getCurrentProduct(context);

        // CHOIX DE L'ID DU MESSAGE A AFFICHE
        // CA DEPEND SI LE PRODUITS EST UN
        //  - T-ONE
        //  - T-FLOW
        //  - INSPIRAIR SI LE FILTRE EST BON OU PAS
        int filterMessageId;
        // TFLOW and T_ONE get a fixed message whatever the filter state; any other type picks
        // between the good and the not-good Inspirair message, so a T_ONE with a bad filter still
        // shows filter_pop_in_info_tone.
        if (product.getModel().getType() == ProductType.TFLOW) {
            filterMessageId = R.string.filter_pop_in_info_tflow;
        } else if (product.getModel().getType() == ProductType.T_ONE) {
            filterMessageId = R.string.filter_pop_in_info_tone;
        } else {
            filterMessageId = isFilterGood ? R.string.filter_pop_in_info_inspirair : R.string.filter_pop_in_info_inspirair_filter_ko;
        }

        // autoDismiss(false) means no button closes the pop-in by itself: onClick dismisses for
        // neutral and negative, while the positive path keeps it open until a successful reset or
        // a demo close, and leaves it open after a failure.
        this.dialog = new MaterialDialog.Builder(context)
                .content(filterMessageId)
                .positiveText(R.string.filter_pop_in_button_change_my_filter)
                .onPositive(this)
                .neutralText(R.string.filter_pop_in_button_order)
                .onNeutral(this)
                .negativeText(R.string.filter_pop_in_button_information)
                .onNegative(this)
                .autoDismiss(false)
                .build();

        // Not cancellable, so the user cannot leave the loading state before the receiver reports
        // back; both handlers dismiss it first.
        this.loadingDialog = new ProgressDialog(context);
        this.loadingDialog.setIndeterminate(true);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setMessage(context.getString(R.string.general_loading));
    }


    public void setOnResetFilterListener(OnResetFilterListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    // ********************************************************************************************
    // ON ACTION CLICK
    // ********************************************************************************************

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        switch (which) {
            case POSITIVE:
                resetFilter();
                break;
            case NEUTRAL:
                dialog.dismiss();
                // The filter state is passed along so the web view opened for ordering can depend
                // on whether the filter is good.
                NavigationUtils.launchFilterWebView(dialog.getContext(), product.getModel().getType(), isFilterGood);
                break;
            case NEGATIVE:
                dialog.dismiss();
                NavigationUtils.launchLandingPageWebView(dialog.getContext(), product.getModel().getType());
                break;
        }
    }

    /**
     * Retrait du filtre
     */
    private void resetFilter() {
        if (isDemo) {
            dialog.dismiss();
        } else {
            loadingDialog.show();
            // The receiver holds this pop-in weakly, so the pending request does not keep it
            // alive.
            new SettingsService().resetFilter(dialog.getContext(), new FilterResetReceiver(this));
        }
    }


    private void handleSuccess() {
        // Order matters: the loading dialog closes, the stored product's filter data is reset, the
        // listener is notified while the pop-in is still open, and only then does the pop-in
        // close.
        loadingDialog.dismiss();

        // ON RESET EN LOCAL LES INFOS DE FILTRE
        new NewProductDao().getCurrentOldProduct(dialog.getContext()).resetFilters();

        if (listener != null) {
            listener.onFilterReset();
        }

        dialog.dismiss();
    }

    private void handleError(int code) {
        loadingDialog.dismiss();

        Context context = dialog.getContext();

        // A negative code shows the connection error toast, any other code the default error; the
        // pop-in stays open either way so the user can try again.
        if (code < 0) {
            ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
        } else {
            ToastHelper.INSTANCE.display(context, context.getString(R.string.error_default));
        }
    }


    // ********************************************************************************************
    // ON RESET FILTER CALLBACk
    // ********************************************************************************************

    private static class FilterResetReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object> {

        /**
         * If the pop-in has been collected by the time the service answers, the result is silently
         * dropped.
         */
        private WeakReference<FilterDialog> filterDialogRef;

        FilterResetReceiver(FilterDialog dialog) {
            filterDialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onSuccess(Object data) {
            if (filterDialogRef != null && filterDialogRef.get() != null) {
                filterDialogRef.get().handleSuccess();
            }
        }

        @Override
        public void onFailure(int code) {
            if (filterDialogRef != null && filterDialogRef.get() != null) {
                filterDialogRef.get().handleError(code);
            }
        }
    }

    // ********************************************************************************************
    // CALLBACKS
    // ********************************************************************************************

    public interface OnResetFilterListener {
        /**
         * Called only after a successful, non-demo reset, once the local filter data has been
         * reset.
         */
        void onFilterReset();
    }
}
