/*
 * Request that always calls changeMode, sending the caller's list of strings as params.
 */
package com.dalrivan.aldes.net.model.command;

import java.util.List;

public class BasicCommand extends BaseCommand<String> {

    public BasicCommand(List<String> params) {
        super("changeMode");
        mParams = params;
    }
}
