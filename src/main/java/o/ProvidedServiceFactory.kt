/*
 * Supplies a ProvidedService through the injection factory interface, and holds a builder that
 * copies its settings onto a NavAnimations.Config before building.
 */
package o

import java.util.Objects
import io.reactivex.internal.operators.observable.ObservableScalarXMap

class ProvidedServiceFactory : Injection.Factory<ProvidedService> {
    override fun get(): ProvidedService {
        return Objects.requireNonNull(ObservableScalarXMap(), "Cannot return null from a non-@Nullable @Provides method")
    }

    class Builder {
        var enabled = false
        var label: String? = null
        var flagA = false
        var flagB = false
        var index = -1
        /**
         * The config is created once for each builder, so repeated build calls reuse and overwrite
         * the same object.
         */
        val target = NavAnimations.Config()
        /**
         * The ready flag is always cleared. When a label is set, the label wins and index is
         * forced to -1. Otherwise index is copied and label is cleared. The two flags are copied
         * in both cases.
         */
        fun build(): NavAnimations {
            target.enabled = enabled
            target.ready = false
            if (label != null) {
                target.label = label
                target.index = -1
                target.flagA = flagA
                target.flagB = flagB
            } else {
                target.index = index
                target.label = null
                target.flagA = flagA
                target.flagB = flagB
            }
            return target.build()
        }

        companion object {
            @JvmField
            val instance = ProvidedServiceFactory()
        }
    }
}
