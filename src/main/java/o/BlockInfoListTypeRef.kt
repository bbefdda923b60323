/*
 * Jackson type token for List<BlockInfo<*, *>>, keeping its generic arguments past erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
