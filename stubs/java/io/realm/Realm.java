/* Stand-in for Realm (not the library): an in-memory store for the life of the process, one per
 * app files directory, where the default Realm file would be. Objects are created only inside a
 * transaction, keyed on their @PrimaryKey field, and what is handed out is the stored object
 * itself. */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Map<String, Realm> realmsByDirectory = new HashMap<>();
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    private boolean inTransaction;

    public static synchronized void init(Context context) {
        defaultInstance = realmsByDirectory.computeIfAbsent(context.getFilesDir().getAbsolutePath(), directory -> new Realm());
    }

    /**
     * Every call returns the same shared instance, and nothing needs closing. The library hands
     * out per-thread, reference-counted instances that must be closed.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
    }

    /**
     * The query runs over a copy of what is stored at this call. A Realm query reads the data when
     * it is run.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(new ArrayList<>((List<E>) (List<?>) stored(clazz)));
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Field keyField = primaryKeyField(clazz);
        synchronized (store) {
            for (RealmObject existing : stored(clazz)) {
                if (Objects.equals(read(existing, keyField.getName()), primaryKeyValue)) {
                    // The library throws RealmPrimaryKeyConstraintException here, not
                    // IllegalArgumentException.
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            try {
                E object = clazz.getDeclaredConstructor().newInstance();
                keyField.set(object, primaryKeyValue);
                stored(clazz).add(object);
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
        }
    }

    private List<RealmObject> stored(Class<?> clazz) {
        return store.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field.");
    }

    static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
