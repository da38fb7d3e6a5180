/*
 * Parceler bean holding four two-value bands of doubles, defaulting to 0–25, 25–50, 50–75 and
 * 75–100.
 */
package com.dalrivan.aldes.net.model.statistic

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class Limits(val l1 : Array<Double> = arrayOf(0.0, 25.0),
             val l2 : Array<Double> = arrayOf(25.0, 50.0),
             val l3 : Array<Double> = arrayOf(50.0, 75.0),
             val max : Array<Double> = arrayOf(75.0, 100.0))
