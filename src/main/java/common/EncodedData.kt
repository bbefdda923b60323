/*
 * Declares an encoded buffer contract that pairs a ByteBuffer with its MediaCodec.BufferInfo, read
 * position and timestamp, and is released through AutoCloseable; nested View and Presenter
 * interfaces describe a code-entry screen whose presenter takes input updates and submission and
 * whose view shows prompts, errors and a resend countdown.
 */
package common

import android.media.MediaCodec
import java.nio.ByteBuffer
import o.ActivationContract

interface EncodedData : AutoCloseable {
    fun buffer(): ByteBuffer

    fun bufferInfo(): MediaCodec.BufferInfo

    override fun close()

    fun hasRemaining(): Boolean

    fun position(): Long

    fun timestamp(): Long

    interface View : ActivationContract.BaseView {

        fun clearPinFields(millisBeforeExecution: Long)

        fun displayInvalidCodeText(invalidMessage: String)

        fun displayOpenEmailText(open: String?)

        fun displayQuestionText(question: String)

        fun displayResendText(resend: String?)

        fun hideResendText()

        fun openEmailApp()

        fun showInvalidCodeLayout()

        fun showPinLayout()

        fun showResendText()

        fun startResendCountDown(label: String?, countDownStartSecond: Int)
    }

    interface Presenter : ActivationContract.BasePresenter {

        fun clearInput()

        fun submitCode()

        fun clearError()

        fun update(code: CharSequence)
    }
}
