// Stand-in for Realm Java 2.2.x (io.realm.internal.LinkView): a row's link list. The in-memory
// store keeps RealmLists on the objects themselves, so these calls have nothing to change.
package io.realm.internal;

public class LinkView {

    public void clear() {
    }

    public void add(long rowIndex) {
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
    }

    public static void nativeClear(long nativeLinkViewPtr) {
    }

    public static void nativeClose(long nativeLinkViewPtr) {
    }
}
