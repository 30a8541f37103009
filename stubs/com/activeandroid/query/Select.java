/*
 * Stand-in for ActiveAndroid's Select: the start of a query over a model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<T>(table);
    }
}
