/*
 * Sends one tracking ping built from Tracking.urlTemplate plus the caller's parameters, tagged
 * with the install type, any injected values and a check code chosen by mode. Flags saved under
 * Tracking.gameCode record whether a referrer ping (trc_SentIR) and a plain launch ping
 * (trc_SentLI) went out for the version stored in trc_LI_ver; a version change clears both. Mode 2
 * depends on Tracking.testFlags(17), while modes 1 and 3 are skipped by the sent flags and set
 * them once the request completes without an exception. The whole run holds Tracking.lock and
 * swallows exceptions.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftFBHM.installer.IReferrerReceiver;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;

final class TrackingPingTask implements Runnable {
    final String urlParams;
    final int mode;

    TrackingPingTask(String params, int m) {
        this.urlParams = params;
        this.mode = m;
    }

    @Override
    public final void run() {
        Tracking.lock.lock();
        try {
            String url = Tracking.buildURL(Tracking.urlTemplate) + urlParams;

            // The updated-system check comes first because such an app also carries FLAG_SYSTEM.
            // This gives 2 for an updated system app, 1 for a plain system app and 3 otherwise.
            if ((SUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                url += "&appType=2";
            else if ((SUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                url += "&appType=1";
            else
                url += "&appType=3";

            if (!TextUtils.isEmpty(SUtils.getInjectedIGP()))
                url += "&injected_igp=" + SUtils.getInjectedIGP();
            if (!TextUtils.isEmpty(SUtils.getInjectedSerialKey()))
                url += "&d=" + SUtils.getInjectedSerialKey();

            switch (mode) {
            case 1:
            case 3:
                url += "&check=1";
                break;
            case 2:
                // Mode 2 pings only when flag 17 is set, and onKillPing runs on both paths. The
                // early return unlocks the lock itself because it leaves before the final unlock.
                if (!Tracking.testFlags(17)) {
                    Tracking.onKillPing();
                    Tracking.lock.unlock();
                    return;
                }
                Tracking.onKillPing();
                url += "&check=2";
                break;
            default:
                break;
            }

            String oldLIV = SUtils.getPreferenceString("trc_LI_ver", "0.0.0", Tracking.gameCode);
            // Any difference from the stored version, including a downgrade, clears both sent
            // flags, so the pings below can go out again.
            if (oldLIV.compareTo(Tracking.gameVersion) != 0) {
                SUtils.removePreference("trc_SentIR", Tracking.gameCode );
                SUtils.removePreference("trc_SentLI", Tracking.gameCode );
            }

            if (mode != 2)
            {
                 // Once the referrer ping has been sent for this version, modes 1 and 3 send
                 // nothing more.
                 if (SUtils.getPreferenceBoolean("trc_SentIR", false, Tracking.gameCode ))
                 {
                    Tracking.lock.unlock();
                    return;
                 }
                 String referrer = IReferrerReceiver.getReferrer(SUtils.getContext());
                 if ( (referrer!=null) && (referrer.compareTo("")!=0) )
                 {
                         if (!SUtils.getPreferenceBoolean("trc_SentIR", false, Tracking.gameCode ))
                             url += "&action=InstallReferrer";
                          url += "&" + referrer;
                 }

                 // mode 3 is only sent when there is a referrer
                 if (mode == 3 && ((referrer == null) || referrer.compareTo("") == 0)) {
                     Tracking.lock.unlock();
                     return;
                 }

                 // Mode 1 without a referrer stops once the launch ping was sent for this version,
                 // so that ping goes out at most once per version.
                 if (mode == 1 && (referrer == null || referrer.compareTo("") == 0)
                         && SUtils.getPreferenceBoolean("trc_SentLI", false, Tracking.gameCode)) {
                     Tracking.lock.unlock();
                     return;
                 }
            }

            url += "&enc=1";
            URL thisURL;
            try {
                thisURL = new URL(url);
                // The multi-argument URI constructor quotes characters that are not legal in a
                // URL, e.g. a space in the referrer becomes %20. If parsing fails, the unquoted
                // url is kept.
                URI uri = new URI(thisURL.getProtocol(),thisURL.getUserInfo(), thisURL.getHost(), thisURL.getPort(), thisURL.getPath(), thisURL.getQuery(), thisURL.getRef());
                url = uri.toURL().toString();              
            }
            catch (Exception e)
            {
            }
            
            thisURL = new URL(Tracking.toServer(url));
            HttpURLConnection conn = (HttpURLConnection) thisURL.openConnection();
            conn.setConnectTimeout(Tracking.timeoutMs);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "close");
            conn.getResponseCode();
            conn.disconnect();

            // The sent flags are chosen from the final url. A referrer ping marks both IR and LI,
            // while a plain ping marks only LI. Both store the current version, so the reset check
            // above stays quiet until the version changes.
            if ((mode == 1 || mode == 3)
                    && url.contains("action=InstallReferrer")) {
                SUtils.setPreference("trc_SentIR", true, Tracking.gameCode);
                SUtils.setPreference("trc_SentLI", true, Tracking.gameCode);
                SUtils.setPreference("trc_LI_ver", Tracking.gameVersion, Tracking.gameCode);
            }

            if ((mode == 1 || mode == 3)
                    && !url.contains("action=InstallReferrer")) {
                SUtils.setPreference("trc_SentLI", true, Tracking.gameCode);
                SUtils.setPreference("trc_LI_ver", Tracking.gameVersion, Tracking.gameCode);
            }
        } catch (UnknownHostException uhe) {
        } catch (Exception e) {
        }
        Tracking.lock.unlock();
    }
}
