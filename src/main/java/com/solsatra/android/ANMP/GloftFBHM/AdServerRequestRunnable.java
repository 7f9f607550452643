/*
 * Fills the server's URL template with the language, country, game code, device identifiers,
 * device name, OS release and game version. It then fetches that URL and works through the entries
 * in the reply. The results are written back into the shared AdServer fields freeCashUrl and
 * freeCashAvailable. Error and no-offer dialogs are posted to the activity with runOnUiThread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.os.Build;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;

import java.util.Locale;

final class AdServerRequestRunnable implements Runnable {
    final AdServer server;

    AdServerRequestRunnable(AdServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        String deviceMan = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;
        // Each run rebuilds freeCashUrl from the template rather than from the last result, so
        // running it again substitutes fresh values instead of working on an already filled URL.
        server.freeCashUrl = server.freeCashUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
        server.freeCashUrl = server.freeCashUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        server.freeCashUrl = server.freeCashUrl.replace("GAME_CODE", AdServer.gameCode);
        server.freeCashUrl = server.freeCashUrl.replace("ANDROIDID", Device.getAndroidId());
        server.freeCashUrl = server.freeCashUrl.replace("UDID", Device.getSerial());
        server.freeCashUrl = server.freeCashUrl.replace("HDIDFV", Device.getHDIDFV());
        server.freeCashUrl = server.freeCashUrl.replace("DEVICE_NAME", deviceMan);
        server.freeCashUrl = server.freeCashUrl.replace("FIRMWARE", firmware);
        server.freeCashUrl = server.freeCashUrl.replace("GAMEVERSION", AdServer.gameVersion);
        // Removes every space, including any inside substituted values: a device name of
        // "Acme_Phone 7" becomes "Acme_Phone7".
        server.freeCashUrl = server.freeCashUrl.replaceAll(" ", "");
        // The flag is appended after the space strip, so it always ends the URL.
        server.freeCashUrl += AdServer.isPau ? "&is_pau=1" : "&is_pau=0";
        String httpResponse = AdServer.getHttpResponse(server.freeCashUrl);
        boolean status = false;

        // A null, empty or "0" reply all mean no offer is available.
        if((httpResponse == null) || (httpResponse.equals("")) || (httpResponse.equals("0")))
        {
            server.freeCashAvailable = false;
        } else
        {
            server.freeCashAvailable = true;
            // Every "FREE:" marker is dropped and the rest is split on a literal pipe, escaped
            // because split takes a regex: "FREE:a|b" gives ["a","b"]. Entries go to handleAdEntry
            // in order until one returns true.
            String[] arrStr = httpResponse.replace("FREE:", "").split("\\|");
            for(int i = 0; i < arrStr.length; ++i)
            {
                status = server.handleAdEntry(arrStr[i]);
                if(status) {
                    break;
                }
            }
        }

        // A null reply shows the error dialog. Otherwise, if no entry was accepted, the no-offer
        // dialog is shown; this includes empty or "0" replies, where status stays false.
        if(httpResponse == null)
        {
            server.activity.runOnUiThread(new AdErrorDialogRunnable(this));
        } else if(!status)
        {
            server.activity.runOnUiThread(new NoOfferDialogRunnable(this));
        }
    }
}
