/*
 * Declares an empty final class with no fields or methods.
 */
package com.solsatra.android.ANMP.GloftFBHM;

public final class UnusedHolder {
}
