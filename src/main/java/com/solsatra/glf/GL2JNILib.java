/*
 * Java entry points into the native engine, through which Java passes setup, the resource path,
 * key, touch, stick and touchpad input, device removal, splash commands and closing notices. The
 * native library must be loaded before the first call, or the call throws UnsatisfiedLinkError.
 */
package com.solsatra.glf;

import android.view.ViewParent;

public class GL2JNILib
{
	public static native void init();

	public static native void AnalogicStickEvent(String device, String ime, int stick, float x, float y);

	public static native void setResourcePath(String path);

	public static native void RemoveDevice(String device);

	public static native void processTouchpadAsPointer(int source, ViewParent parent, boolean asPointer);

	public static native void OnIGPClosed();

	public static native void OnKeyDown(int keyCode);

	public static native void OnKeyUp(int keyCode);

	public static native void touchEvent(int action, int x, int y, int pointerId);

	public static native void SplashScreenFunc(String command);

	public static native void OnKeyboardClosed();
}
