/*
 * Holds one main DataRepository built from an HTTP client, coroutine scope and context, plus a map
 * of child repositories, and keeps a process-wide instance in the companion. register must run
 * before requireRepository, which otherwise throws. closeAll clears the session of the main
 * repository and of each child, then closes it.
 */
package app

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class DataRepositories(okHttpClient: OkHttpClient, coroutineScope: CoroutineScope, context: Context) {


    private val repositories = HashMap<String, DataRepository>()

    @JvmField
    val repository: DataRepository

    init {
        repository = DataRepository(context, coroutineScope, okHttpClient)
    }

    fun closeAll() {

        // reset
        repository.session = null
        repository.close()

        for (childRepository in repositories.values) {
            childRepository.session = null
            childRepository.close()
        }

    }

    companion object {
        private var instance: DataRepositories? = null
        /**
         * Built on first access, then the same mapper is returned to every caller of
         * lazyObjectMapper.
         */
        private val objectMapper: Lazy<ObjectMapper> = lazy { jacksonObjectMapper() }

        @JvmStatic
        fun requireRepository(): DataRepository {
            // checkNotNull throws IllegalStateException with this message until register has
            // stored a non-null instance.
            return checkNotNull(instance) {
                "You have to setup the repository before accessing it using setup(context) method."
            }.repository
        }

        @JvmStatic
        fun lazyObjectMapper(): Lazy<ObjectMapper> {
            return objectMapper
        }

        @JvmStatic
        fun current(): DataRepositories? {
            return instance
        }

        /**
         * Passing null clears the instance, so requireRepository throws again and current returns
         * null.
         */
        @JvmStatic
        fun register(repositories: DataRepositories?) {
            instance = repositories
        }
    }
}
