/*
 * Shows the account login's landing page and passes its two taps to o.AccountLoginPresenter, which
 * answers through the page's display and navigation methods. The presenter is made once in
 * onCreate. onCreateView binds the layout and hands the title, description and button to
 * ActivationPageFragment's fields. Only then does it ask for the texts, so they land on live
 * views.
 */
package com.prirero.android.activation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginActivationLandingBinding
import com.prirero.vibaa17.R
import o.AccountLoginPresenter
import shared.CameraProfiles

/**
 * The account login's landing page (the nav graph's fragment_account_login_landing): o.AccountLoginPresenter's view;
 * its button asks for a magic link by e-mail, "login manually" opens the account login page.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), CameraProfiles.ActivationLoginView {

    /**
     * Made in onCreate rather than with the view, so a recreated view keeps the same presenter.
     */
    private lateinit var presenter: CameraProfiles.ActivationLoginPresenter
    private lateinit var binding: FragmentAccountLoginActivationLandingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountLoginActivationLandingBinding.inflate(inflater, container, false)
        // The base class's display methods skip a field that is still null, so these must be set
        // before presenter.showTexts() below.
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.button
        // While disableButton is in force the button still takes taps, only faded; this check
        // makes those taps do nothing.
        button.setOnClickListener { if (isButtonEnabled) presenter.showEmailFragment() }
        binding.loginManually.setOnClickListener { presenter.showAccountLoginFragment() }
        presenter.showTexts()
        return binding.root
    }

    override fun displayLoginManuallyText(orCaptureAnImage: String) {
        binding.loginManually.text = orCaptureAnImage
    }

    override fun showActivationAccountLoginFragment() =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_account_login)

    override fun showActivationEmailFragment(params: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_login, params)
}
