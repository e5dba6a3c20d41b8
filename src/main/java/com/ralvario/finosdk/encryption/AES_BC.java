package com.ralvario.finosdk.encryption;

import android.util.Base64;

import com.ralvario.finosdk.helpers.AppLogger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC with the SHA-256 of the key string as the key. The text form is Base64 of a random
 * 16-byte IV followed by the cipher text, so the same plain text encrypts differently each time.
 */
public class AES_BC {

    private static AES_BC instance = null;

    private AES_BC() {
    }

    public static AES_BC getInstance() {
        if (instance == null) {
            instance = new AES_BC();
        }
        return instance;
    }

    /**
     * Returns null when encryption fails.
     */
    public String encryptEncode(String plain, String key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + cipherText.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(cipherText, 0, out, 16, cipherText.length);
            return Base64.encodeToString(out, Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            AppLogger.log("AES_BC encrypt failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns "" when the text does not decrypt with this key, so a JSON parse of the result fails
     * with a JSONException.
     */
    public String decryptDecode(String cipherText, String key) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.DEFAULT);
            byte[] iv = new byte[16];
            System.arraycopy(in, 0, iv, 0, 16);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | IndexOutOfBoundsException e) {
            AppLogger.log("AES_BC decrypt failed: " + e.getMessage());
            return "";
        }
    }

    private Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
