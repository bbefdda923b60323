package o

/**
 * A height policy, kept with its bounds by [HeightPolicyBounds].
 */
interface HeightMeasurePolicy
