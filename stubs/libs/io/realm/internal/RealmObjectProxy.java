// Stand-in for Realm Java 2.2.x (io.realm.internal.RealmObjectProxy): what generated proxies
// implement.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy {

    ProxyState realmGet$proxyState();

    /**
     * An unmanaged copy and the depth it was made at (createDetachedCopy).
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
