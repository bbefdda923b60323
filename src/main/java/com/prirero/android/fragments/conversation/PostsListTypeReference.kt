/*
 * Jackson type token for List<Map<String, Any>>, letting readValue keep the generic element types.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class PostsListTypeReference : TypeReference<List<Map<String, Any>>>()
