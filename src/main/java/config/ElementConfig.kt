package config

import o.Margin

/** Base of a feed element's config: the margin around the element. */
abstract class ElementConfig(private val margin: Margin) {
    open fun margin(): Margin = margin
}
