/*
 * Namespace for loader callback interfaces and two static entry points; the private constructor
 * keeps outside code from creating Loaders itself.
 */
package o

import android.content.Context
import java.io.File

open class Loaders private constructor() {

    interface ValueMapper {
        fun transform(value: String): String
        fun accept(value: String)
        fun submit(value: String)
        fun reverseTransform(value: String): String
        fun values(): Array<String>
    }

    interface FractionCalculator {
        fun fraction(finished: Long, max: ProgressLimit): Float
    }

    interface Installer {
        fun install(
            context: Context,
            answers: Array<String>,
            filePath: String,
            fileStream: File,
            instance: LoaderInstance
        )
    }

    companion object {
        /**
         * Returns a new LoaderInstance already marked enabled; every call gives a separate
         * instance.
         */
        @JvmStatic
        fun enabled(): LoaderInstance =
            LoaderInstance().apply { enabled = true }

        /**
         * Starts a load on a throwaway instance, passing null as the last argument; the nullable
         * arguments go through unchanged.
         */
        @JvmStatic
        fun load(applicationContext: Context?, answer: String?, phone: String?) {
            LoaderInstance().load(applicationContext, answer, phone, null)
        }
    }
}
