/*
 * Captures the generic type of a list of nullable string-keyed maps for Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class MapListTypeReference: TypeReference<List<Map<String, Any?>?>>()
