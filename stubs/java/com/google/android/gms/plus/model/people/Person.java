/* Stand-in for Google Play services' plus Person (obfuscated names: G() id, z() name, E() gender, K()/I() image). */
package com.google.android.gms.plus.model.people;

/**
 * Unlike Play services, where Person is an interface, this stub is a concrete class holding fixed
 * values.
 */
public class Person {
    private final String id;
    private final String name;
    private final int gender;
    private final Image image;

    public Person(String id, String name, int gender, String imageUrl) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.image = imageUrl == null ? null : new Image(imageUrl);
    }

    public String G() {
        return id;
    }

    public String z() {
        return name;
    }

    public int E() {
        return gender;
    }

    public boolean K() {
        return image != null;
    }

    public Image I() {
        return image;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String f() {
            return url;
        }
    }
}
