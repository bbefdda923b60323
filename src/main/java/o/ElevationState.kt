package o

/** The elevation state that an [ElevationScope] element exposes. */
interface ElevationState

/** The delegate that an [ElevationScope.Matcher] is built over. */
interface ScopeDelegate
