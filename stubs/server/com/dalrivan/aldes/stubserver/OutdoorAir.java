// Stand-in for the outdoor-air API (net/apis/breezometer/BreezometerApi): air quality as a plain function of position and hour.
package com.dalrivan.aldes.stubserver;

import com.dalrivan.aldes.stubserver.StubServer.HttpError;
import com.dalrivan.aldes.stubserver.StubServer.Reply;
import com.dalrivan.aldes.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Each of six pollutants is a share of its limit: a level set by the position plus a daily sine of the UTC hour, each
 * pollutant an hour later than the one before and each position shifting the phase. The worst share is the dominant
 * pollutant and sets breezometer_aqi (100 clean air, 0 at the limit).
 */
final class OutdoorAir {

    private static final long HOUR = Product.HOUR;
    /** The app's format for start_datetime, end_datetime and datetime (UpdateBreezometerService, Breezometer), UTC. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    /** JSON key, the description Breezometer.getDominantPollutant matches, unit, and the limit. */
    private static final String[][] POLLUTANTS = {{"co", "Carbon monoxide", "ppm", "9"},
            {"no2", "Nitrogen dioxide", "ppb", "100"}, {"o3", "Ozone", "ppb", "70"},
            {"pm10", "Inhalable particulate matter (<10\u00b5m)", "ug/m3", "50"},
            {"pm25", "Fine particulate matter (<2.5\u00b5m)", "ug/m3", "25"}, {"so2", "Sulfur dioxide", "ppb", "75"}};

    private OutdoorAir() {
    }

    /** GET /baqi: now, or (with start_datetime and end_datetime) every hour of that range up to now. */
    static Reply baqi(Request r) {
        double lat = coordinate(r, "lat", 90), lon = coordinate(r, "lon", 180);
        String from = r.query.get("start_datetime"), to = r.query.get("end_datetime");
        long now = System.currentTimeMillis();
        if (from == null && to == null) return Reply.json(reading(lat, lon, now));
        if (from == null || to == null) throw new HttpError(400, "start_datetime and end_datetime go together");
        long start = time(from), end = time(to);
        JsonArray list = new JsonArray();
        for (long t = (start + HOUR - 1) / HOUR * HOUR; t <= end && t <= now; t += HOUR) list.add(reading(lat, lon, t));
        return Reply.json(list);
    }

    /** GET /forecast: the next {@code hours} hours, from the next full hour. */
    static Reply forecast(Request r) {
        double lat = coordinate(r, "lat", 90), lon = coordinate(r, "lon", 180);
        int hours;
        try {
            hours = Integer.parseInt(r.query.getOrDefault("hours", ""));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "hours is a number");
        }
        if (hours < 1) throw new HttpError(400, "hours is at least 1");
        JsonArray list = new JsonArray();
        long first = (System.currentTimeMillis() / HOUR + 1) * HOUR;
        for (int i = 0; i < hours; i++) list.add(reading(lat, lon, first + i * HOUR));
        JsonObject o = new JsonObject();
        o.add("forecast", list);
        return Reply.json(o);
    }

    /** net/model/breezometer/Breezometer at (lat, lon) and time t. */
    private static JsonObject reading(double lat, double lon, long t) {
        double[] c = new double[POLLUTANTS.length];
        int worst = 0;
        JsonObject pollutants = new JsonObject();
        for (int i = 0; i < c.length; i++) {
            c[i] = limit(i) * (0.45 + 0.25 * Math.sin(lat + 2 * lon) + 0.2 * Math.sin(2 * Math.PI * (t / HOUR + i) / 24 + lat + 2 * lon));
            if (c[i] / limit(i) > c[worst] / limit(worst)) worst = i;
            JsonObject p = new JsonObject();
            p.addProperty("pollutant_description", POLLUTANTS[i][1]);
            p.addProperty("units", POLLUTANTS[i][2]);
            p.addProperty("concentration", Math.round(c[i] * 100) / 100.0);
            pollutants.add(POLLUTANTS[i][0], p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("datetime", TIME.format(Instant.ofEpochMilli(t)));
        o.addProperty("breezometer_aqi", Math.round(Math.max(0, Math.min(100, 100 - 100 * c[worst] / limit(worst)))));
        o.addProperty("data_valid", true);
        o.addProperty("dominant_pollutant_description", POLLUTANTS[worst][1]);
        o.add("pollutants", pollutants);
        return o;
    }

    private static double limit(int i) {
        return Double.parseDouble(POLLUTANTS[i][3]);
    }

    private static double coordinate(Request r, String name, double bound) {
        try {
            double v = Double.parseDouble(r.query.getOrDefault(name, ""));
            if (Math.abs(v) <= bound) return v;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new HttpError(400, name + " is a number within +-" + (int) bound);
    }

    private static long time(String s) {
        try {
            return LocalDateTime.parse(s, TIME).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "dates are yyyy-MM-ddTHH:mm:ss");
        }
    }
}
