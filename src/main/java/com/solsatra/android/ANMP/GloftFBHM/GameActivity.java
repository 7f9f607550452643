/*
 * Hosts the native GL game. It builds a full-screen layout holding the GL view, an off-screen
 * virtual keyboard and ads, starts the social, billing, push and storage helpers, and answers
 * native callbacks through GameCallbacks. Setup is split across the lifecycle: onCreate builds the
 * views, social libs and ad server once. onResume first makes sure the installer activity has run,
 * then initialises each remaining helper behind its own static ready flag. onDestroy clears those
 * flags and references so a fresh task root starts over. The static instance2 lets static entry
 * points reach the live activity, and onActivityResult routes results by request code to the
 * social libs, the installer and the IGP screen.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.VK.VKAndroidGLSocialLib;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.GLSocialLib.kakao.KakaoAndroidGLSocialLib;
import com.solsatra.GLSocialLib.renren.RenrenAndroidGLSocialLib;
import com.solsatra.GLSocialLib.weibo.SinaWeiboAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.GameCallbacks;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.VirtualKeyboard;
import com.solsatra.android.ANMP.GloftFBHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftFBHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftFBHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftFBHM.utils.GoogleAnalyticsTracker;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;
import com.solsatra.glf.GL2JNIView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GameActivity extends GL2JNIActivity implements GameCallbacks {

    /**
     * The social and platform wrappers are static, so they outlive one activity object. onCreate
     * creates them once, guarded by socialLibsReady, and onDestroy sets them to null.
     */
    private static PlatformAndroid platform;
    private static FacebookAndroidGLSocialLib facebookLib;
    private static GameAPIAndroidGLSocialLib gameApiLib;
    private static SinaWeiboAndroidGLSocialLib weiboLib;
    private static RenrenAndroidGLSocialLib renrenLib;
    private static VKAndroidGLSocialLib vkLib;
    private static KakaoAndroidGLSocialLib kakaoLib;

    private static DataSharing dataSharing;

    // Initialization flags
    private static boolean inAppBillingReady = false;
    /**
     * Each flag guards one init step in onResume so that step runs once per task-root lifetime.
     * onDestroy resets every one of them to false.
     */
    private static boolean deviceReady = false;
    private static boolean storageReady = false;
    private static boolean socialLibsReady = false;
    private static boolean sendInfoReady = false;
    private static boolean pushReady = false;
    /**
     * Stays true until the installer activity returns under request code 100. While it is true,
     * onResume tries to launch the installer and isInitAllowed reports false.
     */
    private static boolean installerPending = true;
    private static boolean dataSharingReady = false;

    /**
     * Created in onCreate and destroyed in onDestroy. Most callbacks in between use it without a
     * null check.
     */
    private static AdServer adServer = null;

    /**
     * Static handle to the running game activity, used by the static s* entry points. It is set in
     * the constructor and in onCreate, and cleared in onDestroy.
     */
    public static GameActivity instance2 = null;
    public VirtualKeyboard keyboard = null;

    public static Activity getActivityContext() {
        return instance2;
    }

    /**
     * Keeps the last link passed to openNewsLink.
     */
    public static String newsLink = null;

	public static void splashScreenFunc(String splashName) {
		GL2JNILib.SplashScreenFunc(splashName);
	}

    public static void UpdateCashWithAmount(int aCash, String aTrId, String aReceiptData) {
    }

    /**
     * Gives SUtils this activity as its context, then returns the folder saved under "SDFolder" in
     * GameInstaller's preference file. If no folder is saved it falls back to a fixed
     * external-storage path.
     */
    private String initGame()
    {
        SUtils.setContext(this);
        String s = SUtils.getPreferenceString("SDFolder", "", GameInstaller.mPreferencesName);
        if ("".equals(s))
            return "/sdcard/Android/data/com.solsatra.android.ANMP.GloftFBHM/files";
        else
            return s;
    }
    
    /**
     * Fetches url with a blocking GET and returns the body lines joined with no separators, so
     * "a\nb" becomes "ab". Any failure returns null. The finally block closes the reader and shuts
     * down the client's connection manager on every path.
     */
    public static String getHttpResponseNoEnc(String url)  {
        HttpResponse response = null;
        BufferedReader in = null;
        HttpClient client = null;
        try  {
            client = new DefaultHttpClient();
           org.apache.http.client.methods.HttpGet request = new HttpGet(url);
            response = client .execute(request);       
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");  
            String line = "";
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            return sb.toString();
            }  
        catch (Exception e)
        {
            return null;
        }
        finally 
        {
            try 
            { 
                if (in != null) 
                { 
                    in.close(); 
                }
                if (client != null)
                {
                    client.getConnectionManager().shutdown();
                }
            } 
            catch (Exception e) 
            { 
            } 
        }
        
        
    }

@Override
public final String getFreeCashUrl() 
{
	// Uses adServer directly, so onCreate must already have created it.
	return adServer.getFreeCashUrl();
}

@Override
public final boolean canShowFreeCash() 
{
	return adServer.isFreeCashAvailable();
}

@Override
public final void showInterstitial() 
{
	adServer.showInterstitial();
}
	
	
	/**
	 * Maps a language index to the code used in redirect URLs. The open* methods send an
	 * out-of-range index to 0, which is "EN"; for example, 16 becomes 0.
	 */
	private String[] urlLanguageCodes = new String[] {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR", "AR", "TH", "ID", "VI", "ZT"};
    /**
     * Fills the URL template by replacing placeholder words with the game code, operator, device
     * ids, model, firmware and version, then strips every space. For example, a model "X 2" ends
     * up as "MAKER_X2".
     */
    private void openUpdatePage(int language) {
        if((language < 0) || (language >= urlLanguageCodes.length)) language = 0;
        String url = "https://redirect.example/redir/?" +
        		"from=GAME_CODE&op=OPERATOR&udid=UDID&hdidfv=HDIDFV&androidid=ANDROIDID&ver=GAMEVERSION&d=DEVICE_NAME&f=FIRMWARE" +
        		"&game_ver=GAMEVERSION&t=game&ctg=UPDATE&country=COUNTRY&game=GAME_CODE&lg=LANGUAGE&igp_rev=1005&os=android&rewards=1";

        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        String deviceFirmware = Build.VERSION.RELEASE;
        url = url.replace("LANGUAGE", urlLanguageCodes[language]).replace("COUNTRY", Locale.getDefault().getCountry()).replaceAll("GAME_CODE", "FBHM").replaceAll("OPERATOR", "ANMP").replace("ANDROIDID", Device.getAndroidId()).replace("UDID", Device.getSerial()).replace("HDIDFV", Device.getHDIDFV()).replace("DEVICE_NAME", deviceName).replace("FIRMWARE", deviceFirmware).replace("GAMEVERSION", "1.1.0f").replaceAll(" ","");
        openBrowser(url);
    }
    
    /**
     * The user id is URL-encoded as UTF-8 and fills the ANONYMOUS_ACCOUNT slot. It stays "" when
     * the id is empty, and a null id throws inside the try, which also leaves "".
     */
    private void openCustomerCare(int language, String iGLiveUserId){
		if( language < 0 || language >= urlLanguageCodes.length ) {
			language = 0;
		}
		
		String userId = "";
		
		if ( !"".equals(iGLiveUserId)) {
			try {
				userId = URLEncoder.encode(iGLiveUserId,"UTF-8");
			} catch(Exception e) {
			}
		}
		
		String url = "https://redirect.example/redir/?" +
		"from=FROM&op=OPERATOR&country=COUNTRY&lg=LANG&opref=UDID&extra_8=MAC&extra_4=ANONYMOUS_ACCOUNT&extra_13=VERSION&extra_15=HDIDFV";
		
	    // replaceAll treats its first argument as a regex. Keys that are absent from this
	    // template, such as ANDROID_ID, DEVICE, FIRMWARE, FACEBOOK_ID and GLIVE_USERNAME, change
	    // nothing, while MAC is filled with the Android id.
	    url = url.replaceAll("FROM", "FBHM").replaceAll("OPERATOR", "ANMP").
	    replaceAll("COUNTRY", Locale.getDefault().getCountry()).
	    replaceAll("LANG", urlLanguageCodes[language]).replaceAll("UDID", Device.getSerial()).replaceAll("ANDROID_ID", Device.getAndroidId()).
	    replaceAll("HDIDFV", Device.getHDIDFV()).replaceAll("VERSION", "1.1.0f").
	    replaceAll("DEVICE", Build.MANUFACTURER + "_" + Build.MODEL).replaceAll("FIRMWARE", Build.VERSION.RELEASE).
	    replaceAll("ANONYMOUS_ACCOUNT", userId).replaceAll("FACEBOOK_ID", "").
	    replaceAll("GLIVE_USERNAME", "").replaceAll("MAC", Device.getAndroidId()).replaceAll(" ","");
        
        openBrowser(url);
    }
    
    /**
     * Uses the same fill-and-strip scheme as the update page, but the operator is already written
     * into the template and the category is GAME_REVIEW.
     */
    private void openReviewPage(int language) {
        if((language < 0) || (language >= urlLanguageCodes.length)) language = 0;
        String url = "https://redirect.example/redir/?" +
        		"from=GAME_CODE&op=ANMP&t=game&game=GAME_CODE&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGUAGE&country=COUNTRY&d=DEVICE_NAME&f=FIRMWARE&udid=UDID&hdidfv=HDIDFV&androidid=ANDROIDID&decrypted=1";

        String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
        String deviceFirmware = Build.VERSION.RELEASE;
        url = url.replace("LANGUAGE", urlLanguageCodes[language]).replace("COUNTRY", Locale.getDefault().getCountry()).replaceAll("GAME_CODE", "FBHM").replace("ANDROIDID", Device.getAndroidId()).replace("UDID", Device.getSerial()).replace("HDIDFV", Device.getHDIDFV()).replace("DEVICE_NAME", deviceName).replace("FIRMWARE", deviceFirmware).replace("GAMEVERSION", "1.1.0f").replaceAll(" ","");
        openBrowser(url);
    }
    
    /**
     * These static entry points reach the activity through instance2, so they need a live
     * task-root activity; after onDestroy, instance2 is null.
     */
    public static void sShowCustomerCare(int aLang, String aiGLiveUserId) {
       GameActivity.instance2.openCustomerCare(aLang, aiGLiveUserId);
    }
    
    public static void sRateTheGame(int iGame) {
        GameActivity.instance2.openReviewPage(iGame);
    }
    
    public static void sUpdateGameVersion(int iGame) {
        GameActivity.instance2.openUpdatePage(iGame);
    } 

    @Override
    public final void dispose() {
    }

    /**
     * Returns whichever view currently holds focus, normally the GL view focused at the end of
     * onCreate. This can be null when nothing has focus.
     */
    @Override
    public final View getView() {
        return getCurrentFocus();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	GoogleAnalyticsTracker.activityStart(this);
    	GoogleAnalyticsTracker.Init(getApplicationContext());

    }

    @Override
    protected void onStop() {
        super.onStop();
    	GoogleAnalyticsTracker.activityStop(this);
    }
    
    public GameActivity() {
        instance2 = this;
        // The library name is handed to the base class at construction, before any lifecycle call.
        this.setLibraryName("DungeonGems110"); 
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {
            // an extra instance closes at once: the running game stays the one the statics act on
            instance2 = (GameActivity) instance;
            return;
        }

        // Only the task root gets past this point and builds the views and libraries.
        instance2 = this;
        if ( keyboard==null )
        {
        	keyboard = new VirtualKeyboard(this);
        }
       
        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The GL view and the hidden keyboard share one RelativeLayout. The keyboard is added
        // first, so the full-size GL view sits on top of it.
        glView = new GL2JNIView(instance2,false);


        rootLayout = new RelativeLayout(instance2);
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // moves the keyboard view outside of the visible area
        params.leftMargin=-100;
        params.topMargin=-100;

        rootLayout.addView(keyboard,params);
        rootLayout.addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // gameApiLib has its own null guard because onDestroy sets it to null. It needs
        // rootLayout, so it is created after the layout exists.
        if (gameApiLib == null) {
            gameApiLib = new GameAPIAndroidGLSocialLib(this, rootLayout);
            gameApiLib.nativeInit();
        }
        if (!socialLibsReady) {
            platform = new PlatformAndroid(this); 
            platform.nativeInit();                      
            facebookLib = new FacebookAndroidGLSocialLib(instance2,this); 
            facebookLib.nativeInit();		
            weiboLib = new SinaWeiboAndroidGLSocialLib(instance2,this); 
            weiboLib.nativeInit();                        
            renrenLib = new RenrenAndroidGLSocialLib(instance2); 
            renrenLib.nativeInit();
            vkLib = new VKAndroidGLSocialLib(this, this);
            vkLib.nativeInit();
            kakaoLib = new KakaoAndroidGLSocialLib(this,this);
            kakaoLib.nativeInit();            
            socialLibsReady = true;
        }
        if(adServer == null) {
        	// Created once and attached to rootLayout before setContentView.
        	adServer = new AdServer(this, 3);
        	adServer.init(rootLayout);
        }
        setContentView(rootLayout);
        

        // Focus goes to the GL view rather than the off-screen keyboard.
        glView.requestFocus();
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        adServer.onPause();
    }
    
    @Override
    protected void onResume() {
        // After the base resume, this method returns early while the installer activity is being
        // launched. The helpers below run once installerPending is false, or once GameInstaller
        // reports it has already started.
        super.onResume();
        // Make sure the installer is started
        if (installerPending && launchInstaller()) {
            // Wait for installer to start
            return;
        }
        /*
         *  Initialize utils
         */
        if(!sendInfoReady)  {
            // Each helper is initialised once per flag lifetime, in this order: SendInfo, Device,
            // SUtils storage, billing, push, then data sharing.
            SendInfo.setContext(this);
            sendInfoReady = true;
        }
        if (!deviceReady) {
            Device.init();
            deviceReady = true;
        }
        if (!storageReady) {
            // SUtils needs a context before init, and initGame may already have set one.
            if (SUtils.getContext() == null) SUtils.setContext(this);
            SUtils.init();
            storageReady = true;
        }
        if (!inAppBillingReady) {
            InAppBilling.init(this);
            inAppBillingReady = true;
        }
        if (!pushReady) {
            SimplifiedAndroidUtils.Init(this);
            pushReady = true;
        }
        if (gameApiLib != null) {
            // Unlike the one-time steps, gameApiLib is told about every resume.
            gameApiLib.onResume();
        }
        if ( !dataSharingReady)
        {
        	// DataSharing takes SUtils' context, which the storage step above has set.
        	if (DataSharing.getContext() == null)
        		DataSharing.init(SUtils.getContext());
        	
        	DataSharing.doNativeInit();    
        	dataSharingReady = true;
        }
        // Ads for main activity
        if ( adServer != null) {
        	adServer.onResume();
        }
    }
    
    @Override
	protected void onDestroy() {
		// A non-root duplicate only runs the base teardown, so the shared statics of the running
		// game stay intact.
		if( !isTaskRoot() ) {			
			super.onDestroy();
			return;
		}
		if ( rootLayout != null )
		{
			if(  glView != null )
			{
				rootLayout.removeView( glView );
				glView = null;
			}
				
		}
		
		// Resetting every flag and static reference makes the next task-root onCreate and onResume
		// rebuild everything, including a new installer launch.
		inAppBillingReady = false;
	    deviceReady = false;
	    storageReady = false;	    
	    sendInfoReady = false;
	    socialLibsReady = false;
	    platform = null;
	    facebookLib = null;
	    gameApiLib = null;
	    weiboLib = null;
	    renrenLib = null;
	    vkLib = null;
	    kakaoLib = null;
	    dataSharing = null;
	    dataSharingReady = false;
	    pushReady = false;
        installerPending = true;
	    // The ad server is destroyed before its reference is dropped.
	    adServer.destroy();
		adServer = null;
		instance2 = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		// Returning false leaves volume keys to the system instead of the game.
		if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
			return false;
		}

		// Back is swallowed when the ad server claims it; otherwise the base class handles it.
		if(keyCode == KeyEvent.KEYCODE_BACK && adServer.consumesBackKey()) {
			return true;
		}
		
		return super.onKeyUp( keyCode, event );
	}

	@Override
	public final int getDisplayMode() {
        // Returns the current UTC offset of the default time zone in whole hours, including
        // daylight time and truncated toward zero. For example, UTC+5:30 gives 19800000 / 3600000
        // = 5.
        TimeZone timezone = TimeZone.getDefault();
        return timezone.getOffset(GregorianCalendar.getInstance(timezone).getTimeInMillis()) / 3600000;
    }

    @Override
    public final long getStartTime() {
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Returns free external storage in KiB. The long cast keeps blockSize × availableBlocks
        // from overflowing int: 4096 × 1000000 = 4096000000 bytes, which gives 4000000.
        return (long)statfs.getBlockSize() * statfs.getAvailableBlocks() / 1024L;
    }

    @Override
    public final void setAdsLanguage(int language) {
        // A single language index is shared by the ads, the splash screen and the in-game browser.
        AdServer.languageIndex = language;
        SplashScreenActivity.currentLanguage = language;
        InGameBrowser.languageIndex = language;
    }
    
    /**
     * Left empty, so an intent delivered to the running activity is not handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }
    
    @Override
    public final void launchIGP(int language, String gameCode) {
        // Negative indexes become 0. Request code 400 is matched in onActivityResult to report the
        // IGP screen closed.
        if ( language < 0 )
            language = 0;
        
        Intent intent = new Intent(this, IGPFreemiumActivity.class);
        intent.putExtra("language", language);
        intent.putExtra("gamecode", gameCode);
        intent.putExtra("isPortrait", true);
        startActivityForResult(intent, 400);
    }
    
    public final boolean launchInstaller() {
        // Starts the installer by class name, but only if GameInstaller has not started yet.
        // Returns true when the launch was made so onResume can wait, and false otherwise or if
        // starting throws. The result comes back under request code 100.
        if(!GameInstaller.sbStarted) {
            try {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), getPackageName() + ".installer" + ".GameInstaller");
                startActivityForResult(intent, 100);
                return true;
            } catch (Exception e) {
            } 
        }

        return false;
    }
    
    @Override
    public final void exitGame() {
        super.exitGame();
    }

    @Override
    public final void showBanner() {
        adServer.showBanner(rootLayout);
    }

    @Override
    public final void hideBanner() {
    }

    @Override
    public final float getAdsRatio() {
        // Returns SUtils' free-space figure for the storage folder that initGame resolves.
        return SUtils.getFreeSpace(initGame());
    }

    @Override
    public final void setResourcePath(String s) {
        GL2JNILib.setResourcePath(s);
    }

    @Override
    public final void showFreeCash() {
    	adServer.showFreeCash();
    }

    @Override
    public final void grantAdsFreeCash() {
    	if(adServer != null) {
    		adServer.checkFreeCash();
    	}
    }

    @Override
    public final boolean isInitAllowed() {
        // Native init is allowed only after the installer result has cleared installerPending.
        return !installerPending;        
    }

    @Override
    public final void openBrowser(String link) { 
        // Null or empty links are ignored. If no activity can open the link, the exception is
        // printed, not thrown.
        if( link == null || link.length() <= 0 ) return;
        
        
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));          
        try 
        { 
            startActivity(intent); 
        } 
        catch (Exception e) 
        { 
            e.printStackTrace(); 
        } 
    } 

    @Override
    public final void openNewsLink(String link) { 
    	// Stored before forwarding, so the last link stays readable through the static field.
    	newsLink = link;
    	EventNewActivity.OpenNewsLink(link);
    	
    } 

    @Override
    public final void notifyIGPClosed() {
        super.notifyIGPClosed();
    }

    @Override
    public final void onAdsClosed() {
    }

    @Override
    public final void loadNativeLibrary(String libName) {
        System.loadLibrary(libName );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Social results are routed only while the libs exist. Request code 600 goes to VK, and
        // the several GameAPI codes all go to gameApiLib.
        if (socialLibsReady) {
            if (requestCode == FacebookAndroidGLSocialLib.LOGIN_REQUEST_CODE) {
                facebookLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == SinaWeiboAndroidGLSocialLib.LOGIN_REQUEST_CODE) {
                weiboLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == RenrenAndroidGLSocialLib.LOGIN_REQUEST_CODE) {
                renrenLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 600) {
                vkLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == KakaoAndroidGLSocialLib.LOGIN_REQUEST_CODE) {
                kakaoLib.onActivityResult(requestCode, resultCode, data);            
            } else if (requestCode == GameAPIAndroidGLSocialLib.FAILED_SIGN_IN) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == GameAPIAndroidGLSocialLib.REQUEST_LEADEARBOARD) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            }  else if (requestCode == GameAPIAndroidGLSocialLib.POST_ON_PAGE) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == GameAPIAndroidGLSocialLib.OPEN_BROWSER) {
                gameApiLib.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Checked whether or not the social libs are ready. A resultCode of 1 points native code
        // at the storage folder, and any other code closes the game. Either way, init is no longer
        // blocked by the installer.
        if (requestCode == 100) {
            installerPending = false;
            if (resultCode != 1) {
                finish();
            } else {
                GL2JNILib.setResourcePath(initGame());
            }
        }
        if (requestCode == 400) {
        	//IGP closed
            super.notifyIGPClosed();
        }
    } 
}
