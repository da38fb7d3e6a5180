/*
 * Holds a command reply that Gson fills from JSON keys such as "Method" and "Status". Outside code
 * can only read the fields, except status. The status getter never returns null: a null stored
 * value reads as UNKNOWN.
 */
package com.dalrivan.aldes.net.model.command

import android.support.annotation.NonNull

import com.google.gson.annotations.SerializedName

class CommandResponse {

    @SerializedName("Method")
    var method : String? = null
        private set

    @SerializedName("Status")
    private var statusValue : CommandStatus? = CommandStatus.UNKNOWN

    @SerializedName("SourceType")
    var sourceType : String? = null
        private set

    @SerializedName("SourceId")
    var sourceId : String? = null
        private set

    @SerializedName("DestinationId")
    var destinationId : String? = null
        private set

    @SerializedName("Command")
    var command : Array<String>? = null
        private set

    /**
     * Any null, whether assigned here or stored by Gson, comes back out of this getter as UNKNOWN.
     */
    var status: CommandStatus?
        @NonNull get() = statusValue ?: CommandStatus.UNKNOWN
        set(value) {
            statusValue = value
        }
}
