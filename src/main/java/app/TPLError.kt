/*
 * Pairs a UI error code with an i18n key, compared by value as a data class.
 */
package app

data class TPLError(
    val uiErrorCode: Int,
    val i18nKey: String
)
