/*
 * Request that sends a method name chosen by the caller with a list of string params.
 */
package com.dalrivan.aldes.net.model.command;

import java.util.List;

public class StringCommand extends BaseCommand<String> {

    public StringCommand(String method, List<String> params) {
        super(method);
        mParams = params;
    }
}
