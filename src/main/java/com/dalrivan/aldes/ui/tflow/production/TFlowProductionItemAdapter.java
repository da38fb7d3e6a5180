/*
 * Feeds the production pager with one TFlowProductionItem per enum constant, choosing the nano
 * list or the range list once from the current product's type. Page position maps straight to enum
 * declaration order, so every lookup method indexes values() by position. The fragment uses
 * getTag, getOrder and the bound getters to find pages, send the chosen value and build its texts.
 */
package com.dalrivan.aldes.ui.tflow.production;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.Product;

public class TFlowProductionItemAdapter extends PagerAdapter {

    private final LayoutInflater mLayoutInflater;
    private final boolean isNano;
    /**
     * Page that starts highlighted; later highlighting is done by the fragment.
     */
    private final int mPreviousSelectedIndex;

    public TFlowProductionItemAdapter(Context context, int previousSelectedIndex) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreviousSelectedIndex = previousSelectedIndex;
        // Need to know if the product is a TFlowNano
        final NewProductDao productDao = new NewProductDao();
        final Product product = productDao.getCurrentOldProduct(context);
        // Only the two nano types switch to the four-value list; every other type gets the five
        // ranges.
        switch (product.getProductType()) {
            case TFLOW_NANO_APARTMENT:
            case TFLOW_NANO_HOUSE:
                isNano = true;
                break;
            default:
                isNano = false;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String text;
        final String tag;
        if (isNano) {
            final TFlowNanoEnum tFlowNanoEnum = TFlowNanoEnum.values()[position];
            text = tFlowNanoEnum.getValue();
            tag = tFlowNanoEnum.getTag();
        } else {
            final TFlowHygroEnum tFlowHygroEnum = TFlowHygroEnum.values()[position];
            text = tFlowHygroEnum.toString();
            tag = tFlowHygroEnum.getTag();
        }
        // Inflated without attaching, then added by hand, since a PagerAdapter adds its own page
        // views to the container.
        final TFlowProductionItem item = (TFlowProductionItem) mLayoutInflater.inflate(R.layout.view_production_drop, container, false);
        // Passing the count lets the item scale its padding to the length of the list.
        item.init(text, position, getCount());
        item.setSelected(mPreviousSelectedIndex == position);
        // The fragment's findViewWithTag looks the page up by this tag.
        item.setTag(tag);
        container.addView(item);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return item;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (isNano) {
            return TFlowNanoEnum.values().length;
        } else {
            return TFlowHygroEnum.values().length;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public String getTag(int position) {
        if (isNano) {
            return TFlowNanoEnum.values()[position].getTag();
        } else {
            return TFlowHygroEnum.values()[position].getTag();
        }
    }

    /**
     * Number the fragment sends or stores for the page; for example, nano position 2 gives 59.
     */
    public double getOrder(int position) {
        if (isNano) {
            return TFlowNanoEnum.values()[position].getOrder();
        } else {
            return TFlowHygroEnum.values()[position].getOrder();
        }
    }

    public String getMinBound(int position) {
        if (isNano) {
            return TFlowNanoEnum.values()[position].getValue();

        } else {
            return TFlowHygroEnum.values()[position].getMinValue();
        }
    }

    /**
     * Null means a single value, and the fragment switches to its nano texts when it gets it.
     */
    public String getMaxBound(int position) {
        if (isNano) {
            return null;
        } else {
            return TFlowHygroEnum.values()[position].getMaxValue();
        }
    }
}
