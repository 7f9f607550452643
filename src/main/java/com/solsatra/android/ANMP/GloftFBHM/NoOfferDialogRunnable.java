/*
 * Shows a cancelable alert with a message and one dismiss button, both texts picked from
 * AdServer's string-ID tables by the current language index.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.AlertDialog;

final class NoOfferDialogRunnable implements Runnable {
	
	final AdServerRequestRunnable host;
	
	
	NoOfferDialogRunnable(AdServerRequestRunnable request) {
		host= request;
	}
	
	
	@Override
	public void run() {
		// Any exception, such as a language index out of range for either table, is swallowed, and
		// then no dialog is shown.
		try {
					
			 android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(host.server.activity)  
		      .setPositiveButton(host.server.activity.getString(AdServer.dialogButtonStringIds[AdServer.languageIndex]), null)  
		      .setMessage(host.server.activity.getString(AdServer.dialogMessageStringIds[AdServer.languageIndex]))  
		      .create();  
			  mAlertDialog.setCancelable(true);
			  mAlertDialog.setCanceledOnTouchOutside(false);
			  mAlertDialog.show();
		} 
		catch(Exception e) {
					
		}
	}

}
