/*
 * Provides one shared Mode instance that adds nothing to its base.
 */
package app

object DefaultMode : Mode()
