package app

/** A request that a [Feature] accepts or not. */
interface FeatureRequest
