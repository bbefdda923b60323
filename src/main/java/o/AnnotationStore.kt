package o

/**
 * Where annotation targets are attached: the cache keeps each with the listeners to tell, and the
 * pages keep each with its count of attachments.
 */
class AnnotationStore {
    @JvmField val cache = Cache()
    @JvmField val pages = Pages()

    class Cache {
        private val attached = LinkedHashMap<AnnotationTarget, AnnotationListeners>()

        fun attach(target: AnnotationTarget, listeners: AnnotationListeners) {
            attached[target] = listeners
        }
    }

    class Pages {
        private val attached = LinkedHashMap<AnnotationTarget, Int>()

        fun attach(target: AnnotationTarget, count: Int) {
            attached[target] = (attached[target] ?: 0) + count
        }
    }
}
