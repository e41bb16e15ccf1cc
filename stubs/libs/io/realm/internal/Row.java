// Stand-in for Realm Java 2.2.x (io.realm.internal.Row): a table row as generated proxies use it.
// The in-memory store keeps objects, not rows, so nothing implements this.
package io.realm.internal;

public interface Row {

    long getIndex();

    Table getTable();

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    void setNull(long columnIndex);

    void setLong(long columnIndex, long value);

    LinkView getLinkList(long columnIndex);
}
