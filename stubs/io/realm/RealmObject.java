package io.realm;

/**
 * Realm replacement: the base of every stored class. Its fields (strings, numbers, booleans, dates,
 * other RealmObjects and RealmLists of them) are what gets stored; it needs a no-argument constructor.
 */
public abstract class RealmObject {
}
