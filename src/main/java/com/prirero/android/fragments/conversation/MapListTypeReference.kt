/*
 * Jackson type token that keeps the full List<Map<String, Any>> generic type at runtime.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
