/*
 * Fills the placeholders in the free-cash URL template with device, locale and game values,
 * fetches that URL over HTTP, and stores in adServer.freeCashAvailable whether the reply offers
 * free cash. Both the URL and the flag are written to shared ad server fields that other threads
 * read.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.os.Build;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import java.util.Locale;

final class AdUrlBuilderRunnable implements Runnable {

    final AdServer adServer;

    AdUrlBuilderRunnable(AdServer adServer) {
        this.adServer = adServer;
    }

    @Override
    public final void run() {
        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;
        // Placeholders are replaced one at a time. The language code is looked up in languageCodes
        // at the shared languageIndex.
        this.adServer.freeCashUrl = this.adServer.freeCashUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("GAME_CODE", AdServer.gameCode);
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("ANDROIDID", Device.getAndroidId());
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("UDID", Device.getSerial());
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("HDIDFV", Device.getHDIDFV());
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("DEVICE_NAME", deviceName);
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("FIRMWARE", firmware);
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replace("GAMEVERSION", AdServer.gameVersion);
        // All spaces are stripped at the end, so a device name of "Acme_Phone X" ends up as
        // "Acme_PhoneX" in the URL.
        this.adServer.freeCashUrl = this.adServer.freeCashUrl.replaceAll(" ", "");
        this.adServer.freeCashUrl += AdServer.isPau ? "&is_pau=1" : "&is_pau=0";
        String httpResponse = AdServer.getHttpResponse(this.adServer.freeCashUrl);
        // A null, empty or "0" reply means no free cash; any other reply counts as available.
        if (httpResponse == null || httpResponse.equals("") || httpResponse.equals("0")) {
            this.adServer.freeCashAvailable = false;
        } else {
            this.adServer.freeCashAvailable = true;
        }
    }
}
