/*
 * Bridges native game code to Google Play games and Google+ services. Native callers use the
 * static entry points, which check the client bitmask set by SetRequestedClients, do the work
 * directly or post runnables to the UI thread, and report back through nativeGameAPIComplete,
 * nativeGameAPIDidNotComplete or nativeGameAPICompleteWithData. State is mostly static and shared:
 * the activity and root layout stored by the constructor, a lazily created GameHelper, the
 * achievement and leaderboard managers, and flags that track whether an init, login, auth or
 * on-resume reconnect is pending. The constructor must run before any static entry point, because
 * nearly all of them use mGameActivity or s_instance. Sign-in results come back through the
 * GameHelperListener callbacks, which read those flags to pick the native callback; people and
 * person loads are forwarded to the handler of the worker thread class started in InitGameAPI.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the helper's sign-in listener and the Plus people and person listeners, so one
 * instance receives every asynchronous result and passes it on to native code.
 */
public class GameAPIAndroidGLSocialLib implements GameHelper.GameHelperListener, PlusClient.OnPeopleLoadedListener, PlusClient.OnPersonLoadedListener{
	 private static final String TAG = "GAPI_DEBUG";
	 /**
	  * Set by the constructor and passed as the listener argument on Plus client requests, so
	  * results return to the callbacks at the bottom of this class.
	  */
	 public static GameAPIAndroidGLSocialLib s_instance;
	 /**
	  * Every UI action goes through runOnUiThread on this activity; it is also used for package
	  * lookups and as the context for share intents.
	  */
	 static Activity mGameActivity;
	 
	 /**
	  * Raised by GetPlayerAvatar just before it hands its request to the Plus client.
	  */
	 static boolean isAvatarRequest = false;

	 public static final int CLIENT_GAMES = 1;
	 public static final int CLIENT_PLUS = 2;
	 public static final int CLIENT_APPSTATE = 4;
	 /**
	  * Bits combined with OR: 1 | 2 | 4 gives 7.
	  */
	 public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS
	   | CLIENT_APPSTATE;
	 
	 /**
	  * Bitmask of the clients in use. For example, 3 means games and Plus. When it is 0, every
	  * client-gated entry point reports a "No ... Client" failure, and IsLoggedIn skips the
	  * per-client checks.
	  */
	 protected static int mRequestedClients = 0;
	 
	 public static boolean isLogged = false;
	 /**
	  * Set to true once insideShowPlusOneButton has placed the button in the root layout.
	  */
	 public static boolean canViewOneButton = false;
	 /**
	  * URL the +1 button was last initialised with.
	  */
	 public static String sOneButtonLink = "";
	 /**
	  * Layout that the +1 button is added to and positioned in by margins.
	  */
	 public static RelativeLayout sRootLayout;

	 /**
	  * Created on first use by getGameHelper. Several methods read it directly; while it is null
	  * those calls throw, and their catch blocks report "Not logged in!".
	  */
	 protected static GameHelper mHelper = null;
	 
	 /**
	  * While true, DisconnectFromService refuses to sign out, and the sign-in callbacks only clear
	  * this flag instead of notifying native code.
	  */
	 static boolean sIsConnectingOnResume = false;
	 static boolean sCallLoginOnResume = false;
	 /**
	  * Cleared by all three sign-in and sign-out callbacks.
	  */
	 static boolean sAuthRequestIsCalling = false;
	 /**
	  * While set, the next sign-in result, success or failure, is reported to native code as
	  * completion.
	  */
	 static boolean sInitRequestIsCalling = false;
	 /**
	  * Cleared when a sign-in result that is neither an init nor a resume reconnect is reported.
	  */
	 static boolean sLoginRequestIsCalling = false;
	 
	 static AchievementManager mAchievementManager;
	 static LeaderboardManager mLeaderboardManager;
	 	 
	 //-----------------------------------------------------------------------------------
	 public static final int RC_UNUSED = 9999;
	 /**
	  * Request codes that onActivityResult switches on.
	  */
	 public static final int REQUEST_ACHIEVEMENTS = 1001; 
	 public static final int REQUEST_LEADEARBOARD = 1002; 
	 public static final int FAILED_SIGN_IN = 1003; 
	 public static final int POST_ON_PAGE = 1004; 
	 public static final int PLUS_ONE_REQUEST_CODE = 1005; 
	 public static final int OPEN_BROWSER = 1006; 
	 public static final int POST_PHOTO_ON_PAGE = 1007;
	 
	 /**
	  * Replaced by a new thread on each InitGameAPI call.
	  */
	 private static GameAPIAndroidGLSocialLibThread m_Thread;
	 /**
	  * Bytes attached to every nativeGameAPICompleteWithData call. They stay null until SetData is
	  * called.
	  */
	 static byte []mRawData;
	 //-----------------------------------------------------------------------------------
	 
	 public static native void nativeGameAPIComplete();
	 /**
	  * Receives a human-readable error message for any failed request.
	  */
	 public static native void nativeGameAPIDidNotComplete(String error);
	 /**
	  * Every call in this class passes false for isAvatar and sends mRawData as the byte array.
	  * The result text goes in the first argument.
	  */
	 public static native void nativeGameAPICompleteWithData(String who, boolean isAvatar, byte [] avatar);
	 public static native void nativeInit();
	 /**
	  * Fired from onActivityResult when the +1 activity returns without being cancelled.
	  */
	 public static native void nativeGameAPIDidPlusOneButton();
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public GameAPIAndroidGLSocialLib(Activity activity, RelativeLayout rootLayout) 
	 {	    	
		// Stores into static fields, so constructing a second instance replaces the activity,
		// layout and listener used by every static method.
		ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib constructor");
	 	mGameActivity = activity;	    		 	        	    
	 	s_instance = this;
		sRootLayout = rootLayout;
	 }
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void ConnectToService() 
	 {
		 ConsoleAndroidGLSocialLib.Log_Debug("ConnectToService()");
	     // Returns at once. Sign-in runs later in SignInRunnable on the UI thread, and its outcome
	     // arrives through onSignInSucceeded or onSignInFailed.
	     mGameActivity.runOnUiThread(new SignInRunnable());
	 }
	 //---------------------------------------------------------------------------------	
		 
	 // ---------------------------------------------------------------------------------
	 public static void DisconnectFromService() 
	 {            
		 ConsoleAndroidGLSocialLib.Log_Debug("Signing out!!");
		 // A reconnect started in onResume is still running. The refusal is reported to native
		 // code on the calling thread.
		 if (sIsConnectingOnResume)
		 {
			 nativeGameAPIDidNotComplete("Sign out failed! A reconnecting request is in progress.");
		 }
		 else
		 {
			 mGameActivity.runOnUiThread(new SignOutRunnable());
		 }
     }
	 //---------------------------------------------------------------------------------	

	 // ---------------------------------------------------------------------------------
	 public static String GetAccessToken() 
	 {
		 ConsoleAndroidGLSocialLib.Log_Debug("GetAccessToken");
		 // Called only so the helper exists. The token is a static field on GameHelper and is
		 // returned as it currently stands.
		 getGameHelper();
      
		 return GameHelper.mToken;
	 }
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void GetFriends() 
	 {
		 try
		 {
			 // Friends require the Plus bit; without it the request fails at once.
			 if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) == 0) 
		     {
				 nativeGameAPIDidNotComplete("No Plus Client");
		     }
			 else
			 {
				 // An exception here, such as a null helper before init, is caught below and
				 // reported as not logged in.
				 mHelper.getPlusClient().a(s_instance, 0);
			 }
		} catch (Exception e) 
		{
			  nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		}		       
	 }
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void GetFriendsData(boolean arg0, boolean arg1, int start, int count) 
	 {
		 try 
		 {
			 // All four arguments are ignored. GetFriends already catches its own exceptions, so
			 // this try is only an outer guard.
			 GetFriends();
		}
		catch (Exception e) 
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		}
	 }
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void GetPlayerAvatar() 
	 {
		   try 
		   {
			   String playerId = null;
				 // The ID source is chosen with games first. With mask 3 the ID comes from the
				 // games client, and the Plus branch is used only when the games bit is clear.
				 if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0) 
				 {
					 playerId = mHelper.getGamesClient().g();				
				 } 
				 else if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0)
				 {
					 playerId = mHelper.getPlusClient().f().G();
				 } 
				 else 
				 {
					 nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
					 return;
				 }

			    ConsoleAndroidGLSocialLib.Log_Debug("Google: GetPlayerAvatar(). Getting URL. playerID = " + playerId);

			    // The avatar source is chosen in the opposite order, with Plus first. With mask 3
			    // the ID therefore comes from the games client, but the avatar request goes
			    // through the Plus client, and the result arrives asynchronously.
			    if (mHelper.getPlusClient() != null && (mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0) 
			    {
			     isAvatarRequest = true;
			     getGameHelper().getPlusClient().a(s_instance,  playerId);
			    } 
			    else if (mHelper.getGamesClient() != null && (mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0) 
			    {
			     // Games-only path. The answer is produced synchronously, without any callback.
			     Player currentPlayer = mHelper.getGamesClient().h();
				
			     if (currentPlayer == null) 
			     {
				   nativeGameAPIDidNotComplete("currentPlayer is null");
				   return;
			     }
			     Uri imageUri = currentPlayer.d();
			     if (imageUri == null) 
			     {
				   nativeGameAPIDidNotComplete("currentPlayer does not have an image");
				   return;
			     } 
			     else 
			     {
				   String imageUrl = imageUri.toString();
				
				   if (imageUrl == null) 
				   {
					 nativeGameAPIDidNotComplete("currentPlayer does not have an image");
					 return;
				   }
				
				   ConsoleAndroidGLSocialLib.Log_Debug("Google: onPersonLoaded: avatarUrl = " + imageUrl);
				
				   // Sends the image URI as text in the "who" argument, with isAvatar false.
				   nativeGameAPICompleteWithData(imageUrl, false, mRawData);
			     }
			    } 
			    else 
			    {
			     // Reached when the needed bit is set but the matching client object is null.
			     nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
			    }
		   }
		   catch (Exception e)
		   {
			   nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		   }
	 }
	 // ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void GetPlayerID() 
	 {
		 // Both the ID and the name need the full IsLoggedIn check to pass. As in GetPlayerAvatar,
		 // the games client is preferred over Plus.
		 if(IsLoggedIn())
		 {       
	         try 
	         {
		    		if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0)
		    		{
		    			nativeGameAPICompleteWithData(getGameHelper().getGamesClient().g(), false, mRawData);		    		
		    		}
		        	else if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0)
		        	{		        		
		        		nativeGameAPICompleteWithData(getGameHelper().getPlusClient().f().G(), false, mRawData);		        		
		        	}
		        	else
		        	{
		        		nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
		        	}
	         }
	         catch (Exception e) 
	         {
	        	 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
	         }
        }
        else
        {
        	nativeGameAPIDidNotComplete("Not logged in!");
        }	
	 }
	 // ---------------------------------------------------------------------------------	 

	 // ---------------------------------------------------------------------------------
	 public static void GetPlayerName()
	 {
		 if(IsLoggedIn())
		 {       
	         try 
	         {
		    		if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0)
		    		{		    			
		    			nativeGameAPICompleteWithData(getGameHelper().getGamesClient().h().b(), false, mRawData);		    		
		    		}
		        	else if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) != 0)
		        	{
		        		nativeGameAPICompleteWithData(getGameHelper().getPlusClient().f().z(), false, mRawData);
		        	}
		        	else
		        	{
		        		nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
		        	}
	         }
	         catch (Exception e) 
	         {
	        	 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
	         }
       }
       else
       {
    	 nativeGameAPIDidNotComplete("Not logged in!");
       }	
	}
	 // ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	 public static void GetUserData(String playerID)
	 {
		 try 
		 {
			 // Same Plus gate as GetFriends; the playerID is passed through to the Plus client
			 // unchanged.
			 if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) == 0) 
		     {
				 nativeGameAPIDidNotComplete("No Plus Client");
		     }
			 else
			 {
				 mHelper.getPlusClient().a(s_instance, playerID);
			 }
		} catch (Exception e) 
		{
			  nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		}	
	 }
	 // ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	public static void HidePlusOneButton() 
	 {
	     // Hiding is done on the UI thread because it touches views.
	     mGameActivity.runOnUiThread(new HidePlusOneButtonRunnable());
      }
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	 public static void IncrementAchievement(String nameID, int step)
	 {
		 try
		 {
			 // A null manager before init throws here and is reported as not logged in. The same
			 // holds for every achievement and leaderboard entry point below.
			 mAchievementManager.incrementAchievement(nameID, step);
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		 }
	 }
	// ---------------------------------------------------------------------------------

	 // ---------------------------------------------------------------------------------
	 public static void InitGameAPI(boolean callLoginOnResume, boolean useClientGames, boolean useClientPlus) 
	 {
		 ConsoleAndroidGLSocialLib.Log_Debug("Setting up Game Services & Plus Client");
       
		 // A new thread is created and started on every call.
		 m_Thread = new GameAPIAndroidGLSocialLibThread();
		 m_Thread.start();
		 
		 try
		 {
			 // Waits 300 ms so the new thread can run before init work is posted. onPeopleLoaded
			 // and onPersonLoaded later post to that thread class's handler. An interruption just
			 // ends the wait early.
			 Thread.sleep(300);
		 }
		 catch (Exception ex)
		 {
			 
		 }
		 
		 // The three flags are handed to the UI-thread runnable, which does the actual setup.
		 mGameActivity.runOnUiThread(new InitGameAPIRunnable(callLoginOnResume, useClientGames, useClientPlus));
	 }
	 // ---------------------------------------------------------------------------------	 

	 // ---------------------------------------------------------------------------------
	 public static boolean IsLoggedIn() 
	 {
	        // Works by elimination: any null object, disconnected client or exception gives false.
	        // The helper's signed-in state decides only when every check passes.
	        ConsoleAndroidGLSocialLib.Log_Debug("Google: Checking connection!!");
	        boolean res = false;
         
	        if(mHelper == null)
	        {
	        	ConsoleAndroidGLSocialLib.Log_Debug("Google: mHelper is null!!");
	        	return false;
	        }
	        if(!mHelper.isSignedIn())
	        {
	        	ConsoleAndroidGLSocialLib.Log_Debug("Google: is logged out");
	        	return false;
	        }
	        
	        // With the games bit set, both the stored manager and AchievementManager.getInstance()
	        // must have a game client whose b() result is true (logged as "connected"). The two
	        // are checked separately.
	        if((mRequestedClients & CLIENT_GAMES) != 0)
	        {
		    	if(mAchievementManager == null)
		    	{
		    		ConsoleAndroidGLSocialLib.Log_Debug("Google: mAchievementManager is null");
		    		return false;
		    	}
		    	else
		    	{
		    		if(mAchievementManager.getGameClient() == null)
		    		{
		    			ConsoleAndroidGLSocialLib.Log_Debug("Google: mAchievementManager.getGameClient() is null");
		    			return false;
		    		}
		    		else if(!mAchievementManager.getGameClient().b())
		    		{
		    			ConsoleAndroidGLSocialLib.Log_Debug("Google: mAchievementManager.getGameClient() is not connected");
		    			return false;
		    		}
		    		
		    		if(AchievementManager.getInstance() == null)
		    		{
		    			ConsoleAndroidGLSocialLib.Log_Debug("Google: AchievementManager.getInstance() is null");
		    			return false;
		    		}
		    		else if(AchievementManager.getInstance().getGameClient() == null || !AchievementManager.getInstance().getGameClient().b())
		    		{
		    			ConsoleAndroidGLSocialLib.Log_Debug("Google: AchievementManager.getInstance() is not connected");
		    			return false;
		    		}
		    		
		    	}
	        }
	        
	        try
	        {
	        	// Each requested client is checked on its own; a client whose bit is clear is
	        	// ignored.
	        	if((mRequestedClients & CLIENT_GAMES) != 0)
	        	{
		        	if(!getGameHelper().getGamesClient().b())
		        	{
		        		ConsoleAndroidGLSocialLib.Log_Debug("Google: GameClient is not connected!");
		        		return false;      
		    	
		        	}
	        	}
	        	
	        	if((mRequestedClients & CLIENT_PLUS) != 0)
	        	{
	        		if(!getGameHelper().getPlusClient().b())
		        	{
		        		ConsoleAndroidGLSocialLib.Log_Debug("Google: PlusClient is not connected!");
		        		return false;      
		    	
		        	}
	        	}
	        }
	        catch(Exception e)
	        {
	        	ConsoleAndroidGLSocialLib.Log_Debug("Google: Exception in isLoggedIn: " + e.toString());
	        	return false;
	        }

	        if(mHelper != null)
	          res = mHelper.isSignedIn();
	        
	        return res;
     }
	 // ---------------------------------------------------------------------------------
	 
	 // ---------------------------------------------------------------------------------
	 public static boolean IsVoted(ViewGroup view)
	 {
		 // Walks the view tree depth first, and the first Button found anywhere decides the
		 // answer. Nested groups return true only when they find a voted button; otherwise the
		 // scan goes on.
		 if(view == null)
			 return false;
		 
		 boolean rez = false;
		 
		 int childCount = view.getChildCount();
         for ( int i = 0; i < childCount; i++ )
         {
                     try {
                           View v = view.getChildAt(i);
                     
                     if (v instanceof ViewGroup)
                     {
                           if (IsVoted((ViewGroup)v) == true)
                                  return true;
                     }
                     else if(v instanceof Button)
                     {
                            // Renders the button into its drawing cache so its pixels can be
                            // sampled.
                            v.buildDrawingCache();
                            Bitmap bmap = v.getDrawingCache();
                            
                            int width = bmap.getWidth();
                          int height = bmap.getHeight();
                          
                          int blackCount = 0;
                          
                          // count grey pixels (equal red, green and blue)
                          for(int x = 0; x < height; x++)
                          {
                                  // x walks rows and y walks columns, so getPixel(y, x) reads
                                  // column y of row x.
                                  for(int y = 0; y < width; y++)
                                 {
                                         int pixel = bmap.getPixel(y, x);
                                         int r = Color.red(pixel);
                                         int g = Color.green(pixel);
                                         int b = Color.blue(pixel);
                                         
                                         // Counts pixels whose red, green and blue channels are
                                         // equal.
                                         if ((r == g) && (r == b))
                                  {
                                         blackCount ++;
                                  }
                                 }
                          }
                          
                          // Example: a 100×30 button has 3000 pixels; if 1000 are grey the result
                          // is 33.3%, which is below 40, so the button counts as voted. A
                          // zero-area bitmap gives NaN, and the comparison returns false.
                          float percent = (float)blackCount / (float)(width * height) * 100.0f;
                          
                          if(percent < 40.0f)
                                 return true;
                          else 
                                 return false;
                    }
                           
                     } catch (Exception e) { }
              }
              
              // Also returned when no Button exists or when every child threw. Exceptions, such as
              // a null drawing cache, are swallowed and the next child is tried.
              return rez;                    
   }
	 // ---------------------------------------------------------------------------------
	 
	 // ---------------------------------------------------------------------------------
	 public static void PostPhotoToWall(String imagePath, String message)
	 {
		ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog()");
		// Three gates in order: the Plus bit, the Google+ app being installed, and the image file
		// existing. Each gate has its own failure message.
		if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) == 0) 
		{
			ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog() 1");
			nativeGameAPIDidNotComplete("No Plus Client");
		}
		else if(isGooglePlusInstalled())
		{
			ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog() 2");
			File imageFile = new File(imagePath);
			Uri imageUri = Uri.fromFile(imageFile);
			if(imageFile.exists())
			{
				ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog() 3");
				// The builder is given the file URI, the message and a PNG MIME type.
				final Intent shareIntent = new PlusShare.Builder(mGameActivity , mHelper.getPlusClient())
											.a(imageUri)
											.a((CharSequence) message)
											.a("image/png").a();
				
				// Limits the share to the Google+ app, which is why installation was checked
				// first.
				shareIntent.setPackage("com.google.android.apps.plus");
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
				// The activity is started on the UI thread. This method reports nothing on
				// success.
				mGameActivity.runOnUiThread(new StartShareActivityRunnable(shareIntent));
			}
			else
			{
				ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog() 4");
				nativeGameAPIDidNotComplete("File not found!");
			}
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Info("PostPhotoToWallWithoutDialog() 5");
			nativeGameAPIDidNotComplete("Google+ App not installed!");
		}
	 }
	 // ---------------------------------------------------------------------------------
	 	 
	 // ---------------------------------------------------------------------------------
	 public static void PostToWall(String msg, String linkUrl, String actionLabel, String deepLinkID) 
	 {
		ConsoleAndroidGLSocialLib.Log_Info("postToWall()");
		ConsoleAndroidGLSocialLib.Log_Info("postToWall() msg: " + msg);
		ConsoleAndroidGLSocialLib.Log_Info("postToWall() link: " + linkUrl);
		ConsoleAndroidGLSocialLib.Log_Info("postToWall() actionLabel: " + actionLabel);
		ConsoleAndroidGLSocialLib.Log_Info("postToWall() deepLinkID: " + deepLinkID);
			// Only the Plus bit is checked here. Unlike the photo share, this path neither
			// restricts the target package nor checks that the app is installed.
			if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) == 0) 
			{
				nativeGameAPIDidNotComplete("No Plus Client");
			}
			else
			{
				// Uri.parse does not validate the URL, so a malformed link is passed on as it is.
				Uri link = Uri.parse(linkUrl);	
				final Intent shareIntent = new PlusShare.Builder(mGameActivity , mHelper.getPlusClient())
										.a((CharSequence) msg)
										.a("text/plain")
										.b(link)
										.a(actionLabel, link, deepLinkID)
										.b(deepLinkID)
										.a();
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				mGameActivity.runOnUiThread(new StartShareActivityRunnable(shareIntent));
			}
	 }
	 // ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	public static void ResetAchievements()
	{
		try
		{
			// Passes the literal "all" together with the activity.
			mAchievementManager.resetAchievement("all", mGameActivity);
		}
		catch(Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		}
		
	}
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	public static void SetRequestedClients(int mask)
	{
		// Overwrites the whole mask. For example, SetRequestedClients(CLIENT_GAMES) clears the
		// Plus bit, and after that every Plus-only entry point reports "No Plus Client".
		mRequestedClients = mask;
	}
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	public void SetData(byte[] data)
	{
		// An instance method, but it writes the static buffer shared by all result callbacks.
		mRawData = data;
	}
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void ShowAchievements()
	 {
		 try
		 {
			 mAchievementManager.showAchievements();
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		 }
	 }
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void ShowAllLeadearboards()
	 {
		 try
		 {
			 mLeaderboardManager.showAllLeaderboards();
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		 }
	 }
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void ShowLeadearboardWithId(String nameID)
	 {
		 try
		 {
			 // The leaderboard ID is passed through unchanged.
			 mLeaderboardManager.ShowLeaderboard(nameID);
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		 }
	 }
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void ShowPlusOneButton(String url) 
	 {    	
	     // The one-argument form gives the URL alone to its own runnable.
	     mGameActivity.runOnUiThread(new ShowPlusOneButtonRunnable(url));
	 }
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	 public static void ShowPlusOneButton(String url, int size, int annotation, int xPos, int yPos) 
	 {
	     // Size, annotation and position go to a separate runnable that decides whether to show
	     // the button.
	     mGameActivity.runOnUiThread(new TryToShowPlusOneButtonRunnable(size, annotation, url, xPos, yPos));
	 }
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void SubmitScore(String nameID, int score)
	 {
		 try
		 {
			 // The manager takes the score first and the leaderboard ID second.
			 mLeaderboardManager.submitScore(score, nameID);
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
		 }
	 }
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public static void TryToshowPlusOneButton(String url, int leftMargin, int topMargin) 
	 {
		 // Places the button first, then hides it, and lets a background thread reveal it only if
		 // the button does not yet look voted.
		 insideShowPlusOneButton(url, leftMargin, topMargin);
		 
		 // Uses the helper's button even if insideShowPlusOneButton skipped setup because the user
		 // was not signed in.
		 getGameHelper().mPlusOneButton.setVisibility(View.INVISIBLE);
		 
	     new Thread(new ShowPlusOneButtonUnlessVotedRunnable(url, leftMargin, topMargin)).start();	 
	 }
	// ---------------------------------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------
	 public static void UnlockAchievement(String nameID)
	 {
		 try
		 {
			 mAchievementManager.unlockAchievement(nameID);
		 }
		 catch (Exception e)
		 {
			 nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString() + " " + e.getMessage());
		 }
	 }
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	 static GameHelper getGameHelper()
	 {
		// Lazily creates the single helper on first use and returns the same object afterwards.
		if(mHelper == null)
		 {
	        ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib create a new GameHelper");
			mHelper = new GameHelper(mGameActivity);
		}

	       return mHelper;
	 }

	// ---------------------------------------------------------------------------------
	 
	public Activity getGameActivity() 
	{
		return mGameActivity;
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public GamesClient getGameClient() 
	{
	    // Returns null whenever the games bit is clear, even if the helper holds a games client.
	    if ((mRequestedClients & CLIENT_GAMES) != 0) {
	      return mHelper.getGamesClient();
	    }
	    return null;
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public PlusClient getPlusClient() 
	{
	    // No bit check here; this throws if the helper has not been created yet.
	    return mHelper.getPlusClient();
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public PlusOneButton getPlusOneButton() 
	{
	    ConsoleAndroidGLSocialLib.Log_Debug("Google: getPlusOneButton()");
	    return getGameHelper().mPlusOneButton;
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	protected String getScopes() 
	{
	    return mHelper.getScopes();
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public static void insideShowPlusOneButton(String url, int leftMargin, int topMargin) 
	{
		try
		{     
	    	// Does nothing unless the user is signed in. Any exception is logged and swallowed, so
	    	// native code gets no callback from this method.
	    	if (mHelper != null && mHelper.isSignedIn())
	    	{
	    		// Installs the shared static listener, then initialises the button with the
	    		// helper's Plus client, the URL and PLUS_ONE_REQUEST_CODE, so its result returns
	    		// through onActivityResult.
	    		getGameHelper().mPlusOneButton.a(sPlusOneListener);
	        	sOneButtonLink = url;
             
	        	ConsoleAndroidGLSocialLib.Log_Debug("Google:  mHelper.mPlusOneButton.initialize");
	        	mHelper.mPlusOneButton.a(mHelper.mPlusClient,  sOneButtonLink, PLUS_ONE_REQUEST_CODE);
             
	        	ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib ShowPlusOneButton");
             
	        	canViewOneButton = true;
           
	        	// Removing the button before adding it lets repeated calls reposition it without
	        	// adding it twice.
	        	sRootLayout.removeViewInLayout(mHelper.mPlusOneButton);
	        	sRootLayout.addView(mHelper.mPlusOneButton);
           
	        	// After being added to a RelativeLayout, the button carries RelativeLayout params.
	        	// The margins are in pixels, relative to the root layout.
	        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHelper.mPlusOneButton.getLayoutParams();
			        params.leftMargin = leftMargin;
			        params.topMargin = topMargin;     
			
			        getGameHelper().mPlusOneButton.setLayoutParams(params);
	    	}
		}
		catch(Exception e)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("Google: Error on initialize mPlusOneButton: " + e.toString());
		}
	}
	// ---------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------
	public static boolean isGooglePlusInstalled()
	{
		// Starts as true; only a NameNotFoundException from the package lookup turns it to false.
		boolean isPlusInstalled = true;
		
		try
		{
			mGameActivity.getPackageManager().getApplicationInfo("com.google.android.apps.plus", 0 );
		}
		catch ( PackageManager.NameNotFoundException e ) 
		{
			isPlusInstalled = false;
		}
		
		return isPlusInstalled;
	}
	//---------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------
	public static void sendGameRequestToFriends(String str_uids, String str_message, String str_usersFriendlyName) 
	{
		// Empty or null ID lists are rejected before any client check.
		if (str_uids == null || str_uids.isEmpty())
		{
			nativeGameAPIDidNotComplete("You didn't select any user to get your invitation!");
		}
		else
		{
			if (str_message != null)
			{
				ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() message: " + str_message);
			}
			ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() uids: " + str_uids);
				
			if ((mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_PLUS) == 0) 
			{
				nativeGameAPIDidNotComplete("No Plus Client");
			}
			else
			{	
				ArrayList<Person> people = new ArrayList<Person>();
				
				// Comma-separated IDs. Java's split drops trailing empty entries, so "a,b," yields
				// two IDs.
				String [] strid_friends = str_uids.split(",");
			    
		        String [] users_friendlyName = null;
		        int nMax = 0;
		        nMax = strid_friends.length;
			    // With no names given, each ID is reused as its own display name.
			    if (str_usersFriendlyName == null || str_usersFriendlyName.equals(""))
			    {
			    	users_friendlyName = strid_friends;
			    }
			    else
			    {
			    	users_friendlyName = str_usersFriendlyName.split(",");
			    }
			    
			    for(int i=0;i<nMax;i++)
			    {
				    // Names are matched to IDs by position. Example: IDs "a,b,c" with names
				    // "Ann,Bob" gives Ann, Bob and "c", because a missing name falls back to the
				    // ID.
				    people.add(PlusShare.createPerson(strid_friends[i], i < users_friendlyName.length ? users_friendlyName[i] : strid_friends[i]));
			    }
			    
			    Intent shareIntent = new PlusShare.Builder(mGameActivity, mHelper.getPlusClient())
				    .a((CharSequence)str_message)
				    .a("text/plain")
				    .a(people)
				    .a();				
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mGameActivity.runOnUiThread(new StartShareActivityRunnable(shareIntent));
			}	
		}
	}
	//---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	public void onActivityResult(int requestCode, int responseCode, Intent intent) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("Google: onActivityResult() requestCode=" + requestCode + " and resultCode=" + responseCode);
		// Routes results by request code. Codes not listed here are ignored.
		switch (requestCode) {
		case PLUS_ONE_REQUEST_CODE:
			ConsoleAndroidGLSocialLib.Log_Debug("PLUS_ONE_REQUEST_CODE: resultCode=" + responseCode);
			// Any result other than a cancel counts as a +1.
			if (responseCode != Activity.RESULT_CANCELED) {
				ConsoleAndroidGLSocialLib.Log_Debug("onPlusOneButton: You set +1 for this app!");
				nativeGameAPIDidPlusOneButton();
			}
		break;
		case POST_ON_PAGE:
			// Only RESULT_OK counts as posted; anything else is reported as a user cancel.
			if (responseCode == Activity.RESULT_OK)
				nativeGameAPIComplete();
			else
				nativeGameAPIDidNotComplete("User Canceled!");
		break;
		case FAILED_SIGN_IN:
			if (mHelper == null)
			{
				ConsoleAndroidGLSocialLib.Log_Debug("Google: mHelper is null");
				break;
			}
			// Sign-in resolution results go to the helper, which then drives the sign-in
			// callbacks.
			mHelper.onActivityResult(requestCode, responseCode, intent);
		break;
		case REQUEST_ACHIEVEMENTS: 
			// Closing the achievements or leaderboard screens always reports completion, whatever
			// the result code.
			nativeGameAPIComplete();
		break;
		case REQUEST_LEADEARBOARD: 
			nativeGameAPIComplete();
		break;
		case OPEN_BROWSER:
			ConsoleAndroidGLSocialLib.Log_Debug("OPEN_BROWSER: resultCode=" + responseCode);
			               
			if(mHelper == null)
			{
				ConsoleAndroidGLSocialLib.Log_Debug("Google: mHelper is null");
				onSignInFailed();
				// Returns from the whole method instead of breaking out of the switch. The effect
				// is the same, since nothing follows the switch.
				return;
			}
			
			// Clears the helper's install flag before re-checking Play services availability.
			mHelper.isInstallCalling = false;
			// If services are still unavailable, the outcome is decided from the current login
			// state and the result code. Otherwise a fresh connection attempt is made.
			if(mHelper.isGooglePlayServicesAvailable() != ConnectionResult.SUCCESS)
			{
				if(IsLoggedIn() && responseCode == Activity.RESULT_OK)	
				{
					onSignInSucceeded();
				}
				else
				{
					onSignInFailed();
				}
				return;
			}
			
			ConnectToService();
		break;
		default:
			;
		}
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	@Override
	public void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("onPeopleLoaded");
		// Hands the buffer and status to the worker thread's handler, so processing happens off
		// the calling thread.
		GameAPIAndroidGLSocialLibThread.m_handler.post(new PeopleLoadedRunnable(this, personBuffer, status));
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	//Method called by the Google+ API when the user's Person card has been loaded
	@Override
	public void onPersonLoaded(ConnectionResult status, Person person ) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("Google: onPersonLoaded");
		// Same hand-off as onPeopleLoaded, for a single person.
		GameAPIAndroidGLSocialLibThread.m_handler.post(new PersonLoadedRunnable(this, person, status));
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	public void onResume() 
	{
		// Resume work runs on the UI thread, with this instance passed along.
		mGameActivity.runOnUiThread(new OnResumeRunnable(this));
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	@Override
	public void onSignInFailed() 
	{
		GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = false;
		ConsoleAndroidGLSocialLib.Log_Debug("onSignInFailed");
		// Priority: a pending init is reported as complete even on failure. Then a normal login is
		// reported as failed. A resume reconnect only clears its flag and stays silent.
		if (GameAPIAndroidGLSocialLib.sInitRequestIsCalling)
		{
			GameAPIAndroidGLSocialLib.sInitRequestIsCalling = false;
			nativeGameAPIComplete();
		}
		else if (!GameAPIAndroidGLSocialLib.sIsConnectingOnResume)
		{
			GameAPIAndroidGLSocialLib.sLoginRequestIsCalling = false;
			nativeGameAPIDidNotComplete("Sign In Failed!");
		}
		else
		{
			GameAPIAndroidGLSocialLib.sIsConnectingOnResume = false;
		}
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	@Override
	public void onSignInSucceeded() 
	{
		GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = false;
		ConsoleAndroidGLSocialLib.Log_Debug("onSignInSucceeded");
		// Mirrors onSignInFailed, except that a normal login is reported as complete.
		if (GameAPIAndroidGLSocialLib.sInitRequestIsCalling)
		{
			GameAPIAndroidGLSocialLib.sInitRequestIsCalling = false;
			nativeGameAPIComplete();
		}
		else if (!GameAPIAndroidGLSocialLib.sIsConnectingOnResume)
		{
			GameAPIAndroidGLSocialLib.sLoginRequestIsCalling = false;
			nativeGameAPIComplete();
		}
		else
		{
			GameAPIAndroidGLSocialLib.sIsConnectingOnResume = false;
		}
	}
	// ---------------------------------------------------------------------------------
	
	// ---------------------------------------------------------------------------------
	@Override
	public void onSignOutSucceeded() 
	{
		GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = false;
		ConsoleAndroidGLSocialLib.Log_Debug("onSignOutSucceeded");
		// Sign-out always reports completion, whatever request flags are set.
		nativeGameAPIComplete();
	}
	// ---------------------------------------------------------------------------------
	
	//---------------------------------------------------------------------------------
	public static PlusOneButton.OnPlusOneClickListener sPlusOneListener = new PlusOneClickListener();
}
//---------------------------------------------------------------------------------
