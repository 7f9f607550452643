/*
 * Builds the ad request URL and the page URL from AdServer's templates by filling in locale, game
 * and device values, then requests the ad list and tries each interstitial it names until one
 * shows. It writes adUrl, pageUrl and isLoadingAd on the shared AdServer and reads AdServer's
 * static settings. On every path it ends by clearing isLoadingAd and, if the progress dialog is on
 * screen, posting its dismissal to the UI thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import java.util.Locale;

final class LoadAdRunnable implements Runnable {
    final AdServer adServer;
    final String extraParams;

    LoadAdRunnable(AdServer server, String extras) {
        this.adServer = server;
        this.extraParams = extras;
    }

    @Override
    public final void run() {
        boolean shouldLoad = true;
        // In PAU mode the PAU booleans are set on first use, and loading is skipped if they are
        // still not initialized afterwards or if PAU is disabled.
        if (AdServer.isPau) {
            if (!AdServer.pauInitialized) {
                AdServer.setPAUBooleans();
            }
            if (!AdServer.pauInitialized || AdServer.pauDisabled) {
                shouldLoad = false;
            }
        }
        if (shouldLoad) {
            Device.getDeviceId();
            String manufacturerModel = Build.MANUFACTURER + "_" + Build.MODEL;
            String osVersion = Build.VERSION.RELEASE;
            String country = Locale.getDefault().getCountry();
            // Each replace swaps every literal occurrence in the order written, so a token that
            // sits inside a longer one must be replaced after the longer one.
            this.adServer.adUrl = this.adServer.adUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
            this.adServer.adUrl = this.adServer.adUrl.replace("COUNTRY", Locale.getDefault().getCountry());
            this.adServer.adUrl = this.adServer.adUrl.replace("GAME_CODE", AdServer.gameCode);
            this.adServer.adUrl = this.adServer.adUrl.replace("ANDROIDID", Device.getAndroidId());
            this.adServer.adUrl = this.adServer.adUrl.replace("UDID", Device.getSerial());
            this.adServer.adUrl = this.adServer.adUrl.replace("HDIDFV", Device.getHDIDFV());
            this.adServer.adUrl = this.adServer.adUrl.replace("DEVICE_NAME", manufacturerModel);
            this.adServer.adUrl = this.adServer.adUrl.replace("FIRMWARE", osVersion);
            this.adServer.adUrl = this.adServer.adUrl.replace("GAMEVERSION", AdServer.gameVersion);
            // Spaces are stripped after substitution, so a device name such as "Maker_Model 7" is
            // sent as "Maker_Model7".
            this.adServer.adUrl = this.adServer.adUrl.replaceAll(" ", "");
            this.adServer.adUrl += "&interstitials=1";
            this.adServer.adUrl += AdServer.isPau ? "&is_pau=1" : "&is_pau=0";
            // Extras are appended verbatim, so the caller must pass them already formatted as
            // query pairs starting with "&".
            if (this.extraParams != null) {
                this.adServer.adUrl += this.extraParams;
            }
            this.adServer.pageUrl = this.adServer.pageUrlTemplate;
            this.adServer.pageUrl = this.adServer.pageUrl.replace("VERSION", AdServer.gameVersion);
            this.adServer.pageUrl = this.adServer.pageUrl.replace("LANG", AdServer.languageCodes[AdServer.languageIndex]);
            this.adServer.pageUrl = this.adServer.pageUrl.replace("COUNTRY", country);
            this.adServer.pageUrl = this.adServer.pageUrl.replace("FROM", AdServer.gameCode);
            this.adServer.pageUrl = this.adServer.pageUrl.replace("DEVICE", manufacturerModel);
            this.adServer.pageUrl = this.adServer.pageUrl.replace("FIRMWARE", osVersion);
            // Unlike adUrl, this fills ANDROIDID from Device.getDeviceId rather than getAndroidId.
            this.adServer.pageUrl = this.adServer.pageUrl.replace("ANDROIDID", Device.getDeviceId());
            this.adServer.pageUrl = this.adServer.pageUrl.replace("UDIDPHONE", Device.getSerial());
            this.adServer.pageUrl = this.adServer.pageUrl.replace("HDIDFV", Device.getHDIDFV());
            this.adServer.pageUrl = this.adServer.pageUrl.replaceAll(" ", "");
            this.adServer.pageUrl += AdServer.isPau ? "&is_pau=1" : "&is_pau=0";
            Display display = ((WindowManager) this.adServer.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            // Height is reduced by 48 pixels on API 11 and 12, or otherwise by 20 when the maker
            // or model contains "kindle" in any case. For example, a 1280x800 display on API 11
            // sends height=752.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {
                height -= 48;
            } else {
                if (manufacturerModel.toLowerCase().contains("kindle")) {
                    height -= 20;
                }
            }
            this.adServer.pageUrl += "&width=" + width + "&height=" + height;
            String httpResponse = AdServer.getHttpResponse(this.adServer.adUrl);
            // A null or "0" reply means no ads; otherwise a reply of "INTERSTITIALS:a|b" becomes
            // ["a", "b"].
            if (httpResponse != null && !httpResponse.equals("0")) {
                String[] split = httpResponse.replace("INTERSTITIALS:", "").split("\\|");
                int i = 0;
                // Try each returned interstitial until one is shown
                while (i < split.length && !this.adServer.showInterstitial(split[i])) {
                    i++;
                }
            }
        }
        // Cleared on every path, including when the PAU checks skipped the load.
        this.adServer.isLoadingAd = false;
        if (this.adServer.progressDialog != null && this.adServer.progressDialog.isShowing()) {
            // The dialog is dismissed through runOnUiThread, as Android requires for view changes,
            // and only when it exists and is showing.
            this.adServer.activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
}
