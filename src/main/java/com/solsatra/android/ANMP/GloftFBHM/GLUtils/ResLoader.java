/*
 * Reads whole files from the app's raw resources or assets into byte arrays, sizing each read by
 * the stream's available() count. Asset names pass through trimName before opening, and failures
 * give null or a length of 0 instead of throwing.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import java.io.DataInputStream;
import java.io.InputStream;

class ResLoader
{
    static final int MAX_RESOURCE_SIZE = 1048576;
    
    public ResLoader() {
        super();
    }
    
    /**
     * Returns null if the resource can't be opened or fewer than available() bytes can be read.
     */
    public static byte[] getBytes(final int resourceId) {
        byte[] array;
        try {
            final InputStream rawResource = SUtils.getContext().getResources().openRawResource(resourceId);
            final int available = rawResource.available();
            array = new byte[available];
            new DataInputStream(rawResource).readFully(array, 0, available);
            rawResource.close();
        }
        catch (Exception ex) {
            array = null;
        }
        return array;
    }
    
    public static byte[] getBytes(final String name) {
        final InputStream inputStream = getInputStream(name);
        byte[] array = null;
        if (inputStream != null) {
            try {
                final int available = inputStream.available();
                array = new byte[available];
                new DataInputStream(inputStream).readFully(array, 0, available);
                inputStream.close();
            }
            catch (Exception ex) {
            }
        }
        return array;
    }
    
    private static InputStream getInputStream(final String name) {
        final String trimName = trimName(name);
        try {
            final InputStream stream = SUtils.getContext().getAssets().open(trimName);
            if (stream != null) {
                return stream;
            }
        }
        catch (Exception ex) {
        }
        return null;
    }
    
    /**
     * Returns 0 both for a missing asset and for an empty one, so 0 alone doesn't tell the two
     * apart.
     */
    public static int getLength(final String name) {
        final InputStream inputStream = getInputStream(name);
        if (inputStream != null) {
            try {
                final int available = inputStream.available();
                inputStream.close();
                return available;
            }
            catch (Exception ex) {
            }
        }
        return 0;
    }
    
    private static String trimName(String s) {
        // The ".//" test must come first, since "./" also matches it: ".//a.bin" becomes "a.bin",
        // while checking "./" first would leave "/a.bin". Surrounding whitespace is then trimmed.
        if (s.startsWith(".//")) {
            s = s.substring(3);
        }
        else if (s.startsWith("./")) {
            s = s.substring(2);
        }
        return s.trim();
    }
}
