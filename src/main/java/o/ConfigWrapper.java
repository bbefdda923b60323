/*
 * Exposes a Config as a ReadableConfig by sending every read method to the held config through
 * getConfig. The nested Provider is a ConfigBuilder that owns a MutableOptionsBundle, and callers
 * write their options into that bundle through getMutableConfig. Reads therefore see whatever
 * Config was passed in, while writes go only to a Provider's own bundle.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public class ConfigWrapper implements ReadableConfig {
    /**
     * The field is public, but every read below goes through getConfig, and because getConfig is
     * final both paths return the same object.
     */
    public final Config config;

    public ConfigWrapper(final Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        getConfig().findOptions(idSearchString, matcher);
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
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final Object retrieveOption(Config.Option option) {
        return getConfig().retrieveOption(option);
    }

    /**
     * If the option is absent, the Config contract returns valueIfMissing instead of throwing.
     */
    @Override
    public final Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return getConfig().retrieveOption(option, valueIfMissing);
    }

    @Override
    public final Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return getConfig().retrieveOptionWithPriority(option, priority);
    }

    /**
     * Each provider starts from a fresh, empty MutableOptionsBundle instance. getMutableConfig returns
     * that same live instance rather than a snapshot.
     */
    public static final class Provider implements ConfigBuilder<ConfigWrapper> {
        /**
         * The field is public, so a holder can change the bundle directly as well as through
         * getMutableConfig.
         */
        public final MutableOptionsBundle instance;

        public Provider() {
            this.instance = MutableOptionsBundle.create();
        }

        @Override
        public final MutableConfig getMutableConfig() {
            return this.instance;
        }
    }
}
