/*
 * Holds the generic type List<BlockInfo<*, *>> at runtime so Jackson can deserialize into it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class ReceiverBlockListType : TypeReference<List<BlockInfo<*, *>>>()
