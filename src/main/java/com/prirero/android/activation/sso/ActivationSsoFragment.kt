/*
 * Acts as the view for SsoActivationPresenter and has no form fields. render draws the page once
 * the binding and base views are set, and policy checkbox clicks ask the presenter to update the
 * button state. An enabled button calls onActivateClicked, and the presenter answers through
 * openActivationUrl, which hands the resolved address to another app.
 */
package com.prirero.android.activation.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentSsoActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ApiConfig
import o.SsoActivationContract
import o.SsoActivationPresenter
import java.util.ArrayList

/** The SSO login page (the nav graph's fragment_sso): SsoActivationPresenter's view; its button opens the page's sign-in address. */
class ActivationSsoFragment : ActivationPageFragment(), SsoActivationContract.View {

    /**
     * The presenter is typed as the contract's interface, so this page can reach only the
     * contract's methods.
     */
    private lateinit var presenter: SsoActivationContract.Presenter
    private lateinit var binding: FragmentSsoActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SsoActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSsoActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.button
        button.setOnClickListener { if (isButtonEnabled) presenter.onActivateClicked() }
        // This runs after the base views are assigned, since rendering sets the title, description
        // and button through them.
        presenter.render()
        return binding.root
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * Each checkbox change asks the presenter to re-decide whether the button is enabled.
     */
    override fun onPolicyCheckBoxClicked() = presenter.updateButtonState()

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.visibility = View.VISIBLE
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    /** A relative endpoint is on the global backend, as the other login pages' are. */
    override fun openActivationUrl(endPoint: String?) {
        // A null or empty endpoint opens nothing.
        if (endPoint.isNullOrEmpty()) return
        val url = ApiConfig.url(endPoint)
        // The address opens in whichever installed app handles an ACTION_VIEW of it, not inside
        // this page.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
