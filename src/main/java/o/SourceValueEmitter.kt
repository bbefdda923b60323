/*
 * A suspend lambda that takes a flow collector, converts the loader's current data-source value to
 * the referenced type with the shared Jackson ObjectMapper, and emits the result once. invoke
 * builds a copy bound to the collector and continuation, and the body runs on that copy.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loader's data source converted to the type of the given reference.
 */
class SourceValueEmitter(private val loader: SourceLoader, private val reference: TypeReference<*>, continuation: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {

    private var collector: FlowCollector<Any?>? = null

    /**
     * p1 must be a FlowCollector and p2 a Continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emitter = SourceValueEmitter(this.loader, this.reference, p2 as Continuation<Any?>).also {
            it.collector = p1 as FlowCollector<Any?>
        }
        val body: suspend () -> Unit = { emitter.invokeSuspend() }
        return body.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
    }

    private suspend fun invokeSuspend() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val data = loader.dataSource.source
        // If the value cannot be converted, convertValue throws IllegalArgumentException, which
        // propagates to the collector.
        val mapped = mapper.convertValue(data, reference as TypeReference<Any?>)
        collector!!.emit(mapped)
    }
}
