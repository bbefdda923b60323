package o

/** The handler a stage gets when none is given. */
class DefaultStageHandler : StageHandler
