package com.prirero.android.activation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageAccountLoginBinding

/**
 * An account page on the account pages' layout: its title, description and next button are the page's, and the
 * fields the page doesn't use ([unusedFields]) are gone.
 */
abstract class AccountPageFragment : ActivationPageFragment() {

    protected lateinit var binding: FragmentActivationPageAccountLoginBinding

    protected abstract fun unusedFields(): List<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivationPageAccountLoginBinding.inflate(inflater, container, false)
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.nextButton
        unusedFields().forEach { it.visibility = View.GONE }
        return binding.root
    }
}
