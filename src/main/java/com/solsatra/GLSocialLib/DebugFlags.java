/*
 * Holds compile-time switches for debug output and tracing, both turned off.
 */
package com.solsatra.GLSocialLib;

public final class DebugFlags
{
    public final static boolean debugEnabled = false;
    public final static boolean traceEnabled = false;
}
