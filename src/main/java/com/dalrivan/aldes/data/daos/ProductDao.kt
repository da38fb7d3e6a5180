/*
 * Gives Product records the data access of BaseDao, adding nothing of its own.
 */
package com.dalrivan.aldes.data.daos

import com.dalrivan.aldes.data.models.product.Product

class ProductDao : BaseDao<Product>()
