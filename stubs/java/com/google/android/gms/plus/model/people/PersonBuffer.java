/* Stand-in for Google Play services' PersonBuffer (a() count, a(int) person, b() close). */
package com.google.android.gms.plus.model.people;

import java.util.List;

public class PersonBuffer {
    private final List<Person> people;

    public PersonBuffer(List<Person> people) {
        this.people = people;
    }

    public int a() {
        return people.size();
    }

    public Person a(int index) {
        return people.get(index);
    }

    public void b() {
    }
}
