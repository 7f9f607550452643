/*
 * Connects native game code to a purchase helper. Native code calls getData with a Bundle whose
 * key names are themselves fetched from native code through sendRequest. Codes 7 and 8 write reply
 * bytes into that Bundle at once, while codes 0, 1, 2, 6 and 9 are handed to an ActionRunnable on
 * a new thread; dispatchAction handles those same codes. Purchase state lives in static fields
 * shared by those threads, the native side and the helper, and part of it is kept encrypted in
 * preferences through save, load, saveLastItem and clear. init must run first: it sets the SUtils
 * context, initialises native code once, starts a server connect task and creates the shared
 * ServerInfo. Before buying, checkRunningServices compares salted SHA-256 hashes of running
 * service class names with a hash list to choose between a purchase and an alert.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.DefReader;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.StringEncrypter;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.installer.GameInstaller;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Used through getInstance as a process-wide instance, but the constructor is public and every
 * static field is shared by all instances.
 */
public class InAppBilling {
    
    /**
     * Salt appended to each running service class name before hashing; set from native id 138 by
     * init or initializeConnection, and null before that.
     */
    private String hashSalt;
    /**
     * Created lazily as a GMPHelper by actions 0, 1 and 6; action 2 uses it without a null check,
     * so one of those must have run first.
     */
    private BillingHelper helper;
    /**
     * Created by init, initializeConnection or action 6; load and the pending branch of action 1
     * call setCurrentItem on it, so it must exist before those run.
     */
    public ServerInfo serverInfo;
    /**
     * Decrypted with gameCode by gk; fallbackKeyBlob is used when that decryption returns null.
     */
    private static final String sealedKeyBlob = "BrrHMis4y73MiX5kPTjCwNRTtk1acO+ePGGJCY00fDJOyEkqlQVAn7R8ZrTsyuo8Ts0Z4Fx2HWUte87QDHQqE3D/HN3lQJy1Gv6ZPFXHcHkpB6Jj6QlmT3yEy59OHAYUtmLMUgDD8TgfCxGV/VCSXGvexPDlloiowIfXaCluT70DUx5UFyGV4G5dCL4JBwGQf1nn1u9QTI/CIDcB6SI83ju4T0iODnZ0DhzxVEmj0ASkXEHYhvJhSfhzmSoNCeM6hbV67CgHiHlkFsyq658l+/V1pO3uAmW8d7PE3wlfrMFyEqbZ1XgqGDujxapMjlaIUxYTponNWcstNfz4/H0HLQ7i0iTdzjPJpBk6Gefryw0QvaE/0T0Bmehtq2P0fn9h5rj4er/+g4yCKf6z7i6Odtjz48QyR1HsVyT22CnUKLDGZYt405wTghM7rbS4rF4bX08rWUBSlQuIIBLr5tIu7q3s9zpnb3sbZI6IaSUXzrCV3jwQ7hMD1483E4HO7gq3e9XY6xE4GwbL0+pi8bG/jg==";
    private static final String gameCode = "FBHM";
    private static final String fallbackKeyBlob = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0apk+aD46nv4t2utni2rYmToO0pFHM9UlqohWyCvaYQo18ElxTRyPLN5cHpyypZltSPNx+QnlZYV9aM/CVoKgTH58djTrnIok8YABn1tz89nHR9wsP5Akz5js3E2AaiJLWm/HsAuERH3pLg/oHoWTBBr0+iXuWUGeLH0KATN/6STKLNZLpdXyHXyQayUzFdSuYKOOnxHVJX79ty5kluCqRlSpfHHOd93lKi6L8+p92RB9pwcXeEjjHfAw7EGzdS7slkE1na/L75TcoBNhQxG9RdvZfnXfWnHJ07n+051qlVwF7FXgbpHrnOpC9uJOFjrSJa+VM25pQfymmzoR6LEDwIDAQAB";
    public static InAppBilling sharedInstance;
    /**
     * Hex SHA-256 strings matched against hashed service names; while empty, checkRunningServices
     * and requestLicenseCheck take their request branch.
     */
    ArrayList<String> runningServiceHashes;
    
    static final int ONE_MINUTE_MS = 60000;
 	/**
 	 * Stored by save as the time value for state 1, in place of a clock reading.
 	 */
 	static final int FIVE_MINUTES_MS = 300000;
    /**
     * Last code passed to dispatchAction, recorded before that action runs.
     */
    static int currentAction;
    /**
     * Values shared by connectionState and resolvedState; both start at STATE_NONE, and startup
     * posts UiStartTask only while connectionState still has that value.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_CHECKING = 2;
    public static final int STATE_DONE = 3;
    
    /**
     * Purchase state written by save and reloaded by load or by action 1; values 1, 2, 3, 5 and 6
     * make a pending action 1 show alert 3.
     */
    static int billingState = 0;
    /**
     * Result of gk, computed on the first call and reused after that.
     */
    private static String cachedKey = null;
    /**
     * Makes init run nativeInit and the startup steps only on its first call.
     */
    static boolean initialized = false;
    
    public static int connectionState = -1;
    /**
     * Result of checkRunningServices, read by action 1 straight after that check.
     */
    public static int resolvedState = -1;
    /**
     * Set from the request under native key 40 for action 9, or from preferences; passed to
     * requestItemDetails.
     */
    static String pendingToken = null;
    /**
     * Item id from action 1 requests; given to buyItem, showAlert and serverInfo.setCurrentItem.
     */
    static String lastItemId = null;
    static String secondaryId = null;
    static String extraData = null;
    static String orderSignature = null;
    static String orderSignatureCache = null;
    static String orderInfo = null;
    /**
     * Set from action 2 requests or by load; passed to consumePurchase.
     */
    static String requestPayload = null;
    static String reserveValue = null;
    
    static boolean pendingFlag = false;
    static boolean verbose = false;
    
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static InAppBilling getInstance()
    {
        if (InAppBilling.sharedInstance == null) {
            InAppBilling.sharedInstance = new InAppBilling();
        }
        return InAppBilling.sharedInstance;
    }
    
    /**
     * Starts with no salt and an empty hash list, so checkRunningServices takes its empty-list
     * branch until hashes are added.
     */
    public InAppBilling()
    {
    	this.hashSalt = null;
        this.runningServiceHashes = new ArrayList<String>();
    }
    
    /**
     * Reply path for codes 7 and 8: writes bytes into r under the key native code returns for id
     * 35 and returns the same Bundle; any other code leaves r unchanged.
     */
    private Bundle fillExtras(final int code, final Bundle r) {
        if (code == 7) {
            // An empty byte array is the reply when there is no helper or it has no result data.
            byte[] data = new String().getBytes();
            if (this.helper != null) {
            	String s = this.helper.getResultData();
            	if (s != null)
            	{
            		data = s.getBytes();
            		r.putByteArray(sendRequest(0, 35), data);
            		return r;
            	}
            }		
            r.putByteArray(sendRequest(0, 35), data);
        }
        else if (code == 8)
        {
        	byte[] data = new String().getBytes();
        	// For example, a default locale of en_US gives the bytes of "en_US@currency=", encoded
        	// in the platform default charset.
        	String s = Locale.getDefault().toString() + "@currency=";
        	if(s!=null)
			{
        		data = s.getBytes();
        		r.putByteArray(sendRequest(0, 35), data);
			}
        	else
        	{
        		r.putByteArray(sendRequest(0, 35), data);
        	}
        }
        return r;
    }
    
    /**
     * Same dispatch as getData, applied to this instance: stores request fields for codes 1, 2 and
     * 9, starts a worker thread for the asynchronous codes, then fills reply bytes for 7 and 8.
     */
    private Bundle handleResponse(final Bundle r) {
        // The action-code key name comes from native id 34, so the Bundle layout is set by the
        // native side.
        final int n = r.getInt(sendRequest(0, 34));
        if (n == 1) {
            InAppBilling.lastItemId = r.getString(sendRequest(0, 39));
        }
        if (n == 9) {
            InAppBilling.pendingToken = r.getString(sendRequest(0, 40));
        }
        if (n == 2) {
            InAppBilling.requestPayload = r.getString(sendRequest(0, 42));
            InAppBilling.secondaryId = r.getString(sendRequest(0, 39));
        }
        // The caller gets the Bundle back at once while the worker runs; the fields above are
        // written before the thread starts, so it can read them.
        if (n == 1 || n == 0 || n == 6 || n == 2 || n == 9) {
            (new Thread(new ActionRunnable(this, n))).start();
        }
        if (n == 7) {
            byte[] data = new String().getBytes();
            if (this.helper != null) {
            	String s = this.helper.getResultData();
            	if (s != null)
            	{
            		data = s.getBytes();
            		r.putByteArray(sendRequest(0, 35), data);
            		return r;
            	}
            }		
            r.putByteArray(sendRequest(0, 35), data);
        }
        else if (n == 8)
        {
        	byte[] data = new String().getBytes();
        	String s = Locale.getDefault().toString() + "@currency=";
        	if(s!=null)
			{
        		data = s.getBytes();
        		r.putByteArray(sendRequest(0, 35), data);
			}
        	else
        	{
        		r.putByteArray(sendRequest(0, 35), data);
        	}
        }
        return r;
    }
    
    /**
     * Packs the opcode under "O" and the id under "I", and returns the "R" string of the native
     * reply, or null when nativeSendData returns null. Opcode 0 calls supply the Bundle key names
     * used across this class.
     */
    public static String sendRequest(final int opcode, final int key) {
        final Bundle b = new Bundle();
        b.putInt("O", opcode);
        b.putInt("I", key);
        final Bundle response = nativeSendData(b);
        if (response != null) {
            return response.getString("R");
        }
        return null;
    }
    
    /**
     * Runs one action code on the calling thread. Being synchronized, actions started on separate
     * threads run one at a time. Returns true for 0, 1, 2, 6 and 9, false for any other code;
     * exceptions in actions 0 and 1 are swallowed.
     */
    synchronized boolean dispatchAction(final int n) {
        InAppBilling.currentAction = n;
        if (n == 1) {
            try {
                // The helper receives the current serverInfo, which is still null if init has not
                // run.
                if (this.helper == null) {
                    this.helper = new GMPHelper(this.serverInfo);
                }
                // A saved pending purchase takes priority over a new one: stored fields are
                // restored and, for in-progress states, alert 3 is shown instead of buying.
                if (isPending()) {
                    final StringEncrypter encrypter = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099922));
                    final String preferenceString = SUtils.getPreferenceString(StringEncrypter.getString(2131099910), StringEncrypter.getString(2131099908));
                    Boolean value;
                    try {
                        final String[] split = encrypter.decrypt(preferenceString).split(StringEncrypter.getString(2131099909));
                        // Only the first separator-delimited field decides whether a pending
                        // purchase exists; new Boolean is true only for the text "true" in any
                        // case, and a decrypt or split failure counts as none.
                        value = new Boolean(split[0]);
                    }
                    catch (Exception e) {
                        value = new Boolean(false);
                    }
                    if (value) {
                        InAppBilling.pendingToken = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099911), StringEncrypter.getString(2131099908)));
                        InAppBilling.lastItemId = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099912), StringEncrypter.getString(2131099908)));
                        InAppBilling.orderSignature = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099913), StringEncrypter.getString(2131099908)));
                        InAppBilling.orderSignatureCache = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099914), StringEncrypter.getString(2131099908)));
                        // A malformed stored state makes parseInt throw; the outer catch then
                        // drops the rest of the action, leaving the fields read so far
                        // overwritten.
                        InAppBilling.billingState = Integer.parseInt(encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099917), StringEncrypter.getString(2131099908))));
                        InAppBilling.orderInfo = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099919), StringEncrypter.getString(2131099908)));
                        InAppBilling.requestPayload = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099926), StringEncrypter.getString(2131099908)));
                        getInstance().serverInfo.setCurrentItem(lastItemId);
                    }
                    if (InAppBilling.billingState == 1 || InAppBilling.billingState == 2 || InAppBilling.billingState == 5 || InAppBilling.billingState == 3 || InAppBilling.billingState == 6) {
                        this.helper.showAlert(3, lastItemId);
                    }
                }
                else {
                    this.serverInfo.setCurrentItem(lastItemId);
                    // Refreshes resolvedState, and may send a license request, before the branch
                    // below reads it.
                    this.checkRunningServices();
                    // Worked cases: resolvedState 0 with connectionState 0 buys; connectionState 1
                    // shows alert 2; resolvedState 3 or connectionState 2 shows alert 1;
                    // connectionState -1 with resolvedState other than 3 does nothing. An empty
                    // hash list leaves resolvedState at STATE_DONE, so that path ends in an alert.
                    if (resolvedState != STATE_DONE && connectionState == STATE_IDLE) {
                        this.helper.buyItem(lastItemId);
                    }
                    else if (connectionState == STATE_PENDING) {
                        this.helper.showAlert(2, lastItemId);
                    }
                    else if (resolvedState == STATE_DONE || connectionState == STATE_CHECKING) {
                        this.helper.showAlert(1, lastItemId);
                    }
                }
            }
            catch (Exception ex) {}
            return true;
        }
        // Only makes sure the helper exists; construction failures are swallowed and true is still
        // returned.
        if (n == 0) {
            try {
                if (this.helper == null) {
                    this.helper = new GMPHelper(this.serverInfo);
                }
            }
            catch (Exception e) {}
            return true;
        }
        // The payload comes from the request read by getData or handleResponse, or from load.
        if (n == 2) {
            this.helper.consumePurchase(InAppBilling.requestPayload);
            return true;
        }
        // The only action that also creates serverInfo, so a restore can run before init.
        if (n == 6) {
            if (this.serverInfo == null) {
                this.serverInfo = new ServerInfo();
            }
            if (this.helper == null) {
                this.helper = new GMPHelper(this.serverInfo);
            }
            this.helper.restorePurchases();
            return true;
        }
        // With no helper yet, the item details request is skipped and true is still returned.
        if (n == 9) {
            if (this.helper != null) {
                this.helper.requestItemDetails(InAppBilling.pendingToken);
                return true;
            }
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Static entry point for native code. It parses the request, starts asynchronous work and
     * returns the Bundle it was given, changed in place with reply bytes for codes 7 and 8.
     */
    public static Bundle getData(final Bundle bundle) {
        final InAppBilling instance = getInstance();
        final int action = bundle.getInt(sendRequest(0, 34));
        if (action == 1) {
            InAppBilling.lastItemId = bundle.getString(sendRequest(0, 39));
        }
        if (action == 9) {
            InAppBilling.pendingToken = bundle.getString(sendRequest(0, 40));
        }
        if (action == 2) {
            InAppBilling.requestPayload = bundle.getString(sendRequest(0, 42));
            InAppBilling.secondaryId = bundle.getString(sendRequest(0, 39));
        }
        if (action == 1 || action == 0 || action == 6 || action == 2 || action == 9) {
            (new Thread(new ActionRunnable(instance, action))).start();
        }
        if (action == 7) {
            byte[] data = new String().getBytes();
            if (instance.helper != null) {
            	String s = instance.helper.getResultData();
            	if (s != null)
            	{
            		data = s.getBytes();
            		bundle.putByteArray(sendRequest(0, 35), data);
            		return bundle;
            	}
            }		
            bundle.putByteArray(sendRequest(0, 35), data);
        }
        else if (action == 8)
        {
        	byte[] data = new String().getBytes();
        	String s = Locale.getDefault().toString() + "@currency=";
        	if(s!=null)
			{
        		data = s.getBytes();
        		bundle.putByteArray(sendRequest(0, 35), data);
			}
        	else
        	{
        		bundle.putByteArray(sendRequest(0, 35), data);
        	}
        }
        return bundle;
    }
    
    /**
     * Reads the record written by saveLastItem, with the same preference key and cipher key, and
     * returns its first field, the item id; any failure gives null.
     */
    private static String getLastItem() {
        String s = null;
        try {
            s = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099923)).decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099916), StringEncrypter.getString(2131099908))).split(StringEncrypter.getString(2131099909))[0];
        }
        catch (Exception ex) {}
        return s;
    }
    
    /**
     * Returns the third field of the saveLastItem record, the value passed to it; for example
     * "item", "false", "4" gives 4. Missing or unparsable data gives 0.
     */
    private static int getLastState() {
        int state = 0;
        try {
        	state = Integer.parseInt(new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099923)).decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099916), StringEncrypter.getString(2131099908))).split(StringEncrypter.getString(2131099909))[2]);
        }
        catch (Exception ex) {}
        return state;
    }
    
    /**
     * Counts a successful connect within 3 seconds as online; nothing is read, and any exception,
     * including a timeout or the one Android throws for network use on the main thread, gives
     * false. It blocks, so call it off the UI thread.
     */
    private static boolean IsInternetAvaliable()
    {
    	boolean connected = false;
    	try
        {
            HttpURLConnection urlc = (HttpURLConnection)(new URL("http://www.google.com").openConnection());
            urlc.setConnectTimeout(3000);
            urlc.connect();   
            connected = true;
        }
        catch (Exception e) 
        {
        	connected = false;
        }
        return connected;
    }
    
    /**
     * Uses the installer's stored folder, or a fixed external path when that preference is empty.
     */
    private static String getSDFolder()
    {
    	String sdFolder = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);
        return  "".equals(sdFolder) ? "/sdcard/Android/data/com.solsatra.android.ANMP.GloftFBHM/files" : sdFolder;
    }
    
    /**
     * Decrypts sealedKeyBlob with gameCode on first use and caches the result; if that gives null,
     * fallbackKeyBlob is cached instead, so later calls never retry decryption.
     */
    public static String gk()
    {
    	if (cachedKey == null)
    		cachedKey = DefReader.getInstance().decrypt(sealedKeyBlob, gameCode);
    	if (cachedKey == null)
    		cachedKey = fallbackKeyBlob;
    	return cachedKey;
    }
    
    /**
     * Must get a Context before any method that uses SUtils preferences. The context is replaced
     * on every call, but native init and startup run only the first time; UiStartTask is posted to
     * the game activity's UI thread only while connectionState is STATE_NONE.
     */
    public static void init(Context context)
    {
    	SUtils.setContext(context);
    	if (!initialized)
    	{
    		nativeInit(context);
    		initialized = true;
    		InAppBilling instance = getInstance();
    		
    		new Thread(new ServerConnectTask(instance)).start();
    		// The salt comes from native id 138, so nativeInit has to run before this line.
    		instance.hashSalt = sendRequest(0, 138);
    		if (instance.serverInfo == null) {
                instance.serverInfo = new ServerInfo();
            }
    		if (connectionState == STATE_NONE) {
    			GameActivity.getActivityContext().runOnUiThread(new UiStartTask(instance));
    		}
    	}
    }
    
    /**
     * Reads a flag stored as plain text; gives true only when it reads "true" in any case.
     */
    private static boolean isGoogleResponse() {
        final String preferenceString = SUtils.getPreferenceString(StringEncrypter.getString(2131099920), StringEncrypter.getString(2131099908));
        boolean value = false;
        try {
            value = new Boolean(preferenceString);
        }
        catch (Exception ex) {}
        return value;
    }
    
    /**
     * True only when the encrypted pending record decrypts and its first field reads "true"; a
     * missing or undecryptable record counts as not pending.
     */
    private static boolean isPending() {
        boolean value;
        try {
            final String[] split = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099923)).decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099910), StringEncrypter.getString(2131099908))).split(StringEncrypter.getString(2131099909));
            value = new Boolean(split[0]);
        }
        catch (Exception ex) {
            value = false;
        }
        return value;
    }
    
    /**
     * Copies persisted purchase fields into the static state when the pending flag is set. It
     * needs getInstance().serverInfo to exist, and a malformed stored state makes parseInt throw
     * to the caller.
     */
    private static void load() {
        final StringEncrypter encrypter = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099922));
        final String preferenceString = SUtils.getPreferenceString(StringEncrypter.getString(2131099910), StringEncrypter.getString(2131099908));
        Boolean value;
        try {
            final String[] split = encrypter.decrypt(preferenceString).split(StringEncrypter.getString(2131099909));
            value = new Boolean(split[0]);
        }
        catch (Exception e) {
            value = new Boolean(false);
        }
        if (value) {
            InAppBilling.pendingToken = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099911), StringEncrypter.getString(2131099908)));
            InAppBilling.lastItemId = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099912), StringEncrypter.getString(2131099908)));
            InAppBilling.orderSignature = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099913), StringEncrypter.getString(2131099908)));
            InAppBilling.orderSignatureCache = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099914), StringEncrypter.getString(2131099908)));
            InAppBilling.billingState = Integer.parseInt(encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099917), StringEncrypter.getString(2131099908))));
            InAppBilling.orderInfo = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099919), StringEncrypter.getString(2131099908)));
            InAppBilling.requestPayload = encrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131099926), StringEncrypter.getString(2131099908)));
            getInstance().serverInfo.setCurrentItem(lastItemId);
        }
    }
    
    public static native void nativeInit(Context context);

    /**
     * Single native channel: every request carries its opcode under "O", and the reply string is
     * read from "R".
     */
    public static native Bundle nativeSendData(Bundle data);
    
    /**
     * Stores the purchase fields encrypted under their own preference keys, with a pending record
     * whose first field is "true", so load and isPending treat it as pending; then sets
     * billingState. A null field is written as a resource string instead.
     */
    private static void save(final int value) {
        final StringEncrypter stringEncrypter = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099921));
        final String[] flags = new String[3];
        flags[0] = new Boolean(true).toString();
        flags[1] = new Boolean(false).toString();
        final String decoyFirst = flags[1] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[0];
        flags[2] = new Boolean(false).toString();
        final String decoySecond = flags[2] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[1];
        // Fields are "true", "false", "false" joined by the separator, so only the first field
        // marks the purchase as pending.
        final String pendingRecord = flags[0] + StringEncrypter.getString(2131099909) + flags[2] + StringEncrypter.getString(2131099909) + flags[1];
        final String decoyThird = flags[0] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[0];
        SUtils.setPreference(StringEncrypter.getString(2131099910), stringEncrypter.encrypt(pendingRecord), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099911), stringEncrypter.encrypt((pendingToken != null) ? pendingToken : SUtils.getContext().getString(2131099953)), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099912), stringEncrypter.encrypt((lastItemId != null) ? lastItemId : SUtils.getContext().getString(2131099953)), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099913), stringEncrypter.encrypt((orderSignature != null) ? orderSignature : SUtils.getContext().getString(2131099953)), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099914), stringEncrypter.encrypt((orderSignatureCache != null) ? orderSignatureCache : SUtils.getContext().getString(2131099953)), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099917), stringEncrypter.encrypt(value + SUtils.getContext().getString(2131099953)), StringEncrypter.getString(2131099908));
        long n;
        // Time value by state: 1 stores the fixed five-minute figure, 2, 3, 4 and 6 store the
        // current clock (save(2) at time T stores T), and any other state stores 0.
        if (value == 1) {
        	n = FIVE_MINUTES_MS;
        }
        else if (value == 2 || value == 4 || value == 3 || value == 6) {
            n = System.currentTimeMillis();
        }
        else {
            n = 0L;
        }
        SUtils.setPreference(StringEncrypter.getString(2131099918), n + SUtils.getContext().getString(2131099953), StringEncrypter.getString(2131099908));
        billingState = value;
    }
    
    /**
     * Writes one encrypted record of lastItemId, "false" and value, joined by the separator, which
     * getLastItem and getLastState split back apart; a null lastItemId is stored as the text
     * "null".
     */
    public static void saveLastItem(final int value) {
        final StringEncrypter stringEncrypter = new StringEncrypter(StringEncrypter.getString(2131099907), StringEncrypter.getString(2131099923));
        final String[] flags = new String[3];
        flags[0] = new Boolean(true).toString();
        flags[1] = new Boolean(false).toString();
        final String decoyFirst = flags[1] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[0];
        flags[2] = new Boolean(false).toString();
        final String decoySecond = flags[2] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[1];
        final String lastItemRecord = lastItemId + StringEncrypter.getString(2131099909) + flags[2] + StringEncrypter.getString(2131099909) + value;
        final String decoyThird = flags[0] + StringEncrypter.getString(2131099909) + stringEncrypter.getToken() + StringEncrypter.getString(2131099909) + flags[0];
        SUtils.setPreference(StringEncrypter.getString(2131099916), stringEncrypter.encrypt(lastItemRecord), StringEncrypter.getString(2131099908));
    }
    
    /**
     * Sets the flag that isGoogleResponse reads to a stored resource value.
     */
    private static void saveNoGoogleReponse() {
        SUtils.setPreference(StringEncrypter.getString(2131099920), StringEncrypter.getString(2131099924), StringEncrypter.getString(2131099908));
    }
    
    /**
     * Overwrites the persisted purchase fields with plain default values; the in-memory static
     * fields and billingState are left as they are.
     */
    public static void clear()
    {
    	Boolean no = new Boolean(false);
    	Boolean yes = new Boolean(true);
        SUtils.setPreference(StringEncrypter.getString(2131099910), SUtils.getContext().getString(2131099924), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099911), SUtils.getContext().getString(2131099953), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099912), SUtils.getContext().getString(2131099953), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099913), SUtils.getContext().getString(2131099953), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099914), yes.toString(), StringEncrypter.getString(2131099908));
        // The state is written here as an int, while save writes it as encrypted text under the
        // same key.
        SUtils.setPreference(StringEncrypter.getString(2131099917), 0, StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099915), no.toString(), StringEncrypter.getString(2131099908));
        SUtils.setPreference(StringEncrypter.getString(2131099920), no.toString(), StringEncrypter.getString(2131099908));
    }
    
    /**
     * Sends an opcode with two ints under "L" and "S", plus optional string bytes under native key
     * 52; returns the "R" reply or null.
     */
    public static String sendRequestWithState(final int i, final int i2, final int i3, final String s)
    {
        final Bundle bundle = new Bundle();
        bundle.putInt("O", i);
        bundle.putInt("L", i2);
        bundle.putInt("S", i3);
        if (s != null) {
            bundle.putByteArray(sendRequest(0, 52), s.getBytes());
        }
        Bundle response = nativeSendData(bundle);
        String result = null;
        if (response != null) {
            result = response.getString("R");
        }
        return result;
    }
    
    /**
     * s is optional, but s2 and s3 are required: if either is null the method returns the empty
     * string without calling native code, which a caller can tell apart from a null native reply.
     */
    public static String sendRequestWithIds(final int i, final String s, final String s2, final String s3) {
        final Bundle bundle = new Bundle();
        bundle.putInt("O", i);
        if (s != null) {
            bundle.putByteArray(sendRequest(0, 53), s.getBytes());
        }
        if (s2 == null) {
            return "";
        }
        bundle.putByteArray(sendRequest(0, 52), s2.getBytes());
        if (s3 == null) {
            return "";
        }
        bundle.putByteArray(sendRequest(0, 39), s3.getBytes());
        Bundle response = nativeSendData(bundle);
        String result = null;
        if (response != null) {
            result = response.getString("R");
        }
        return result;
    }
    
    /**
     * Same pattern with an int id under "I"; a null s2 returns the empty string before any native
     * call.
     */
    public static String sendRequestWithPayload(final int i, final String s, final int i2, final String s2) {
        Bundle bundle = new Bundle();
        bundle.putInt("O", i);
        bundle.putInt("I", i2);
        if (s != null) {
            bundle.putByteArray(sendRequest(0, 53), s.getBytes());
        }
        if (s2 == null) {
            return "";
        }
        bundle.putByteArray(sendRequest(0, 39), s2.getBytes());
        Bundle response = nativeSendData(bundle);
        String result = null;
        if (response != null) {
            result = response.getString("R");
        }
        return result;
    }
    
    /**
     * Sends the query from native id 137 through IABRequestHandler with a ResponseCallback, but
     * only while no hashes are known, so requests stop once the list has entries.
     */
    final void requestLicenseCheck() {
        String query = sendRequest(0, 137);
        if (this.runningServiceHashes.isEmpty()) {
            IABRequestHandler.getInstance().sendRequest(query, null, new ResponseCallback(this));
        }
    }
    
    /**
     * Repeats init's startup steps without nativeInit or the initialized guard; calling it after
     * init starts a second connect thread.
     */
    private void initializeConnection()
    {
    	new Thread(new ServerConnectTask(this)).start();
		this.hashSalt = sendRequest(0, 138);
		if (serverInfo == null) {
			serverInfo = new ServerInfo();
		}
		if (connectionState == STATE_NONE) {
			GameActivity.getActivityContext().runOnUiThread(new UiStartTask(this));
		}
    }
    
    /**
     * Sets resolvedState: STATE_DONE when no hashes are known (after requesting them) or no
     * services are listed; otherwise it starts from connectionState and becomes 3 if any service's
     * class name plus hashSalt hashes to a listed value. For example, connectionState 0 with no
     * match stays 0, which lets action 1 buy.
     */
    public final void checkRunningServices() {
        if (this.runningServiceHashes.isEmpty()) {
            this.requestLicenseCheck();
            resolvedState = STATE_DONE;
        }
        else {
            // Needs the game activity context; on newer Android versions getRunningServices lists
            // only the app's own services.
            final ActivityManager activityManager = (ActivityManager)GameActivity.getActivityContext().getSystemService("activity");
            resolvedState = connectionState;
            if (activityManager.getRunningServices(Integer.MAX_VALUE).isEmpty()) {
                resolvedState = STATE_DONE;
            }
            else {
                for (final ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                    // A match requires the same salt the list was built with; a null salt is
                    // appended as the text "null".
                    final String string = IABRequestHandler.getInstance().SHA256(runningServiceInfo.service.getClassName() + this.hashSalt);
                    if (this.runningServiceHashes.contains(string)) {
                        resolvedState = 3;
                    }
                }
            }
        }
    }
    
}
