/*
 * Exposes video use-case settings as a read-only view over an OptionStore. Each typed getter reads
 * one option from that store through getConfig, usually returning a caller-supplied fallback when
 * the option is absent. The generic Config methods, such as containsOption, listOptions,
 * priorities and the retrieveOption variants, forward straight to the same store, so typed and
 * generic reads always agree. The input format is fixed and does not come from the store.
 */
package app;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.video.VideoOutput;

import java.util.List;
import java.util.Set;

public final class VideoOutputConfig<T extends VideoOutput>
        implements UseCaseSettings<VideoUseCase<T>>, OutputSizeSettings, AdditionalSettings {
    /**
     * This is the key under which the VideoOutput is stored; its default value is null.
     */
    public static final Config.Option<VideoOutput> VIDEO_OUTPUT =
            new ConfigOption<>("camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);

    /**
     * This is the single store behind every lookup; the class keeps no other state.
     */
    private final OptionStore items;

    public VideoOutputConfig(OptionStore items) {
        this.items = items;
    }

    @Override
    public Config getConfig() { return items; }

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final void findOptions(String prefix, Config.OptionMatcher matcher) {
        getConfig().findOptions(prefix, matcher);
    }

    @Override
    public final int getOutputMode() {
        // Returns -1 when no output mode is set.
        return retrieveOption(OutputSizeSettings.OPTION_OUTPUT_MODE, Integer.valueOf(-1)).intValue();
    }

    @Override
    public final TargetSelector getTargetSelector(TargetSelector selector) {
        // Each getter of this form returns its argument when the option is absent, so the caller
        // chooses the fallback, which can be null.
        return retrieveOption(UseCaseSettings.OPTION_TARGET_SELECTOR, selector);
    }

    @Override
    public final CaptureRequestConfig.Handler getCaptureRequestHandler(CaptureRequestConfig.Handler handler) {
        return retrieveOption(UseCaseSettings.OPTION_CAPTURE_REQUEST_HANDLER, handler);
    }

    @Override
    public final CaptureRequestConfig getDefaultCaptureRequest(CaptureRequestConfig request) {
        return retrieveOption(UseCaseSettings.OPTION_DEFAULT_CAPTURE_REQUEST, request);
    }

    @Override
    public final android.util.Size getDefaultSize(android.util.Size size) {
        return retrieveOption(OutputSizeSettings.OPTION_DEFAULT_SIZE, size);
    }

    @Override
    public final SessionConfig getDefaultSessionConfig(SessionConfig config) {
        return retrieveOption(UseCaseSettings.OPTION_DEFAULT_SESSION_CONFIG, config);
    }

    @Override
    public final android.util.Size getMaxSize(android.util.Size size) {
        return retrieveOption(OutputSizeSettings.OPTION_MAX_SIZE, size);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final SessionConfig.IconCompatParcelizer getSessionConfigHandler(SessionConfig.IconCompatParcelizer handler) {
        return retrieveOption(UseCaseSettings.OPTION_SESSION_CONFIG_HANDLER, handler);
    }

    @Override
    public final List getSupportedSizes(List sizes) {
        return retrieveOption(OutputSizeSettings.OPTION_SUPPORTED_SIZES, sizes);
    }

    @Override
    public final int getPriority() {
        // Returns a priority of 0 when none is set.
        return retrieveOption(UseCaseSettings.OPTION_PRIORITY, Integer.valueOf(0)).intValue();
    }

    @Override
    public final int getTargetRatio() {
        // Unlike the other getters, this passes no fallback, so callers should check
        // hasTargetRatio first.
        return retrieveOption(OutputSizeSettings.OPTION_TARGET_RATIO).intValue();
    }

    @Override
    public final String getTargetName(String name) {
        return retrieveOption(TargetSettings.OPTION_TARGET_NAME, name);
    }

    @Override
    public final android.util.Size getTargetSize(android.util.Size size) {
        return retrieveOption(OutputSizeSettings.OPTION_TARGET_SIZE, size);
    }

    @Override
    public final int getTargetRotation(int rotation) {
        // The caller's rotation is boxed as the fallback and unboxed again, so an absent option
        // returns that same int.
        return retrieveOption(OutputSizeSettings.OPTION_TARGET_ROTATION, Integer.valueOf(rotation)).intValue();
    }

    @Override
    public final UseCase.RemoteActionCompatParcelizer getUseCaseCallback(UseCase.RemoteActionCompatParcelizer callback) {
        return retrieveOption(UseCaseCallbackSettings.OPTION_USE_CASE_CALLBACK, callback);
    }

    @Override
    public final boolean hasTargetRatio() {
        // Reports only whether the target-ratio option is present, not its value.
        return containsOption(OutputSizeSettings.OPTION_TARGET_RATIO);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final <V> V retrieveOption(Config.Option<V> option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final <V> V retrieveOption(Config.Option<V> option, V valueIfMissing) {
        return getConfig().retrieveOption(option, valueIfMissing);
    }

    @Override
    public final <V> V retrieveOptionWithPriority(Config.Option<V> option, Config.OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(option, priority);
    }

    // 34 is ImageFormat.PRIVATE.
    @Override
    public final int getInputFormat() {
        return 34;
    }
}
