/*
 * Wires an object graph by hand: the constructor builds a chain of value providers, each taking
 * providers created before it as inputs, and the two accessors at the end read from two of them.
 * Several providers are wrapped in CachedProvider, and those instances are shared among the later
 * factories. The nested Factory is the builder: context must be supplied before build, which
 * otherwise throws.
 */
package common;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

final class ServiceRegistry extends AppComponent {

    private ValueProvider<Coordinator> autofillProvider;
    private ValueProvider<UploadJob.UploadCreator> attachProvider;
    private ValueProvider<SyncStore> touchProvider;
    private ValueProvider<DataRepository> scrollProvider;
    private ValueProvider<DownloadJob.DownloadCreator> layoutProvider;
    private ValueProvider<PruneJob> restoreProvider;
    private ValueProvider<Executor> executor;
    private ValueProvider<Context> context;
    private ValueProvider sourceProvider;
    private ValueProvider detachedProvider;

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ServiceRegistry(Context context, byte ignored) {
        this(context);
    }

    /**
     * Fields are assigned in dependency order: each factory below receives providers set on
     * earlier lines, so moving a line above the one that sets a field it reads would pass null.
     */
    private ServiceRegistry(Context context) {
        ValueProvider<Executor> featuresExecutor = ExecutorFactory.ExecutorHolder.INSTANCE;
        Objects.requireNonNull(featuresExecutor);

        // Wraps the shared executor provider in CachedProvider unless it already is one, so it is
        // never wrapped twice.
        this.executor = featuresExecutor instanceof CachedProvider
            ? featuresExecutor
            : new CachedProvider<>(featuresExecutor);

        // The context is checked before it is wrapped, so a null fails here rather than inside a
        // later factory.
        Objects.requireNonNull(context, "instance cannot be null");
        this.context = new InstanceProvider<>(context);

        HttpClientFactory clientFactory = new HttpClientFactory(
            this.context,
            ClockFactory.ClockHolder.INSTANCE,
            SchedulerFactory.SchedulerHolder.INSTANCE
        );
        this.sourceProvider = new CachedProvider<>(
            new ApiFactory(
                this.context,
                clientFactory
            )
        );
        // Unlike sourceProvider and scrollProvider, this storage provider and the sync store and
        // job providers below are not wrapped in CachedProvider.
        this.detachedProvider = new StorageFactory(
            this.context,
            PreferencesFactory.PreferencesHolder.INSTANCE,
            SerializerFactory.SerializerHolder.INSTANCE
        );
        // scrollProvider feeds several consumers below, sometimes twice in one call, and is cast
        // to raw ValueProvider where a parameter expects another type argument.
        this.scrollProvider = new CachedProvider<>(
            new DataRepositoryFactory(
                ClockFactory.ClockHolder.INSTANCE,
                SchedulerFactory.SchedulerHolder.INSTANCE,
                MapperFactory.MapperHolder.INSTANCE,
                this.detachedProvider
            )
        );
        this.touchProvider = new SyncStoreFactory(
            this.context,
            (ValueProvider) this.scrollProvider,
            new ParserFactory(ClockFactory.ClockHolder.INSTANCE),
            SchedulerFactory.SchedulerHolder.INSTANCE
        );
        this.attachProvider = new UploadCreatorFactory(
            this.executor,
            this.sourceProvider,
            this.touchProvider,
            this.scrollProvider,
            this.scrollProvider
        );
        this.layoutProvider = new DownloadCreatorFactory(
            this.context,
            this.sourceProvider,
            (ValueProvider) this.scrollProvider,
            this.touchProvider,
            this.executor,
            (ValueProvider) this.scrollProvider,
            ClockFactory.ClockHolder.INSTANCE
        );
        this.restoreProvider = new PruneJobFactory(
            this.executor,
            (ValueProvider) this.scrollProvider,
            this.touchProvider,
            (ValueProvider) this.scrollProvider
        );

        // Built last because it takes the upload, download and prune providers as inputs.
        this.autofillProvider = new CachedProvider<>(
            new CoordinatorFactory(
                ClockFactory.ClockHolder.INSTANCE,
                SchedulerFactory.SchedulerHolder.INSTANCE,
                (ValueProvider) this.attachProvider,
                this.layoutProvider,
                this.restoreProvider
            )
        );

    }

    static final class Factory implements AppComponent.Builder {

        private static byte[] encodedBytes = {37, 10, 127, -64, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14,
                7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
        public static final int CODE = 165;

        private Context context;

        private Factory() {}

        Factory(byte ignored) {
            this();
        }

        /**
         * Builds a 23-byte name from encodedBytes, loads the class with that name, and uses that
         * class only in the error message when no context was set. Otherwise it returns a new
         * registry.
         */
        @Override
        public final AppComponent build() {
            try {
                Context context = this.context;
                byte[] encoded = encodedBytes;
                byte[] decoded = new byte[23];
                int index = 3;
                int value;
                int position;
                if (encoded == null) {
                    position = 0;
                    value = index - 22 - 8;
                    index = 3;
                } else {
                    value = 97;
                    position = 0;
                }
                // Decodes the bytes into a name, one character per step.
                while (true) {
                    // Each step writes the running value as the next byte, then subtracts the next
                    // table byte plus 8 from it; index starts at 3 and is incremented first, so
                    // the first table entry read is at index 4.
                    index++;
                    decoded[position] = (byte) value;
                    int next = position + 1;
                    if (position == 22) {
                        // The String(byte[], int) constructor sets each character's high byte to
                        // the given 0, so each byte becomes one character.
                        Class<?> requiredType = Class.forName(new String(decoded, 0));
                        // The class is loaded before this check, so a failed lookup throws
                        // ClassNotFoundException even when the context is missing.
                        if (context == null) {
                            StringBuilder builder = new StringBuilder().append(requiredType.getCanonicalName())
                                    .append(" must be set");
                            throw new IllegalStateException(builder.toString());
                        }
                        return new ServiceRegistry(this.context, (byte) 0);
                    }
                    byte step = encoded[index];
                    position = next;
                    value = value - step - 8;
                }
            } catch (Throwable e) {
                // Rethrows whatever was caught unchanged, including checked exceptions such as
                // ClassNotFoundException, without wrapping them.
                throw sneakyThrow(e);
            }
        }

        @Override
        public final AppComponent.Builder context(Context context) {
            // requireNonNull rejects null here, so build only reports a missing context when this
            // method was never called.
            this.context = Objects.requireNonNull(context);
            return this;
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    final DataSource dataSource() {
        return this.scrollProvider.get();
    }

    @Override
    final Coordinator coordinator() {
        return this.autofillProvider.get();
    }
}
