/*
 * Holds small Runnable adapters that tie an encoder to a future. The main runnable hands the
 * encoder's read value to a completer. RemoveRunnable drops a pending future from the encoder's
 * IconCompatParcelizer collection. CancelRunnable cancels a future. A nested holder keeps fixed
 * integer codes and attribute arrays.
 */
package o;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CallbackCompletionRunnable implements Runnable {

    public final EncoderImpl.write encoder;
    public final CallbackToFutureAdapter.RemoteActionCompatParcelizer completer;

    public CallbackCompletionRunnable(EncoderImpl.write encoder, CallbackToFutureAdapter.RemoteActionCompatParcelizer completer) {
        this.encoder = encoder;
        this.completer = completer;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        EncoderImpl.write encoder = this.encoder;
        // The encoder's read field is read only when the runnable executes, not when it is built,
        // so the completer gets its value at that moment.
        this.completer.AudioAttributesCompatParcelizer(encoder.read);
    }

    public static final class RemoveRunnable implements Runnable {

        public final EncoderImpl.write encoder;
        public final PendingFuture item;

        public RemoveRunnable(EncoderImpl.write encoder, PendingFuture future) {
            this.encoder = encoder;
            this.item = future;
        }

        @Override  // java.lang.Runnable
        public final void run() {
            EncoderImpl.write encoder = this.encoder;
            // Removes this runnable's own future from the encoder's IconCompatParcelizer
            // collection, so only that entry is affected.
            encoder.IconCompatParcelizer.remove(this.item);
        }
    }

    public static final class CancelRunnable implements Runnable {

        public final PendingFuture future;

        public CancelRunnable(PendingFuture future) {
            this.future = future;
        }

        @Override  // java.lang.Runnable
        public final void run() {
            // Passing true lets the cancel interrupt the work if it is already running.
            this.future.cancel(true);
        }
    }

    // Attribute id arrays and the indices into them.
    public static final class ResourceIds {

        /**
         * CODE_ZERO through CODE_SIX span 0 to 6, one per entry of the seven-element ATTRS_B,
         * while WRITE_CODE and READ_CODE span ATTRS_A's two entries.
         */
        public static final int CODE_ZERO = 0;
        public static final int CODE_SIX = 6;
        public static final int CODE_FIVE = 5;
        public static final int CODE_FOUR = 4;
        public static final int CODE_THREE = 3;
        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
        public static final int READ_CODE = 1;
        public static final int WRITE_CODE = 0;
        public static final int[] ATTRS_A = new int[]{2130969165, 2130969943};
        public static final int[] ATTRS_B = new int[]{16842931, 2130969177, 2130969178, 2130969179, 2130969231, 2130969245, 2130969246};
    }

}
