/*
 * A FlowStage with no entries and a DefaultStageHandler, built by the no-argument constructor.
 */
package o

class EmptyFlowStage private constructor(
    list: List<String>,
    handler: StageHandler
) : FlowStage(list, handler = handler) {

    constructor() : this(emptyList(), DefaultStageHandler())
}
