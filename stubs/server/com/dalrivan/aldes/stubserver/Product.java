// Stand-in for the app's cloud API: one registered product, its state, and its readings as plain functions of the hour.
package com.dalrivan.aldes.stubserver;

import com.dalrivan.aldes.stubserver.StubServer.HttpError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.LongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each reading is one plain function of the UTC hour and of the state the app's commands set (mode, holidays, set
 * points, thermostats, prices): a daily wave, shifted by the MAC address, that the mode ventilates or heats against.
 * Statistics are sums or means of those functions over the hours of each step; the T.Flow's meters run from a year
 * before registration, so a new one already shows savings.
 */
final class Product {

    static final long HOUR = 3600_000L;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** utils/CalendarHelper's DATE_FORMAT_API: statistics paths, holidays and settime commands. */
    static final DateTimeFormatter API = DateTimeFormatter.ofPattern("yyyyMMddHHmmss'Z'").withZone(ZoneOffset.UTC);
    private static final String SENT = "SENT", ERROR = "ERROR_BEFORE_SENDING", REFUSED = "REFUSED_CLOUD_CONTROLLED";
    /**
     * Band limits (good, quite good, need air, ouch) of CO2 ppm, COV ppb, H2O % and PM2.5 µg/m³, and of an index. Humidity
     * is bad both ways: its eight bounds nest the bands around the good one (l1 40-60 inside l2 30-70, l3 20-80, max 0-100).
     */
    private static final double[] CO2 = {400, 800, 1000, 1400, 5000}, COV = {0, 300, 1000, 3000, 10000},
            H2O = {0, 20, 30, 40, 60, 70, 80, 100}, PM25 = {0, 10, 25, 50, 100}, INDEX = {0, 25, 50, 75, 100};
    /** NewProduct "settings" (data/models/product/Setting) against WalterSettingsModel fields. */
    private static final String[][] SETTINGS = {{"IS_AUTO_ENABLE", "isAutomaticEnable", "boolValue"},
            {"AUTO_TIME", "automaticTime", "intValue"}, {"FROM_TIME", "automaticFromDate", "dateValue"},
            {"TO_TIME", "automaticToDate", "dateValue"}, {"ALERT_MODE", "alertMode", "boolValue"},
            {"DISPLAY_TYPE", "displayType", "intValue"}, {"FAVORITE_DISPLAY", "favoriteDisplay", "intValue"},
            {"LUMINOSITY", "luminosity", "intValue"}};

    final String mac;
    final String reference;
    /** The general type (data/enummodel/product/GeneralType reference): AIR, WATER, EASYH, TONE or OQAI. */
    final String type;
    final long created;
    String serial = "", name, address, postalCode, city, country;
    Double latitude, longitude;
    long filterReset;
    /** AIR, EASYH, WATER: the ProductMode key chosen (Z programme, V daily or water auto, Y boost, X guests). */
    String mode = "V";
    /** TONE: TOneMode keys, air (A off, B/C heating comfort/eco, D/E programme A/B, F/G cooling, H/I programme C/D) and water (L, M, N). */
    String airMode = "A", waterMode = "M";
    Long holidayStart, holidayEnd;
    boolean antifreeze;
    double waterSetpoint = 55, kWhPrice = 0.15;
    double fullPrice = 0.15, offPeakPrice = 0.15;
    int currency, peopleIndex, legionella;
    long clockOffset;
    /** week_planning .. week_planning4: 3-character ProgramCommand strings (hour, day, mode key). */
    final List<List<String>> plannings = new ArrayList<>(Arrays.asList(null, null, null, null));
    final JsonArray thermostats = new JsonArray();
    JsonObject walterSettings = new JsonObject();
    final Set<String> slaves = new LinkedHashSet<>(), masters = new LinkedHashSet<>();
    /** AIR: whether the CO2 probe answers; when it does not, the product reports 0 ppm, no reading. */
    boolean probe = true;

    Product(String mac, String reference, long now) {
        this.mac = mac;
        this.reference = reference;
        this.type = generalType(reference);
        this.created = now;
        this.filterReset = now;
        if (type.equals("TONE")) {
            // two thermostats set to 20 and 18, as the demo T.One has several; the app edits them through updateThermostats
            for (int i = 0; i < 2; i++) {
                JsonObject thermostat = new JsonObject();
                thermostat.addProperty("ThermostatId", i + 1);
                thermostat.addProperty("Number", i);
                thermostat.addProperty("IconId", 0);
                thermostat.addProperty("TemperatureSet", 20 - 2 * i);
                thermostats.add(thermostat);
            }
        }
        if (type.equals("OQAI")) {
            // WalterSettingsModel's defaults, the automatic period from 08:00 to 22:00 (WalterSettingsFactory)
            ZonedDateTime day = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS);
            walterSettings.addProperty("isAutomaticEnable", true);
            walterSettings.addProperty("automaticFromDate", ISO.format(day.withHour(8)));
            walterSettings.addProperty("automaticToDate", ISO.format(day.withHour(22)));
            walterSettings.addProperty("alertMode", true);
            for (String key : new String[] {"automaticTime", "displayType", "favoriteDisplay", "luminosity"}) walterSettings.addProperty(key, 0);
        }
    }

    static String generalType(String reference) {
        if (reference == null) return null;
        switch (reference) {
            case "TFLOW_HOUSE": case "TFLOW_APARTMENT": case "TFLOW_NANO_HOUSE": case "TFLOW_NANO_APARTMENT": return "WATER";
            case "INSPIRAIR_HOME_S": case "DEE_FLY_CUBE": return "AIR";
            case "EASY_HOME_CONNECT": case "EASY_HOME_PREMIUM": return "EASYH";
            case "TONE_AQUA_AIR": return "TONE";
            case "OQAI": return "OQAI";
            default: return null;
        }
    }

    /** Takes the descriptive fields of a NewProduct or ProductModel body. */
    void describe(JsonObject body) {
        serial = keep(body, "serial_number", serial);
        name = keep(body, "name", name);
        address = keep(body, "address", address);
        postalCode = keep(body, "postalCode", postalCode);
        city = keep(body, "city", city);
        country = keep(body, "country", country);
        if (Cloud.string(body, "gpsLatitude") != null) latitude = body.get("gpsLatitude").getAsDouble();
        if (Cloud.string(body, "gpsLongitude") != null) longitude = body.get("gpsLongitude").getAsDouble();
    }

    /** The body's value for key, or old when the body has none. */
    private static String keep(JsonObject body, String key, String old) {
        String v = Cloud.string(body, key);
        return v != null ? v : old;
    }

    // ---- Commands (net/services/CommandService)

    String command(String method, JsonArray params, long now) {
        if (params.size() != 1 || !params.get(0).isJsonPrimitive()) return ERROR;
        String p = params.get(0).getAsString();
        boolean tOne = type.equals("TONE");
        try {
            switch (method) {
                case "changeMode":
                    if (type.equals("OQAI")) return ERROR;
                    if (!masters.isEmpty()) return REFUSED;
                    if (p.length() == 31 && p.charAt(0) == 'W') return holidays(p.substring(1, 16), p.substring(16));
                    if (p.length() != 1) return ERROR;
                    if (tOne && "ABCDEFGHI".contains(p)) airMode = p;
                    else if (tOne && "LMN".contains(p)) waterMode = p;
                    else if (!tOne && "ZVYX".contains(p)) mode = p;
                    else return ERROR;
                    return SENT;
                case "changePlanningMode": case "changePlanningModeA": case "changePlanningModeB":
                case "changePlanningModeC": case "changePlanningModeD":
                    boolean air = type.equals("AIR") || type.equals("EASYH");
                    if (!(air && method.equals("changePlanningMode")) && !(tOne && !method.equals("changePlanningMode"))) return ERROR;
                    if (!masters.isEmpty()) return REFUSED;
                    if (p.isEmpty() || p.length() % 3 != 0) return ERROR;
                    List<String> week = new ArrayList<>();
                    for (int i = 0; i < p.length(); i += 3) {
                        if (p.charAt(i + 1) < '0' || p.charAt(i + 1) > '6') return ERROR;
                        week.add(p.substring(i, i + 3));
                    }
                    plannings.set(tOne ? "ABCD".indexOf(method.charAt(method.length() - 1)) : 0, week);
                    return SENT;
                case "changeTemperatureReference":
                    if (!type.equals("WATER")) return ERROR;
                    waterSetpoint = Double.parseDouble(p);
                    return SENT;
                case "settime":
                    if (!tOne) return ERROR;
                    clockOffset = parseApi(p) - now;
                    return SENT;
                case "devise": case "changePeople": case "antilegio":
                    if (!tOne) return ERROR;
                    // Currency, HomeComposition (2 to 6 and more people), LegionellaCycle (off, Monday..Sunday)
                    int v = Integer.parseInt(p), max = method.equals("devise") ? 2 : method.equals("antilegio") ? 7 : 4;
                    if (v < 0 || v > max) return ERROR;
                    if (method.equals("devise")) currency = v;
                    else if (method.equals("antilegio")) legionella = v;
                    else peopleIndex = v;
                    return SENT;
                case "prixkwh":
                    Matcher m = Pattern.compile("P(\\d+)C(\\d+)").matcher(p);
                    if (!tOne || !m.matches()) return ERROR;
                    fullPrice = Integer.parseInt(m.group(1)) / 1000.0;
                    offPeakPrice = Integer.parseInt(m.group(2)) / 1000.0;
                    return SENT;
                default:
                    return ERROR;
            }
        } catch (NumberFormatException | DateTimeParseException e) {
            return ERROR;
        }
    }

    /** "W<start><end>": 00010101000000Z twice ends holidays; an end of 00000000000000Z is frost protection from start on. */
    private String holidays(String start, String end) {
        if (start.equals("00010101000000Z")) {
            holidayStart = holidayEnd = null;
            antifreeze = false;
            return SENT;
        }
        long s = parseApi(start);
        Long e = end.equals("00000000000000Z") ? null : parseApi(end);
        if (e != null && e <= s) return ERROR;
        holidayStart = s;
        holidayEnd = e;
        antifreeze = e == null;
        return SENT;
    }

    void updateThermostats(JsonArray list) {
        if (!type.equals("TONE")) throw new HttpError(400, mac + " has no thermostats");
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject given = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject stored = thermostat(given.get("ThermostatId"));
            if (stored == null) throw new HttpError(400, "unknown thermostat " + given.get("ThermostatId"));
            changes.add(new JsonObject[] {stored, given});
        }
        for (JsonObject[] c : changes) {
            for (String key : new String[] {"Name", "IconId", "TemperatureSet"}) if (c[1].has(key)) c[0].add(key, c[1].get(key));
        }
    }

    private JsonObject thermostat(JsonElement id) {
        for (JsonElement t : thermostats) if (t.getAsJsonObject().get("ThermostatId").equals(id)) return t.getAsJsonObject();
        return null;
    }

    void walterSettings(JsonObject body) {
        for (String[] s : SETTINGS) if (body.has(s[1]) && !body.get(s[1]).isJsonNull()) walterSettings.add(s[1], body.get(s[1]));
    }

    // ---- Readings at the hour of a time t (ms): plain functions of t and of the state the commands set

    /** 0..1 over the day: a sine of the UTC hour, shifted by the MAC address so that two products differ. */
    private double wave(long t) {
        return 0.5 + 0.5 * Math.sin(2 * Math.PI * (t / HOUR + mac.hashCode() % 24) / 24.0);
    }

    private boolean onHolidays(long t) {
        return holidayStart != null && t >= holidayStart && (holidayEnd == null || t < holidayEnd);
    }

    /** The mode in force: holidays, or the mode chosen. */
    private String mode(long t) {
        return onHolidays(t) ? "W" : mode;
    }

    /** How much the mode in force ventilates: the programme and holidays less, guests and boost more. */
    private double ventilation(long t) {
        switch (mode(t)) {
            case "Z": case "W": return 0.5;
            case "X": return 1.5;
            case "Y": return 2;
            default: return 1;
        }
    }

    /** Indoor air: {CO2 ppm, COV ppb, H2O %, PM2.5 µg/m³}, rising with the wave, lower the more the mode ventilates. */
    private double[] air(long t) {
        double load = wave(t) / ventilation(t);
        return new double[] {450 + 700 * load, 100 + 900 * load, 35 + 30 * load, 5 + 25 * load};
    }

    /** {CO2, COV, H2O, PM2.5 indexes (0..100), the worst of all four, the worst of the first three}. */
    private double[] indexes(long t) {
        double[] a = air(t);
        double co2 = band(a[0], CO2), cov = band(a[1], COV), h2o = band(a[2], H2O), pm = band(a[3], PM25);
        double three = Math.max(co2, Math.max(cov, h2o));
        return new double[] {co2, cov, h2o, pm, Math.max(three, pm), three};
    }

    private static double band(double v, double[] b) {
        if (b.length == 8) return v < b[3] ? band(-v, new double[] {-b[4], -b[3], -b[2], -b[1], -b[0]}) : band(v, Arrays.copyOfRange(b, 3, 8));
        for (int i = 0; i < 4; i++) if (v < b[i + 1]) return 25 * i + 25 * (Math.max(v, b[i]) - b[i]) / (b[i + 1] - b[i]);
        return 100;
    }

    /** The temperature of a room neither heated nor cooled. */
    private double free(long t) {
        return 16 + 8 * wave(t);
    }

    /** Hot water: {tank fill 0..1, heat put into the tank in the hour (kWh)}; full on holidays, empty with a T.One's water off. */
    private double[] hotWater(long t) {
        boolean tOne = type.equals("TONE");
        if (onHolidays(t)) return new double[] {1, 0};
        if (tOne && waterMode.equals("L")) return new double[] {0, 0};
        double boost = (tOne ? waterMode.equals("N") : mode.equals("Y")) ? 2 : 1;
        return new double[] {1 - 0.6 * wave(t) / boost, ((tOne ? 55 : waterSetpoint) - 12) / 40 * boost * wave(t)};
    }

    /** T.One: a room's temperature, its set point being {@code set}: heating holds it (eco and programmes 2° below), cooling caps it. */
    private double room(long t, double set) {
        double free = free(t);
        if (onHolidays(t)) return free;
        switch (airMode) {
            case "B": return Math.max(free, set);
            case "C": case "D": case "E": return Math.max(free, set - 2);
            case "F": case "H": case "I": return Math.min(free, 26);
            case "G": return Math.min(free, 24);
            default: return free;
        }
    }

    private double mainSet() {
        return thermostats.get(0).getAsJsonObject().get("TemperatureSet").getAsDouble();
    }

    /** T.One's electricity in the hour (kWh): {heating, cooling, hot water}. */
    private double[] energy(long t) {
        double room = room(t, mainSet()), free = free(t);
        return new double[] {Math.max(0, room - free) * 0.3, Math.max(0, free - room) * 0.3, hotWater(t)[1] / 3};
    }

    /** T.Flow's meters {heat pump, electric, ventilation} kWh: the hourly use of the mode and set point since a year before registration. */
    private double[] meters(long t) {
        double hours = Math.max(0, (t - created) / (double) HOUR + 24 * 365), heat = (waterSetpoint - 12) / 80;
        return new double[] {heat / 3 * hours, mode.equals("Y") ? heat * hours : 0, 0.03 * hours};
    }

    /** Full price from 06:00 to 22:00 UTC, off-peak otherwise. */
    private double price(long t) {
        long h = t / HOUR % 24;
        return h >= 6 && h < 22 ? fullPrice : offPeakPrice;
    }

    // ---- What the app reads

    /** net/model/product/ProductModel. */
    JsonObject model() {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("modem", mac);
        o.addProperty("reference", reference);
        o.addProperty("serial_number", serial);
        o.addProperty("name", name);
        o.addProperty("address", address);
        o.addProperty("postalCode", postalCode);
        o.addProperty("city", city);
        o.addProperty("country", country);
        boolean filter = type.equals("AIR") || type.equals("EASYH") || type.equals("WATER");
        // a filter lasts about six months (4380 hours)
        o.addProperty("usureFiltre", filter ? (int) Math.min(100, (System.currentTimeMillis() - filterReset) / HOUR / 43.8) : 0);
        return o;
    }

    /** data/models/product/NewProduct, with the home screen's indicators. */
    JsonObject newProduct(long now) {
        JsonObject o = model();
        o.remove("usureFiltre");
        if (latitude != null) o.addProperty("gpsLatitude", latitude);
        if (longitude != null) o.addProperty("gpsLongitude", longitude);
        o.add("masters", strings(masters));
        o.add("slaves", strings(slaves));
        o.add("indicators", homeIndicators(now));
        JsonArray settings = new JsonArray();
        if (type.equals("OQAI")) {
            for (String[] s : SETTINGS) {
                JsonObject setting = new JsonObject();
                setting.addProperty("type", s[0]);
                setting.add(s[2], walterSettings.get(s[1]));
                settings.add(setting);
            }
        }
        o.add("settings", settings);
        return o;
    }

    /** data/models/product/Indicator list: MODE, TEMPERATURE, WATER_QUANTITY, QAI_INDEX, CLOUD_CONTROLLED. */
    private JsonArray homeIndicators(long now) {
        JsonArray list = new JsonArray();
        String current = mode(now);
        switch (type) {
            case "AIR": indicator(list, "MODE", current); indicator(list, "QAI_INDEX", Math.round(indexes(now)[0]) * 1.0); break;
            case "EASYH": indicator(list, "MODE", current); indicator(list, "QAI_INDEX", Math.round(indexes(now)[5]) * 1.0); break;
            case "WATER":
                indicator(list, "MODE", current);
                indicator(list, "TEMPERATURE", waterSetpoint);
                indicator(list, "WATER_QUANTITY", Math.round(hotWater(now)[0] * 100) * 1.0);
                break;
            case "TONE":
                if (onHolidays(now)) indicator(list, "MODE", "W");
                indicator(list, "TEMPERATURE", round1(room(now, mainSet())));
                indicator(list, "WATER_QUANTITY", Math.round(hotWater(now)[0] * 100) * 1.0);
                break;
            default:
                indicator(list, "QAI_INDEX", Math.round(indexes(now)[4]) * 1.0);
                indicator(list, "TEMPERATURE", round1(free(now)));
        }
        if (!masters.isEmpty()) indicator(list, "CLOUD_CONTROLLED", masters.iterator().next());
        return list;
    }

    /** Indicator.value as Gson reads it into Any? (PostProcessingEnabler then fills the typed field), and the typed field. */
    private static void indicator(JsonArray list, String type, Object value) {
        JsonObject i = new JsonObject();
        i.addProperty("type", type);
        if (value instanceof String) {
            i.addProperty("value", (String) value);
            i.addProperty("stringValue", (String) value);
        } else {
            i.addProperty("value", (Double) value);
            i.addProperty("doubleValue", (Double) value);
        }
        list.add(i);
    }

    /** net/model/product/ProductModelIndicator: the model, the plannings, the typed indicator and the home indicators. */
    JsonObject details(long now) {
        JsonObject o = model();
        String[] keys = {"week_planning", "week_planning2", "week_planning3", "week_planning4"};
        for (int i = 0; i < 4; i++) {
            if (plannings.get(i) == null) continue;
            JsonArray commands = new JsonArray();
            for (String c : plannings.get(i)) {
                JsonObject command = new JsonObject();
                command.addProperty("command", c);
                commands.add(command);
            }
            o.add(keys[i], commands);
        }
        o.add("indicator", indicator(now));
        o.add("indicators", homeIndicators(now));
        return o;
    }

    /** The net/model/indicator subtype ApiConnection.getIndicatorGenericGson registers for this type. */
    private JsonObject indicator(long now) {
        JsonObject o = new JsonObject();
        String current = mode(now);
        switch (type) {
            case "AIR":
                o.addProperty("indicatorType", "AIR_Indicator");
                o.addProperty("AIR_CURRENT_MODE", current);
                dates(o, "AIR_START_MODE", "AIR_END_MODE");
                o.add("AIR_CO2_VMC", probe ? trend((float) air(now)[0], (float) air(now - HOUR)[0]) : trend(0f, 0f));
                break;
            case "EASYH":
                o.addProperty("indicatorType", "EASYH_Indicator");
                o.add("Qai", trend((float) indexes(now)[5], (float) indexes(now - HOUR)[5]));
                o.addProperty("EASYHOME_CURRENT_MODE", current);
                break;
            case "WATER":
                double[] water = hotWater(now), meters = meters(now), before = meters(now - HOUR);
                o.addProperty("indicatorType", "WATER_Indicator");
                o.addProperty("WATER_SHOWR_STATE", (int) Math.floor(water[0] * 3 + 1e-9));
                o.addProperty("WATER_LEVEL_PWR", water[1] > 0 ? ("Y".equals(mode(now)) ? 2 : 1) : 0);
                o.addProperty("WATER_USR_SETPT_TPT", waterSetpoint);
                String[] names = {"WATER_CONSO_TOT_PAC", "WATER_CONSO_TOT_ELEC", "WATER_CONSO_TOT_VENTI"};
                for (int i = 0; i < 3; i++) o.add(names[i], trend(Math.round(meters[i]), Math.round(before[i])));
                dates(o, "WATER_START_MODE", "WATER_END_MODE");
                o.addProperty("WATER_CURRENT_MODE", current);
                o.addProperty("PriceKwh", kWhPrice);
                break;
            case "TONE":
                o.addProperty("indicatorType", "TONE_Indicator");
                o.addProperty("current_water_mode", waterMode);
                o.addProperty("current_air_mode", airMode);
                dates(o, "date_debut_vac", "date_fin_vac");
                o.addProperty("hors_gel", antifreeze);
                o.addProperty("qte_eau_chaude", Math.round(hotWater(now)[0] * 100));
                o.addProperty("tmp_principal", Math.round(room(now, mainSet())));
                // the set points a T.One takes: heating from cmist to cmast, cooling from fmist to fmast
                o.addProperty("cmist", 16);
                o.addProperty("cmast", 28);
                o.addProperty("fmist", 18);
                o.addProperty("fmast", 30);
                JsonObject settings = new JsonObject();
                settings.addProperty("currency", currency);
                settings.addProperty("kwh_pleine", fullPrice);
                settings.addProperty("people", peopleIndex);
                settings.addProperty("antilegio", legionella);
                settings.addProperty("dateTime", ISO.format(Instant.ofEpochMilli(now + clockOffset)));
                o.add("settings", settings);
                JsonArray list = thermostats.deepCopy();
                for (JsonElement t : list) {
                    double set = t.getAsJsonObject().get("TemperatureSet").getAsDouble();
                    t.getAsJsonObject().addProperty("CurrentTemperature", round1(room(now, set)));
                }
                o.add("thermostats", list);
                break;
            default:
                double[] a = air(now), i = indexes(now);
                o.addProperty("indicatorType", "OQAI_Indicator");
                o.add("qaiIndex", limited(i[4], INDEX));
                o.add("pm25", limited(a[3], PM25));
                o.add("cov", limited(a[1], COV));
                o.add("co2", limited(a[0], CO2));
                o.add("h2o", limited(a[2], H2O));
                JsonObject data = new JsonObject();
                data.addProperty("temperature", round1(free(now)));
                data.add("alertMode", walterSettings.get("alertMode"));
                data.add("settings", walterSettings);
                o.add("qaiData", data);
        }
        return o;
    }

    /** net/model/product/ProductModelStatistic: one statistic per step of granularity from start up to end (and now). */
    JsonObject statistics(String start, String end, String granularity, long now) {
        ChronoUnit unit;
        switch (granularity) {
            case "hour": unit = ChronoUnit.HOURS; break;
            case "day": unit = ChronoUnit.DAYS; break;
            case "week": unit = ChronoUnit.WEEKS; break;
            case "month": unit = ChronoUnit.MONTHS; break;
            default: throw new HttpError(400, "granularity is hour, day, week or month");
        }
        long from, to;
        try {
            from = parseApi(start);
            to = parseApi(end);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "dates are yyyyMMddHHmmssZ");
        }
        ZonedDateTime step = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).truncatedTo(unit == ChronoUnit.HOURS ? unit : ChronoUnit.DAYS);
        if (unit == ChronoUnit.WEEKS) step = step.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        if (unit == ChronoUnit.MONTHS) step = step.withDayOfMonth(1);
        JsonArray stats = new JsonArray();
        while (step.toInstant().toEpochMilli() < to && step.toInstant().toEpochMilli() <= now) {
            long a = step.toInstant().toEpochMilli();
            step = step.plus(1, unit);
            stats.add(statistic(a, Math.min(step.toInstant().toEpochMilli(), now + 1)));
        }
        JsonObject o = model();
        o.add("statArray", stats);
        if (type.equals("OQAI")) {
            o.add("co2", limits(CO2));
            o.add("h2o", limits(H2O));
            o.add("pm25", limits(PM25));
            o.add("cov", limits(COV));
        }
        return o;
    }

    /** The statistic of [a, b): means of the hourly values, the T.One's use summed, the T.Flow's meters at b. */
    private JsonObject statistic(long a, long b) {
        JsonObject s = new JsonObject();
        switch (type) {
            case "AIR":
                s.addProperty("type", "AirStatistic");
                s.addProperty("co2_vmc", (float) hourly(a, b, this::air, true)[0]);
                break;
            case "EASYH":
                double[] m = hourly(a, b, this::indexes, true);
                int worst = m[0] >= m[1] && m[0] >= m[2] ? 0 : m[1] >= m[2] ? 1 : 2;
                s.addProperty("type", "EasyHomeStatistic");
                // 0 reads as "no value" in EasyHomeStatistic
                s.addProperty("qaiIndice", Math.max(1, Math.round(m[5])));
                s.addProperty("polluantDominant", new String[] {"co2", "cov", "hr"}[worst]);
                break;
            case "WATER":
                double[] meters = meters(b);
                s.addProperty("type", "WaterStatistic");
                s.addProperty("conso_tot_PAC", meters[0]);
                s.addProperty("conso_tot_elec", meters[1]);
                s.addProperty("conso_tot_venti", meters[2]);
                break;
            case "TONE":
                double[] use = hourly(a, b, t -> {
                    double[] e = energy(t);
                    double p = price(t);
                    return new double[] {e[0], e[0] * p, e[1], e[1] * p, e[2], e[2] * p};
                }, false);
                s.addProperty("type", "AquaAirStatistic");
                String[] keys = {"chauffage", "clim", "ecs"};
                for (int i = 0; i < 3; i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("consumption", (float) use[2 * i]);
                    c.addProperty("cost", (float) use[2 * i + 1]);
                    s.add(keys[i], c);
                }
                break;
            default:
                double[] air = hourly(a, b, this::air, true), index = hourly(a, b, this::indexes, true);
                s.addProperty("type", "OQaiStatistic");
                s.addProperty("qaiIndex", Math.round(index[4]));
                s.addProperty("pm25", Math.round(air[3]));
                s.addProperty("cov", Math.round(air[1]));
                s.addProperty("co2", Math.round(air[0]));
                s.addProperty("h2o", Math.round(air[2]));
        }
        s.addProperty("date", ISO.format(Instant.ofEpochMilli(a)));
        return s;
    }

    /** Sums (or means) of f over the hours of [a, b). */
    private static double[] hourly(long a, long b, LongFunction<double[]> f, boolean mean) {
        double[] total = null;
        int n = 0;
        for (long t = a; t < b; t += HOUR, n++) {
            double[] v = f.apply(t);
            if (total == null) total = new double[v.length];
            for (int i = 0; i < v.length; i++) total[i] += v[i];
        }
        for (int i = 0; mean && i < total.length; i++) total[i] /= n;
        return total;
    }

    // ---- JSON helpers

    private void dates(JsonObject o, String startKey, String endKey) {
        if (holidayStart != null) o.addProperty(startKey, ISO.format(Instant.ofEpochMilli(holidayStart)));
        if (holidayEnd != null) o.addProperty(endKey, ISO.format(Instant.ofEpochMilli(holidayEnd)));
    }

    private static JsonObject trend(Number actual, Number previous) {
        JsonObject o = new JsonObject();
        o.addProperty("actualValue", actual);
        o.addProperty("previousValue", previous);
        return o;
    }

    /** net/model/statistic/Limits. */
    private static JsonObject limits(double[] b) {
        JsonObject o = new JsonObject();
        String[] keys = {"l1", "l2", "l3", "max"};
        for (int i = 0; i < 4; i++) {
            JsonArray range = new JsonArray();
            range.add(b.length == 8 ? b[3 - i] : b[i]);
            range.add(b.length == 8 ? b[4 + i] : b[i + 1]);
            o.add(keys[i], range);
        }
        return o;
    }

    /** WalterIndicator.LimitedValue. */
    private static JsonObject limited(double value, double[] b) {
        JsonObject o = limits(b);
        o.addProperty("currentValue", round1(value));
        return o;
    }

    private static JsonArray strings(Set<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static long parseApi(String s) {
        return Instant.from(API.parse(s)).toEpochMilli();
    }
}
