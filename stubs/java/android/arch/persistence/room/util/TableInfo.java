/*
 * Stand-in for Room's TableInfo (part of Room's runtime, android.arch.persistence, which no
 * registry here serves): a table's shape - columns, foreign keys and indices - as the entities
 * declare it or as read from a database (PRAGMA table_info, foreign_key_list, index_list,
 * index_info), so that the two can be compared with equals.
 */
package android.arch.persistence.room.util;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys,
                        Set<Index> indices) {

    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                // Column keeps the declared type as written, so equals compares type strings,
                // while Room's own TableInfo compares each column's type affinity; two spellings
                // of one affinity match there but not here.
                columns.put(name, new Column(name, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("pk"))));
            }
        }
        Map<Integer, ForeignKey> foreignKeys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                ForeignKey key = foreignKeys.computeIfAbsent(c.getInt(c.getColumnIndexOrThrow("id")),
                        id -> new ForeignKey(c.getString(c.getColumnIndexOrThrow("table")),
                                c.getString(c.getColumnIndexOrThrow("on_delete")),
                                c.getString(c.getColumnIndexOrThrow("on_update")),
                                new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumnNames().add(c.getString(c.getColumnIndexOrThrow("to")));
            }
        }
        Set<Index> indices = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                if (!"c".equals(c.getString(c.getColumnIndexOrThrow("origin")))) {
                    continue;
                }
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                List<String> indexColumns = new ArrayList<>();
                try (Cursor info = db.query("PRAGMA index_info(`" + name + "`)")) {
                    while (info.moveToNext()) {
                        indexColumns.add(info.getString(info.getColumnIndexOrThrow("name")));
                    }
                }
                indices.add(new Index(name, c.getInt(c.getColumnIndexOrThrow("unique")) == 1, indexColumns));
            }
        }
        return new TableInfo(tableName, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    /** primaryKeyPosition: 1-based place in the primary key, 0 when not part of it. */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate,
                             List<String> columnNames, List<String> referenceColumnNames) {
    }

    public record Index(String name, boolean unique, List<String> columns) {
    }
}
