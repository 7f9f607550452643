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
        server.requestUrl = server.urlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
        server.requestUrl = server.requestUrl.replace("COUNTRY", Locale.getDefault().getCountry());
        server.requestUrl = server.requestUrl.replace("GAME_CODE", AdServer.gameCode);
        server.requestUrl = server.requestUrl.replace("ANDROIDID", Device.getAndroidId());
        server.requestUrl = server.requestUrl.replace("UDID", Device.getSerial());
        server.requestUrl = server.requestUrl.replace("HDIDFV", Device.getHDIDFV());
        server.requestUrl = server.requestUrl.replace("DEVICE_NAME", deviceMan);
        server.requestUrl = server.requestUrl.replace("FIRMWARE", firmware);
        server.requestUrl = server.requestUrl.replace("GAMEVERSION", AdServer.gameVersion);
        server.requestUrl = server.requestUrl.replaceAll(" ", "");
        server.requestUrl += AdServer.isPau ? "&is_pau=1" : "&is_pau=0";
        String httpResponse = AdServer.getHttpResponse(server.requestUrl);
        boolean status = false;

        if((httpResponse == null) || (httpResponse.equals("")) || (httpResponse.equals("0")))
        {
            server.hasAds = false;
        } else
        {
            server.hasAds = true;
            String[] arrStr = httpResponse.replace("FREE:", "").split("\\|");
            for(int i = 0; i < arrStr.length; ++i)
            {
                status = server.handleAdEntry(arrStr[i]);
                if(status) {
                    break;
                }
            }
        }

        if(httpResponse == null)
        {
            server.activity.runOnUiThread(new AdErrorDialogRunnable(this));
        } else if(!status)
        {
            server.activity.runOnUiThread(new ErrorDialogRunnable2(this));
        }
    }
}
