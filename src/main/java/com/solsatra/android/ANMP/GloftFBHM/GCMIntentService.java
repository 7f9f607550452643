/*
 * Receives push messages delivered through GCM, drops repeats by their "id" extra, and turns each
 * accepted message into a system notification plus an app-wide broadcast carrying the extras as
 * JSON. onMessage keeps a small static list of recent ids that every instance of the service
 * shares. It then checks the user preference in Prefs, picks a title and reads type, body and url.
 * Icon and sound choices go to SimplifiedAndroidUtils through its static fields before it is asked
 * for the launch intent and the notification. A separate registration callback forwards any
 * non-empty registration id to SimplifiedAndroidUtils.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.PushNotification.Prefs;
import com.solsatra.android.ANMP.GloftFBHM.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * Ids of recently handled pushes. The list is static so every service instance checks the same
     * one. It grows to six entries and is then emptied, so it only catches repeats that arrive
     * close together.
     */
    static Vector<String> recentIds;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");

        // Created on the first construction only. Later instances reuse the same list, so dedupe
        // state lasts as long as the process.
        if ( recentIds == null )
            recentIds = new Vector<String>();
    }

    @Override
    protected final void onMessage( Context context, Intent intent ) {
        //convert the push extras to json and send them with a broadcast
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try
	          {
	            // A missing "id" gives null, which Vector.contains and add both accept, so a
	            // second push without "id" counts as a repeat. A non-string value throws instead,
	            // and the empty catch lets that push through without dedupe.
	            String id = (String)extras.get("id");
	            
	            if  ( recentIds.contains(id) )
	            	return;
	             
	            // The size check comes before add. With six ids stored, the seventh push sees size
	            // 6, clears the list and is stored alone, so the size drops to 1.
	            if  ( recentIds.size() > 5 )			// forget the stored ids once there are more than 5
	            {
	            	recentIds.clear();
	            }
	            recentIds.add(id);	            
	          }
	         catch(Exception ex){}
            
	    	
            // The JSON copy is built here, before "friend_id" is added to extras below, so the
            // broadcast payload never includes that added field.
            if (Prefs.isEnabled(context)) {
                Iterator<String> iterator = extras.keySet().iterator();
                JSONObject objPush = new JSONObject();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        // A value that JSONObject rejects is skipped on its own instead of
                        // dropping the whole push.
                        objPush.put(key, extras.get(key));
                    } catch (Exception ex) {
                    }
                }
                String pushTitle = null;
                String type;
	            String message;
	            String url;
	            String friend_id_from_subject;
	            String subject;
                if (extras != null && !extras.isEmpty() ) {
                	
                	subject = (String)extras.get("subject");    // "subject" is the name of the field that can have a new value for pushTitle
                	friend_id_from_subject = (String)extras.get("reply_to");
                	if ( subject == null || subject.length() == 0 )
                    {
                		subject = (String)extras.get("title");		// also allow "title" field in case we don't find "subject"
                    }
    				
    				
    				// The title is picked in this order: a non-empty "subject", else "title", else
    				// the default string resource. For example, an empty subject and a title of
    				// "Gift" give "Gift".
    				if( subject != null && subject.length() > 0 )
    				{
    					pushTitle = subject;
    				}
    				else
                    {
                    	pushTitle = context.getString( R.string.gl_T_Default_Title );
                    }
    				
    				type = (String)extras.get("type");
    				message = (String)extras.get("body");	
     	            url = (String)extras.get("url");

                    // A push needs both "type" and "body". If either is missing, or
                    // SimplifiedAndroidUtils blocks the type, handling ends with no notification
                    // and no broadcast.
                    if ( type == null || message == null )
                    {
                        //invalid data
                    }
                    else if ( SimplifiedAndroidUtils.isTypeBlock(type) )
                    {
                        //notifications of this type are blocked
                    }
                    else {
                        if ( type.equals("play") )        // add "friend_id" for "play" pushes
                        {
                            // For "play" pushes the value of "reply_to" is stored as "friend_id",
                            // so it is part of the extras passed to getLaunchIntent.
                            extras.putString("friend_id", friend_id_from_subject); 
                        }
	                	
         	            if (extras.containsKey("customIcon"))
        	            {
        	            	SimplifiedAndroidUtils.hasCustomIcon = true;
        	            					// customIconName
        	            	SimplifiedAndroidUtils.customIcon = (String)extras.get( "customIcon" );
        	            }
        	            else
        	            {
        	            	// Both branches assign these fields, so a custom icon named by an
        	            	// earlier push never carries over into a push without "customIcon".
        	            	// These static fields are set before the launch intent and the
        	            	// notification are built.
        	            	SimplifiedAndroidUtils.hasCustomIcon = false;
        	            	SimplifiedAndroidUtils.customIcon = null;
        	            }
                    	
                        	            
         	            if ( extras.containsKey("sound"))		
     	                {
     	                	SimplifiedAndroidUtils.useCustomSound = true;
     	                	// soundName
     	                	SimplifiedAndroidUtils.customSoundName = (String)extras.get( "sound" );
     	                }
     	                else
     	                {
     	                	// Sound is reset the same way, so each push sets its own sound state.
     	                	SimplifiedAndroidUtils.useCustomSound = false;
     	                	SimplifiedAndroidUtils.customSoundName = null;
     	                }
         	            
                        // The launch intent is built first because generateNotification takes it
                        // as an argument.
                        Intent i_launch = SimplifiedAndroidUtils.getLaunchIntent(context, message, type, url, extras);
                        SimplifiedAndroidUtils.generateNotification(context, message, pushTitle, type, i_launch);

                        try {
                            // This broadcast goes out after the notification, and only for pushes
                            // that passed every check above. The JSON text travels in the
                            // "get_broadcast_push" extra, and a send failure is swallowed.
                            Intent pushBroadcast = new Intent("com.solsatra.android.ANMP.GloftFBHM_pushbroadcast");
                            pushBroadcast.putExtra("get_broadcast_push", objPush.toString());
                            sendBroadcast(pushBroadcast);
                        } catch (Exception exc) {
                        }
                    }
                }
            }
        }

    }

    @Override
    protected final void a(String registrationId) {

        // A null or empty id changes nothing. Otherwise the token is marked ready first, then
        // passed to native code, then recorded as an endpoint, in that order.
        if (registrationId == null || registrationId.length() <= 0) {
            //GCM registration failed
        } else {
            //Token ready
            SimplifiedAndroidUtils.setTokenReady();
            SimplifiedAndroidUtils.nativeSendRegistrationData(registrationId);
            SimplifiedAndroidUtils.AddEndpointRecordToDB(registrationId);
        }

    }

    @Override
    public final void b() {
    }

    @Override
    protected final boolean onRecoverableError(Context context, String registerId) {
        return super.onRecoverableError(context, registerId);
    }

    @Override
    protected final void a(Context context) {
        if (GCMRegistrar.isRegisteredOnServer(context))
            return;
    }

    @Override
    protected final void a() {
    }
}
