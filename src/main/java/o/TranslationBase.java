package o;

/** Base of a translation. */
abstract class TranslationBase {
}
