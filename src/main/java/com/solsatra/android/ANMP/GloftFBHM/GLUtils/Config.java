/*
 * Compile-time constants for implementing or importing code: the activity name, five boolean
 * flags, nine integer options numbered 0 to 8, and four key strings.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

public interface Config {
    public static final String ACTIVITY_NAME = "GameActivity";
    public static final boolean FLAG_F = false;
    public static final boolean FLAG_G = false;
    public static final boolean FLAG_H = true;
    public static final boolean FLAG_I = false;
    public static final boolean FLAG_J = true;
    public static final int OPTION_K = 0;
    public static final int OPTION_L = 1;
    public static final int OPTION_M = 2;
    public static final int OPTION_N = 3;
    public static final int OPTION_O = 4;
    public static final int OPTION_P = 5;
    public static final int OPTION_Q = 6;
    public static final int OPTION_R = 7;
    public static final int OPTION_S = 8;
    /**
     * All four keys are null, so code reading them must handle a null value.
     */
    public static final String PRIMARY_KEY = null;
    public static final String QUATERNARY_KEY = null;
    public static final String SECONDARY_KEY = null;
    public static final String TERTIARY_KEY = null;
}
