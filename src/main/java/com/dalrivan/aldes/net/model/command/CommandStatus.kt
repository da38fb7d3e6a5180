/*
 * Lists the outcomes a command response can report, defaulting to UNKNOWN.
 */
package com.dalrivan.aldes.net.model.command

enum class CommandStatus {
    SENT,
    REFUSED_CLOUD_CONTROLLED,
    REFUSED_PRODUCT_CONTROLLED,
    ERROR_BEFORE_SENDING,
    ERROR_WHILE_SENDING,
    UNKNOWN
}
