/*
 * Drives sign-in to Google Play games and Plus for an activity. setup creates the clients chosen
 * by a mask and registers this object for their callbacks, so it must run before onStart, sign-in
 * or signOut, which use those clients and the listener. connectClients counts the clients it
 * starts, and each onConnected or onConnectionFailed counts down. At zero, a failed sign-in the
 * user started opens an account chooser; otherwise the listener hears the result. On success a
 * background thread fetches an OAuth token into the static mToken and then reports success on the
 * UI thread.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

import java.io.IOException;

public class GameHelper
        implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
    public interface GameHelperListener
    {
        void onSignInFailed();
        void onSignInSucceeded();
        void onSignOutSucceeded();
    }

    /**
     * Static and volatile: shared by all helper instances, written by the token thread and read
     * from others; null until a token arrives and again after signOut.
     */
    static volatile String mToken = null;

    Activity mActivity;
    GameHelperListener mListener;
    GamesClient mGamesClient;
    PlusClient mPlusClient;
    PlusOneButton mPlusOneButton;
    boolean isInstallCalling = false;
    // connect() answers later through the callbacks: the clients yet to answer; whether a failure goes to the chooser
    int mPendingAnswers = 0;
    boolean mResolveOnFailure = false;

    public GameHelper(Activity activity)
    {
        mActivity = activity;
        mPlusOneButton = new PlusOneButton(activity);
    }

    /**
     * A client whose bit is absent stays null, and every later method checks for null; both
     * clients report to this object, so they share one answer counter.
     */
    public void setup(GameHelperListener listener, int clientMask)
    {
        mListener = listener;
        if ((clientMask & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0)
        {
            mGamesClient = new GamesClient(mActivity);
            mGamesClient.registerConnectionCallbacks(this);
            mGamesClient.registerConnectionFailedListener(this);
        }
        if ((clientMask & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0)
        {
            mPlusClient = new PlusClient(mActivity);
            mPlusClient.registerConnectionCallbacks(this);
            mPlusClient.registerConnectionFailedListener(this);
        }
    }

    public void onStart(Activity activity)
    {
        // The activity is replaced because it may have been recreated; this connect does not
        // enable resolution, so a failure reaches the listener as onSignInFailed.
        mActivity = activity;
        connectClients();
    }

    public void beginUserInitiatedSignIn()
    {
        // Three outcomes: already signed in means immediate success; Google Play services not at
        // SUCCESS opens its market page under OPEN_BROWSER and stops; otherwise it connects with
        // resolution on.
        if (isSignedIn())
        {
            mListener.onSignInSucceeded();
            return;
        }
        if (isGooglePlayServicesAvailable() != ConnectionResult.SUCCESS)
        {
            isInstallCalling = true;
            mActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")),
                    GameAPIAndroidGLSocialLib.OPEN_BROWSER);
            return;
        }
        mResolveOnFailure = true;
        connectClients();
    }

    public void signOut()
    {
        // onDisconnected does nothing, so these disconnects change no counter and the listener
        // hears of sign-out right away.
        if (mGamesClient != null)
        {
            mGamesClient.disconnect();
        }
        if (mPlusClient != null)
        {
            mPlusClient.disconnect();
        }
        mToken = null;
        mListener.onSignOutSucceeded();
    }

    public void reconnectClients(int whatClients)
    {
        // Only the games client is reconnected, so the counter is set to its single answer; with
        // no games bit or no games client the listener is told the current state at once.
        if ((whatClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0 && mGamesClient != null)
        {
            mPendingAnswers = 1;
            mGamesClient.disconnect();
            mGamesClient.connect();
        }
        else
        {
            notifyListener();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        // requestCode is not checked, so OPEN_BROWSER and FAILED_SIGN_IN results share this path;
        // RESULT_OK reconnects with resolution already cleared, and any other code reports
        // failure.
        if (responseCode == Activity.RESULT_OK)
        {
            connectClients();
        }
        else
        {
            mListener.onSignInFailed();
        }
    }

    public boolean isSignedIn()
    {
        // False when neither client exists; otherwise every existing client must pass its b()
        // check.
        return (mGamesClient != null || mPlusClient != null) && (mGamesClient == null || mGamesClient.b())
                && (mPlusClient == null || mPlusClient.b());
    }

    public GamesClient getGamesClient()
    {
        return mGamesClient;
    }

    public PlusClient getPlusClient()
    {
        return mPlusClient;
    }

    public String getScopes()
    {
        return RestManager.SIMPLE_SCOPE;
    }

    public int isGooglePlayServicesAvailable()
    {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
    }

    private void connectClients()
    {
        // With both clients the count is 2 and with none it is 0, in which case no callback
        // arrives and nothing more happens.
        mPendingAnswers = (mGamesClient != null ? 1 : 0) + (mPlusClient != null ? 1 : 0);
        if (mGamesClient != null)
        {
            mGamesClient.connect();
        }
        if (mPlusClient != null)
        {
            mPlusClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint)
    {
        onConnectionAnswered();
    }

    @Override
    public void onDisconnected()
    {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        onConnectionAnswered();
    }

    // once every client connecting has answered, the listener hears the result, or the user resolves a failed sign-in
    private void onConnectionAnswered()
    {
        // With a count of 2, the first answer drops it to 1 and returns; the second drops it to 0
        // and goes on.
        if (--mPendingAnswers > 0)
        {
            return;
        }
        // The flag is read and cleared first, so only the first completion after a user-started
        // sign-in can open the chooser.
        boolean resolve = mResolveOnFailure;
        mResolveOnFailure = false;
        if (resolve && !isSignedIn())
        {
            // let the user resolve the failed connection (account choice, consent)
            mActivity.startActivityForResult(new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT"),
                    GameAPIAndroidGLSocialLib.FAILED_SIGN_IN);
            return;
        }
        notifyListener();
    }

    private void notifyListener()
    {
        if (!isSignedIn())
        {
            ConsoleAndroidGLSocialLib.Log_Debug("GameHelper: sign-in failed");
            mListener.onSignInFailed();
            return;
        }
        // isSignedIn being true guarantees at least one client, and the games client is preferred
        // as the account source.
        final String account = mGamesClient != null ? mGamesClient.g() : mPlusClient.f().G();
        // the token call blocks, so it runs off the UI thread; then the listener hears of the sign-in on the UI thread
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A failed token fetch is only logged and mToken keeps its previous value, yet
                    // the listener is still told of success.
                    mToken = GoogleAuthUtil.getToken(mActivity, account, "oauth2:" + getScopes());
                }
                catch (IOException | GoogleAuthException e)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("GameHelper: no token: " + e.toString());
                }
                mActivity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        mListener.onSignInSucceeded();
                    }
                });
            }
        }).start();
    }
}
