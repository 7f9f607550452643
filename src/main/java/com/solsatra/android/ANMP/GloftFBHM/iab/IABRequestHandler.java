/*
 * Fetches text over HTTP for the billing code. sendRequest starts one thread per call, which GETs
 * the URL, puts the body under "b1" and a status under "a4", and hands the Bundle to the callback
 * on that same thread. On failure "a4" is -1 and "b1" is absent. get is the blocking fetch that
 * ServerInfo also calls directly, and SHA256 hex-encodes a digest; the single instance is made on
 * the first getInstance call.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

final class IABRequestHandler
{
   private static IABRequestHandler instance = null;

   static IABRequestHandler getInstance()
   {
      if (instance == null)
         instance = new IABRequestHandler();
      return instance;
   }

   final void sendRequest(final String url, final String query, final BillingCallback callback)
   {
      new Thread(new Runnable()
      {
         @Override
         public void run()
         {
            final Bundle bundle = new Bundle();
            try
            {
               // The query is appended as given, without URL-encoding; a null query sends the bare
               // URL.
               bundle.putString("b1", get(url + ((query != null) ? "?" + query : "")));
               bundle.putInt("a4", 0);
            }
            catch (Exception e)
            {
               // A non-200 status, a timeout or any other exception lands here, so the callback
               // runs once per request either way.
               bundle.putInt("a4", -1);
            }
            callback.onResult(bundle);
         }
      }).start();
   }

   static String get(final String url) throws Exception
   {
      final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // Both timeouts are 10 seconds, so a stalled server makes get throw rather than hold its
      // thread.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      try
      {
         // Any status but 200, including other 2xx codes such as 204, becomes an exception whose
         // message carries the code.
         if (connection.getResponseCode() != 200)
            throw new Exception("HTTP " + connection.getResponseCode());
         final InputStream in = connection.getInputStream();
         final ByteArrayOutputStream out = new ByteArrayOutputStream();
         final byte[] buffer = new byte[4096];
         for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
         return out.toString("UTF-8");
      }
      finally
      {
         // Runs on success and on failure alike.
         connection.disconnect();
      }
   }

   final String SHA256(final String text)
   {
      final StringBuilder hex = new StringBuilder();
      try
      {
         // (b & 255) + 256 lies in 256..511 and so is always three hex digits; substring(1) drops
         // the leading 1 and leaves two zero-padded digits. For example, byte 0x0A gives 266, then
         // "10a", then "0a".
         for (final byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
            hex.append(Integer.toString((b & 255) + 256, 16).substring(1));
      }
      catch (Exception e)
      {
      }
      // A null text or an unavailable digest throws inside the try and is swallowed, which gives
      // an empty string.
      return hex.toString();
   }
}
