/*
 * A ViewPager made from layout attributes; it adds nothing to the base class's behaviour.
 */
package com.dalrivan.keyrnel.widget.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

class LockableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
