package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

/** Captures the generic list type for Jackson. */
class PostsTypeReference : TypeReference<List<Map<String, Any>>>()
