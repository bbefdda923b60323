/*
 * Another Jackson type token for List<BlockInfo<*, *>>, used by EventBlockFlow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
