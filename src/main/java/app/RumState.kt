package app

/** The RUM part of the monitoring context that [ContextState] carries. */
class RumState
