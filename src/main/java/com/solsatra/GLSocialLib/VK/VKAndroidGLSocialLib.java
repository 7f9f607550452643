/*
 * Keeps one static VK login session for the app and connects it to native code. A constructor call
 * stores the activity and context that Login, LoadAuth, SaveAuth, ClearAuth and cookie clearing
 * rely on. Init restores a saved, unexpired session from the vk_session preferences.
 * onActivityResult parses the token, expiry and user id from a login response, saves them and
 * forwards the raw text to nativeOnVKDataLoad, while Logout clears cookies, preferences and
 * memory. UploadPhotoToServer streams an image from one URL into a multipart POST to another and
 * passes the server's reply to native code.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class VKAndroidGLSocialLib {

	/**
	 * These are static but set through the constructor, so the most recently constructed object's
	 * activity and context are used everywhere.
	 */
	public static Activity activity = null;
	public static Context context = null;
	public static VKAndroidGLSocialLib instance;

	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_IN   = "expires_in";
	private static final String KEY_USER_ID      = "user_id";
	private static final String PREFS_NAME       = "vk_session";

	public static final int loginDialogSize = 600;

	private static String appId;
	private static String accessToken;
	/**
	 * Absolute expiry in milliseconds since the epoch, compared with System.currentTimeMillis in
	 * IsSessionValid; onActivityResult converts the server's seconds into this form.
	 */
	private static long expiresIn;
	private static String userId;
	/**
	 * Set by a successful login or by Init finding a valid saved session; cleared by Logout or a
	 * failed login.
	 */
	private static boolean loggedIn = false;
	private static String loginResponse; // last login response received in
											// onActivityResult

	public static native void nativeInit();

	/**
	 * Receives either the raw login response or the upload server's reply text.
	 */
	public static native void nativeOnVKDataLoad( String r );

	public static native void nativeOnVKDialogDidComplete();

	public static native void nativeOnVKDialogDidNotComplete();

	public static native void nativeOnVKFailWithError();

	public VKAndroidGLSocialLib( Activity activity, Context context )
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: VKAndroidGLSocialLib(Activity activity)" );
		this.activity = activity;
		this.context = context;
		instance = this;
	}

	/**
	 * Removes every key in vk_session but leaves the in-memory fields, which Logout resets itself;
	 * with no context nothing is removed.
	 */
	private static void ClearAuth()
	{
		ConsoleAndroidGLSocialLib
			.Log_Debug( "VKAndroidGLSocialLib: ClearAuth()" );
		if ( instance.context != null )
		{
			SharedPreferences.Editor editor = instance.context.getSharedPreferences( PREFS_NAME,
				Context.MODE_PRIVATE ).edit();
			editor.clear();
			editor.commit();
		}
	}

	/**
	 * Returns the cached token; the log records only whether one is present, never its value.
	 */
	public static String GetAccessToken()
	{
		if ( accessToken != null )
		{
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: getAccessToken() [token present]" );
		}
		else
		{
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: getAccessToken()" );
		}
		return accessToken;
	}

	public static long GetExpiresIn()
	{
		ConsoleAndroidGLSocialLib
			.Log_Debug( "VKAndroidGLSocialLib: getExpiresIn()" + expiresIn );
		return expiresIn;
	}

	public static String GetUserId()
	{
		if ( userId != null )
		{
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: getUserId()" + userId );
		}
		return userId;
	}

	/**
	 * loggedIn becomes true only when a saved, unexpired token is found; otherwise it keeps its
	 * current value.
	 */
	public static void Init()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: Init()" );
		if ( LoadAuth() )
		{
			loggedIn = true;
		}
	}

	public static boolean IsLoggedIn()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: isLoggedIn()" );
		return loggedIn;
	}

	/**
	 * For example, an expiry of T + 86,400,000 is valid until the clock passes that millisecond; a
	 * null token is never valid.
	 */
	private static boolean IsSessionValid()
	{
		return GetAccessToken() != null
			&& (System.currentTimeMillis() < GetExpiresIn());
	}

	/**
	 * Returns false without touching any field when no context has been set.
	 */
	private static boolean LoadAuth()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: LoadAuth()" );
		boolean r = false;
		if ( instance.context != null )
		{
			SharedPreferences prefs = instance.context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE );

			// The setters ignore null and -1, so missing keys leave the in-memory values as they
			// were instead of clearing them.
			SetAccessToken( prefs.getString( KEY_ACCESS_TOKEN, null ) );
			SetExpiresIn( prefs.getLong( KEY_EXPIRES_IN, -1 ) );
			SetUserId( prefs.getString( KEY_USER_ID, null ) );

			r = IsSessionValid();
		}
		return r;
	}

	public static void Login()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: Login()" );
		new VKLoginFunctions( activity, context ).startLogin();
	}

	/**
	 * appId is kept, so a later Login can reuse it.
	 */
	public static void Logout()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: Logout()" );
		clearVKCookies();
		ClearAuth();
		accessToken = null;
		expiresIn = 0;
		userId = null;
		loggedIn = false;
	}

	private static String ReadAccessToken( String response )
	{
		if ( response == null )
		{
			return "";
		}

		// Expects text like access_token=abc&expires_in=86400&user_id=42: start + 13 skips the 13
		// characters of access_token= and yields abc, so the token must come before expires_in. An
		// empty string is returned when a marker is missing, and SetAccessToken stores it since it
		// skips only null.
		int start = response.indexOf( "access_token=" );
		int end = response.indexOf( "&expires_in=" );
		if ( start == -1 || end == -1 )
		{
			return "";
		}
		else
		{
			return response.substring( start + 13, end );
		}
	}

	private static long ReadExpiresIn( String response )
	{
		if ( response == null )
		{
			return -1;
		}

		// expires_in= is 11 characters, so the example above yields 86400; a non-numeric value
		// makes Long.parseLong throw NumberFormatException.
		int start = response.indexOf( "expires_in=" );
		int end = response.indexOf( "&user_id=" );
		if ( start == -1 || end == -1 )
		{
			return -1;
		}
		else
		{
			return Long.parseLong( response.substring( start + 11, end ) );
		}
	}

	private static String ReadUserId( String response )
	{
		if ( response == null )
		{
			return "";
		}

		// user_id= is 8 characters and the id runs to the end of the text, so user_id must be the
		// last parameter; the example yields 42.
		int start = response.indexOf( "user_id=" );
		if ( start == -1 )
		{
			return "";
		}
		else
		{
			return response.substring( start + 8 );
		}
	}

	/**
	 * Writes the current in-memory session and returns commit's result, or false when no context
	 * has been set.
	 */
	private static boolean SaveAuth()
	{
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: SaveAuth()" );
		boolean r = false;
		if ( instance.context != null )
		{
			SharedPreferences.Editor editor = instance.context.getSharedPreferences( PREFS_NAME,
				Context.MODE_PRIVATE ).edit();

			editor.putString( KEY_ACCESS_TOKEN, GetAccessToken() );
			editor.putLong( KEY_EXPIRES_IN, GetExpiresIn() );
			editor.putString( KEY_USER_ID, GetUserId() );

			r = editor.commit();
		}
		return r;
	}

	public static void SetAccessToken( String access_token )
	{
		if ( access_token != null )
		{
			accessToken = access_token;
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: setAccessToken()" );
		}
	}

	public static void SetAppId( String id )
	{
		if ( id != null )
		{
			appId = id;
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: SetAppId()" + appId );
		}
	}

	static String getAppId()
	{
		return appId;
	}

	public static void SetExpiresIn( long expires_in )
	{
		// -1 is the value LoadAuth and ReadExpiresIn use for an unknown expiry, so it never
		// overwrites the stored one; any other value, including 0, is accepted.
		if ( expires_in != -1 )
		{
			expiresIn = expires_in;
		}
		ConsoleAndroidGLSocialLib.Log_Debug( "VKAndroidGLSocialLib: setExpiresIn()"
			+ expiresIn );
	}

	public static void SetUserId( String user_id )
	{
		if ( user_id != null )
		{
			userId = user_id;
			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: setUserId()" + userId );
		}
	}

	/**
	 * Returns false after logging at the first failed step; the finally block disconnects
	 * whichever connections were opened on every path, including success.
	 */
	public static boolean UploadPhotoToServer( String urlToDownload,
		String urlForUpload )
	{

		String twoHyphens = "--";
		String boundary = "*****gfdalfndaslgbvadfnvldfcndfjgvpweamfcdloaewofcdnpaoedmcloasehfnlcd*****";
		String lineEnd = "\r\n";

		HttpURLConnection connectionDownload = null;
		HttpURLConnection connectionUpload = null;

		InputStream inputStream;
		DataOutputStream outputStream;
		StringBuffer response;

		int bytesRead;
		int downloadSize;
		byte[] buffer;
		// The image is copied through this 1 MiB buffer rather than held whole in memory.
		int maxBufferSize = 1024 * 1024;
		buffer = new byte[ maxBufferSize ];

		try
		{
			URLConnection connection;
			try
			{
				// Connect to download resource
				URL url = new URL( urlToDownload );
				connection = url.openConnection();
			}
			catch ( Exception ex )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to complete the upload to server: "
						+ ex.getMessage() );
				return false;
			}

			// The instanceof check rejects URLs whose scheme does not give an HTTP connection.
			if ( connection == null || !( connection instanceof HttpURLConnection ) )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to open download connection" );
				return false;
			}

			try
			{
				connectionDownload = ( HttpURLConnection )connection;
				// Set connection parameters
				connectionDownload.setAllowUserInteraction( false );
				connectionDownload.setInstanceFollowRedirects( true );
				connectionDownload.setRequestMethod( "GET" );

				// Connect
				connectionDownload.connect();

				// Check HTTP response status
				int httpStatusCode = connectionDownload.getResponseCode();
				if ( httpStatusCode != HttpURLConnection.HTTP_OK )
				{
					ConsoleAndroidGLSocialLib
						.Log_Debug( "VKAndroidGLSocialLib: download response code is different than ok: "
							+ httpStatusCode );
					// Throwing sends any non-200 status into the catch below, which logs and
					// returns false.
					throw new Exception();
				}

				// Read file size from server.
				inputStream = connectionDownload.getInputStream();
				// getContentLength is -1 when the server sends no length.
				downloadSize = connectionDownload.getContentLength();

				ConsoleAndroidGLSocialLib
					.Log_Debug( "VKAndroidGLSocialLib: downloadSize = "
						+ downloadSize );
			}
			catch ( Exception ex )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to get input stream from URL"
						+ ex.getMessage() );
				return false;
			}

			try
			{
				// Connect to upload resource
				URL url = new URL( urlForUpload );
				connection = url.openConnection();
			}
			catch ( Exception ex )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to complete the upload to server: "
						+ ex.getMessage() );
				return false;
			}

			// A download of unknown length is refused here, before anything is uploaded.
			if ( connection == null
				|| !( connection instanceof HttpURLConnection )
				|| downloadSize < 0 )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to open upload connection" );
				return false;
			}

			try
			{
				// Allow Inputs & Outputs
				connectionUpload = ( HttpURLConnection )connection;
				connectionUpload.setDoInput( true );
				connectionUpload.setDoOutput( true );
				connectionUpload.setUseCaches( false );
				connectionUpload.setRequestMethod( "POST" );

				// Setting headers:
				String contentType = "multipart/form-data; boundary="
					+ boundary;
				connectionUpload.setRequestProperty( "Content-Type",
					contentType );

				// Create an output stream for POST data
				outputStream = new DataOutputStream( connectionUpload
					.getOutputStream() );

				// Write boundaries
				outputStream.writeBytes( lineEnd + twoHyphens + boundary + lineEnd );
				outputStream
					.writeBytes( "Content-Disposition: form-data; name=\"photo\"; filename=\"photo.jpg\""
						+ lineEnd );
				outputStream.writeBytes( "Content-Type: image/jpg" + lineEnd
					+ lineEnd );

				// Copy data from the downloadStream to the outputStream using
				// binary buffers
				bytesRead = inputStream.read( buffer );
				ConsoleAndroidGLSocialLib
					.Log_Debug( "VKAndroidGLSocialLib: bytesRead =  " + bytesRead
						+ " outputStream Size = " + outputStream.size() );

				// read returns -1 only at the end of the download; each chunk goes straight into
				// the request body.
				while ( bytesRead != -1 )
				{

					outputStream.write( buffer, 0, bytesRead );
					bytesRead = inputStream.read( buffer );
					ConsoleAndroidGLSocialLib
						.Log_Debug( "VKAndroidGLSocialLib: bytesRead =  "
							+ bytesRead + " outputStream Size = "
							+ outputStream.size() );
				}

				// Write the end of the multipart message boundary
				// content
				outputStream.writeBytes( lineEnd + twoHyphens + boundary
					+ twoHyphens + lineEnd );

				ConsoleAndroidGLSocialLib
					.Log_Debug( "VKAndroidGLSocialLib: bytesRead =  " + bytesRead
						+ " outputStream Size = " + outputStream.size() );

				// Flush and close output stream
				outputStream.flush();
				// The request body must be complete before getInputStream, which waits for the
				// server's reply.
				outputStream.close();

				// Get response
				InputStream is = connectionUpload.getInputStream();
				BufferedReader rd = new BufferedReader( new InputStreamReader( is ) );
				response = new StringBuffer();
				String line;
				while ( (line = rd.readLine()) != null )
				{
					response.append( line );
					// Each line of the reply is rejoined with a carriage return, so the original
					// line endings are replaced.
					response.append( '\r' );
				}
				rd.close();

				// HttpURLConnection already throws from getInputStream for statuses of 400 and
				// above, so this check mostly catches other non-200 codes such as 201 or 204.
				int httpStatus = connectionUpload.getResponseCode();
				if ( httpStatus != HttpURLConnection.HTTP_OK )
				{
					ConsoleAndroidGLSocialLib
						.Log_Debug( "VKAndroidGLSocialLib: upload response code is different than ok: " );
					throw new Exception();
				}
			}
			catch ( Exception ex )
			{
				ConsoleAndroidGLSocialLib
					.Log_Major_Error( "VKAndroidGLSocialLib: Unable to upload stream to server exception: "
						+ ex.getMessage() );
				return false;
			}
		}
		finally
		{
			if ( connectionDownload != null )
			{
				connectionDownload.disconnect();
			}
			if ( connectionUpload != null )
			{
				connectionUpload.disconnect();
			}
		}

		// Notify
		nativeOnVKDataLoad( response.toString() );
		return true;
	}

	//Remove VK cookies on Logout =========================================================
	private static void clearCookiesForDomain( String sDomain ) {
	    // The sync manager is created before CookieManager is read so that cookies held in memory
	    // are flushed first.
	    CookieSyncManager.createInstance(context);
	    CookieSyncManager.getInstance().sync();

	    final CookieManager cookieManager = CookieManager.getInstance();
	    final String sCookies = cookieManager.getCookie(sDomain);

	    // Edge case: see if there are any cookies for this domain
	    if (sCookies == null)
	    {
	    	return;
	    }

	    // Clear every cookie from our Cookie Store that match this domain.
	    for (String sCookie : sCookies.split(";")) {
	        // A cookie header like a=1; b=2 splits into a=1 and a second part starting with a
	        // space; only the trimmed name is kept and rewritten with an empty value and a past
	        // expiry.
	        final String[] sCookieParts = sCookie.split("=");

	        // Splitting the string = on = gives an empty array, which this check skips.
	        if (sCookieParts.length <= 0)
	        {
	            continue;
	        }

	        final String sCookieName = sCookieParts[0].trim();
	        final String sNewCookie = sCookieName + "=;expires=Sat, 1 Jan 2000 00:00:01 UTC;";
	        cookieManager.setCookie(sDomain, sNewCookie);
	    }

	    // The rewritten cookies are now expired, so this removes them from the store.
	    cookieManager.removeExpiredCookie();
	}

	public static void clearVKCookies( ) {
		clearCookiesForDomain( "vk.com" );
		clearCookiesForDomain( ".vk.com" );
		clearCookiesForDomain( "https://vk.com" );
		clearCookiesForDomain( "https://.vk.com" );

		clearCookiesForDomain( "api.vk.com" );
		clearCookiesForDomain( ".api.vk.com" );
		clearCookiesForDomain( "https://api.vk.com" );
		clearCookiesForDomain( "https://.api.vk.com" );

		clearCookiesForDomain( "login.vk.com" );
		clearCookiesForDomain( ".login.vk.com" );
		clearCookiesForDomain( "https://login.vk.com" );
		clearCookiesForDomain( "https://.login.vk.com" );

		clearCookiesForDomain( "oauth.vk.com" );
		clearCookiesForDomain( ".oauth.vk.com" );
		clearCookiesForDomain( "https://oauth.vk.com" );
		clearCookiesForDomain( "https://.oauth.vk.com" );

		clearCookiesForDomain( "oauth.api.vk.com" );
		clearCookiesForDomain( ".oauth.api.vk.com" );
		clearCookiesForDomain( "https://oauth.api.vk.com" );
		clearCookiesForDomain( "https://.oauth.api.vk.com" );
	}

	/**
	 * Ignores requestCode, so every activity result passed here is treated as a VK login result.
	 */
	public static void onActivityResult( int requestCode, int resultCode,
		Intent data )
	{
		ConsoleAndroidGLSocialLib
			.Log_Debug( "VKAndroidGLSocialLib: onActivityResult() requestCode="
				+ requestCode + " resultCode=" + resultCode );

		if ( resultCode == Activity.RESULT_OK )
		{
			loggedIn = true;
			// data is used without a null check, so a RESULT_OK result must carry an Intent.
			loginResponse = data.getStringExtra( "VKLogin" );

			ConsoleAndroidGLSocialLib
				.Log_Debug( "VKAndroidGLSocialLib: onActivityResult()->nativeOnVKDialogDidComplete()" );

			if ( loginResponse != null )
			{
				ConsoleAndroidGLSocialLib
					.Log_Debug( "VKAndroidGLSocialLib: onActivityResult()->loginResponse received" );
				SetAccessToken( ReadAccessToken( loginResponse ) );
				// expires_in is in seconds: with 86400 at time T ms the stored expiry is T +
				// 86,400,000.
				SetExpiresIn( System.currentTimeMillis() + ReadExpiresIn( loginResponse ) * 1000 );
				SetUserId( ReadUserId( loginResponse ) );

				// Saved before native code is notified, so the session persists even if the native
				// callback fails.
				SaveAuth();

				nativeOnVKDataLoad( loginResponse );
			}
			else
			{
				loggedIn = false;
				nativeOnVKDialogDidNotComplete();
			}
		}
		else
		{
			loggedIn = false;
			nativeOnVKDialogDidNotComplete();
		}
	}
}
