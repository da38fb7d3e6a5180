/*
 * Encrypts outgoing text and decrypts incoming text with AES/CBC. Each message gets a random
 * eight-character dynamic key, appended to the fixed key to form the AES key, and sent in clear
 * after a one-character version prefix: version, dynamic key, then Base64 ciphertext. decryptData
 * parses that prefix into the shared static mDecryptKey before decrypting. Failures are printed,
 * not thrown.
 */
package com.dalrivan.aldes.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptData {

    /**************************************************************************
     *                              ENCRYPT SPECIFICATIONS
     **************************************************************************/

    private static final String ENCRYPT_TYPE = "AES/CBC/PKCS5Padding";
    private static final String ENCRYPT_KEY = "KEY_HERE";
    private static final String IV = "IV_PLACEHOLDER16";
    private static final String BASE_DYNAMIC_ENCRYPT = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final String SECRET_KEY_ALGORITHM = "AES";
    private static final String ENCRYPT_VERSION = "0";

    private static final String ENCRYPT_CHARSET = "UTF-8";

    private static final int DYNAMIC_ENCRYPT_LENGTH = 8;
    private static final int DECRYPT_KEY_POSITION = 0;

    /**
     * Written by extractData and read by the next step of decryptData; the synchronized
     * decryptData keeps concurrent calls from swapping keys between those steps.
     */
    private static String mDecryptKey = null;

    /**
     * Encrypt the data
     */
    public static byte[] encryptData(String message) {
        // Stays null if encryption throws, so callers receive null on failure.
        byte[] encryptedMessage = null;
        byte[] encryptedData = null;
        String dynamicKey = generateDynamicKey();
        try {

            encryptedMessage = encrypt(message, getEncryptKey(dynamicKey));
            encryptedData = addVersionAndDynamicKey(dynamicKey, encryptedMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * Decrypt the data
     */
    public static synchronized String decryptData(String encryptedMessage) {
        // A message whose first character is not the version passes through unchanged. Empty or
        // null input throws inside the try and is returned as is.
        String decryptedData = encryptedMessage;
        try {
            if (checkVersionNumber(encryptedMessage)) {
                // After this step a failed decryption returns the payload with its prefix
                // stripped, not the original text.
                decryptedData = extractData(decryptedData);
                byte[] encryptedData = decryptedData.getBytes(ENCRYPT_CHARSET);
                byte[] decodedData = Base64.decode(encryptedData, Base64.DEFAULT);
                decryptedData = decrypt(decodedData, getEncryptKey(mDecryptKey));
                mDecryptKey = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * AES only accepts keys of 16, 24 or 32 bytes, so Cipher.init throws when the combined length
     * differs.
     */
    private static byte[] getEncryptKey(String dynamicKey) throws UnsupportedEncodingException {
        return ENCRYPT_KEY.concat(dynamicKey).getBytes(ENCRYPT_CHARSET);
    }

    /**
     * For "0ABCD1234xyz" the key is characters one to eight, "ABCD1234", and the payload is "xyz".
     * Input shorter than nine characters makes substring throw, and decryptData returns it
     * unchanged.
     */
    private static String extractData(String encryptedData) throws UnsupportedEncodingException {
        mDecryptKey = encryptedData.substring(DECRYPT_KEY_POSITION + ENCRYPT_VERSION.length(),
                ENCRYPT_VERSION.length() + DYNAMIC_ENCRYPT_LENGTH);
        return encryptedData.substring(ENCRYPT_VERSION.length() + mDecryptKey.length(), encryptedData.length());
    }

    private static boolean checkVersionNumber(String decryptedData) {
        return decryptedData.charAt(0) == ENCRYPT_VERSION.charAt(0);
    }

    /**
     * Each of the eight characters is one of the 36 letters and digits chosen by SecureRandom; for
     * example nextInt returning 0 gives 'A' and 35 gives '9'.
     */
    private static String generateDynamicKey() {
        StringBuilder stringBuilder = new StringBuilder();
        Random rand = new SecureRandom();
        int length = BASE_DYNAMIC_ENCRYPT.length();
        for (int i = 0; i < DYNAMIC_ENCRYPT_LENGTH; i++) {
            stringBuilder.append(
                (BASE_DYNAMIC_ENCRYPT.charAt(rand.nextInt(length)))
            );
        }
        return stringBuilder.toString();
    }

    /**
     * With a nine-byte header and 24 bytes of ciphertext the result is 33 bytes, and index 9
     * receives encryptedData[0].
     */
    private static byte[] addVersionAndDynamicKey(String dynamicKey, byte[] encryptedData) {
        byte[] temp = ENCRYPT_VERSION.concat(dynamicKey).getBytes();
        byte[] data = new byte[ encryptedData.length + temp.length ];
        for (int i = 0; i < data.length; i++) {
            data[i] = i < temp.length ? temp[i] : encryptedData[i - temp.length];
        }
        return data;
    }

    private static byte[] encrypt(String message, byte[] encryptKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ENCRYPT_TYPE);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey, SECRET_KEY_ALGORITHM),
                new IvParameterSpec(IV.getBytes()));
        byte[] messageEncrypted = cipher.doFinal(message.getBytes(ENCRYPT_CHARSET));
        // Base64.DEFAULT wraps lines, so the output contains newlines that Base64.decode skips on
        // the way back.
        return Base64.encode(messageEncrypted, Base64.DEFAULT);
    }

    private static String decrypt(byte[] encryptedData, byte[] encryptKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ENCRYPT_TYPE);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey, SECRET_KEY_ALGORITHM),
                new IvParameterSpec(IV.getBytes(ENCRYPT_CHARSET)));
        // A wrong key or corrupted data usually fails the padding check here and throws.
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return new String(decryptedData, ENCRYPT_CHARSET);
    }
}
