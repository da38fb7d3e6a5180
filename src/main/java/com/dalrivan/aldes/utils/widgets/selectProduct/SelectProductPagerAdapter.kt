package com.dalrivan.aldes.utils.widgets.selectProduct

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrivan.aldes.R

/**
 * One page per product type, in declaration order. A click on a page goes to the listener.
 */
class SelectProductPagerAdapter(context: Context, private val listener: SelectProductPageView.OnSelectDemoPageListener) : PagerAdapter() {

    private val layoutInflater = LayoutInflater.from(context)
    private val productTypes = ProductType.values()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout root must be a SelectProductPageView. Attaching is left to addView below.
        val view = layoutInflater.inflate(R.layout.view_select_product_page, container, false) as SelectProductPageView
        view.bindView(productTypes[position])
        view.listener = listener
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = productTypes.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
