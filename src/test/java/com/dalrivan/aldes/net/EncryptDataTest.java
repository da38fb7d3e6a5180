/*
 * Checks that decryptData returns a string lacking the version mark exactly as given, here the
 * word plain.
 */
package com.dalrivan.aldes.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptDataTest {

    @Test
    public void dataWithoutTheVersionMarkIsReturnedAsIs() {
        assertEquals("plain", EncryptData.decryptData("plain"));
    }
}
