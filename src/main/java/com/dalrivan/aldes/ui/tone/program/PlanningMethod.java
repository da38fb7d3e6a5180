/*
 * Lists five planning modes, each holding the method name string returned by getMethod. The enum
 * is marked for Parceler so it can be parcelled by constant name.
 */
package com.dalrivan.aldes.ui.tone.program;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum PlanningMethod {
    PROGRAM_AIR("changePlanningMode"),
    PROGRAM_A("changePlanningModeA"),
    PROGRAM_B("changePlanningModeB"),
    PROGRAM_C("changePlanningModeC"),
    PROGRAM_D("changePlanningModeD");

    String method;

    @ParcelConstructor
    PlanningMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
