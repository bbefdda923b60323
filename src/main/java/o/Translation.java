/*
 * Subclass of TranslationBase that adds no members of its own.
 */
package o;

class Translation extends TranslationBase {}
