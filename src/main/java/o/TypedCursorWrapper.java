package o;

import android.database.Cursor;
import android.database.CursorWrapper;

public class TypedCursorWrapper extends CursorWrapper implements TypedCursor {
    /**
     * Stored typed so getType and getWrappedCursor reach the TypedCursor itself.
     */
    private final TypedCursor cursor;

    public TypedCursorWrapper(TypedCursor cursor) {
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
