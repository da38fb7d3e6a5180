package com.dalrivan.aldes.utils;

/**
 * A class Gson fills that needs a step of its own once all its fields are read.
 * PostProcessingEnabler calls gsonPostProcess after deserialisation.
 */
public interface PostProcessable {

    void gsonPostProcess();
}
