// Stand-in for MPAndroidChart: a chart's legend switch; this stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
