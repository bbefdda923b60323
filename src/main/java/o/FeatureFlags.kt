package o

/** The app's feature switches, as the container hands them out (DependencyContainer.featureFlags). */
interface FeatureFlags
