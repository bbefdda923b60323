/*
 * Jackson type token for a list of string-keyed maps, used to convert participant search results.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantListType : TypeReference<List<Map<String, Any>>>()
