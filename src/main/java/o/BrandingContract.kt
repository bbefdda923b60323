/*
 * Declares resolve, mapping a FragmentStrictMode.write and ComposerContext to a BrandingResult,
 * and nested screen and view interfaces that display branding text and image and read input.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode

interface BrandingContract {
    fun resolve(brandingUrl: FragmentStrictMode.write, context: ComposerContext): BrandingResult

    interface BrandingScreen : ActivationContract.View {
        fun displayBrandingTitle(title: String)
    }

    interface BrandingView : ActivationContract.Base {
        fun displayBrandingInputHint(brandingHint: String)
        fun displayBrandingDescription(description: String)
        fun getBrandingInputValue(): String
        fun displayImage()
    }
}
