/*
 * A PagerEvent that carries one page index.
 */
package o

data class PageChanged(val index: Int) : PagerEvent()
