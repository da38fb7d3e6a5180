/*
 * Request that always calls changeTemperatureReference, sending the caller's list of Double values
 * as params.
 */
package com.dalrivan.aldes.net.model.command;

import java.util.List;

public class TemperatureCommand extends BaseCommand<Double> {

    public TemperatureCommand(List<Double> params) {
        super("changeTemperatureReference");
        mParams = params;
    }
}
