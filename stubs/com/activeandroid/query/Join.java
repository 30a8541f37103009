/*
 * Stand-in for ActiveAndroid's Join: a LEFT JOIN of another model's table, with its alias and
 * its ON clause.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.Arrays;

public final class Join<T extends Model> {
    private final From<T> from;
    private final String table;
    private String alias;

    Join(From<T> from, Class<? extends Model> table) {
        this.from = from;
        this.table = Model.tableName(table);
    }

    public Join<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public From<T> on(String on, Object... args) {
        from.join.append(" LEFT JOIN ").append(table);
        if (alias != null) {
            from.join.append(' ').append(alias);
        }
        from.join.append(" ON ").append(on);
        from.joinArgs.addAll(Arrays.asList(args));
        return from;
    }
}
