// Stand-in for the Renren sign-in screen (com.meltavex.mobile.android.sso.SSO_WelcomeScreen, started by
// RMConnectCenter.login when no Renren account manager is installed). It draws nothing: it signs in at once with a
// locally made access token, as a user who accepts would, or cancels when a test sets `cancel`.
package com.meltavex.mobile.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SSO_WelcomeScreen extends Activity {

	/** Test switch: answer RESULT_CANCELED. */
	public static boolean cancel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (cancel) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra("access_token", "local-" + UUID.randomUUID());
			data.putExtra("scopes", getIntent().getStringExtra("scopes"));
			data.putExtra("expired_in", 30L * 24 * 60 * 60);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
