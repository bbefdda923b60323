/*
 * Sets up file persistence under the "rum" key. The superclass receives a
 * PreferenceDialogFragmentCompat built from the consent provider, context, executor and logger. It
 * also receives a MapperSerializer pairing the event mapper with an EventSerializer, and the
 * default payload format. createWriter wraps a RumDataWriter in a ScheduledWriter on the given
 * executor.
 */
package app

import android.content.Context

import java.io.File
import java.util.concurrent.ExecutorService
import o.ConsentProvider
import o.InternalLogger

class RumPersistenceStrategy(
    consentProvider: ConsentProvider,
    context: Context,
    eventMapper: EventMapper<Any>,
    executorService: ExecutorService,
    internalLogger: InternalLogger,
    private val eventsCacheDirectory: File,
) : FilePersistenceStrategy<Any>(
    PreferenceDialogFragmentCompat(
        consentProvider,
        context,
        "rum",
        executorService,
        internalLogger
    ),
    executorService,
    MapperSerializer(
        eventMapper,
        EventSerializer()
    ),
    PayloadFormat.defaultFormat(),
    internalLogger
) {

    /**
     * eventsCacheDirectory is used only here. The cast of getFileHandler() throws
     * ClassCastException if the handler is not a MultiSelectListPreferenceDialogFragmentCompat.
     */
    override fun createWriter(
        fileOrchestrator: PreferenceCategory,
        executorService: ExecutorService,
        serializer: MultiSelectListPreference<Any>,
        payloadFormat: PayloadFormat,
        internalLogger: InternalLogger
    ): DataWriter<Any> {
        return ScheduledWriter(
            RumDataWriter(
                fileOrchestrator,
                serializer,
                payloadFormat,
                getFileHandler() as MultiSelectListPreferenceDialogFragmentCompat,
                internalLogger,
                eventsCacheDirectory
            ),
            executorService,
            internalLogger
        )
    }
}
