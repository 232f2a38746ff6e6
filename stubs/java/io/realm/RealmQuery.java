/* Stand-in for Realm (not the library): a query over the objects stored for one class. */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    /** Keeps the objects whose named field equals value. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Only String values are taken here; the library also has equalTo for numbers, booleans
        // and dates.
        List<E> matches = new ArrayList<>();
        for (E object : candidates) {
            if (Objects.equals(Realm.read(object, fieldName), value)) {
                matches.add(object);
            }
        }
        return new RealmQuery<>(matches);
    }

    /** The first match, as stored, or null. */
    public E findFirst() {
        return candidates.isEmpty() ? null : candidates.get(0);
    }
}
