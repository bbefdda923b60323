package app

import o.Margin

/** Base of the block layout configs ([TextConfig], [o.ImageConfig]): the block's margin. */
abstract class LayoutConfig(open val margin: Margin)
