/*
 * Sends one redirect request for request type 123 and holds Tracking.lock for the whole request.
 * The query is built from the static Tracking fields and the Android id, the whole query string is
 * encoded, and one GET is sent to the address that Tracking.toServer gives. Holding the lock
 * serialises this task with other tasks that take the same lock. Network and other exceptions are
 * swallowed.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

final class AdRedirectTask implements Runnable {
    final int requestType;

    AdRedirectTask(int requestT) {
        this.requestType = requestT;
    }

    @Override
    public final void run() {
        Tracking.lock.lock();
        try {
            String url = "";

            Encrypter.getInstance().encodeCustomBase64(Tracking.serial == null ? "" : Tracking.serial);
            Encrypter.getInstance().encodeCustomBase64(Tracking.lineNumber == null ? "" : Tracking.lineNumber);

            switch (requestType) {
            case 123:
                url = "http://ads.example/redir/?from=FBHM&op=ANMP&game=FBHM&ver=1.1.0f&lg=EN&country="+Tracking.country+"&d="+Tracking.deviceModel+"&f="+Tracking.firmwareVersion+"&udid="+Tracking.serial+"&hdidfv="+Tracking.hdidfv+"&androidid=" + Device.getAndroidId() + "&ctg=FBOOK";
               
                // The pattern is a literal question mark, so options[0] is the base address and
                // options[1] is everything after the one before from=.
                String options[] = url.split("[?]");
                // The result has the form base?data=<encoded query>&enc=1, so all original
                // parameters travel inside data.
                url =  options[0] + "?data=" + Encrypter.getInstance().encodeCustomBase64(options[1]) + "&enc=1";                
                break;
            default:
                break;
            }

            URL thisURL = new URL(Tracking.toServer(url));
            HttpURLConnection conn = (HttpURLConnection) thisURL.openConnection();
            conn.setConnectTimeout(Tracking.timeoutMs);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "close");
            // Reading the response code makes the request go out and wait for the server; the body
            // is never read.
            conn.getResponseCode();
            conn.disconnect();

        } catch (UnknownHostException uhe) {
        } catch (Exception e) {
        }
        Tracking.lock.unlock();
    }
}
