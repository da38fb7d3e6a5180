/*
 * Sends control commands to a product through ProductApi from a background service and reports
 * each outcome to a caller-supplied callback. The public send and update methods put their
 * arguments into an Intent, with the ACTION name as the intent action and PARAM names as extra
 * keys. They add an AldesResultReceiver that wraps the callback and then start the service.
 * onHandleIntent reads those extras back, builds a command and routes it to sendCommand,
 * updateThermostats or updatePlanning, each of which calls ProductApi and waits for the reply. A
 * request that reaches one of these methods sends at most one result back: SUCCESS, or an error
 * code from handleError that is either a CommandError code or the HTTP status (-1 when there is no
 * response).
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.product.program.ProgramCommand
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat
import com.dalrivan.aldes.net.apis.product.ProductApi
import com.dalrivan.aldes.net.model.command.BaseCommand
import com.dalrivan.aldes.net.model.command.CommandResponse
import com.dalrivan.aldes.net.model.command.CommandStatus
import com.dalrivan.aldes.net.model.command.StringCommand
import com.dalrivan.aldes.net.model.command.TemperatureCommand
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper

import org.parceler.Parcels

import java.math.BigDecimal

import retrofit.RetrofitError

class CommandService : BaseIntentService() {

    /**
     * Each read calls build() on the application's Retrofit builder and creates a new ProductApi
     * proxy, so the private methods read it once into a local and reuse that for the whole
     * request.
     */
    private val productApi: ProductApi
        get() {
            val application = AldesApplication[this]
            return application.retrofitAldesBuilder.build().create(ProductApi::class.java)
        }

    /**
     * Each constant's name is the intent action string matched in onHandleIntent; a constant
     * without a matching branch there would be silently dropped.
     */
    private enum class ACTION {
        MODE_COMMAND,
        HOLIDAYS_MODE_COMMAND,
        UPDATE_THERMOSTATS,
        UPDATE_PROGRAM,
        UPDATE_SETTINGS,
        UPDATE_KWH_PRICE,
        UPDATE_TFLOW_PRODUCTION
    }

    /**
     * Extra keys shared by the senders and onHandleIntent; a sender and its branch must use the
     * same constant or the read returns null or the default.
     */
    private enum class PARAM {
        MODE,
        MAC_ADDRESS,
        START_DATE,
        END_DATE,
        THERMOSTATS,
        METHOD,
        PLANNING,
        COMMAND,
        FULL_PRICE,
        PEAK_PRICE,
        TEMPERATURE_ORDER,
        RECEIVER
    }

    /**
     * Result codes sent when the product API answers with a status other than SENT: REFUSED for
     * the two refused statuses, ERROR for every other status, including a missing one.
     */
    enum class CommandError private constructor(val code: Int) {
        ERROR(-45),
        REFUSED(-50)
    }


    fun sendModeCommand(
        context: Context,
        macAddress: String?,
        mode: String,
        resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        // The Handler is bound to the caller's main looper, so the callback runs on the main
        // thread even though the request runs later in onHandleIntent.
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.MODE_COMMAND.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.MODE.name, mode)
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    /**
     * Start and end dates travel as separate extras and are only joined into one command string in
     * onHandleIntent.
     */
    fun sendHolidaysModeCommand(
        context: Context,
        macAddress: String?,
        startDate: String,
        endDate: String,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.HOLIDAYS_MODE_COMMAND.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.START_DATE.name, startDate)
        intent.putExtra(PARAM.END_DATE.name, endDate)
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    fun updateThermostats(
        context: Context,
        macAddress: String?,
        thermostats: List<Thermostat>,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.UPDATE_THERMOSTATS.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        // Parcels.wrap makes the list storable as a Parcelable extra; onHandleIntent unwraps it
        // with the same List<Thermostat> type.
        intent.putExtra(PARAM.THERMOSTATS.name, Parcels.wrap<List<Thermostat>>(thermostats))
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    fun updateProgram(
        context: Context,
        macAddress: String?,
        planning: List<ProgramCommand>,
        method: String,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback

        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.UPDATE_PROGRAM.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.METHOD.name, method)
        intent.putExtra(PARAM.PLANNING.name, Parcels.wrap<List<ProgramCommand>>(planning))
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    fun updateSettings(
        context: Context,
        macAddress: String?,
        command: String,
        method: String,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.UPDATE_SETTINGS.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.METHOD.name, method)
        intent.putExtra(PARAM.COMMAND.name, command)
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    /**
     * Prices travel as raw Doubles; the conversion to the command string happens in
     * onHandleIntent.
     */
    fun updateKWhPrice(
        context: Context,
        macAddress: String?,
        fullPrice: Double,
        peakPrice: Double,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.UPDATE_KWH_PRICE.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.FULL_PRICE.name, fullPrice)
        intent.putExtra(PARAM.PEAK_PRICE.name, peakPrice)
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    fun updateTFlowProduction(
        context: Context,
        macAddress: String?,
        temperatureOrder: Double,
        resultReceiverCallback: AldesResultReceiver.ResultReceiverCallBack<*>?
    ) {
        val mReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        mReceiver.receiver = resultReceiverCallback
        val intent = Intent(context, CommandService::class.java)
        intent.action = ACTION.UPDATE_TFLOW_PRODUCTION.name
        intent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        intent.putExtra(PARAM.TEMPERATURE_ORDER.name, temperatureOrder)
        intent.putExtra(PARAM.RECEIVER.name, mReceiver)
        context.startService(intent)
    }

    /**
     * If the intent or its action is null, nothing is sent and the callback never receives a
     * result.
     */
    protected override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val macAddress = intent.getStringExtra(PARAM.MAC_ADDRESS.name)
            val resultReceiver = intent.getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
            if (intent.action != null) {
                val action = intent.action
                if ((action == ACTION.MODE_COMMAND.name)) {
                    val mode = intent.getStringExtra(PARAM.MODE.name)
                    val command = StringCommand("changeMode", listOf(mode))
                    sendCommand(macAddress, command, resultReceiver)
                } else if ((action == ACTION.HOLIDAYS_MODE_COMMAND.name)) {
                    val startDate = intent.getStringExtra(PARAM.START_DATE.name)
                    val endDate = intent.getStringExtra(PARAM.END_DATE.name)

                    // The mode argument is "W" followed directly by the start and then the end
                    // date, with no separator, so startDate S and endDate E give "WSE".
                    val holidaysPeriodHours =
                        StringCommand("changeMode", listOf("W$startDate$endDate"))
                    sendCommand(macAddress, holidaysPeriodHours, resultReceiver)
                } else if ((action == ACTION.UPDATE_THERMOSTATS.name)) {
                    val thermostats =
                        Parcels.unwrap<List<Thermostat>>(intent.getParcelableExtra(PARAM.THERMOSTATS.name))
                    updateThermostats(macAddress, thermostats, resultReceiver)
                } else if ((action == ACTION.UPDATE_PROGRAM.name)) {
                    val method = intent.getStringExtra(PARAM.METHOD.name)
                    val planning =
                        Parcels.unwrap<List<ProgramCommand>>(intent.getParcelableExtra(PARAM.PLANNING.name))
                    updatePlanning(macAddress, method, planning, resultReceiver)
                } else if ((action == ACTION.UPDATE_SETTINGS.name)) {
                    val method = intent.getStringExtra(PARAM.METHOD.name)
                    val updateCommand = intent.getStringExtra(PARAM.COMMAND.name)
                    val command = StringCommand(method, listOf(updateCommand))
                    sendCommand(macAddress, command, resultReceiver)
                } else if ((action == ACTION.UPDATE_KWH_PRICE.name)) {
                    // Prices are sent as whole thousandths
                    val fullPrice = intent.getDoubleExtra(PARAM.FULL_PRICE.name, 0.0)
                    // BigDecimal.valueOf parses the Double's decimal text, and toInt truncates.
                    // For example, 0.1452 becomes 145.2 and then "P145", and a peak price of 0.12
                    // becomes "C120"; both go in as one argument, "P145C120". A missing extra
                    // gives "P0".
                    val fullPriceString = "P" + BigDecimal.valueOf(fullPrice).movePointRight(3).toInt().toString()
                    val peakPrice = intent.getDoubleExtra(PARAM.PEAK_PRICE.name, 0.0)
                    val peakPriceString = "C" + BigDecimal.valueOf(peakPrice).movePointRight(3).toInt().toString()

                    val updatePriceCommand =
                        StringCommand("prixkwh", listOf(fullPriceString + peakPriceString))
                    sendCommand(macAddress, updatePriceCommand, resultReceiver)
                } else if ((action == ACTION.UPDATE_TFLOW_PRODUCTION.name)) {
                    // A missing extra defaults to 0.0, which is still sent as the temperature.
                    val tFlowProduction = intent.getDoubleExtra(PARAM.TEMPERATURE_ORDER.name, 0.0)
                    val command = TemperatureCommand(listOf(tFlowProduction))
                    sendCommand(macAddress, command, resultReceiver)
                }
            }
        }
    }

    /**
     * The API reply is not inspected. Any call that does not throw counts as success, unlike
     * sendCommand, which checks the CommandStatus.
     */
    private fun updateThermostats(
        macAddress: String,
        thermostats: List<Thermostat>?,
        resultReceiver: ResultReceiver
    ) {
        val productApi = productApi
        try {
            productApi.updateThermostats(macAddress, thermostats!!)
            handleSuccess(resultReceiver)
        } catch (retrofitException: RetrofitError) {
            // A RetrofitError with no response counts as status -1 and shows the connection
            // message; any HTTP status shows the default message. Either way, the error is then
            // reported through handleError.
            if ((retrofitException.response?.status ?: -1) < 0) {
                toastFromHere(getString(R.string.error_connection))
            } else {
                toastFromHere(getString(R.string.error_default))
            }
            handleError(
                retrofitException.response?.status ?: -1,
                retrofitException.localizedMessage,
                resultReceiver
            )
        }
    }

    /**
     * Joins the whole planning into a single argument for the given method. Only a SENT reply
     * makes it send SUCCESS, with the original planning list wrapped under RESULT so the caller
     * gets back what was applied. Unlike updateThermostats, a RetrofitError here shows no toast.
     */
    private fun updatePlanning(
        macAddress: String,
        method: String,
        planning: List<ProgramCommand>?,
        resultReceiver: ResultReceiver?
    ) {
        val productApi = productApi
        // The command string is built before the try block, so only the API call is covered by the
        // RetrofitError handler.
        val programCommand = getProgramCommand(planning)
        try {
            val response = StringCommand(method, listOf(programCommand))
            if (!handleCommandResponseError(productApi.sendCommand(macAddress, response), resultReceiver)) {
                // This path accepts a null receiver; in that case the command is still sent, but
                // no result is delivered.
                if (resultReceiver != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(planning))
                    resultReceiver.send(AldesResultReceiver.ResultCode.SUCCESS.code, bundle)
                }
            }
        } catch (retrofitException: RetrofitError) {
            handleError(
                retrofitException.response?.status ?: -1,
                retrofitException.localizedMessage,
                resultReceiver
            )
        }

    }

    /**
     * Concatenates each ProgramCommand's formatToWS output in list order with no separator; for
     * example, outputs "a" and "b" give "ab". A null or empty list yields "", and updatePlanning
     * still sends that empty argument.
     */
    private fun getProgramCommand(planning: List<ProgramCommand>?): String {
        if (planning != null) {
            var command = ""
            for (programCommand in planning) {
                command += programCommand.formatToWS()
            }
            return command
        } else {
            return ""
        }
    }

    /**
     * Shared path for every string or temperature command. A SENT reply triggers handleSuccess.
     * Any other status has already been reported by handleCommandResponseError, and a
     * RetrofitError is reported with its HTTP status, or -1 when there is no response.
     */
    private fun sendCommand(
        macAddress: String,
        command: BaseCommand<*>,
        resultReceiver: ResultReceiver
    ) {
        val productApi = productApi
        try {
            if (!handleCommandResponseError(productApi.sendCommand(macAddress, command), resultReceiver)) {
                handleSuccess(resultReceiver)
            }

        } catch (retrofitException: RetrofitError) {

            handleError(
                retrofitException.response?.status ?: -1,
                retrofitException.localizedMessage,
                resultReceiver
            )
        }

    }

    /**
     * Reports the failure itself and then returns true for any status other than SENT. Callers
     * therefore send SUCCESS only when this returns false, which keeps the result to one per
     * request.
     */
    private fun handleCommandResponseError(
        response: CommandResponse,
        resultReceiver: ResultReceiver?
    ): Boolean {
        if (response.status != null) {
            when (response.status) {
                // SENT needs no action here; the caller sends the success result.
                CommandStatus.SENT -> {
                }
                CommandStatus.REFUSED_PRODUCT_CONTROLLED, CommandStatus.REFUSED_CLOUD_CONTROLLED ->
                    handleError(CommandError.REFUSED, resultReceiver)
                CommandStatus.ERROR_WHILE_SENDING, CommandStatus.ERROR_BEFORE_SENDING ->
                    handleError(CommandError.ERROR, resultReceiver)
                else -> handleError(CommandError.ERROR, resultReceiver)
            }
        } else {
            handleError(CommandError.ERROR, resultReceiver)
        }
        // This comparison does not depend on the when block above, and a null status also counts
        // as not SENT, so true is returned.
        return response.status != CommandStatus.SENT
    }

    /**
     * Success carries an empty Bundle; only updatePlanning attaches a RESULT payload.
     */
    private fun handleSuccess(resultReceiver: ResultReceiver?) {
        if (resultReceiver != null) {
            resultReceiver.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        }
    }

    /**
     * Maps a CommandError to its numeric code with an empty message for the three-argument
     * handleError.
     */
    private fun handleError(errorCode: CommandError, resultReceiver: ResultReceiver?) {
        handleError(errorCode.code, "", resultReceiver)
    }

    /**
     * Toasts must be shown from a thread with a Looper, so the display is posted to the main
     * looper from the thread running onHandleIntent.
     */
    private fun toastFromHere(message: String) {
        Handler(Looper.getMainLooper()).post { ToastHelper.display(applicationContext, message) }
    }
}
