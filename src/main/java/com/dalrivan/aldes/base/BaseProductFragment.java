/*
 * Abstract fragment base that loads the current product and its previous form through
 * NewProductDao when it is created, and reads a demo flag from its arguments. Subclasses should
 * build their arguments with getArguments(boolean) so that the key matches what onCreate reads.
 */
package com.dalrivan.aldes.base;

import android.os.Bundle;

import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.data.models.product.Product;

public abstract class BaseProductFragment extends BaseFragment
{
    private static final String EXTRA_DEMO = "com.dalrivan.aldes.base.EXTRA_DEMO";

    public boolean isDemo;

    protected Product oldProduct = null;
    public NewProduct product = null;

    /**
     * Stores only the demo flag, under EXTRA_DEMO, which onCreate reads back.
     */
    protected static Bundle getArguments(boolean isDemo)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_DEMO, isDemo);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        oldProduct = new NewProductDao().getCurrentOldProduct(this.getContext());
        product = new NewProductDao().getCurrentProduct(this.getContext());

        if (this.getArguments() != null)
        {
            isDemo = this.getArguments().getBoolean(EXTRA_DEMO);
        }
    }
}
