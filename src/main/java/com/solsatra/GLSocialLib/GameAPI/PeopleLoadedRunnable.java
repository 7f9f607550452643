/*
 * Turns a loaded batch of people into a JSON array and hands it to the native side, or reports
 * failure when the buffer or status is missing or the status is not success. Each non-null person
 * becomes an object with id, name and gender, plus picture when the person's K() check passes;
 * null entries are skipped. The buffer's b() call and the completion sit in a finally block, so
 * they run even if the loop throws.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PeopleLoadedRunnable
    implements Runnable
{

    final GameAPIAndroidGLSocialLib lib;
    final PersonBuffer personBuffer;
    final ConnectionResult status;

    public void run()
    {
        if (personBuffer != null)
        {
            if (status != null)
            {
                // Any status other than SUCCESS goes to the else branch, which reports the status
                // object's text.
                if (status.c() == ConnectionResult.SUCCESS)
                {
                    JSONArray jsonarray = new JSONArray();
                    try
                    {
                        int count = personBuffer.a();
                        // With a count of 0 the loop is skipped and the native side receives the
                        // empty array "[]".
                        for (int i = 0; i < count; i++)
                        {
                            try
                            {
                                JSONObject jsonobject = new JSONObject();
                                Person person = personBuffer.a(i);
                                if (person != null)
                                {
                                    jsonobject.put("id", person.G());
                                    jsonobject.put("name", person.z());
                                    jsonobject.put("gender", person.E());
                                    if (person.K())
                                    {
                                        jsonobject.put("picture", person.I().f());
                                    }
                                    jsonarray.put(jsonobject);
                                }
                            }
                            catch (JSONException jsonexception)
                            {
                                // A JSONException on one person reports failure, but the loop
                                // continues with the next index, so later people are still added.
                                ConsoleAndroidGLSocialLib.Log_Debug((new StringBuilder("Google: GetUserData() Exception: ")).append(jsonexception.toString()).toString());
                                GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("JSONException: ")).append(jsonexception.toString()).toString());
                            }
                        }

                    }
                    finally
                    {
                        personBuffer.b();
                        // Sent after b() with whatever entries were collected, together with the
                        // library's mRawData.
                        GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(jsonarray.toString(), false, GameAPIAndroidGLSocialLib.mRawData);
                    }
                } else
                {
                    ConsoleAndroidGLSocialLib.Log_Major_Error((new StringBuilder("Error when listing people: ")).append(status).toString());
                    GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("Error when listing people: ")).append(status).toString());
                    return;
                }
            } else
            {
                GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("status is null!");
                return;
            }
        } else
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("personBuffer is null!");
            return;
        }
    }

    PeopleLoadedRunnable(GameAPIAndroidGLSocialLib library, PersonBuffer buffer, ConnectionResult result)
    {
        lib = library;
        personBuffer = buffer;
        status = result;
    }
}
