package o;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class Base64Variant implements Callable
{
    private Context context;
    private List read;
    
    public Base64Variant(final Context context, final List read) {
        this.context = context;
        this.read = read;
    }
    
    @Override
    public final Object call() {
        final Context context = this.context;
        final List read = this.read;
        ik.a(context, "context");
        ik.a((Object) read, "intents");
        final ArrayList list = new ArrayList();
        final Iterator<Intent> iterator = read.iterator();
        while (iterator.hasNext()) {
            list.addAll(ShareTargetCollector.collectForIntent(context, iterator.next()));
        }
        return Observable.just(list);
    }
}
