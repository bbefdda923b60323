package o

/** Receives the clicks of the view it is attached to. */
interface ClickActionTarget {
    fun onClickAction()

    companion object {
        fun handleClick(target: ClickActionTarget) = target.onClickAction()
    }
}
