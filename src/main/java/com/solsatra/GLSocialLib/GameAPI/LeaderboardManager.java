/*
 * A lazily created singleton that passes leaderboard requests from the native side to the games
 * client captured at construction, and reports outcomes back through the native callbacks. Each
 * request method first checks the stored client and reports failure instead of acting when it is
 * null. The showing calls start an activity with the leaderboard request code. Score loading and
 * submission pass this object as the listener, so their results arrive in the two callbacks, which
 * log and signal completion.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

public class LeaderboardManager
    implements OnLeaderboardScoresLoadedListener, OnScoreSubmittedListener
{

    private static LeaderboardManager instance = null;
    /**
     * Taken once in the constructor; if it was null then, every request keeps failing, because
     * nothing here fetches it again.
     */
    private GamesClient mGamesClient;

    private LeaderboardManager()
    {
        mGamesClient = null;
        // Reads the client from the shared library instance, so getInstance must not run before
        // that instance exists; a null client is only logged.
        mGamesClient = GameAPIAndroidGLSocialLib.s_instance.getGameClient();
        if (mGamesClient == null)
        {
            ConsoleAndroidGLSocialLib.Log_Major_Error("Client is not initialized!Did you create your GameClient before making any calls to AuthenticationManager?");
        }
    }

    public static LeaderboardManager getInstance()
    {
        // Built on the first call and reused afterwards, so the client it captured stays fixed for
        // as long as this class holds the instance.
        if (instance == null)
        {
            instance = new LeaderboardManager();
        }
        return instance;
    }

    public void ShowLeaderboard(String leaderboardId)
    {
        if (mGamesClient == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
            return;
        } else
        {
            // The outcome returns to the activity under REQUEST_LEADEARBOARD; no completion is
            // signalled from here.
            GameAPIAndroidGLSocialLib.s_instance.getGameActivity().startActivityForResult(mGamesClient.a(leaderboardId), GameAPIAndroidGLSocialLib.REQUEST_LEADEARBOARD);
            return;
        }
    }

    public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboards, LeaderboardScoreBuffer scores)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("Loading top scores!");
        GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
    }

    public void onScoreSubmitted(int statusCode, SubmitScoreResult result)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("onScoreSubmitted");
        GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
    }

    public void showAllLeaderboards()
    {
        if (mGamesClient == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
            return;
        } else
        {
            // Uses the same request code as ShowLeaderboard, so the activity cannot tell the two
            // apart by code alone.
            GameAPIAndroidGLSocialLib.s_instance.getGameActivity().startActivityForResult(mGamesClient.i(), GameAPIAndroidGLSocialLib.REQUEST_LEADEARBOARD);
            return;
        }
    }

    public void showPublicTopScore(String leaderboardId)
    {
        if (mGamesClient == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
            return;
        } else
        {
            // Passing this as the listener routes the outcome to onLeaderboardScoresLoaded; the
            // numeric arguments go to the client as written.
            mGamesClient.a(this, leaderboardId, 2, 0, 0);
            return;
        }
    }

    public void submitScore(int score, String leaderboardId)
    {
        if (mGamesClient == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
            return;
        }
        // Only strictly positive scores are sent; for example 0 or -5 takes the else branch and
        // reports failure without contacting the client.
        if (score > 0)
        {
            ConsoleAndroidGLSocialLib.Log_Debug("Submit score");
            // The result arrives in onScoreSubmitted on this same object.
            mGamesClient.a(this, leaderboardId, score);
            return;
        } else
        {
            ConsoleAndroidGLSocialLib.Log_Major_Error("Negative score submitted!");
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Negative score submitted!");
            return;
        }
    }
}
