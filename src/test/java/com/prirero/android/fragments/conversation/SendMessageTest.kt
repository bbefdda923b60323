package com.prirero.android.fragments.conversation

import android.os.Looper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.ConversationViewModel
import o.DependencyContainer
import o.databaseWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Conversations (job 19): a typed message shows at once as the screen's own row and goes to the doc's send script,
 * marked brand new only as the conversation's first; an empty message sends nothing. The send then stops at the hidden
 * integrity check of AppScriptsExecutor.dispatcher (line 84), before the script's hidden address (AppRepository.executeAppScript).
 */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {
    init {
        // The container's database is opened by initInjection under a hidden name: the test begins behind it.
        DependencyContainer::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, databaseWith())
    }

    @Test
    fun aMessageIsShownAndHandedToTheSendScriptFirstAsBrandNew() {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "conversation", "navtype" to "conversation_nav",
            "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"))), NavDoc::class.java) as MessageNavDoc
        val model = ConversationViewModel.Factory(doc, "c1").create(ConversationViewModel::class.java)

        model.sendMessage("", mapOf("p2" to "Bo Chan"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.sentMessage.value)

        model.sendMessage("See you there", mapOf("p2" to "Bo Chan"))
        shadowOf(Looper.getMainLooper()).idle()
        val sent = model.sentMessage.value!!
        assertEquals(listOf("See you there", "c1", mapOf("p2" to "Bo Chan"), "root"),
            listOf(sent["body"], sent["conversation_id"], sent["participants"], sent["previous_message_id"]))
        assertEquals(mapOf("message" to sent, "brand_new" to true, "version" to 4), doc.actions.sendButton.params)

        model.sendMessage("And after?", emptyMap(), sent["_id"] as String)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, doc.actions.sendButton.params!!["brand_new"])
    }
}
