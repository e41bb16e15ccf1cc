// Stand-in for Realm Java 2.2.x (io.realm.internal.Table): a table's name and columns. Rows live
// as objects in Realm's in-memory store, so the row calls (native*, setNull, setLong) keep
// nothing.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Table {

    private final String name;
    private final List<String> columnNames = new ArrayList<>();
    private final List<RealmFieldType> columnTypes = new ArrayList<>();
    private final List<Boolean> nullable = new ArrayList<>();
    private final List<Table> linkTargets = new ArrayList<>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        return addColumn(type, name, isNullable, null);
    }

    public long addColumnLink(RealmFieldType type, String name, Table table) {
        return addColumn(type, name, true, table);
    }

    private long addColumn(RealmFieldType type, String name, boolean isNullable, Table target) {
        columnNames.add(name);
        columnTypes.add(type);
        nullable.add(isNullable);
        linkTargets.add(target);
        return columnNames.size() - 1;
    }

    /**
     * Records nothing in this stub; Realm's Table marks the named column as the table's primary
     * key.
     */
    public void setPrimaryKey(String columnName) {
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    /**
     * -1 when there is no such column.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return nullable.get((int) columnIndex);
    }

    public Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    public boolean hasSameSchema(Table table) {
        return columnNames.equals(table.columnNames) && columnTypes.equals(table.columnTypes);
    }

    public long getNativeTablePointer() {
        return 0;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    /**
     * Gives 0 for every call here; Realm's native call adds the rows and returns the index of the
     * first new row.
     */
    public static long nativeAddEmptyRow(long nativeTablePtr, long rows) {
        return 0;
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        return 0;
    }
}
