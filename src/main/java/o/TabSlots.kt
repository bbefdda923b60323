package o

interface TabSlots : SnackbarSlot {

    companion object {
        /**
         * Evaluated once when the companion initializes, which also initializes Holder.
         */
        val begin: Boolean = begin()

        // Touches Holder so that it is initialized together with this interface
        fun begin(): Boolean {
            val holder = Holder
            return true
        }
    }

    object Holder {
        private var handler: ((TabSlots) -> Unit)? = null

        @JvmStatic
        fun handler(): ((TabSlots) -> Unit)? {
            return handler
        }
    }
}
