/*
 * Extends ScrimDismissContext with a measure call that returns an array of TextMeasureResult.
 */
package o

public interface HoverScope : ScrimDismissContext {

    public fun measure(viewWidth: Int, horizontalPadding: Long): Array<TextMeasureResult>

    override fun toDp(px: Int): Float
}
