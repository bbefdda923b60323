/*
 * Wraps an SQLCipher cursor as a CrossProcessCursor. Window filling is delegated to SqlBindings,
 * and the cursor supplies no window of its own.
 */
package o;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

public final class DateFormatCursor extends TypedCursorWrapper implements CrossProcessCursor {

    public DateFormatCursor(net.sqlcipher.Cursor cursor) {
        super(cursor);
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        SqlBindings.fillWindow(this, position, window);
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // Returning true accepts every move without doing any work.
        return true;
    }

    @Override
    public CursorWindow getWindow() {
        return null;
    }

}
