/*
 * One callback, onPresetProgram, with no arguments and no return value.
 */
package com.dalrivan.aldes.popin.listener;

public interface OnPresetProgramListener {
    void onPresetProgram();
}
