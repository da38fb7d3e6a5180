package com.dalrivan.aldes.net.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.net.apis.breezometer.BreezometerApi;
import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.net.receivers.ServiceResultReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

/**
 * Each start intent is handled on one worker thread, one at a time. Results go back only through
 * the optional ResultReceiver, and only as result codes plus a Bundle.
 */
public class UpdateBreezometerService extends IntentService {

    private static final String TAG = "UpdateBreezometerService";

    // API KEY générer via un compte Breezometer
    private static final String API_KEY = "YOUR_BREEZOMETER_API_KEY";

    // RESULTS CODE PER WEBSERVICES
    public static final int CODE_SUCCESS = 1;
    /**
     * Location error covers three cases: no address, fewer than two readings, and a 200 reply
     * whose body could not be converted.
     */
    public static final int CODE_ERROR_LOCATION = 20;
    /**
     * The network error code is 0, so receivers must not treat 0 as success.
     */
    public static final int CODE_ERROR_NETWORK = 0;

    // RESULTS
    public static final String RESULT_PREVIOUS_VALUE = "com.dalrivan.aldes.second_part.dashboard.RESULT_PREVIOUS_VALUE";
    public static final String RESULT_CURRENT_VALUE = "com.dalrivan.aldes.second_part.dashboard.RESULT_CURRENT_VALUE";

    // INPUT
    private static final String EXTRA_ADDRESS = "com.dalrivan.aldes.second_part.dashboard.EXTRA_ADDRESS";
    private static final String EXTRA_START_DATE = "com.dalrivan.aldes.second_part.dashboard.EXTRA_START_DATE";
    private static final String EXTRA_END_DATE = "com.dalrivan.aldes.second_part.dashboard.EXTRA_END_DATE";
    /**
     * The key string differs from the constant's name. Only the constant is used to read it, so
     * the string just has to stay unique.
     */
    private static final String EXTRA_RECEIVER = "com.dalrivan.aldes.second_part.dashboard.EXTRA_LISTENER";

    // FORMATTER
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public UpdateBreezometerService() {
        // TAG also names the worker thread of the IntentService.
        super(TAG);
    }


    /**
     * Permet de lancer le IntentService de récupération des données BREEZOMETER
     *
     * @param context  Contexte d'application
     * @param address  Un objet Address avec les données liées à latitude et longitude
     * @param fromDate La date de début pour la récupération
     * @param toDate   La date de fin pour la récupération
     * @return L'intent de lancement du service
     */
    public static Intent buildBreezometerInstance(final @NonNull Context context, Address address,
                                                  Date fromDate, Date toDate, @Nullable ServiceResultReceiver receiver) {
        Intent breezometerServiceIntent = new Intent(context, UpdateBreezometerService.class);

        // Both dates must be non-null, because SimpleDateFormat.format rejects null. The service
        // only ever sees these strings, in UTC like the readings' dates.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String from = formatter.format(fromDate);
        String to = formatter.format(toDate);

        // The address is wrapped with Parceler, and onHandleIntent unwraps it the same way.
        breezometerServiceIntent.putExtra(EXTRA_ADDRESS, Parcels.wrap(address));
        breezometerServiceIntent.putExtra(EXTRA_START_DATE, from);
        breezometerServiceIntent.putExtra(EXTRA_END_DATE, to);
        // A null receiver is allowed. The request still runs, but nothing is reported.
        breezometerServiceIntent.putExtra(EXTRA_RECEIVER, receiver);

        return breezometerServiceIntent;
    }

    /**
     * Service de récupération des données BREEZOMETER :
     * Ce service prend en parametre une adresse
     * un date de début et une date de fin et appelle le webservice Breezometer
     * L'appel a également besoin d'une API KEY
     *
     * @param intent L'intent a besoin de récupérer une intance de Address un date de début et un date de fin
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // RECUPERATION DES PARAMETRES
        Address address = Parcels.unwrap(intent.getParcelableExtra(EXTRA_ADDRESS));

        // The date strings are passed to the API unchanged.
        String from = intent.getStringExtra(EXTRA_START_DATE);
        String to = intent.getStringExtra(EXTRA_END_DATE);

        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        // A missing address never reaches the network.
        if (address != null) {
            // VERIFICATION DES PARAMETRES
            // SI ON A DE LA LOCALISATION
            // LANCEMENT DE LA FONCTION
            handleBreezometerService(address.getLatitude(), address.getLongitude(), from, to, receiver);
        } else if (receiver != null) {
            receiver.send(CODE_ERROR_LOCATION, new Bundle());
        }
    }


    /**
     * This runs synchronously on the worker thread. The Retrofit call blocks until a reply or a
     * RetrofitError.
     */
    private void handleBreezometerService(double latitude, double longitude, String from, String to, ResultReceiver receiver) {

        // Longitude is passed before latitude to match the parameter order of
        // getAirQualityIndicator. Keep this order if the signature changes.
        try {

            // CREATION DE L'INSTANCE RETROFIT DU WEBSERVICE BREEZOMETER
            // PUIS APPEL DU WEBSERVICE
            ArrayList<Breezometer> breezometerInfo = AldesApplication
                    .get(this)
                    .getBreezometerBuilder()
                    .setConverter(new GsonConverter(new GsonBuilder().create()))
                    .build()
                    .create(BreezometerApi.class)
                    .getAirQualityIndicator(String.valueOf(longitude), String.valueOf(latitude), from, to, API_KEY);

            // SI ON ARRIVE A RECUPERER LA REPONSE
            // ON PEUT MAINTENANT CREER 2 BREEZOMETER
            // LE PREMIER BREEZOMETER DETERMINANT LE BREEZOMETER PRECEDENT
            // LE DEUXIEME BREEZOMETER DETERMINANT LE BREEZOMETER ACTUEL
            if (breezometerInfo != null && breezometerInfo.size() > 1) {
                // The list is read as chronological, and its last two entries become previous and
                // current. With 2 items that is indexes 0 and 1; with 5 items it is 3 and 4.
                Breezometer firstBreezometer = breezometerInfo.get(breezometerInfo.size() - 2);
                Breezometer secondBreezometer = breezometerInfo.get(breezometerInfo.size() - 1);

                if (receiver != null) {
                    Bundle data = new Bundle();
                    data.putParcelable(RESULT_PREVIOUS_VALUE, Parcels.wrap(firstBreezometer));
                    data.putParcelable(RESULT_CURRENT_VALUE, Parcels.wrap(secondBreezometer));
                    receiver.send(CODE_SUCCESS, data);
                }
            } else if (receiver != null) {
                // An empty, null or single-item list is reported as a location error.
                receiver.send(CODE_ERROR_LOCATION, new Bundle());
            }
        } catch (RetrofitError e) {
            Log.e(TAG, e.getLocalizedMessage());

            if (receiver != null) {
                // IMPOSSIBLE DE CONTACTER LE WEBSERVICE
                if (e.getResponse() == null) {
                    // No response means the server was never reached.
                    receiver.send(CODE_ERROR_NETWORK, new Bundle());
                }
                // CONTACT AVEC LE WEBSERVICE PARTIELLEMENT EFFECTUE
                // MAIS PAS DE REPONSE POUR LA LOCATION
                else if (e.getResponse().getStatus() == 200) {
                    // A 200 status inside a RetrofitError means the body could not be converted
                    // into the list.
                    receiver.send(CODE_ERROR_LOCATION, new Bundle());
                } else {
                    // AUTRE ERREUR DU WEBSERVICE
                    receiver.send(CODE_ERROR_NETWORK, new Bundle());
                }
            }
        }
    }
}
