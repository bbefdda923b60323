/*
 * Builds ACTION_VIEW intents from URI strings and checks how PrireRoIntent and InvitationIntent
 * parse them. An invitation link yields its token, and the e-mail stays empty when the query lacks
 * one. A foreign scheme or a data-less intent is invalid with a null type, while a prirero link
 * with an unrecognised host is valid with type UNKNOW.
 */
package com.prirero.android.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep links (DeepLinkTest routes an activation link): an invitation's parameters, and links that are not the app's. */
@RunWith(RobolectricTestRunner.class)
public class PrireRoIntentTest {
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void invitationParametersDefaultToEmpty() {
        InvitationIntent intent = new InvitationIntent(link("prirero://invite?invitationToken=t1"));
        assertEquals(PrireRoIntent.PrireRoIntentType.INVITATION, intent.type);
        assertEquals("t1", intent.invitationToken);
        // The query gives no email parameter, so the field falls back to "".
        assertEquals("", intent.email);
    }

    @Test
    public void otherSchemesAndMissingDataAreNotValid() {
        PrireRoIntent foreign = new PrireRoIntent(link("https://example.org/act?x"));
        assertFalse(foreign.valid);
        assertNull(foreign.type);
        // A bare Intent has no data Uri to parse.
        assertFalse(new PrireRoIntent(new Intent()).valid);
        // The scheme alone makes the link valid, even though its host matches no known type.
        PrireRoIntent unknown = new PrireRoIntent(link("prirero://somewhere"));
        assertTrue(unknown.valid);
        assertEquals(PrireRoIntent.PrireRoIntentType.UNKNOW, unknown.type);
    }
}
