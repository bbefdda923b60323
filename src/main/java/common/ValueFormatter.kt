/*
 * Declares a single method turning any value, including null, into text.
 */
package common

interface ValueFormatter { fun format(value: Any?): String }
