/*
 * Produces the lowercase hex MD5 digest of a string after stripping all whitespace, encoded as
 * UTF-8 or as a named charset. Every failure, including null or empty input, is caught and
 * printed, and null is returned.
 */
package com.meltador.lightcube.http;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * md5加密码工具类
 */

public class MD5 {
    /**
     * Lookup table mapping a 4-bit value to its hex character.
     */
    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * MD5加密码
     */
    public static final String md5(String s) {
        try {
            // This exception is caught by the method's own catch, so null or empty input yields
            // null rather than a thrown error.
            if (s == null || s.length() == 0) {
                throw new RuntimeException("encrypt parameter error.");
            }
            int len = s.length();
            // Removes all whitespace before hashing, so "a b" and "ab" give the same digest.
            s = s.replaceAll("\\s*", "");
            if (s.length() == 0) {
                // Input made only of whitespace becomes that many zeros, e.g. "  " (length 2) is
                // hashed as "00".
                s = leftPad(s, len, '0');
            }
            byte[] input = s.getBytes("utf-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte[] digests = md.digest();
            int m = 0;
            int l = digests.length;
            char hexChars[] = new char[l * 2];
            for (int i = 0; i < l; i++) {
                byte b = digests[i];
                // The byte is promoted to a sign-extended int, so the mask is needed: for b = -1
                // the shift gives 0x0fffffff and the mask leaves 0xf, giving "ff" for that byte.
                hexChars[m++] = hexDigits[(b >>> 4) & 0xf];
                hexChars[m++] = hexDigits[b & 0xf];
            }

            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String md5(String s, String charset) {
        try {
            // A null charset throws here and ends in the catch, returning null; an unknown name
            // fails in getBytes the same way.
            if (charset.isEmpty()) {
                charset = "utf-8";
            }
            if (s == null || s.length() == 0) {
                throw new RuntimeException("encrypt parameter error.");
            }
            int len = s.length();
            s = s.replaceAll("\\s*", "");
            if (s.length() == 0) {
                s = leftPad(s, len, '0');
            }
            byte[] input = s.getBytes(charset);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte[] digests = md.digest();
            int m = 0;
            int l = digests.length;
            char hexChars[] = new char[l * 2];
            for (int i = 0; i < l; i++) {
                byte b = digests[i];
                hexChars[m++] = hexDigits[(b >>> 4) & 0xf];
                hexChars[m++] = hexDigits[b & 0xf];
            }

            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Right-aligns str in a buffer of totalLength filled with padChar; str must not be longer than
     * totalLength, or the copy offset goes negative.
     */
    private static String leftPad(String str, int totalLength, char padChar) {
        char desc[] = new char[totalLength];
        Arrays.fill(desc, padChar);
        char[] source = str.toCharArray();
        System.arraycopy(source, 0, desc, desc.length - source.length, source.length);
        return new String(desc);
    }
}
