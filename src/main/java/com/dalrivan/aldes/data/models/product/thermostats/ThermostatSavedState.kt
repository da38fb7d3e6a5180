/*
 * Holds a snapshot of name, icon id and temperature order for Thermostat to restore and compare.
 */
package com.dalrivan.aldes.data.models.product.thermostats

class ThermostatSavedState (var name: String?, var iconId: Int, var temperatureOrder: Int)
