/*
 * Reports achievement operations on the games client back to native code through a lazily created
 * singleton. Each public action first gets the client through getGameClient, which retries the
 * lookup from GameAPIAndroidGLSocialLib while it is null, then passes this object, which
 * implements both listener interfaces, into the call. If no client is found, the native side is
 * told at once that the call did not complete. The two listener methods turn a status code into
 * either nativeGameAPIComplete or nativeGameAPIDidNotComplete with a message. Resets take a
 * separate path: they build a REST URL and hand it, with the access token, to a RestManager
 * created on first use.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

public class AchievementManager implements OnAchievementUpdatedListener, OnAchievementsLoadedListener
{
    /**
     * Endpoint used when resetAchievement is given the id "all".
     */
    private static final String GAME_API_RESET_ACHIEVEMENTS = "https://www.googleapis.com/games/v1management/achievements/reset";
    /**
     * Template whose %s receives the URI-encoded achievement id.
     */
    private static final String GAME_API_RESET_ACHIEVEMENT = "https://www.googleapis.com/games/v1management/achievements/%s/reset";
    
    /**
     * Cached client; it stays null until a lookup succeeds or SetGamesClient supplies one, and
     * getGameClient refills it lazily.
     */
    private GamesClient mGamesClient;
    /**
     * Created by the first resetAchievement call from that call's context and reused afterwards.
     */
    private RestManager mRestManager;
    
    //singleton
    public static AchievementManager instance = null;
    
    /**
     * A null client here is only logged, so the singleton still exists and later calls retry
     * through getGameClient.
     */
    private AchievementManager()
    {
        mGamesClient = GameAPIAndroidGLSocialLib.s_instance.getGameClient();
        if(mGamesClient == null)
        {
    		ConsoleAndroidGLSocialLib.Log_Major_Error("Client is not initialized!" +
                    "Did you create your GameClient before making any calls to AchievementManager?");
        }
    }
    
    /**
     * Builds the manager on the first call and returns that same object on every later call.
     */
    public static AchievementManager getInstance()
    {
        if(instance == null)     
            instance= new AchievementManager();
        
        return instance;
    }
    
    /**
     * Returns false and keeps the current client when given null; otherwise replaces it and
     * returns true.
     */
    public boolean SetGamesClient(GamesClient client)
    {
        boolean bResult = true;
        if(client == null)
        {
            bResult = false;
        }
        else
        {
            mGamesClient = client;
        }
        return bResult;
    }
    
    public GamesClient getGameClient()
    {
        // While the cached client is null, each call logs and asks GameAPIAndroidGLSocialLib
        // again, so a client created after this manager is picked up on first use; the result may
        // still be null, and callers check it.
        if(mGamesClient == null)
        {
            ConsoleAndroidGLSocialLib.Log_Major_Error("1. Client is not initialized!" +
                    "Did you create your GameClient before making any calls to AchievementManager?");
            
            //try again
            mGamesClient = GameAPIAndroidGLSocialLib.s_instance.getGameClient();
            if(mGamesClient == null)
            {
                ConsoleAndroidGLSocialLib.Log_Major_Error("2. Client is not initialized!" +
                        "Did you create your GameClient before making any calls to AchievementManager?");
            }
        }
        return mGamesClient;
    }
    
    public void incrementAchievement(String id, int steps)
    {
        // This first call may refresh the cache, so the second call below returns the same
        // non-null client.
        if(getGameClient() != null)
        {
            getGameClient().a(this, id, steps);
        }
        else
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
        }
    }
   
    @Override
    public void onAchievementUpdated(int statusCode,
            String achievementId)
    {
        // An empty message marks success; every non-success case below sets one, so each callback
        // makes exactly one of the two native calls.
        String sErrorMessage = "";
        switch (statusCode)
        {
        // Both 0 and 5 count as success and report completion with no message.
        case 0:
        case 5:
            ConsoleAndroidGLSocialLib.Log_Debug("onAchievementUpdated: Success");
            GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
            break;
            
        case 1:
            sErrorMessage = "onAchievementUpdated: Unexpected error occurred in the service.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
            
        case 2:
            sErrorMessage = "onAchievementUpdated: GamesClient needs to reconnect to the service to access this data.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        
        case 3:
            sErrorMessage = "onAchievementUpdated: The device was unable to retrieve the latest data from the network, but has some data cached locally.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
            
        case 4:
            sErrorMessage = "onAchievementUpdated: The device was unable to retrieve any data from the network and has no data cached locally.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
            
        case 7:
            sErrorMessage = "onAchievementUpdated: The game is not licensed to the user";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 3000:
            sErrorMessage = "onAchievementUpdated: Call to unlock achievement failed.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 3002:
            sErrorMessage = "onAchievementUpdated: Achievement failed to increment since it is not an incremental achievement.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 3001:
            sErrorMessage = "onAchievementUpdated: Achievement failed to update because could not find the achievement to update.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 3003:
            sErrorMessage = "onAchievementUpdated: Achievement was already unlocked.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        // Unlisted codes keep the number in the message, e.g. 42 gives "onAchievementsUpdated:
        // other error.42".
        default:
            sErrorMessage = "onAchievementsUpdated: other error." + statusCode;
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        }
        
        // Example: status 3003 sets the already-unlocked message, so native code receives a
        // not-completed report with that text.
        if(!sErrorMessage.isEmpty())
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(sErrorMessage);
            ConsoleAndroidGLSocialLib.Log_Verbose("onAchievementUpdated: Failed");
        }
    }

    @Override
    public void onAchievementsLoaded(int statusCode,
            AchievementBuffer buffer)
    {
        
        // Uses the same mapping as onAchievementUpdated without the 3000-range codes, which here
        // fall to the default branch.
        String sErrorMessage = "";
        
        switch (statusCode)
        {
        case 0:
        case 5:
            ConsoleAndroidGLSocialLib.Log_Debug("onAchievementsLoaded: Success");
            GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
            break;
        case 1:
            sErrorMessage = "onAchievementsLoaded: Unexpected error occurred in the service.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 2:
            sErrorMessage = "onAchievementsLoaded: GamesClient needs to reconnect to the service to access this data.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 3:
            sErrorMessage = "onAchievementsLoaded: The device was unable to retrieve the latest data from the network, but has some data cached locally.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 4:
            sErrorMessage = "onAchievementsLoaded: The device was unable to retrieve any data from the network and has no data cached locally.";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        case 7:
            sErrorMessage = "onAchievementsLoaded: The game is not licensed to the user";
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
            break;
        default:
            sErrorMessage = "onAchievementsLoaded: other error." + statusCode;
            ConsoleAndroidGLSocialLib.Log_Minor_Error(sErrorMessage);
        }

        if(!sErrorMessage.isEmpty())
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(sErrorMessage);
            ConsoleAndroidGLSocialLib.Log_Verbose("onAchievementsLoaded: Failed");
        }
        // Runs after the native notification on every status, success or failure.
        buffer.b();
    }
    
    /**
     * context must be an Activity or the cast throws; it is only used when no RestManager exists
     * yet, so contexts from later calls are ignored.
     */
    public void resetAchievement(String id, Context context)
    {
        if(mRestManager == null)
        {
            mRestManager = new RestManager((Activity) context);
        }
        
        ConsoleAndroidGLSocialLib.Log_Debug("AchievementManager: resetAchievement");
        
        String access_token = GameAPIAndroidGLSocialLib.GetAccessToken();
        // Any id other than "all" is URI-encoded into the template, e.g. id "a b" is inserted as
        // a%20b.
        String url = "all".equals(id) ? GAME_API_RESET_ACHIEVEMENTS : String.format(GAME_API_RESET_ACHIEVEMENT, Uri.encode(id));
        
        // Unlike the other actions, this path does not consult the games client.
        mRestManager.getRest(url, access_token);
    }
    
    public void revealAchievement(String id)
    {
        // Same client check and native failure report as incrementAchievement.
        if(getGameClient() != null)
        {
            getGameClient().a(this,id);
        }
        else
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
        }
    }
    
    public void showAchievements()
    {
        if(getGameClient() == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
        }
        else
        {
            // The client's intent is launched from the game's activity with REQUEST_ACHIEVEMENTS
            // as the request code, which Android hands back to that activity's onActivityResult.
            Activity activity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
            if(activity != null)
            {
                activity.startActivityForResult(getGameClient().j(), GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS);
            }
            else
            {
                // This path only logs; nativeGameAPIDidNotComplete is not called.
                ConsoleAndroidGLSocialLib.Log_Major_Error("Achievements cannot be show because there is no initialized activity!");
            }
        }
    }
   
    public void unlockAchievement(String id)
    {
        if(getGameClient() != null)
        {
            // Same client check and native failure report as incrementAchievement.
            getGameClient().b(this,id);
        }
        else
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
        }
    }
}
