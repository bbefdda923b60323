/*
 * An RxJava Action that, when run, passes the stored bookmark through a uf.c() call chain keyed
 * "add_bookmark" and then tells the stored listener the bookmark was added.
 */
package core;

import app.BookmarkStore;

import com.pspdfkit.internal.uf;

import io.reactivex.functions.Action;

import o.Bookmark;

public final class AddBookmarkTask implements Action {
    private BookmarkStore.Listener listener;
    private Bookmark bookmark;

    @Override // core.RunnableAction
    public final void run() {
        BookmarkStore.Listener callback = this.listener;
        Bookmark bookmark = this.bookmark;
        // This chain runs before the listener callback, so it has already happened if the callback
        // throws.
        uf.c().a("add_bookmark").a(bookmark).a();
        callback.onBookmarkAdded(bookmark);
    }

    public AddBookmarkTask(BookmarkStore.Listener listener, Bookmark bookmark) {
        this.listener = listener;
        this.bookmark = bookmark;
    }
}
