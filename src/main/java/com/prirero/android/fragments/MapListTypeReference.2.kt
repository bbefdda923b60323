/*
 * Carries the generic type of a list of maps for Jackson decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class MapListTypeReference : TypeReference<List<Map<String, Any?>>>() {

}
