package o

import common.ActivityTracker

/**
 * Base of the RUM tracking strategies (ActivityWindowDelegate, MixedViewTrackingStrategy): the
 * activity callbacks, each doing nothing until a strategy overrides it (the first commit's
 * [ActivityTracker.ActivityLifecycleAdapter]).
 */
abstract class ActivityLifecycleStrategy : ActivityTracker.ActivityLifecycleAdapter()
