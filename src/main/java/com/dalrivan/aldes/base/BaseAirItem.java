package com.dalrivan.aldes.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrivan.aldes.data.models.product.NewProduct;

/**
 * Dashboard item view that inflates its own layout into itself while it is being constructed.
 */
public abstract class BaseAirItem extends LinearLayout {

    protected OnItemClickListener listener;

    public BaseAirItem(Context context) {
        super(context);
        init();
    }

    public void setOnDashboardItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs from the constructor, so subclass getLayoutRes and bindView run before the subclass's
     * own field initialisers. They must not rely on those fields.
     */
    private void init() {
        inflate(getContext(), getLayoutRes(), this);

        ButterKnife.bind(this);
        bindView();
    }

    /**
     * Layout of the item view.
     *
     * @return a layout id of type LayoutRes
     */
    protected abstract @LayoutRes
    int getLayoutRes();

    /**
     * Custom view format (optional).
     */
    protected void bindView() {}

    /**
     * Dashboard View linked to the item.
     *
     * @return a dashboard view
     */
    public abstract DashboardView getDashboardView();

    public interface OnItemClickListener {
        void onAddressClicked();

        void onMasterClicked(NewProduct product);

        void onRetryButtonClicked();
    }
}
