/*
 * Performs one blocking HTTP POST with an OAuth header and hands the body or an error message to a
 * listener. RunQuery first makes sure the owning RestManager has a token, polling GetAccessToken
 * and writing any result back into that shared field. It then posts, checks the status, drains the
 * whole body into memory and decodes it as UTF-8. It sleeps and does network I/O on the calling
 * thread, so it must not run on the Android UI thread.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

class RestWorker {
    /**
     * Read for authToken and mContext, and written when a token is fetched during polling.
     */
    final RestManager restManager;
    /**
     * Receives the outcome of RunQuery through onRestError or onRestResponse.
     */
    private RestManagerListener mDelegate;

    public RestWorker(RestManager restManager, RestManagerListener delegate){
        this.restManager = restManager;
        mDelegate = delegate;
    }

    final void RunQuery(String url){
        try {
            //Sleep to allow token to become valid:
            int tryCount = RestManager.RETRY_COUNT;
            // A token passed to getRest skips this loop; otherwise each pass sleeps 200 ms and
            // asks for a token again, up to RETRY_COUNT passes.
            while (restManager.authToken == null && tryCount > 0) {
                ConsoleAndroidGLSocialLib.Log_Verbose("A valid OAuth token is required, waiting and retrying " + tryCount + " more times...");
                tryCount--;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Stored on the manager so the header below and the invalidation on a 401 use the
                // same token.
                restManager.authToken = GameAPIAndroidGLSocialLib.GetAccessToken();
            }
            if (restManager.authToken != null)
            {
                ConsoleAndroidGLSocialLib.Log_Verbose("Access token available");
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android");
                HttpPost httpPost = new HttpPost(url);
                // The header value is the word OAuth, a space, then the token.
                httpPost.setHeader("Authorization", "OAuth " + restManager.authToken);
                HttpResponse response = httpClient.execute(httpPost);
                StatusLine statusLine = response.getStatusLine();
                // A null status line is treated like success and falls through to reading the
                // body.
                if (statusLine != null && statusLine.getStatusCode() != HttpStatus.SC_OK) {
                    ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + statusLine + " when requesting person data from " + httpPost.getURI().toString());
                    // A 401 means the token was rejected, so it is dropped from the GoogleAuthUtil
                    // cache and will not be handed out again from there.
                    if (statusLine.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                        GoogleAuthUtil.invalidateToken(restManager.mContext, restManager.authToken);
                    }
                    mDelegate.onRestError("Error " + statusLine + " when requesting person data from " + httpPost.getURI().toString());
                    httpClient.close();
                    return;
                }
                // Get the InputStream associated with the HTTP response
                InputStream responseStream = response.getEntity().getContent();
                // Turn the stream into a string
                ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
                byte[] byteChunk = new byte[RestManager.IO_BUFFER_SIZE];
                int bytesRead;
                // The whole body is collected before decoding, so a multi-byte UTF-8 character
                // split across two 4096-byte chunks still decodes correctly.
                while ((bytesRead = responseStream.read(byteChunk)) != -1) {
                    arrayStream.write(byteChunk, 0, bytesRead);
                }
                // The stream has been read to its end, so the client can be closed before the
                // bytes are decoded.
                httpClient.close();
                String fullResponse = new String(arrayStream.toByteArray(), "UTF-8");
                ConsoleAndroidGLSocialLib.Log_Debug("Response: " + fullResponse);
                mDelegate.onRestResponse(fullResponse);
                return;
            }
            else
            {
                mDelegate.onRestError("No auth token available");
            }
        } catch (IOException e) {
            // Connection, execution and read failures all collapse into one generic message; the
            // detail appears only in the printed stack trace.
            e.printStackTrace();
            mDelegate.onRestError("Something went wrong");
        }
    }
}
