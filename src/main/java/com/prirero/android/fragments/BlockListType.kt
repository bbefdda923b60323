/*
 * Subclassing TypeReference keeps List<BlockInfo<*, *>> at runtime so Jackson can build the typed
 * list despite erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListType : TypeReference<List<BlockInfo<*, *>>>()
