package com.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.dalrivan.aldes.data.models.product.Product;
import com.dalrivan.aldes.net.model.product.ProductModel;

/**
 * Used to parse ProductModel model to data model Product
 */
public class ProductDataMapper {

    private final Resources mResources;

    /**
     * Constructor
     *
     * @param resources android resources
     */
    public ProductDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }

    /**
     * Transformed ProductModel to Product
     *
     * @param product {@link ProductModel}
     * @return {@link Product}
     */
    public Product transform(ProductModel product) {
        // A null input yields null rather than an exception, so callers must handle a null
        // Product.
        if (product != null) {
            // Argument order must match the Product constructor, since swapping two values of the
            // same type would still compile.
            return new Product(product.getModem(),
                    product.getSerialNumber(),
                    product.getReference(),
                    product.getName(),
                    product.getAddress(),
                    product.getPostalCode(),
                    product.getCity(),
                    product.getCountry(),
                    product.getFilterValue());
        }
        return null;
    }
}
