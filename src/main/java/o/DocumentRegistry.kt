package o

/**
 * The documents whose annotations are being shared: one binding per document nav doc, kept for the
 * whole app.
 */
class DocumentRegistry private constructor() {
    private val bindings = LinkedHashSet<AnnotationBindings>()

    fun register(binding: AnnotationBindings) {
        bindings.add(binding)
    }

    companion object {
        private val INSTANCE = DocumentRegistry()

        @JvmStatic
        fun instance(): DocumentRegistry = INSTANCE

        @JvmStatic
        fun isRegistered(binding: AnnotationBindings): Boolean = binding in INSTANCE.bindings

        @JvmStatic
        fun isEmpty(): Boolean = INSTANCE.bindings.isEmpty()
    }
}
