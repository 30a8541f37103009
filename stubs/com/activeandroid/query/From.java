/*
 * Stand-in for ActiveAndroid's From: builds SELECT over the model's table (with its alias and
 * joins), a WHERE of the clauses joined by AND and OR in the order given, binds every value as a
 * parameter (booleans as 1/0) and maps the rows to the model class.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private String alias;
    final StringBuilder join = new StringBuilder();
    final List<Object> joinArgs = new ArrayList<Object>();
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<Object>();

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public Join<T> leftJoin(Class<? extends Model> table) {
        return new Join<T>(this, table);
    }

    public From<T> where(String clause, Object... args) {
        return append(" AND ", clause, args);
    }

    public From<T> and(String clause, Object... args) {
        return append(" AND ", clause, args);
    }

    public From<T> or(String clause, Object... args) {
        return append(" OR ", clause, args);
    }

    private From<T> append(String connector, String clause, Object[] args) {
        if (where.length() > 0) {
            where.append(connector);
        }
        where.append(clause);
        whereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public List<T> execute() {
        String table = Model.tableName(type);
        StringBuilder sql = new StringBuilder("SELECT ");
        // Unlike ActiveAndroid's plain Select, which asks for every column with *, this stub reads
        // only the model table's columns, through its alias when set, so a joined table's Id
        // cannot be loaded as the model's Id.
        sql.append(alias == null ? table : alias).append(".* FROM ").append(table);
        if (alias != null) {
            sql.append(' ').append(alias);
        }
        sql.append(join);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        List<Object> args = new ArrayList<Object>(joinArgs);
        args.addAll(whereArgs);
        String[] bound = new String[args.size()];
        for (int i = 0; i < bound.length; i++) {
            bound[i] = String.valueOf(Model.toSql(args.get(i)));
        }
        List<T> rows = new ArrayList<T>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), bound)) {
            while (cursor.moveToNext()) {
                rows.add(Model.load(type, cursor));
            }
        }
        return rows;
    }
}
