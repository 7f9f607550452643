package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

public class GameHelper
{
    public interface GameHelperListener
    {
        void onSignInFailed();
        void onSignInSucceeded();
        void onSignOutSucceeded();
    }

    static String mToken = null;

    Activity mActivity;
    GameHelperListener mListener;
    GamesClient mGamesClient;
    PlusClient mPlusClient;
    PlusOneButton mPlusOneButton;
    boolean isInstallCalling = false;

    public GameHelper(Activity activity)
    {
        mActivity = activity;
        mPlusOneButton = new PlusOneButton(activity);
    }

    public void setup(GameHelperListener listener, int clientMask)
    {
        mListener = listener;
        if ((clientMask & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0)
        {
            mGamesClient = new GamesClient(mActivity);
        }
        if ((clientMask & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0)
        {
            mPlusClient = new PlusClient(mActivity);
        }
    }

    public void onStart(Activity activity)
    {
        mActivity = activity;
        connectClients();
        notifyListener();
    }

    public void beginUserInitiatedSignIn()
    {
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
        connectClients();
        if (isSignedIn())
        {
            notifyListener();
        }
        else
        {
            // let the user resolve the failed connection (account choice, consent)
            mActivity.startActivityForResult(new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT"),
                    GameAPIAndroidGLSocialLib.FAILED_SIGN_IN);
        }
    }

    public void signOut()
    {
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
        if ((whatClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0 && mGamesClient != null)
        {
            mGamesClient.disconnect();
            mGamesClient.connect();
        }
        notifyListener();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        if (responseCode == Activity.RESULT_OK)
        {
            connectClients();
            notifyListener();
        }
        else
        {
            mListener.onSignInFailed();
        }
    }

    public boolean isSignedIn()
    {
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
        if (mGamesClient != null)
        {
            mGamesClient.connect();
        }
        if (mPlusClient != null)
        {
            mPlusClient.connect();
        }
    }

    private void notifyListener()
    {
        if (!isSignedIn())
        {
            ConsoleAndroidGLSocialLib.Log_Debug("GameHelper: sign-in failed");
            mListener.onSignInFailed();
            return;
        }
        String account = mGamesClient != null ? mGamesClient.g() : mPlusClient.f().G();
        mToken = GoogleAuthUtil.getToken(mActivity, account, "oauth2:" + getScopes());
        mListener.onSignInSucceeded();
    }
}
