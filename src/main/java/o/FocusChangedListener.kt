/*
 * Declares a Boolean test over layout items and a focus-event handler taking a layout state.
 */
package o

interface FocusChangedListener {

    fun hasItems(items: List<LayoutItem>):Boolean
    fun onFocusEvent(state: LayoutState, items: List<LayoutItem>)

}
