package com.dalrivan.aldes.utils;

import java.security.SecureRandom;

/**
 * Random identifiers, such as MAC-like ids (12 hex digits) for new addresses and fake modules.
 */
public class StringsUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private final SecureRandom random = new SecureRandom();

    /**
     * Returns length upper-case hexadecimal digits, for example "3FA09C21B7E4" for 12.
     */
    public String getRandomHexString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(HEX_DIGITS[random.nextInt(HEX_DIGITS.length)]);
        }
        return builder.toString();
    }
}
