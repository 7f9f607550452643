package com.solsatra.glf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2JNIView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	public static float scaleFactor = 1f;

	public GL2JNIView(Context context, boolean translucent)
	{
		super(context);
		setEGLContextClientVersion(2);
		setRenderer(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void pauseRendering()
	{
		onPause();
	}

	public void resumeRendering()
	{
		onResume();
	}

	// the engine draws through its own calls: no frame or resize call goes into it from here
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	public void onDrawFrame(GL10 gl)
	{
	}
}
