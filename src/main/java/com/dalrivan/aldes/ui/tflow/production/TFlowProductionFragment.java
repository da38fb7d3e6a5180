/*
 * Lets the user pick one production level by swiping a pager and edit a price per kWh. onCreate
 * reads the saved level and price from the product's stored indicator, and bindView builds the
 * adapter and shows them. The page listener is active only between onResume and onPause and keeps
 * mNextSelectedPage, the highlighted page and the texts in step with the swipe. On pause, a
 * changed level is sent to the device through CommandService; otherwise it is written to the local
 * Realm record. Price edits go through a dialog and SettingsService, and the result receivers hold
 * only weak references.
 */
package com.dalrivan.aldes.ui.tflow.production;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.daos.ProductDao;
import com.dalrivan.aldes.data.models.product.Product;
import com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.CommandService;
import com.dalrivan.aldes.net.services.SettingsService;
import com.dalrivan.aldes.utils.UserSetTemperatureFactory;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;
import com.dalrivan.keyrnel.widget.viewpager.LockableViewPager;

import io.realm.Realm;

import java.lang.ref.WeakReference;

public class TFlowProductionFragment extends BaseProductFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    @BindView(R.id.view_pager)
    protected LockableViewPager mViewPager;
    @BindView(R.id.swipe_area)
    protected View mSwipeArea;
    @BindView(R.id.number_indicator)
    protected TextView mDropInformation;
    @BindView(R.id.information)
    protected TextView mInformationView;
    @BindView(R.id.tflowKWhPriceValue)
    protected TextView mKWhValueView;

    protected TFlowProductionItemAdapter mAdapter;

    /**
     * Page index loaded from the stored indicator, or 2 when there is none. The adapter highlights
     * this page on creation, and onPause compares it with mNextSelectedPage to decide whether a
     * command is needed.
     */
    private int mPreviousSelectedPage = 2;
    /**
     * Page under the user's finger or last selected, updated from the scroll and selection
     * callbacks; its order value is what onPause sends or stores.
     */
    private int mNextSelectedPage;
    /**
     * Price shown in the label and the dialog, 0.15 when the indicator has no stored price. It is
     * changed before the server confirms, and handleError restores it from the stored indicator.
     */
    private double mKWhPrice = 0.15;

    /**
     * Builds the fragment with the demo flag packed into its arguments by
     * BaseProductFragment.getArguments.
     */
    public static TFlowProductionFragment newInstance(boolean isDemo) {
        TFlowProductionFragment fragment = new TFlowProductionFragment();
        fragment.setArguments(BaseProductFragment.getArguments(isDemo));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TFlowIndicator tFlowIndicator = oldProduct.getTFlowIndicator();
        if (tFlowIndicator != null) {
            // Turns the stored temperature into a page index for this product type, so the pager
            // opens on the saved choice.
            mPreviousSelectedPage = UserSetTemperatureFactory.getPosition(tFlowIndicator.getTemperature(), oldProduct.getProductType());
            if (tFlowIndicator.getKWhPrice() != null) {
                mKWhPrice = tFlowIndicator.getKWhPrice();
            }
        }
    }

    @Override
    protected void bindView(final View v) {
        // The adapter picks between nano and range pages, and it must exist before
        // displayDropInformation, which reads its bounds.
        mAdapter = new TFlowProductionItemAdapter(getContext(), mPreviousSelectedPage);
        displayDropInformation(0);
        mViewPager.setAdapter(mAdapter);
        // Keeping up to four pages on each side alive holds every page, at most five, attached.
        // This lets findViewWithTag in selectTheViewAtPosition reach each one.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(mPreviousSelectedPage);
        // Touches on the swipe area are forwarded to the pager through onTouch.
        mSwipeArea.setOnTouchListener(this);
        // String.format uses the default locale, so the decimal separator follows the device; 0.15
        // shows with two decimals and the euro sign.
        mKWhValueView.setText(String.format("%.2f€", mKWhPrice));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so page callbacks only run while the screen is
        // resumed.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(this);
        // Read before branching because both the command and the local write use the last page
        // reached; for example, range page 3 gives 57.5.
        final double order = mAdapter.getOrder(mNextSelectedPage);
        // A changed choice on a real product is sent to the device, and the receiver stores it
        // locally only after success. Demo mode, an unchanged page or a missing context fall
        // through to the local write below.
        if (mPreviousSelectedPage != mNextSelectedPage && !isDemo && getContext() != null && oldProduct != null) {
            final CommandService commandService = new CommandService();
            commandService.updateTFlowProduction(
                    getContext(),
                    oldProduct.getMacAddress(),
                    order,
                    new TFLowProductionResultReceiver(this, order)
            );
        } else if (oldProduct != null && oldProduct.getTFlowIndicator() != null) {
            // Writes the order straight into the stored indicator inside a Realm transaction. This
            // also runs when the page did not change, rewriting the same value.
            ProductDao productDao = new ProductDao();
            productDao.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    oldProduct.getTFlowIndicator().setTemperature(order);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Picks whichever page covers most of the screen during a drag: past halfway, the page to
        // the right wins. For example, position 1 at offset 0.7 highlights page 2.
        if (positionOffset > 0.5) {
            // We're gonna seek the next position
            final int nextPosition = position + 1;
            // Redraws only when the winning page changes, not on every scroll frame.
            if (nextPosition != mNextSelectedPage) {
                mNextSelectedPage = nextPosition;
                selectTheViewAtPosition(mNextSelectedPage);
            }
        } else {
            if (position != mNextSelectedPage) {
                mNextSelectedPage = position;
                selectTheViewAtPosition(mNextSelectedPage);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Settles mNextSelectedPage on the page the pager finally chose.
        mNextSelectedPage = position;
        selectTheViewAtPosition(mNextSelectedPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No implementation needed yet
    }

    /**
     * Marks only the page at position as selected by looking up each page by its adapter tag, then
     * refreshes the texts for that page.
     */
    private void selectTheViewAtPosition(int position) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final View child = mViewPager.findViewWithTag(mAdapter.getTag(i));
            child.setSelected(i == position);
        }
        displayDropInformation(position);
        // Lets the information text's minimum height only grow, so a shorter text on a later page
        // does not make the layout below jump.
        if (mInformationView.getHeight() > mInformationView.getMinHeight()) {
            mInformationView.setMinHeight(mInformationView.getHeight());
        }
    }

    /**
     * A null upper bound, which the adapter returns for every nano page, selects the single-value
     * texts; otherwise both bounds fill the range texts.
     */
    private void displayDropInformation(int position) {
        final String minBound = mAdapter.getMinBound(position);
        final String maxBound = mAdapter.getMaxBound(position);
        if (maxBound == null) {
            mDropInformation.setText(String.valueOf(minBound));
            mInformationView.setText(String.format(getString(R.string.tflow_production_info_nano), minBound));
        } else {
            mDropInformation.setText(String.format(getString(R.string.tflow_production_range), minBound, maxBound));
            mInformationView.setText(String.format(getString(R.string.tflow_production_info), minBound, maxBound));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_production_tflow;
    }

    @SuppressLint("StringFormatInvalid")
    @OnClick(R.id.tflowKWhPriceView)
    public void onKWhPriceViewClicked() {
        if (getContext() != null) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.tone_settings_sub_item_price_dialog_title)
                    .content(String.format(getString(R.string.tone_settings_sub_item_price_dialog_content), "€"))
                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .input("", String.valueOf(mKWhPrice), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            try {
                                // Text that is not a plain number, such as one using a comma as
                                // separator, throws and ends in the wrong-number toast.
                                final double kWhPrice = Double.parseDouble(input.toString());
                                // Values above 65 are refused with a toast, and the dialog stays
                                // open for another try.
                                if (kWhPrice > 65) {
                                    ToastHelper.INSTANCE.display(
                                            getContext(),
                                            getString(R.string.tone_settings_sub_item_price_too_high_number)
                                    );
                                } else {
                                    // An unchanged price needs no save and no request; the dialog
                                    // just closes.
                                    if (kWhPrice != mKWhPrice) {
                                        mKWhPrice = kWhPrice;
                                        // Demo products only save locally. Real ones wait for the
                                        // server, whose receiver saves on success or restores the
                                        // stored price on failure.
                                        if (isDemo) {
                                            saveKWhPrice();
                                        } else {
                                            showLoading();
                                            new SettingsService().updateTFlowKWhPrice(
                                                    getContext(),
                                                    kWhPrice,
                                                    new TFlowKWhPriceResultReceiver(TFlowProductionFragment.this)
                                            );
                                        }
                                    }

                                    dialog.dismiss();
                                }
                            } catch (NumberFormatException exception) {
                                ToastHelper.INSTANCE.display(getContext(), getString(R.string.tone_settings_sub_item_price_wrong_number));
                            }
                        }
                    })
                    .autoDismiss(false)
                    .positiveText(R.string.general_validate)
                    .show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards every touch from the swipe area to the pager and consumes it, so the whole area
        // drags the pages.
        mViewPager.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Updates the label and persists the price when a stored indicator exists.
     */
    private void saveKWhPrice() {
        // The label is updated even when there is no indicator to hold the price.
        mKWhValueView.setText(String.format("%.2f€", mKWhPrice));
        new ProductDao().realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (oldProduct.getTFlowIndicator() != null) {
                    oldProduct.getTFlowIndicator().setKWhPrice(mKWhPrice);
                }
            }
        });
    }

    /**
     * Shared failure path for the price request: it stops the loading display, puts mKWhPrice back
     * to the stored value and shows an error toast. The label was not updated on this path.
     */
    private void handleError(int codeError) {
        hideLoading();
        // Reset the value to be the default one
        if (oldProduct.getTFlowIndicator() != null && oldProduct.getTFlowIndicator().getKWhPrice() != null) {
            mKWhPrice = oldProduct.getTFlowIndicator().getKWhPrice();
        }
        final Context context = getContext();
        if (context != null) {
            // Negative codes are shown as connection failures; all others get the generic error.
            if (codeError < 0) {
                ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
            } else {
                ToastHelper.INSTANCE.display(context, context.getString(R.string.error_default));

            }
        }
    }

    /**
     * Receives the production command result, which arrives after the fragment has paused. It
     * keeps only a weak reference to the activity and, on success, stores the order on a freshly
     * loaded product.
     */
    private static class TFLowProductionResultReceiver implements AldesResultReceiver.ResultReceiverCallBack {

        WeakReference<Activity> activityRef;
        Double order;

        TFLowProductionResultReceiver(TFlowProductionFragment fragment, Double order) {
            activityRef = new WeakReference<>(fragment.getActivity());
            this.order = order;
        }

        @Override
        public void onSuccess(final Object data) {
            if (activityRef != null && activityRef.get() != null) {
                final Activity activity = activityRef.get();
                if (activity != null) {
                    ToastHelper.INSTANCE.display(activity, activity.getString(R.string.success_toast_user));
                    // Looks the product up again through NewProductDao, so storing does not depend
                    // on the paused fragment's instance.
                    final Product product = new NewProductDao().getCurrentOldProduct(activity);
                    final ProductDao productDao = new ProductDao();
                    productDao.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Without an indicator, the success toast still shows but nothing is
                            // stored.
                            if (product.getTFlowIndicator() != null) {
                                product.getTFlowIndicator().setTemperature(order);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onFailure(int codeError) {
            if (activityRef != null && activityRef.get() != null) {
                final Context context = activityRef.get();
                if (context != null) {
                    // Same split as handleError: negative codes mean a connection failure.
                    if (codeError < 0) {
                        ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
                    } else {
                        ToastHelper.INSTANCE.display(context, context.getString(R.string.error_default));

                    }
                }
            }
        }
    }

    /**
     * Relays the price request result to the fragment while it is still referenced; once the
     * fragment is collected, the result is dropped.
     */
    private static class TFlowKWhPriceResultReceiver implements AldesResultReceiver.ResultReceiverCallBack {

        WeakReference<TFlowProductionFragment> fragmentRef;

        TFlowKWhPriceResultReceiver(TFlowProductionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(final Object data) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().hideLoading();
                // Only after the server succeeds does the new price reach the label and the stored
                // indicator.
                fragmentRef.get().saveKWhPrice();
            }
        }

        @Override
        public void onFailure(int codeError) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleError(codeError);
            }
        }
    }
}
