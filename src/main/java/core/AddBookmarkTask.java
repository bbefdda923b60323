package core;

import com.pspdfkit.internal.uf;

public final class AddBookmarkTask implements RunnableAction {
    private BookmarkListener listener;
    private BookmarkEntry filter;

    @Override // core.RunnableAction
    public final void run() {
        BookmarkListener callback = this.listener;
        BookmarkEntry bookmark = this.filter;
        // The event is recorded before the callback runs, so it is recorded even if
        // onBookmarkAdded throws.
        uf.c().a("add_bookmark").a(bookmark).a();
        callback.onBookmarkAdded(bookmark);
    }

    public AddBookmarkTask(BookmarkListener listener, BookmarkEntry bookmark) {
        this.listener = listener;
        this.filter = bookmark;
    }
}
