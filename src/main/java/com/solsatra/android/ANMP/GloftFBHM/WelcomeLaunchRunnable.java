/*
 * Decides how to reopen SplashScreenActivity for a given language. With external storage mounted,
 * it downloads the welcome page into a local cache and launches the activity with the cached file.
 * Without storage, it launches with only the language.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

final class WelcomeLaunchRunnable implements Runnable
{
	final int language;
	
    WelcomeLaunchRunnable(int language) {
        this.language = language;
    }
    
    @Override
    public final void run() {
        // Only MEDIA_MOUNTED counts; a read-only mount takes the no-storage branch.
        final boolean storageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        final Intent intent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
        intent.putExtra("language", this.language);
        if (storageMounted) {
            String cacheDir;
            // getExternalFilesDir exists from API level 8 (Froyo); older devices use the download
            // cache directory instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // For example, an app files path P gives cacheDir P/welcome and a page path of
                // P/welcome/welcome.html.
                cacheDir = SUtils.getContext().getExternalFilesDir(null) + "/welcome";
            }
            else {
                cacheDir = Environment.getDownloadCacheDirectory() + "/welcome";
            }
            final HTMLResourceDownloader downloader = new HTMLResourceDownloader(SplashScreenActivity.welcomeUrl, cacheDir, "welcome.html");
            downloader.download();
            // The cached page is only shown when the download succeeded.
            if (!downloader.hasFailed()) {
                intent.putExtra("filePath", cacheDir + "/welcome.html");
                intent.putExtra("wasCached", true);
                // GameActivity is told the page is being shown before the activity starts.
                GameActivity.splashScreenFunc("WS:show");
                SUtils.getContext().startActivity(intent);
            }
        }
        else {
            // Here the intent carries no filePath and no wasCached flag.
            SUtils.getContext().startActivity(intent);
        }
    }
}
