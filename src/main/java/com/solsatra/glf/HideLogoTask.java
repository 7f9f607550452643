/*
 * Detaches the static logo view from its parent if it has one, then clears showLogo. A later run
 * finds no parent and only clears the flag.
 */
package com.solsatra.glf;

import android.view.ViewGroup;

final class HideLogoTask implements Runnable
{
	@Override
	public final void run()
	{
		if (GL2JNIActivity.logoView != null && GL2JNIActivity.logoView.getParent() != null)
			((ViewGroup) GL2JNIActivity.logoView.getParent()).removeView(GL2JNIActivity.logoView);
		GL2JNIActivity.showLogo = false;
	}
}
