/* Stand-in for Google Play services' PlusShare: the builder makes a plain ACTION_SEND intent (obfuscated names as called). */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.List;

public class PlusShare {
    public static Person createPerson(String id, String displayName) {
        return new Person(id, displayName, 0, null);
    }

    public static class Builder {
        /**
         * The intent gets no package, unlike the library's builder, which aims it at the Google+
         * app, so any app handling ACTION_SEND can take it.
         */
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity, PlusClient client) {
        }

        public Builder a(Uri stream) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            return this;
        }

        public Builder a(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder a(String type) {
            intent.setType(type);
            return this;
        }

        public Builder b(Uri link) {
            intent.putExtra("com.google.android.apps.plus.CONTENT_URL", link.toString());
            return this;
        }

        public Builder a(String label, Uri uri, String deepLinkId) {
            intent.putExtra("com.google.android.apps.plus.CALL_TO_ACTION", label + " " + uri + " " + deepLinkId);
            return this;
        }

        public Builder b(String deepLinkId) {
            intent.putExtra("com.google.android.apps.plus.CONTENT_DEEP_LINK_ID", deepLinkId);
            return this;
        }

        public Builder a(List<Person> recipients) {
            ArrayList<String> ids = new ArrayList<String>();
            for (Person person : recipients) {
                ids.add(person.G());
            }
            intent.putStringArrayListExtra("com.google.android.apps.plus.RECIPIENT_IDS", ids);
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}
