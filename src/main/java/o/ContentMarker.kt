/*
 * Declares an empty internal marker interface, visible only inside this module.
 */
package o

internal interface ContentMarker
