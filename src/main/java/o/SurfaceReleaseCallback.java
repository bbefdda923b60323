/*
 * Cancels and clears a shared holder's pending cancellable whenever a capture result arrives, and
 * supplies two future resolvers that give a CallbackToFutureAdapter completer to a SurfaceWriter.
 * One resolver stores the completer; the other passes it along with a surface to write.
 */
package o;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceReleaseCallback implements CaptureCallback {
   public final CompleterHolder.Ref ref1 ;

    public SurfaceReleaseCallback(CompleterHolder.Ref ref) {
        this.ref1 = ref;
    }

    @Override
    public final void onCapture(Object result) {
        // The holder is read through the ref on every call, so it uses whatever holder the ref
        // points to at that moment.
        CompleterHolder holder = this.ref1.holder;
        Cancellable cancellable = holder.cancellable;
        if (cancellable != null) {
            cancellable.cancel();
            // Clearing the field after cancelling lets a later capture find null and skip
            // cancelling again.
            holder.cancellable = null;
        }

    }

    public static final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
       public final SurfaceWriter writer1;

        public CompleterResolver(SurfaceWriter writer) {
            this.writer1 = writer;
        }

        @Override
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
            // Keeps the completer so the writer can finish the future later; the returned string
            // becomes the future's debug tag.
            this.writer1.completerRef.set(completer);
            return "textureViewImpl_waitForNextFrame";
        }
    }

    public static final class WriteResolver implements CallbackToFutureAdapter.Resolver {
       public final Surface surface1;
       public final SurfaceWriter writer1;

        public WriteResolver(SurfaceWriter writer, Surface surface) {
            this.writer1 = writer;
            this.surface1 = surface;
        }

        @Override
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
            // Whatever write returns becomes the debug tag, and an exception it throws fails the
            // future.
            return this.writer1.write(this.surface1, completer);
        }
    }

    // Attribute arrays and indices into them
    public static final class Attrs {
        public final static int ATTRS_NAME_TAG[] = new int[] {android.R.attr.name, android.R.attr.tag};
        public final static int ATTRS_WITH_ID[] = new int[] {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        /**
         * MODE_DEFAULT and MODE_NONE share 0, and MODE_SINGLE and MODE_WRITE share 1, so these
         * values alone can't tell either pair apart.
         */
        public final static int MODE_DEFAULT = 0;
        public final static int MODE_NONE = 0;
        public final static int MODE_SINGLE = 1;
        public final static int MODE_TWO = 2;
        public final static int MODE_WRITE = 1;
    }
}
