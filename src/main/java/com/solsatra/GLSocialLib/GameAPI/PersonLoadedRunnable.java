/*
 * Handles one loaded person for the native side. Missing inputs or a non-success status report
 * failure. An avatar request returns only the picture URL text; any other request returns a
 * one-element JSON array with id, name, gender and, when K() passes, picture. The avatar flag is
 * shared library state, and this class clears it once it has been used.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonLoadedRunnable
    implements Runnable
{

    final GameAPIAndroidGLSocialLib lib;
    final Person person;
    final ConnectionResult status;

    public void run()
    {
        // Both null checks come before status.c(), so neither field is dereferenced when absent.
        if (person == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("person is null!");
            return;
        }
        if (status == null)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("status is null!");
            return;
        }
        if (status.c() == ConnectionResult.SUCCESS)
        {
            if (GameAPIAndroidGLSocialLib.isAvatarRequest)
            {
                // Cleared before branching, so the next load counts as a profile request even when
                // this person has no image.
                GameAPIAndroidGLSocialLib.isAvatarRequest = false;
                if (person.K())
                {
                    String s = person.I().f();
                    ConsoleAndroidGLSocialLib.Log_Debug((new StringBuilder("Google: onPersonLoaded: avatarUrl = ")).append(s).toString());
                    // Sends the bare string from I().f() rather than JSON, unlike the profile path
                    // below.
                    GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(s, false, GameAPIAndroidGLSocialLib.mRawData);
                    return;
                } else
                {
                    GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Person does not have an image!");
                    return;
                }
            }
            // For a profile the result has the form [{"id":…,"name":…,"gender":…}], with picture
            // added only when K() is true.
            JSONArray jsonarray = new JSONArray();
            try
            {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("id", person.G());
                jsonobject.put("name", person.z());
                jsonobject.put("gender", person.E());
                if (person.K())
                {
                    jsonobject.put("picture", person.I().f());
                }
                jsonarray.put(jsonobject);
            }
            catch (JSONException jsonexception)
            {
                ConsoleAndroidGLSocialLib.Log_Debug((new StringBuilder("Google: GetUserData() Exception: ")).append(jsonexception.toString()).toString());
                GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("JSONException: ")).append(jsonexception.toString()).toString());
            }
            finally
            {
                // Sent from finally, so this send runs after the try block in every case.
                GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(jsonarray.toString(), false, GameAPIAndroidGLSocialLib.mRawData);
            }
        } else
        {
            ConsoleAndroidGLSocialLib.Log_Major_Error((new StringBuilder("Error when listing people: ")).append(status).toString());
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("Error when listing people: ")).append(status).toString());
            return;
        }
    }

    PersonLoadedRunnable(GameAPIAndroidGLSocialLib library, Person loadedPerson, ConnectionResult result)
    {
        lib = library;
        person = loadedPerson;
        status = result;
    }
}
