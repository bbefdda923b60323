/*
 * Wraps a SQLCipher cursor in Android's CursorWrapper so that it also satisfies the SQLCipher
 * Cursor interface. Most calls go through the superclass delegation, while getType and
 * getWrappedCursor use the stored cursor.
 */
package o;

import android.database.Cursor;
import android.database.CursorWrapper;

public class TypedCursorWrapper extends CursorWrapper implements net.sqlcipher.Cursor {
    /**
     * Stored typed so getType and getWrappedCursor reach the net.sqlcipher.Cursor itself.
     */
    private final net.sqlcipher.Cursor cursor;

    public TypedCursorWrapper(net.sqlcipher.Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    @Override
    public int getType(int i) {
        return this.cursor.getType(i);
    }

    @Override
    public Cursor getWrappedCursor() {
        return this.cursor;
    }
}
