/*
 * Stand-in for io.realm.RealmObject of the Realm Java library (1.x), which no registry serves.
 * Base class of the stored models. The stand-in store keeps plain copies: an object read from it is
 * not live, and a change reaches the file only through insertOrUpdate inside a transaction.
 */
package io.realm;

public abstract class RealmObject {
}
