package o

/** The feature switches the container creates. */
class FeatureFlagsImpl : FeatureFlags
