// Stand-in for MPAndroidChart: a chart's description; this stand-in has no description text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
