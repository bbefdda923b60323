package com.prirero.android.activation.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.vibaa17.R
import o.ActivationScreenPresenter

/**
 * The activation landing page (nav graph's fragment_landing): where the app goes when no event is
 * active, after a failed sync or when the last event is removed. It loads the login config that the
 * activation pages read (ActivationScreenPresenter's welcome step); its button, enabled once loaded, opens the activation list.
 */
class LandingPageFragment : ActivationPageFragment() {

    private val presenter by lazy {
        object : ActivationScreenPresenter(this@LandingPageFragment) {
            override fun onActivationSucceeded() = enableButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        button = binding.button
        progressBar = binding.progressBar
        binding.button.setOnClickListener { if (isButtonEnabled) showActivationListPageFragment() }
        disableButton()
        presenter.loadActivationInfo()
        return binding.root
    }

    companion object {
        @JvmStatic
        fun buildArgs(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
