/*
 * Builds the networks and ad request URLs by filling placeholders in the server's templates,
 * fetches a '|'-separated list of network names, and tries them in order until one shows an ad.
 * Each attempt clears server.adLoaded, starts loading on the UI thread, sleeps ten seconds, then
 * reads adLoaded and adCancelled to decide whether to reveal the ad view. Nothing in this class
 * sets adLoaded to true, so only other code running during that wait can mark a load as
 * successful. State is shared through AdServer fields, and run clears isLoadingAd when it reaches
 * its end.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.os.Build;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;

import java.util.Locale;

final class AdLoader implements Runnable
{
    /**
     * Shared state holder, read and written both by this loader and by the tasks it posts.
     */
    final AdServer server;
    private ViewGroup container;

    AdLoader(AdServer aServer, ViewGroup aContainer)
    {
        server = aServer;
        container = aContainer;
    }

    /**
     * Replaces the query of adUrl with data=<encodeCustomBase64 of the old query>&enc=1, so
     * ...?a=1&b=2 becomes ...?data=<encoded a=1&b=2>&enc=1. A URL with no '?' throws on
     * urlAndData[1] and ends in the catch as a failure.
     */
    private boolean trySolsatraAd()
    {
        boolean succeded = true;
        try
        {
            // Cleared first so that a true left over from an earlier ad cannot count as this load
            // succeeding.
            server.adLoaded = false;
            server.currentAdNetwork = "SOLSATRA_LOADING";

            String[] urlAndData = server.adUrl.split("[?]");
            String data = Encrypter.getInstance().encodeCustomBase64(urlAndData[1]);
            server.adUrl = urlAndData[0] + "?data=" + data
                    + "&enc=1";

            server.adWebView.post(new LoadUrlTask(this, server.adUrl));

            // Wait for either ad web page to load, or it timeouts
            try
            {
                // The wait is fixed and does not end early when the ad loads; an interrupt only
                // cuts it short before the check.
                Thread.sleep(10000);
            }
            catch (InterruptedException e)
            {}

            if (server.adLoaded && !server.adCancelled)
            {
                server.adWebView.post(new ShowWebViewTask(this));
                server.currentAdNetwork = "SOLSATRA";
            }
            else
            {
                server.currentAdNetwork = "none";
                succeded = false;
            }
        }

        catch (Exception e)
        {
            server.currentAdNetwork = "none";
            succeded = false;
        }
        return succeded;
    }

    /**
     * Uses the same wait-and-check pattern as trySolsatraAd, but also requires tapjoyAdContainer
     * to exist, and leaves currentAdNetwork unchanged on failure.
     */
    private boolean tryTapjoyAd()
    {
    	boolean loaded = false;
        server.adLoaded = false;

        server.activity.runOnUiThread(new TapjoyAdTask(this));

        // wait 10 sec
        try
        {
            Thread.sleep(10000);
        }
        catch (InterruptedException e)
        {}

        // loaded OK
        if (server.adLoaded && !server.adCancelled && server.tapjoyAdContainer != null)
        {
            container.post(new ShowTapjoyViewTask(this));
            server.currentAdNetwork = "TAPJOY";
           
            loaded = true;
        }
        return loaded;
    }

    /**
     * Matching is exact and case-sensitive; any other name returns false, so run moves on to the
     * next entry.
     */
    private boolean tryAdNetwork(String network)
    {
        if (network.equals("SOLSATRA"))
            return trySolsatraAd();
        else if (network.equals("TAPJOY"))
            return tryTapjoyAd();
        else
          return false;
    }

    public final void run()
    {
        boolean shouldLoad = true;
        // In PAU mode the flags are initialised on demand. If they are still uninitialised, or PAU
        // is disabled, nothing loads, but isLoadingAd is still cleared.
        if (AdServer.isPau)
        {
            if(!AdServer.pauInitialized)
                AdServer.setPAUBooleans();
            if (!AdServer.pauInitialized || AdServer.pauDisabled)
                shouldLoad = false;
        }

        if (shouldLoad)
        {
            server.adCancelled = false;
            Device.getDeviceId();
            String device = Build.MANUFACTURER + "_" + Build.MODEL;
            String firmware = Build.VERSION.RELEASE;

            server.networksUrl = server.networksUrlTemplate
                    .replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
            server.networksUrl = server.networksUrl.replace("COUNTRY", Locale
                    .getDefault().getCountry());
            server.networksUrl = server.networksUrl.replace("GAME_CODE", AdServer.gameCode);
            server.networksUrl = server.networksUrl.replace("ANDROIDID", Device.getAndroidId());
            server.networksUrl = server.networksUrl.replace("UDID", Device.getSerial());
            server.networksUrl = server.networksUrl.replace("HDIDFV", Device.getHDIDFV());
            server.networksUrl = server.networksUrl.replace("DEVICE_NAME", device);
            server.networksUrl = server.networksUrl.replace("FIRMWARE", firmware);
            server.networksUrl = server.networksUrl.replace("GAMEVERSION", AdServer.gameVersion);
            // Removes every space, including spaces inside substituted values, so a model name
            // "Tab 10" becomes "Tab10".
            server.networksUrl = server.networksUrl.replaceAll(" ", "");
            // The flag is appended with '&', so the template must already carry a '?' query.
            if(AdServer.isPau)
              server.networksUrl = server.networksUrl + "&is_pau=1";
            else
              server.networksUrl = server.networksUrl + "&is_pau=0";
            
            server.adUrl = server.adUrlTemplate.replace("LANGUAGE",
                    AdServer.languageCodes[AdServer.languageIndex]);
            server.adUrl = server.adUrl.replace("COUNTRY",
                    Locale.getDefault().getCountry());
            server.adUrl = server.adUrl.replace("GAME_CODE", AdServer.gameCode);
            server.adUrl = server.adUrl.replace("ANDROIDID",
                    Device.getAndroidId());
            server.adUrl = server.adUrl.replace("UDID", Device.getSerial());
            server.adUrl = server.adUrl.replace("HDIDFV", Device.getHDIDFV());
            server.adUrl = server.adUrl.replace("DEVICE_NAME", device);
            server.adUrl = server.adUrl.replace("FIRMWARE", firmware);
            server.adUrl = server.adUrl.replace("GAMEVERSION", AdServer.gameVersion);
            server.adUrl = server.adUrl.replaceAll(" ", "");
            if(AdServer.isPau)
              server.adUrl = server.adUrl + "&is_pau=1";
            else
              server.adUrl = server.adUrl + "&is_pau=0";
            server.adUrl = server.adUrl + "&ingamebrowser=1";
            
            String rawNetworks = AdServer.getHttpResponse(server.networksUrl);

            if (rawNetworks != null)
            {
                // The escaped regex splits on a literal '|', so "TAPJOY|SOLSATRA" tries TAPJOY
                // first and falls back to SOLSATRA if that fails.
                String[] networks = rawNetworks.split("\\|");

                // Iterate through networks
                for (int i = 0; i < networks.length; ++i)
                {
                    if (tryAdNetwork(networks[i]))
                        break;
                }
            }
        }
        server.isLoadingAd = false;
    }

}
