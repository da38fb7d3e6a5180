package com.dalrivan.aldes.utils.chart

import com.github.mikephil.charting.data.Entry

/**
 * Example: realValue 12 with max 10 gives y = 10; realValue still holds 12.
 */
class ChartEntry(index: Float, val realValue: Float, max : Float) : Entry() {
    init {
        // Displayed value is capped at max, the real value is kept apart
        y = Math.min(realValue, max)
        x = index
    }
}
