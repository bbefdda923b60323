package o

class RowStates {
    val indexState: ValueState
    val widthState: ValueState
    val heightState: ValueState
    val paddingState: ValueState
    val marginState: ValueState

    init {
        this.indexState = StateFactory.create(0, null)
        val zero: Any = 0.0f
        this.widthState = StateFactory.create(zero, null)
        this.heightState = StateFactory.create(zero, null)
        this.paddingState = StateFactory.create(zero, null)
        this.marginState = StateFactory.create(zero, null)
    }
}
