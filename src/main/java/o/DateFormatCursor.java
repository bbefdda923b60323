package o;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

public final class DateFormatCursor extends BaseCursorWrapper implements CrossProcessCursor {

    public DateFormatCursor(CursorSource cursor) {
        super(cursor);
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        CursorWindows.fill(this, position, window);
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        return true;
    }

    @Override
    public CursorWindow getWindow() {
        return null;
    }

}
