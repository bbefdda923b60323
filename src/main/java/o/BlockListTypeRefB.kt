/*
 * Keeps the full generic type List<BlockInfo<*, *>> available to Jackson at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeRefB : TypeReference<List<BlockInfo<*, *>>>()
