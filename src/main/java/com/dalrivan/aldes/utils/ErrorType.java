package com.dalrivan.aldes.utils;

/**
 * Kinds of error a dashboard or graph indicator can show. LOCALISATION is for outdoor-air data that
 * needs a position or address; UNKNOWN is for failures that fit no other kind.
 */
public enum ErrorType {
    CONNECTION, LOCALISATION, NO_DATA, PROBE, UNKNOWN
}
