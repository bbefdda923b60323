/*
 * Holds the list-of-maps generic type so Jackson can decode into it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class MapListTypeReferenceAlt : TypeReference<List<Map<String, Any?>>>() {

}
