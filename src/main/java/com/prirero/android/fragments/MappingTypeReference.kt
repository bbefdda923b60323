/*
 * An anonymous TypeReference subclass keeps the List<Map<String, Any?>> type arguments for
 * Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MappingTypeReference : TypeReference<List<Map<String, Any?>>>()
