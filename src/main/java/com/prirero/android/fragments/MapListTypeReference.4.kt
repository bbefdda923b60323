/*
 * Keeps the generic List<Map<String, Any>> type at runtime for Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
