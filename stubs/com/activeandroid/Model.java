/*
 * Stand-in for ActiveAndroid's Model: a row of the table that the subclass's @Table names, its
 * @Column fields stored under their column names (booleans as 1/0, a model-typed field as the
 * id of its row) and its id in the column Id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    /** A value as it is stored and bound: a model as its id, a boolean as 1/0. */
    public static Object toSql(Object value) {
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value;
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Returns nothing in this stub, whereas ActiveAndroid's save returns the row id. The id is
     * still kept, so the next call updates the same row.
     */
    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = toSql(field.get(this));
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(getClass());
        if (id == null) {
            id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "Id = ?", new String[] { id.toString() });
        }
    }

    /** Fills a new instance of type from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                // Only String, boolean and model fields are filled here; a numeric field keeps its
                // default, whereas ActiveAndroid also reads integer, long, float and double
                // columns.
                Class<?> fieldType = field.getType();
                if (fieldType == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (Model.class.isAssignableFrom(fieldType)) {
                    List<? extends Model> related = new Select().from(fieldType.asSubclass(Model.class))
                            .where("Id = ?", cursor.getLong(index)).execute();
                    field.set(model, related.isEmpty() ? null : related.get(0));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
