package o

/** Handles the entries of a [FlowStage]. */
interface StageHandler
