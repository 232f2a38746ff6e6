/* Stand-in for Realm (not the library): the base of stored model classes. */
package io.realm;

/**
 * Empty here, unlike the library's RealmObject, which has members such as isValid and
 * deleteFromRealm.
 */
public abstract class RealmObject {
}
