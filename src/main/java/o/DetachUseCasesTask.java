/*
 * Removes a batch of use cases from a camera's registry and then, depending on whether any remain
 * attached, either closes the camera according to its state or updates its session. The same file
 * holds a lenient JSON parse that must consume the whole input. It also holds small tasks that
 * capture a camera or control object when built and act on it when run. One task stores a flag and
 * may resume the camera, one reports a session error, one retries a reopen, and one submits an
 * auto-exposure precapture request. A table of attribute ids with index constants closes the file.
 */
package o;

import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Captures the camera and the use-case list at construction and performs the detach when run.
 */
public final class DetachUseCasesTask implements Runnable {
    public Camera2CameraImpl camera;
    /**
     * Raw list; run reads its elements as Camera2CameraImpl.read entries.
     */
    public List useCases;

    public DetachUseCasesTask(Camera2CameraImpl camera2CameraImpl, List list) {
        this.camera = camera2CameraImpl;
        this.useCases = list;
    }

    @Override
    public final void run() {
        Camera2CameraImpl camera2CameraImpl = this.camera;
        Collection<Camera2CameraImpl.read> collection = this.useCases;
        ArrayList arrayList = new ArrayList();
        boolean repeatingDetached = false;
        // Only use cases currently marked attached are removed; unknown ids and entries with
        // attached false are left alone.
        for (Camera2CameraImpl.read useCase : collection) {
            UseCaseRegistry registry = camera2CameraImpl.MediaDescriptionCompat;
            String useCaseId = useCase.RemoteActionCompatParcelizer();
            // A missing key counts as not attached, so get is never called for an absent id.
            if (registry.entries.containsKey(useCaseId) ? registry.entries.get(useCaseId).attached : false) {
                UseCaseRegistry registry2 = camera2CameraImpl.MediaDescriptionCompat;
                String useCaseId2 = useCase.RemoteActionCompatParcelizer();
                // The entry is removed from the registry outright rather than having its flag
                // cleared.
                registry2.entries.remove(useCaseId2);
                arrayList.add(useCase.RemoteActionCompatParcelizer());
                // Remembers whether a RepeatingUseCase was among those removed, for the field
                // reset below.
                if (useCase.IconCompatParcelizer() == RepeatingUseCase.class) {
                    repeatingDetached = true;
                }
            }
        }
        // When nothing was detached, the camera state is left untouched.
        if (!arrayList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Use cases [");
            sb.append(TextUtils.join(", ", arrayList));
            sb.append("] now DETACHED for camera");
            sb.toString();
            camera2CameraImpl.toString();
            // This field is cleared only when a RepeatingUseCase was detached.
            if (repeatingDetached) {
                camera2CameraImpl.IconCompatParcelizer.AudioAttributesImplApi26Parcelizer.RatingCompat = null;
            }
            camera2CameraImpl.IconCompatParcelizer();
            // The branch depends on what the registry still reports as attached after the
            // removals.
            if (camera2CameraImpl.MediaDescriptionCompat.attachedUseCases().isEmpty()) {
                camera2CameraImpl.IconCompatParcelizer.IconCompatParcelizer();
                camera2CameraImpl.write(false);
                camera2CameraImpl.IconCompatParcelizer.read(false);
                camera2CameraImpl.write = camera2CameraImpl.write();
                camera2CameraImpl.toString();
                // No use case is left attached, so the camera is closed according to its state.
                switch (camera2CameraImpl.MediaBrowserCompat$SearchResultReceiver) {
                    // In PENDING_OPEN the camera goes back to INITIALIZED, but only when
                    // AudioAttributesCompatParcelizer_4 is null; otherwise this throws.
                    case PENDING_OPEN:
                        if (camera2CameraImpl.AudioAttributesCompatParcelizer_4 != null) {
                            throw new IllegalStateException((String) null);
                        }
                        camera2CameraImpl.write(Camera2CameraImpl.InternalState.INITIALIZED, null, true);
                        return;
                    // An open camera moves to CLOSING before read() is called.
                    case OPENED:
                        camera2CameraImpl.write(Camera2CameraImpl.InternalState.CLOSING, null, true);
                        camera2CameraImpl.read();
                        return;
                    case OPENING:
                    case REOPENING:
                        // The result of RatingCompat.read() is taken before the move to CLOSING.
                        // When it is true, MediaBrowserCompat$ItemReceiver() must hold or this
                        // throws.
                        boolean reopenCancelled = camera2CameraImpl.RatingCompat.read();
                        camera2CameraImpl.write(Camera2CameraImpl.InternalState.CLOSING, null, true);
                        if (reopenCancelled) {
                            if (!camera2CameraImpl.MediaBrowserCompat$ItemReceiver()) {
                                throw new IllegalStateException((String) null);
                            }
                            camera2CameraImpl.AudioAttributesCompatParcelizer();
                        }
                        return;
                    // Any other state leaves the camera as it is.
                    default:
                        new StringBuilder("close() ignored due to being in state: ").append(camera2CameraImpl.MediaBrowserCompat$SearchResultReceiver).toString();
                        camera2CameraImpl.toString();
                        return;
                }
            } else {
                // Some use cases remain, so the camera is updated instead of closed. The final
                // call runs only when the state is OPENED.
                camera2CameraImpl.AudioAttributesImplBaseParcelizer();
                camera2CameraImpl.write(false);
                if (camera2CameraImpl.MediaBrowserCompat$SearchResultReceiver == Camera2CameraImpl.InternalState.OPENED) {
                    camera2CameraImpl.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
        }
    }

    /**
     * Leaves both fields null, so they must be set before run is called.
     */
    @Deprecated
    public DetachUseCasesTask() {
    }

    // Parses leniently and restores the reader's previous leniency afterwards.
    private static JsonNode parseLenient(JsonTokenReader reader) throws JsonIOException, JsonSyntaxException {
        // The reader's leniency is saved here so that the finally block can put it back.
        boolean wasLenient = reader.lenient;
        reader.lenient = true;
        try {
            // Lenient mode is forced for the parse itself; callers get their own setting back
            // whatever happens.
            return JsonStreams.parse(reader);
        } catch (StackOverflowError e) {
            // A stack overflow from deeply nested input becomes a JsonParseException that names
            // the reader.
            throw new JsonParseException(new StringBuilder().append("Failed parsing JSON source: ").append(reader).append(" to Json").toString(), e);
        } catch (OutOfMemoryError e2) {
            // Running out of memory on huge input is wrapped the same way.
            throw new JsonParseException(new StringBuilder().append("Failed parsing JSON source: ").append(reader).append(" to Json").toString(), e2);
        } finally {
            // Runs on success and on every error, so the reader never stays lenient by accident.
            reader.lenient = wasLenient;
        }
    }

    /**
     * Parses one value and then requires the input to be exhausted. For example, "[1] [2]" yields
     * [1], peek then sees another array, and the call throws JsonSyntaxException.
     */
    public static JsonNode parseReader(Reader reader) throws JsonIOException, JsonSyntaxException {
        try {
            JsonTokenReader jsonReader = new JsonTokenReader(reader);
            JsonNode node = parseLenient(jsonReader);
            // A JsonNullNode result is returned without the trailing-input check.
            if (!(node instanceof JsonNullNode)) {
                JsonToken token = jsonReader.peek();
                if (token != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            }
            return node;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        } catch (NumberFormatException e3) {
            throw new JsonSyntaxException(e3);
        }
    }

    /**
     * Stores the enabled flag on the camera when run; see run for the resume condition.
     */
    public static final class ActiveResumingTask implements Runnable, zzef {
        public Camera2CameraImpl camera;
        public boolean enabled;

        @Override
        public final void run() {
            Camera2CameraImpl camera2CameraImpl = this.camera;
            // The flag is stored whatever its value; false has no other effect.
            camera2CameraImpl.AudioAttributesImplBaseParcelizer = this.enabled;
            // Only when enabled and the camera is PENDING_OPEN does it call
            // RemoteActionCompatParcelizer(false).
            if (camera2CameraImpl.AudioAttributesImplBaseParcelizer && camera2CameraImpl.MediaBrowserCompat$SearchResultReceiver == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                camera2CameraImpl.RemoteActionCompatParcelizer(false);
            }
        }

        /**
         * Leaves camera null, so it must be set before run.
         */
        ActiveResumingTask() {
        }

        public ActiveResumingTask(Camera2CameraImpl camera2CameraImpl, boolean enabled) {
            this.camera = camera2CameraImpl;
            this.enabled = enabled;
        }
    }

    /**
     * Defers the static Camera2CameraImpl.read call with the listener and config captured at
     * construction.
     */
    public static final class SessionErrorTask implements Runnable, zzef {
        public SessionConfig.read errorListener;
        public SessionConfig sessionConfig;

        public SessionErrorTask(SessionConfig.read errorListener, SessionConfig sessionConfig) {
            this.errorListener = errorListener;
            this.sessionConfig = sessionConfig;
        }

        @Override
        public final void run() {
            Camera2CameraImpl.read(this.errorListener, this.sessionConfig);
        }

        SessionErrorTask() {
        }
    }

    /**
     * Retries the reopen held in the captured object when run.
     */
    public static final class ReopenTask implements Runnable, zzef {
        public Camera2CameraImpl.IconCompatParcelizer.AudioAttributesCompatParcelizer reopen;

        public ReopenTask(Camera2CameraImpl.IconCompatParcelizer.AudioAttributesCompatParcelizer reopen) {
            this.reopen = reopen;
        }

        @Override
        public final void run() {
            Camera2CameraImpl.IconCompatParcelizer.AudioAttributesCompatParcelizer reopen = this.reopen;
            // Does nothing once the reopen's AudioAttributesCompatParcelizer flag is set.
            if (!reopen.AudioAttributesCompatParcelizer) {
                // A pending reopen requires the owning camera to be in REOPENING; any other state
                // throws.
                if (reopen.this$1.this$0.MediaBrowserCompat$SearchResultReceiver == Camera2CameraImpl.InternalState.REOPENING) {
                    // When write() is true it calls RemoteActionCompatParcelizer(true); otherwise
                    // it calls read(true).
                    if (reopen.this$1.write()) {
                        reopen.this$1.this$0.RemoteActionCompatParcelizer(true);
                        return;
                    } else {
                        reopen.this$1.this$0.read(true);
                        return;
                    }
                } else {
                    throw new IllegalStateException((String) null);
                }
            }
        }

        ReopenTask() {
        }
    }

    /**
     * Submits one auto-exposure precapture request when a future attaches its completer.
     */
    public static final class AePrecaptureResolver implements CallbackToFutureAdapter.Resolver, zzef {
        public CaptureSequence.Step step;

        public AePrecaptureResolver(CaptureSequence.Step step) {
            this.step = step;
        }

        @Override
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
            CaptureSequence.Step step = this.step;
            PrecaptureControl control = step.owner.precaptureControl;
            // An inactive control fails the future with OperationCanceledException; a null
            // completer is tolerated.
            if (!control.active) {
                if (completer != null) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                }
            } else {
                // Builds a single request with the control's template type that targets the
                // repeating surface.
                CaptureConfigs.Builder builder = new CaptureConfigs.Builder();
                builder.templateType = control.template;
                builder.useRepeatingSurface = true;
                CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                // The value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, which starts the precapture
                // sequence.
                Integer num = 1;
                Config.read option = CaptureOptions.optionFor(key);
                optionsBuilder.options.insertOption(option, num);
                builder.addOptions(new CaptureOptions(OptionsSnapshot.copyOf(optionsBuilder.options)));
                // This callback is built from the control and the completer.
                PrecaptureCompletion callback = new PrecaptureCompletion(control, completer);
                // The callback is added only when the list does not already contain an equal one.
                if (!builder.callbacks.contains(callback)) {
                    builder.callbacks.add(callback);
                }
                CameraControlHandle cameraControl = control.cameraControl;
                List singletonList = Collections.singletonList(builder.build());
                cameraControl.submitter.submitCaptureRequests(singletonList);
            }
            // Marked triggered in both branches, even when the request was never sent.
            step.status.triggered = true;
            // CallbackToFutureAdapter uses the returned object as a debug label for the future.
            return "AePreCapture";
        }

        AePrecaptureResolver() {
        }
    }

    // Indices into ATTRS, named after the attribute resource id at that index.
    public static final class AttrIndices {
        public static final int INDEX_ATTR_7F040097 = 3;
        public static final int INDEX_ATTR_7F04009B = 6;
        public static final int INDEX_ATTR_7F040098 = 4;
        public static final int INDEX_ATTR_7F04009C = 7;
        public static final int INDEX_ATTR_7F040096 = 2;
        public static final int INDEX_ATTR_7F040115 = 8;
        public static final int INDEX_ATTR_7F04009A = 5;
        public static final int INDEX_ATTR_7F040119 = 11;
        public static final int INDEX_ATTR_7F040116 = 9;
        public static final int INDEX_ATTR_7F04011B = 12;
        public static final int INDEX_ATTR_7F040118 = 10;
        public static final int[] ATTRS;
        public static final int INDEX_ATTR_01010140 = 1;
        public static final int INDEX_ATTR_0101013F = 0;

        static {
            // Each INDEX_ constant is a position in this array, so reordering or inserting entries
            // breaks every lookup that uses them.
            ATTRS = new int[]{16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968730,
                    2130968731, 2130968732, 2130968853, 2130968854, 2130968856, 2130968857, 2130968859};
        }
    }
}
