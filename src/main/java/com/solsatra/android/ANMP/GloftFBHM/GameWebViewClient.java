/*
 * Web view client for EventNewActivity. In urlMode it shows a cancelable progress dialog while
 * pages load. It closes the activity when a load reported an error and cancels loads with SSL
 * errors. Navigation is intercepted for exit:, command: and http links. onReceivedError sets
 * errorFlag, and onPageFinished consumes it and resets it for the next load.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.glf.GL2JNILib;

final class GameWebViewClient extends WebViewClient {
    final EventNewActivity activity;
    boolean errorFlag = false;
    ProgressDialog progressDialog = null;

    private GameWebViewClient(EventNewActivity activity) {
        super();
        this.activity = activity;
    }

    GameWebViewClient(EventNewActivity activity, byte ignored) {
        this(activity);
    }

    private void openExternalUrl(String url) {
        // Null or empty URLs are skipped, and a failure to start the view intent is swallowed.
        if(url != null && url.length() > 0)
        {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(i);
            } catch(Exception exc)
            {
                //Empty...
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The dialog is only managed in urlMode; errors from dismissing it are ignored.
        if(activity.urlMode) {
            try
            {
                if(progressDialog != null)
                {
                    progressDialog.dismiss();
                }
            } catch(Exception e)
            {
                //Empty...
            }
        }

        // A load that reported an error closes the activity once the page finishes. The flag is
        // then cleared so the next load starts clean.
        if(errorFlag)
        {
            activity.closeActivity();
        }

        errorFlag = false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(activity.urlMode)
        {
            try
            {
                // A dialog left from an earlier page start is dismissed before a new one is shown,
                // so repeated starts do not stack dialogs.
                if(progressDialog != null)
                {
                    progressDialog.dismiss();
                    progressDialog = null;
                    System.gc();
                }
                progressDialog = ProgressDialog.show(activity, null, "");
                progressDialog.setCancelable(true);
            } catch(Exception exc)
            {
                //Empty...
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        errorFlag = true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load instead of proceeding past the certificate error.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // exit: closes the activity and then falls through to the other checks; none of them match
        // an exit: URL.
        if(url.startsWith("exit:"))
        {
            activity.closeActivity();
        }
        if(url.startsWith("command:"))
        {
            try {
                // Every "command:" occurrence is removed before the rest is passed on:
                // "command:foo" passes "foo". The activity closes even if that call throws.
                GL2JNILib.SplashScreenFunc(url.replace("command:", ""));
            } catch(Exception exc)
            {
                //Empty...
            }

            activity.closeActivity();
        }
        // http and https links open through an external view intent rather than in this web view.
        if(url.startsWith("http"))
        {
            openExternalUrl(url);
        }

        // Returning true for every URL means the web view never navigates by itself, so URLs with
        // other schemes are silently dropped.
        return true;
    }
}
