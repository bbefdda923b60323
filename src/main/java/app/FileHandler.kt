/*
 * Declares signing and verification over a key identified by a File, with one sign method and
 * three verify overloads taking different inputs.
 */
package app

import android.os.Build

import java.io.File

interface FileHandler {
    fun sign(keyIdentifier: File?, challenge: ByteArray?, temporaryKeyBlob: ByteArray?): ByteArray

    fun verify(
        keyIdentifier: File?,
        bytesToVerify: ByteArray?,
        shouldPrompt: Boolean,
        temporaryKeyBlob: ByteArray?
    ): Boolean

    fun verify(keyIdentifier: File?): Boolean

    fun verify(keyIdentifier: File?, bytesToVerify: File?): Boolean

    /**
     * Picks the implementation for the running API level.
     */
    class Holder {
        /**
         * Evaluated once per Holder instance, so each new Holder checks the API level again.
         */
        val target: PlatformSupport = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Api28PlatformSupport()
        } else {
            LegacyPlatformSupport()
        }
    }
}
