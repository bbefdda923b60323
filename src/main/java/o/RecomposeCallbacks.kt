/*
 * Callback contract over Compose text-input types with two overloads of end, where only the
 * four-parameter one receives function callbacks, one consuming a list of EditCommand and one an
 * ImeAction.
 */
package o

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

interface RecomposeCallbacks {
    fun begin()

    fun replace(disposeCheck: TextFieldValue, cacheManager: TextFieldValue)

    fun end()

    fun resume()

    fun end(
        mergedEffect: TextFieldValue,
        state: ImeOptions,
        block: Function1<in List<out EditCommand>, Unit>,
        callback: Function1<in ImeAction, Unit>
    )
}
