/*
 * Runs an authorised REST request for the game-services layer and reports the result to native
 * code. getRest stores the caller's token in the shared authToken field, then passes this object
 * to a new RestWorker both as the owner of that token and as its listener. Success goes to
 * nativeGameAPICompleteWithData and failure to nativeGameAPIDidNotComplete.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftFBHM.R;

public class RestManager implements RestManagerListener {
    /**
     * RestWorker waits 200 ms per try, so 10 tries give up after about two seconds without a
     * token.
     */
    static final int RETRY_COUNT = 10;

    String authToken = null;
    Activity mContext;
    private static final String TAG = RestManager.class.getSimpleName();
    public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games https://www.googleapis.com/auth/plus.login";
    /**
     * Evaluated when the class loads, so GameAPIAndroidGLSocialLib.s_instance and its game
     * activity must exist before RestManager is first used.
     */
    private static final String CLIENT_ID = GameAPIAndroidGLSocialLib.s_instance.getGameActivity().getString(R.string.games_app_id)+".apps.googleusercontent.com";

    static final int IO_BUFFER_SIZE = 4096;

    private AccountManager mManager;

    public RestManager(Activity activity){
        mContext = activity;
    }

    public void getRest(String url, String token){
        // A null token is allowed; the worker then polls for one before sending.
        authToken = token;
        RestWorker worker = new RestWorker(this, this);
        worker.RunQuery(url);
    }

    @Override
    public void onRestError(String error) {
        ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" +error);
        GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Rest Error:" +error);
    }

    @Override
    public void onRestResponse(String response) {
        GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(response, false, null);
    }
}
