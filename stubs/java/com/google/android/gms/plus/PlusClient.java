/*
 * Stand-in for Google Play services' PlusClient (obfuscated names as the game calls them). connect() answers on the
 * main thread's next turn, as the real one does: connected (onConnected) unless a test has set connectResult
 * (onConnectionFailed); disconnect() drops an answer not yet given. The current person (same id as GamesClient's
 * player) and the visible people live in memory; each load answers its listener once, status 0 (8 and no person for an
 * unknown id). While not connected every call but connect, disconnect, the registers and b() throws
 * IllegalStateException.
 */
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ConnectingClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.List;

public class PlusClient extends ConnectingClient {
    public static final Person ME = new Person(GamesClient.PLAYER_ID, GamesClient.PLAYER.b(), 0,
            "https://lh3.googleusercontent.com/local/photo.jpg");
    public static final List<Person> people = new ArrayList<Person>();
    public static int connectResult = 0;

    static {
        people.add(new Person("112233445566778899001", "Friend One", 1, "https://lh3.googleusercontent.com/local/one.jpg"));
        people.add(new Person("112233445566778899002", "Friend Two", 0, null));
    }

    public interface OnPeopleLoadedListener {
        void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken);
    }

    public interface OnPersonLoadedListener {
        void onPersonLoaded(ConnectionResult status, Person person);
    }

    public PlusClient(Context context) {
    }

    public void connect() {
        connect(connectResult);
    }

    public Person f() {
        checkConnected();
        return ME;
    }

    public void a(OnPeopleLoadedListener listener, int collection) {
        checkConnected();
        listener.onPeopleLoaded(new ConnectionResult(0), new PersonBuffer(new ArrayList<Person>(people)), null);
    }

    public void a(OnPersonLoadedListener listener, String personId) {
        checkConnected();
        List<Person> all = new ArrayList<Person>(people);
        all.add(ME);
        for (Person person : all) {
            if (person.G().equals(personId)) {
                listener.onPersonLoaded(new ConnectionResult(0), person);
                return;
            }
        }
        listener.onPersonLoaded(new ConnectionResult(8), null);
    }
}
