package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/** The type a block's lazily loaded data is decoded to. */
internal class LazyBlockDataTypeReference : TypeReference<BlockData<*, *>>()
