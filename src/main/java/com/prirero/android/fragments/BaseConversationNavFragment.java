/*
 * Base nav fragment that reads conversation data from the nav document's getDsContext() map: the
 * conversation id as a string and the participants map.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import common.NavDocView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavDocView> extends NavFragment<ND, V> {
    public String getConversationId() {
        Object conversationIdValue = getNavDoc().getDsContext().get("conversation_id");

        // A missing id gives "" rather than null; any other value is turned into text with
        // toString().
        if (conversationIdValue == null) {
            return "";
        }

        return conversationIdValue.toString();
    }

    public Map<String, String> getAllParticipants() {
        Map<String, String> participants = CouchTyper.toMapOrNull(getNavDoc().getDsContext().get("participants"), CouchTyper.FAIL.LOG);

        // When toMapOrNull returns null, an empty immutable map is returned, so callers never get
        // null.
        return participants == null ? Collections.emptyMap() : participants;
    }
}
