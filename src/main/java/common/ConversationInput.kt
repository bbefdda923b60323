package common

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.prirero.vibaa17.R

/**
 * The conversation screen's input bar (view_conversation): the message being typed and the send
 * button. A tap on send hands the message to the listener, then empties the field.
 */
class ConversationInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnSendListener {
        fun onSend()
    }

    private val messageInput: EditText get() = findViewById(R.id.message_input)

    fun setOnSendListener(listener: OnSendListener) {
        findViewById<android.view.View>(R.id.send_button).setOnClickListener {
            listener.onSend()
            messageInput.text.clear()
        }
    }

    fun typedMessage(): String = messageInput.text.toString()
}
