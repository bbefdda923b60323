/*
 * A Callable that, when run, asks a ChangeNotifier for the drawables at one document index and
 * wraps them in an Observable that emits each drawable. This lets the lookup be deferred until
 * subscription.
 */
package o;

import com.pspdfkit.document.PdfDocument;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

public final class DrawableLoader implements Callable
{
    private ChangeNotifier notifier;
    private Context context;
    private PdfDocument source;
    private int index;
    
    @Override
    public final Object call() {
        final List drawables = this.notifier.getDrawables(this.source, this.index);
        Observable observable;
        // A null list becomes Observable.empty(), since fromIterable rejects null.
        if (drawables != null) {
            observable = Observable.fromIterable(drawables);
        }
        else {
            observable = Observable.empty();
        }
        return observable;
    }
    
    public DrawableLoader(final ChangeNotifier notifier, final Context context, final PdfDocument source, final int index) {
        this.notifier = notifier;
        this.context = context;
        this.source = source;
        this.index = index;
    }
}
