/*
 * Bundles mutable state around a scroll container and a fixed initial offset; offset and size
 * start from their initial values, and the fade-out callback starts as a no-op.
 */
package o

class DragSession (scrollerPosition:ScrollContainer,initialOffset: Long){

    var sizeSelector:SizeSelector?=null
    internal var entry:NodeHolder.Entry?=null
    var fadeOut:RippleFadeOut?=null
    internal var scrollerPosition=scrollerPosition;
    val initialOffset:Long=initialOffset
    internal var onFadeOut:(RippleFadeOut) -> Unit
    var offset:Long
    var size:Long

    init{
        onFadeOut=IgnoreResultLambda.INSTANCE ;
        offset=PointerOffset.initial()
        size=PackedSize.initial();
    }

}
