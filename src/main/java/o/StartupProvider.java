/*
 * A ContentProvider used only for its onCreate, which starts an operation as the provider loads.
 * When ji.e(context) is true, it builds the operation with ji.b, has it subscribe on a scheduler
 * taken from uf.u(), and then either blocks until it finishes or starts it without waiting,
 * depending on ji.g(context). Every data method returns null or 0.
 */
package o;

import io.reactivex.internal.functions.ObjectHelper;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();

        if (context != null && ji.e(context)) {
            AsyncOperation completable = ji.b(context);
            TaskScheduler scheduler = ((t) uf.u()).b(15);
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Wrapping in CompletableSubscribeOn makes subscription happen on that scheduler, and
            // the result is passed through RxHooks.onAssembly.
            completable = RxHooks.onAssembly(new CompletableSubscribeOn(completable, scheduler));

            if (ji.g(context)) {
                // Here onCreate does not return until the operation is done.
                completable.await();
            } else {
                completable.start();
            }
        }

        // The provider reports itself loaded whether or not the operation ran.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Serves no data: queries give null, and the other methods below change nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
