/*
 * Gathers the share targets of several intents into one list.
 */
package o;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShareTargetsCallable implements Callable
{
    private Context context;
    private List intents;
    
    public ShareTargetsCallable(final Context context, final List intents) {
        this.context = context;
        this.intents = intents;
    }
    
    @Override
    public final Object call() {
        final Context context = this.context;
        final List intents = this.intents;
        ik.a(context, "context");
        ik.a((Object) intents, "intents");
        final ArrayList list = new ArrayList();
        final Iterator<Intent> iterator = intents.iterator();
        while (iterator.hasNext()) {
            // Targets are appended in intent order, so an app matching two intents appears twice.
            list.addAll(ShareTargetCollector.collectForIntent(context, iterator.next()));
        }
        // The result is an Observable that emits the whole combined list as its one item.
        return Observable.just(list);
    }
}
