/*
 * Manages a SQLite database through one helper created on first use. The database has two tables:
 * one holds single names and the other holds name/value pairs, with table names, column names and
 * SQL text taken from the static string table. Each static method gets the helper, opens the
 * writable database and runs one insert, delete or query. Any exception is logged and turned into
 * a false or null result instead of reaching the caller. onCreate runs two statements; onUpgrade
 * runs two other statements and then calls onCreate again.
 */
package cn.jpush.android.popup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jpush.android.prefs.Logger;

public final class PushDatabaseHelper
extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused by every static method after that.
     */
    private static PushDatabaseHelper instance = null;
    /**
     * Table names, column names and SQL statements at indices 0 to 13, filled by the static
     * initializer.
     */
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[14];
        int index = 0;
        String encoded = "";
        int step = -1;
        // Each outer pass turns one entry into an interned string and stores it in the slot chosen
        // by step.
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XORed with one of five fixed values chosen by its
                        // index modulo 5.
                        switch (keyPos % 5) {
                            case 0:
                                key = 79;
                                break;
                            case 1:
                                key = 64;
                                break;
                            case 2:
                                key = 43;
                                break;
                            case 3:
                                key = 89;
                                break;
                            default:
                                key = 21;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // The first pass (default) writes slot 0, steps 0 to 11 each write the slot
                    // after the one before, and step 12 writes slot 13 and publishes the table.
                    switch (step) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            table[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            table[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            table[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            table[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            table[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            table[index] = value;
                            strings = table;
                            break outer;
                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Uses the database name strings[9], the default cursor factory and schema version 3; a file
     * stored with a lower version makes SQLiteOpenHelper call onUpgrade when it opens.
     */
    private PushDatabaseHelper(Context context) {
        super(context, strings[9], null, 3);
    }

    /**
     * Deletes rows of the pair table strings[5]; the where clause is strings[6] followed by the
     * id, so id 7 gives strings[6] + "7". Returns true only when at least one row was removed.
     */
    public static boolean deleteById(Context context, int id) {
        boolean result = false;
        try {
            // The id is placed directly into the where text, with no selection arguments.
            int deleted = PushDatabaseHelper.getInstance(context).getWritableDatabase().delete(strings[5], strings[6] + id, null);
            if (deleted > 0) {
                result = true;
            }
        }
        catch (Exception exception) {
            // Any failure, including failure to open the database, leaves result false.
            Logger.error();
        }
        return result;
    }

    /**
     * Works like deleteById but on the names table strings[3], with the same where prefix
     * strings[6].
     */
    public static boolean deleteNameById(Context context, int id) {
        boolean result = false;
        try {
            int deleted = PushDatabaseHelper.getInstance(context).getWritableDatabase().delete(strings[3], strings[6] + id, null);
            if (deleted > 0) {
                result = true;
            }
        }
        catch (Exception exception) {
            Logger.error();
        }
        return result;
    }

    /**
     * Builds the helper from the first context passed in; contexts passed on later calls are not
     * used.
     */
    private static PushDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Inserts one row into strings[3] with the name in column strings[2]; strings[4] is passed as
     * the null-column argument of insert.
     */
    public static boolean insertName(Context context, String name) {
        boolean result = false;
        try {
            PushDatabaseHelper pushDatabaseHelper = PushDatabaseHelper.getInstance(context);
            SQLiteDatabase database = pushDatabaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(strings[2], name);
            long rowId = database.insert(strings[3], strings[4], values);
            // insert returns -1 on error, so only a positive row id counts as success.
            if (rowId > 0L) {
                result = true;
            }
        }
        catch (Exception exception) {
            Logger.error();
        }
        return result;
    }

    /**
     * Inserts one row into the pair table strings[5], with the name in column strings[8] and the
     * value in column strings[7].
     */
    public static boolean insertNamePair(Context context, String name, String value) {
        boolean result = false;
        try {
            PushDatabaseHelper pushDatabaseHelper = PushDatabaseHelper.getInstance(context);
            SQLiteDatabase database = pushDatabaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(strings[8], name);
            values.put(strings[7], value);
            long rowId = database.insert(strings[5], strings[4], values);
            if (rowId > 0L) {
                result = true;
            }
        }
        catch (Exception exception) {
            Logger.error();
        }
        return result;
    }

    /**
     * Returns a cursor over columns strings[4] and strings[2] of every row in strings[3], ordered
     * by strings[4], or null if the query fails; the caller must close the cursor.
     */
    public static Cursor queryNames(Context context) {
        try {
            PushDatabaseHelper pushDatabaseHelper = PushDatabaseHelper.getInstance(context);
            SQLiteDatabase database = pushDatabaseHelper.getWritableDatabase();
            return database.query(strings[3], new String[]{strings[4], strings[2]}, null, null, null, null, strings[4]);
        }
        catch (Exception exception) {
            Logger.error();
            return null;
        }
    }

    /**
     * Same pattern for the pair table: columns strings[4], strings[7] and strings[8], ordered by
     * strings[4], or null on failure.
     */
    public static Cursor queryRecords(Context context) {
        try {
            PushDatabaseHelper pushDatabaseHelper = PushDatabaseHelper.getInstance(context);
            SQLiteDatabase database = pushDatabaseHelper.getWritableDatabase();
            return database.query(strings[5], new String[]{strings[4], strings[7], strings[8]}, null, null, null, null, strings[4]);
        }
        catch (Exception exception) {
            Logger.error();
            return null;
        }
    }

    /**
     * Called by SQLiteOpenHelper when the database is first created; strings[1] runs before
     * strings[0].
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        Logger.info();
        database.execSQL(strings[1]);
        database.execSQL(strings[0]);
    }

    /**
     * Runs when the stored version is below 3. It runs strings[12] and then strings[10], and then
     * calls onCreate to run the two creation statements again.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        new StringBuilder(strings[13]).append(oldVersion).append(strings[11]).append(newVersion).toString();
        Logger.warn();
        database.execSQL(strings[12]);
        database.execSQL(strings[10]);
        this.onCreate(database);
    }
}
