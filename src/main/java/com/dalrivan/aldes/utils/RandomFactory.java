package com.dalrivan.aldes.utils;

import java.util.Random;

/**
 * Random numbers for the UI (e.g. which recommendation variant to show).
 */
public final class RandomFactory {

    private static final Random RANDOM = new Random();

    private RandomFactory() {

    }

    /**
     * Both bounds are inclusive: randomInt(0, 2) returns 0, 1 or 2.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
