/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex digits.
 */
package com.zalvolin.cdh.fzsfrz.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the value positive, and %032x restores the leading zeros BigInteger
            // drops, so a digest starting 0x0a gives "0a…".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
