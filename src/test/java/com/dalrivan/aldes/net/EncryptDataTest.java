package com.dalrivan.aldes.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptDataTest {

    @Test
    public void encryptedBodyCarriesVersionAndKeyAndDecryptsBack() {
        String body = "{\"email\":\"ana@example.org\",\"password\":\"Secret-1\"}";
        String encrypted = new String(EncryptData.encryptData(body), StandardCharsets.UTF_8);

        assertEquals('0', encrypted.charAt(0));
        assertNotEquals(body, encrypted);
        assertEquals(body, EncryptData.decryptData(encrypted));
    }

    @Test
    public void dataWithoutTheVersionMarkIsReturnedAsIs() {
        assertEquals("plain", EncryptData.decryptData("plain"));
    }
}
