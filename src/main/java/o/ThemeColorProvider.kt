/*
 * Declares a contract for reading colors, longs and text styles from JSON nodes, with
 * contrast-mode variants, plus timing and size queries. It also nests a ReLinker library loader
 * that forwards loading to System.load and System.loadLibrary, maps names to platform file names
 * and reports the device's supported ABIs.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.getkeepsafe.relinker.ReLinker
import android.os.Build
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ThemeColorProvider {
    fun colorOr(value: Long, color: ContrastModeColor, flag: Boolean = false): Long

    fun isEnabled(): Boolean

    fun elapsed(): Long
    fun remaining(): Long

    fun size(): Long

    fun readColorFactory(node: JsonNode, key: String): Color

    fun readLong(key: String, node: JsonNode): Long

    fun readLong(node: JsonNode, key: String, color: ContrastModeColor): Long

    fun readTheme(key: String, node: JsonNode, color: ContrastModeColor): TextStyle

    class DefaultLibraryLoader : ReLinker.LibraryLoader {

        override fun loadPath(libName: String) = System.load(libName)

        override fun loadLibrary(libName: String) = System.loadLibrary(libName)

        override fun mapLibraryName(libraryName: String): String {
            return if (libraryName.startsWith("lib") && libraryName.endsWith("")) {
                libraryName
            } else {
                System.mapLibraryName(libraryName)
            }
        }

        // Drops the three leading and the three trailing characters of a mapped library name.
        override fun unmapLibraryName(mapLibraryName: String): String {
            // For libfoo.so this yields foo; a name shorter than six characters makes substring
            // throw.
            return mapLibraryName.substring(3, mapLibraryName.length - 3)
        }

        override fun supportedAbis(): Array<String> {

            // From Lollipop on, the platform ABI list is used when non-empty; otherwise the legacy
            // CPU_ABI fields apply, adding CPU_ABI2 only when it is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) return Build.SUPPORTED_ABIS // Version >= Lollipop
            return if (Build.CPU_ABI2.isNullOrEmpty()) {
                arrayOf(Build.CPU_ABI) // 1 ABI
            } else {
                arrayOf(Build.CPU_ABI, Build.CPU_ABI2) // 2 ABI
            }
        }
    }


}
