/*
 * Shows conversation details in a navigation fragment and lets the user rename the chat with a
 * toolbar save button. setNavMenu builds that button, and onCreateView creates the
 * ConversationDetailsBinder whose focus listener shows or hides it. The listener reads
 * saveDetailsMenuItem, a lateinit field set only in setNavMenu, so focus changes before setNavMenu
 * runs would throw. Participants load once in a coroutine tied to the view lifecycle, and again on
 * every reload trigger.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import common.AppContext
import o.ConversationDetailsBinder
import o.AppServices
import o.contrastModeHelper
import o.DeviceUtils

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsBinder>() {

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    //Save edit button
    private lateinit var saveDetailsMenuItem: MenuItem
    override fun setNavMenu() {
        // The toolbar must already exist, because !! throws if it is null.
        val toolbar = this.toolbar!!


        // The item uses Menu.NONE as its id, so it is reached through this field instead of by id
        // lookup.
        saveDetailsMenuItem = toolbar.menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Save")

        val inflater = LayoutInflater.from(context)
        val actionView = inflater.inflate(R.layout.nav_menu_button, null)
        val navIcon = actionView.findViewById<ImageView>(R.id.navIcon)

        // Resolves the theme's borderless selectable background so the custom action view gets the
        // standard touch feedback.
        val outValue = TypedValue()
        AppContext.current().theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )
        actionView.setBackgroundResource(outValue.resourceId)

        // In any non-default contrast appearance, the helper's primary color is used. Otherwise
        // the color comes from navigation_bar.title.font_color in the theme directives, with
        // Color.WHITE passed as the default.
        val navTitleColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Primary)
        } else {
            ThemeHelper.getInstance().parseColor(
                this.navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)
        }

        navIcon.setColorFilter(navTitleColor, PorterDuff.Mode.SRC_ATOP)
        navIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.setActionView(actionView)
        // Clicks go to the custom action view, not to the menu item itself.
        saveDetailsMenuItem.actionView.setOnClickListener {

            val newChatName = navView.holder.nameField.editText.text.toString()


            // Show we have updated the chat name right away
            navView.navDoc!!.chatName = newChatName

            // Rename the chat room through its app script
            val script = navView.navDoc!!.actions.renameChatRoom
            // The script gets the new name under the "chat_name" key.
            navView.runAppScript(script, "chat_name", newChatName)
            navView.holder.nameField.setText(newChatName)

            // Hiding the keyboard and clearing focus end the edit after the rename has been sent.
            DeviceUtils.hideKeyboard(navView.holder.nameField.context, navView.holder.nameField)

            navView.holder.nameField.clearFocus()
        }
        // Hide by default
        saveDetailsMenuItem.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.inflateFragmentView(inflater, container, R.layout.nav_fragment_conversation) as ViewGroup
        val navDoc = this.navDoc as MessageNavDoc

        navView = ConversationDetailsBinder(this, navDoc, v)
        navView.listener =
            object : ConversationDetailsBinder.FocusListener {
                override fun onFocusChanged(visible: Boolean) {
                    // The save button follows the binder's focus state, so it is shown only while
                    // the binder reports visible as true.
                    saveDetailsMenuItem.isVisible = visible
                }
            }
        // Launching in viewLifecycleOwner's scope cancels the participant load if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            navView.reloadParticipants()
        }
        return v
    }

    /**
     * Each reload trigger fetches the participant list again through the same binder.
     */
    override fun onReloadTriggered() {
        navView.reloadParticipants()
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }
}
