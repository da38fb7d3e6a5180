/*
 * One slot of a weekly schedule: a day index, an hour and a mode key, stored in Realm and
 * parcelled by Parceler. It converts to and from a three-character wire string whose first
 * character is the hour, second the day and the rest the mode, via the String constructor and
 * formatToWS. getMode and getProgramMode both resolve the stored key through
 * ProgramMode.getFromKey.
 */
package com.dalrivan.aldes.data.models.product.program;

import io.realm.ProgramCommandRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(value = Parcel.Serialization.FIELD, analyze = ProgramCommand.class)
public class ProgramCommand extends RealmObject implements ProgramCommandRealmProxyInterface {

    @Ignore
    private static final int HOUR_POSITION = 0;
    private static final int DAY_POSITION = 1;
    private static final int MODE_POSITION = 2;
    private static final int HOURS_IN_A_DAY = 24;
    private static final int DAYS_IN_A_WEEK = 7;
    /**
     * Subtracting 7 moves letters onto the values after the digits: 'A' is 65, minus 7 is 58, and
     * 58 % 24 is 10.
     */
    private static final int SHIFT = DAYS_IN_A_WEEK;

    int day;
    int hour;
    String mode;

    public ProgramCommand() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ProgramCommand(String commandWS) throws IllegalArgumentException {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Any length other than 3 throws; for example a string of an 'A', a '3' and one mode
        // character gives hour 10 and day 3.
        if (commandWS.length() == 3) {
            realmSet$hour(getHourFromWS(commandWS.charAt(HOUR_POSITION)));
            realmSet$day(getDayFromWS(commandWS.charAt(DAY_POSITION)));
            realmSet$mode(commandWS.substring(MODE_POSITION));
        } else throw new IllegalArgumentException("Length should be equal to 3");
    }

    public ProgramCommand(int day, int hour, ProgramMode mode) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$day(day);
        realmSet$hour(hour);
        realmSet$mode(mode == null ? ProgramMode.OFF.getKey() : mode.getKey());
    }

    public ProgramMode getMode() {
        return ProgramMode.getFromKey(realmGet$mode());
    }

    public int getDayIndex() {
        return realmGet$day();
    }

    public int getHour() {
        return realmGet$hour();
    }

    private int getDayFromWS(char d) {
        // Digits map to themselves modulo 7, so '3' gives 3 and '7' wraps to 0.
        return (d - '0') % DAYS_IN_A_WEEK;
    }

    private int getHourFromWS(char c) {
        // Hours 10 and above are sent as letters starting at 'A'
        if ((c < '0') || (c > '9')) c -= SHIFT;
        // Digits need no shift because '0' is 48, a multiple of 24, so '9' (57) gives 9; 'N' (78)
        // minus 7 is 71, giving 23.
        return c % HOURS_IN_A_DAY;
    }

    /**
     * Unlike the three-argument constructor, a null mode here is not mapped to OFF.
     */
    public void setMode(ProgramMode mode) {
        realmSet$mode(mode.getKey());
    }

    public String formatToWS() {
        StringBuilder s = new StringBuilder();
        if (realmGet$hour() < 10) {
            s.append(realmGet$hour());
        } else {
            // Adding 55 is the inverse of the parse: 10 becomes 65 ('A') and 23 becomes 78 ('N').
            s.append((char) (realmGet$hour() + 55));
        }
        // The day is appended as a decimal number, one digit for 0 to 6.
        s.append(realmGet$day());
        s.append(realmGet$mode());
        return s.toString();
    }

    public ProgramMode getProgramMode() {
        return ProgramMode.getFromKey(realmGet$mode());
    }

    @Override
    public int realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$hour() {
        return hour;
    }

    @Override
    public String realmGet$mode() {
        return mode;
    }

    @Override
    public void realmSet$day(int day) {
        this.day = day;
    }

    @Override
    public void realmSet$hour(int hour) {
        this.hour = hour;
    }

    @Override
    public void realmSet$mode(String mode) {
        this.mode = mode;
    }
}
