/*
 * Declares one operation for anything that can load a URL given as a string.
 */
package o

interface UrlTarget {
    fun loadUrlOnTarget(url: String)
}
