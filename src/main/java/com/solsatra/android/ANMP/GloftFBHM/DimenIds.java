/*
 * Holds 44 fixed int identifiers under one-letter suffixes, 18 upper-case and 26 lower-case; the
 * program refers to them by name. Every value is distinct, and together they cover each integer
 * from 2131165184 to 2131165227 exactly once. The letter order does not follow numeric order, so
 * no mapping from letter to value may be derived by counting.
 */
package com.solsatra.android.ANMP.GloftFBHM;

public final class DimenIds
{
    /**
     * Each field is a constant variable, so compilers copy its value into every class that reads
     * it; changing one needs those classes recompiled too.
     */
    public static final int DIMEN_A = 2131165196;
    public static final int DIMEN_B = 2131165210;
    public static final int DIMEN_C = 2131165185;
    public static final int DIMEN_D = 2131165211;
    public static final int DIMEN_E = 2131165212;
    public static final int DIMEN_F = 2131165213;
    public static final int DIMEN_G = 2131165214;
    public static final int DIMEN_H = 2131165222;
    public static final int DIMEN_I = 2131165217;
    public static final int DIMEN_J = 2131165223;
    public static final int DIMEN_K = 2131165219;
    public static final int DIMEN_L = 2131165218;
    public static final int DIMEN_M = 2131165221;
    public static final int DIMEN_N = 2131165224;
    public static final int DIMEN_O = 2131165225;
    public static final int DIMEN_P = 2131165220;
    public static final int DIMEN_Q = 2131165186;
    /**
     * DIMEN_R holds the lowest value in the set, 2131165184.
     */
    public static final int DIMEN_R = 2131165184;
    /**
     * DIMEN_a holds the highest value, 2131165227, 43 above DIMEN_R.
     */
    public static final int DIMEN_a = 2131165227;
    public static final int DIMEN_b = 2131165215;
    public static final int DIMEN_c = 2131165216;
    public static final int DIMEN_d = 2131165226;
    public static final int DIMEN_e = 2131165187;
    public static final int DIMEN_f = 2131165188;
    public static final int DIMEN_g = 2131165199;
    public static final int DIMEN_h = 2131165190;
    public static final int DIMEN_i = 2131165202;
    public static final int DIMEN_j = 2131165201;
    public static final int DIMEN_k = 2131165198;
    public static final int DIMEN_l = 2131165200;
    public static final int DIMEN_m = 2131165203;
    public static final int DIMEN_n = 2131165206;
    public static final int DIMEN_o = 2131165204;
    public static final int DIMEN_p = 2131165205;
    public static final int DIMEN_q = 2131165191;
    public static final int DIMEN_r = 2131165208;
    public static final int DIMEN_s = 2131165209;
    public static final int DIMEN_t = 2131165207;
    public static final int DIMEN_u = 2131165192;
    public static final int DIMEN_v = 2131165194;
    public static final int DIMEN_w = 2131165197;
    public static final int DIMEN_x = 2131165193;
    public static final int DIMEN_y = 2131165195;
    public static final int DIMEN_z = 2131165189;
}
