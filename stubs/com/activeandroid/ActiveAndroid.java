/*
 * Stand-in for ActiveAndroid's initialisation: opens the application database over Android's
 * SQLite and, when the database is created, runs the SQL asset migrations/1.sql (schema and
 * data), one statement per line ending in a semicolon.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ActiveAndroid {
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static void initialize(final Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                runScript(context, db, "migrations/1.sql");
            }

            // Empty in this stub, so raising the version runs no script, whereas ActiveAndroid's
            // own helper runs the newer migration scripts on upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = helper.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    static void runScript(Context context, SQLiteDatabase db, String asset) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + asset, e);
        }
    }
}
