package o

/** The app's feature switches, as the container hands them out (DependencyContainer.featureFlags). */
interface FeatureFlags {
    companion object {
        /** Whether a pushed message goes to its event's handle-message script first (it does). */
        @JvmStatic
        fun isEnabled(): Boolean = true
    }
}
