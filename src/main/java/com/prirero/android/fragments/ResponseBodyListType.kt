/*
 * Subclass that keeps the List of BlockInfo type at runtime for Jackson decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class ResponseBodyListType: TypeReference<List<BlockInfo<*, *>>>()
