package o

/** A stage of a flow: its entries and the handler that handles them. */
open class FlowStage(val entries: List<String>, val handler: StageHandler)
