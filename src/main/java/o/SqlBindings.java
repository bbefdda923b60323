/*
 * SQLCipher helpers. bindValue binds a Java value to a statement parameter according to its
 * runtime type. fillWindow copies cursor rows into a CursorWindow from a given row onward, until
 * the window fills or the rows run out.
 */
package o;

import android.database.CursorWindow;
import net.sqlcipher.Cursor;

import net.sqlcipher.database.SQLiteProgram;

public final class SqlBindings {
    static {
        (new String[1])[0] = "count(*)";
    }

    public static void bindValue(SQLiteProgram program, int i, Object obj) {
        // Checks run in this order: null; Double or Float as a double; any other Number as a long;
        // Boolean as 1 or 0; byte[] as a blob; anything else as its toString text.
        if (obj == null) {
            program.bindNull(i);
        } else if ((obj instanceof Double) || (obj instanceof Float)) {
            program.bindDouble(i, ((Number) obj).doubleValue());
        } else if (obj instanceof Number) {
            // A Float of 1.5f binds as 1.5, while a BigDecimal of 2.9 goes through longValue and
            // binds as 2.
            program.bindLong(i, ((Number) obj).longValue());
        } else if (obj instanceof Boolean) {
            if (((Boolean) obj).booleanValue()) {
                program.bindLong(i, 1L);
            } else {
                program.bindLong(i, 0L);
            }
        } else if (obj instanceof byte[]) {
            program.bindBlob(i, (byte[]) obj);
        } else {
            program.bindString(i, obj.toString());
        }
    }

    // Copies rows starting at the given position into the window, restoring the cursor position afterwards.
    public static void fillWindow(net.sqlcipher.Cursor cursor, int i, CursorWindow cursorWindow) {
        boolean z;
        // A start row out of range, which covers every start row of an empty cursor, returns with
        // the window untouched.
        if (i < 0 || i >= cursor.getCount()) {
            return;
        }
        // Saved so the caller's cursor position is restored at the end, however far the copying
        // got.
        int position = cursor.getPosition();
        int columnCount = cursor.getColumnCount();
        cursorWindow.clear();
        // i is the absolute row index used by every put, so the window's start position must match
        // it.
        cursorWindow.setStartPosition(i);
        cursorWindow.setNumColumns(columnCount);
        if (cursor.moveToPosition(i)) {
            while (true) {
                // Copying stops when no further row can be allocated.
                if (!cursorWindow.allocRow()) {
                    break;
                }
                int i2 = 0;
                while (true) {
                    if (i2 >= columnCount) {
                        break;
                    }
                    // Null, integer, float and blob are copied as such; any other type is read as a string.
                    int type = cursor.getType(i2);
                    if (type != Cursor.FIELD_TYPE_NULL) {
                        if (type != Cursor.FIELD_TYPE_INTEGER) {
                            if (type != Cursor.FIELD_TYPE_FLOAT) {
                                if (type != Cursor.FIELD_TYPE_BLOB) {
                                    String string = cursor.getString(i2);
                                    if (string != null) {
                                        z = cursorWindow.putString(string, i, i2);
                                    } else {
                                        z = cursorWindow.putNull(i, i2);
                                    }
                                } else {
                                    byte[] blob = cursor.getBlob(i2);
                                    if (blob != null) {
                                        z = cursorWindow.putBlob(blob, i, i2);
                                    } else {
                                        z = cursorWindow.putNull(i, i2);
                                    }
                                }
                            } else {
                                z = cursorWindow.putDouble(cursor.getDouble(i2), i, i2);
                            }
                        } else {
                            z = cursorWindow.putLong(cursor.getLong(i2), i, i2);
                        }
                    } else {
                        z = cursorWindow.putNull(i, i2);
                    }
                    // A false put means the value did not fit, so the partial row is freed and the
                    // window holds only complete rows. For example, with 10 rows, a start of 4 and
                    // room for three rows, rows 4 to 6 are kept and copying ends at row 7.
                    if (!z) {
                        cursorWindow.freeLastRow();
                        break;
                    }
                    i2++;
                }
                // True only when the column loop broke on a failed put, which ends the copying.
                if (i2 < columnCount) {
                    break;
                }
                i++;
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.moveToPosition(position);
    }
}
