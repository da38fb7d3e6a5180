package com.dalrivan.aldes.utils;

/**
 * Water dashboard pages fade like the air ones: a page is fully visible at position 0 and gone a
 * quarter page away on either side.
 */
public class WaterPageTransformer extends AirPageTransformer {
}
