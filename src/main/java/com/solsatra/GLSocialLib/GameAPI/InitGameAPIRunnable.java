/*
 * Carries three init options into a task that records the resume-login choice and raises the auth
 * and init in-progress flags. It then adds the chosen client bits to the shared request mask, sets
 * up the game helper with that mask, fetches both manager singletons and starts the helper on the
 * game activity.
 */
package com.solsatra.GLSocialLib.GameAPI;

final class InitGameAPIRunnable
    implements Runnable
{

    final boolean callLoginOnResume;
    final boolean useClientGames;
    final boolean useClientPlus;

    public final void run()
    {
        GameAPIAndroidGLSocialLib.sCallLoginOnResume = callLoginOnResume;
        GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = true;
        GameAPIAndroidGLSocialLib.sInitRequestIsCalling = true;
        if (useClientGames)
        {
            // OR-ing keeps bits set by earlier runs, and nothing here clears the mask, so an init
            // with games off still requests games if an earlier init asked for them.
            GameAPIAndroidGLSocialLib.mRequestedClients = GameAPIAndroidGLSocialLib.mRequestedClients | GameAPIAndroidGLSocialLib.CLIENT_GAMES;
        }
        if (useClientPlus)
        {
            GameAPIAndroidGLSocialLib.mRequestedClients = GameAPIAndroidGLSocialLib.mRequestedClients | GameAPIAndroidGLSocialLib.CLIENT_PLUS;
        }
        // setup receives the mask only after both bit steps, so the options above take effect in
        // this call.
        GameAPIAndroidGLSocialLib.getGameHelper().setup(GameAPIAndroidGLSocialLib.s_instance, GameAPIAndroidGLSocialLib.mRequestedClients);
        GameAPIAndroidGLSocialLib.mAchievementManager = AchievementManager.getInstance();
        GameAPIAndroidGLSocialLib.mLeaderboardManager = LeaderboardManager.getInstance();
        GameAPIAndroidGLSocialLib.getGameHelper().onStart(GameAPIAndroidGLSocialLib.mGameActivity);
    }

    InitGameAPIRunnable(boolean loginOnResume, boolean games, boolean plus)
    {
        callLoginOnResume = loginOnResume;
        useClientGames = games;
        useClientPlus = plus;
    }
}
