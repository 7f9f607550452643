/*
 * Background check that opens the cached welcome screen for a key and language. It waits out any
 * download in progress and starts a download if the screen is reported not ready. After a further
 * wait it builds the expected file path and launches the splash activity with it if the file
 * exists. It clears welcomeCheckRunning at the end, found or not.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

import java.io.File;

final class WelcomeCacheChecker implements Runnable {
	
	final int languageIndex;
	final String welcomeKey;
	
	WelcomeCacheChecker(String workServerKey, int languageIx) {
		
		welcomeKey = workServerKey;
		languageIndex = languageIx;
	}
	

	@Override
	public void run() {
		if (SplashScreenActivity.downloadInProgress) {
			// Polls a static flag in 50 ms steps with no timeout, so this thread blocks for as
			// long as the flag stays true.
			while (SplashScreenActivity.downloadInProgress){
				try {
					Thread.sleep(50);
				} catch (Exception e) {}
			}
		}
		// Only a result of 0 starts a download; any other value goes straight to the file check.
		if(SplashScreenActivity.isWSReady(welcomeKey, languageIndex) == 0) 
		{
			SplashScreenActivity.downloadWS(welcomeKey, languageIndex);
			// wait until the download has finished
			do {
				try{
					// Sleeps before checking, so even a download that ends at once costs at least
					// 100 ms.
					Thread.sleep(100);
				}
				catch(Exception e){}
				if(SplashScreenActivity.downloadInProgress)
					continue;
				else
					break;
			}while(true);
		}
		if(Environment.getExternalStorageState().equals("mounted")){
		  	String str;
			// getExternalFilesDir needs API level 8; older devices use the download cache path,
			// which has an extra FBHM folder.
			if(Build.VERSION.SDK_INT >= 8){
				str = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + welcomeKey + "/" + SplashScreenActivity.languageFolders[languageIndex];
			} else {
				str = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/FBHM/" + welcomeKey + "/" + SplashScreenActivity.languageFolders[languageIndex];
			}
		  	File resFile = new File(str +"/welcome.html");
			if(resFile.exists()){
			
				Intent i = new Intent(SUtils.getContext(),SplashScreenActivity.class);
				i.putExtra("language", SplashScreenActivity.currentLanguage);
				i.putExtra("filePath", str+"/welcome.html");
				i.putExtra("wasCached", true);
				SUtils.getContext().startActivity(i);
				
			}
		}
		SplashScreenActivity.welcomeCheckRunning = false;
	}

}
