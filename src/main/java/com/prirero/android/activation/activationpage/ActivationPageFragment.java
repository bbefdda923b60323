/*
 * Gives every activation page one way to carry out what the activation presenters ask of it. A
 * subclass assigns titleTextView, descriptionTextView, button and progressBar while building its
 * view. Each display method skips a field that is still null, so a call made before that is lost
 * rather than failing. The button's enabled state and colours are kept in fields, and
 * disableButton only fades the button, so subclasses check isButtonEnabled in their click
 * listeners. Page changes go through the NavController of the enclosing NavHostFragment, and
 * showFragment adds back-stack control on top of plain navigation.
 */
package com.prirero.android.activation.activationpage;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.dialogs.NoInternetDialog;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

import common.ErrorDialogFragment;
import o.ActivationContract;
import o.ActivationScreenPresenter;

/**
 * The base of the activation pages (the activation list, the event login, the e-mail PIN): it
 * holds the page's title, description, button and progress bar, and does what the activation
 * presenters ask of every page: show texts, the button's state and colours, errors, and open the
 * other activation pages of the navigation graph.
 */
public abstract class ActivationPageFragment extends Fragment implements ActivationContract.View {
    /**
     * Null until the subclass assigns them while building its view.
     */
    protected TextView titleTextView;
    protected TextView descriptionTextView;
    protected Button button;
    protected ProgressBar progressBar;
    /**
     * Defaults used until the presenter calls setButtonColor or setButtonFontColor; the getters
     * return them even when no button is bound.
     */
    private int buttonColor = 0xFF1E88E5;
    private int buttonFontColor = 0xFFFFFFFF;
    /**
     * The page's own flag, separate from the Button's enabled state, which is never changed here.
     */
    private boolean buttonEnabled = true;

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    public void setDescriptionTextView(TextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** The button's colour, which a page also gives its link texts. */
    public int getButtonBackgroundColor() {
        return buttonColor;
    }

    public int getButtonFontTextColor() {
        return buttonFontColor;
    }

    /** The page's button colour, for buttons that a page adds itself. */
    public ColorStateList getTintColorStateList() {
        // valueOf gives one colour for every state, so a pressed or disabled button is tinted the
        // same.
        return ColorStateList.valueOf(buttonColor);
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    /** A checkbox for each policy; ticking one accepts it and tells the page. */
    public View createPrireRoPolicyView(ArrayList<LegalRequirement> legalRequirements) {
        // requireContext() throws while the fragment is not attached to a context.
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (LegalRequirement requirement : legalRequirements) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(requirement.getLinkLabel());
            // The listener is set after the initial tick, so restoring the saved acceptance does
            // not report a click.
            checkBox.setChecked(requirement.isAccepted());
            checkBox.setOnCheckedChangeListener((view, isChecked) -> {
                // Updates the very object from the list that was passed in.
                requirement.setAccepted(isChecked);
                // A later load replaces the shared list with new objects: tick the one of the same id there.
                for (LegalRequirement loaded : ActivationScreenPresenter.Companion.getLegalRequirements()) {
                    // Objects.equals also matches two null ids.
                    if (Objects.equals(loaded.getId(), requirement.getId())) loaded.setAccepted(isChecked);
                }
                // Called after both lists are updated, so an override that re-checks the policies
                // sees the new state.
                onPolicyCheckBoxClicked();
            });
            layout.addView(checkBox);
        }
        return layout;
    }

    /** Told when a policy's checkbox is ticked or cleared. */
    public void onPolicyCheckBoxClicked() {
    }

    @Override
    public void displayTitleText(String title) {
        if (titleTextView != null) titleTextView.setText(title);
    }

    @Override
    public void displayDescriptionText(String description) {
        if (descriptionTextView != null) descriptionTextView.setText(description);
    }

    @Override
    public void displayButtonText(String text) {
        if (button != null) button.setText(text);
    }

    /**
     * A destination id that is not reachable from the current one makes navigate throw
     * IllegalArgumentException.
     */
    private void navigate(int id, Bundle bundle) {
        NavHostFragment.findNavController(this).navigate(id, bundle);
    }

    @Override
    public void showActivationWithScanFragment() {
        navigate(R.id.fragment_activation_scan, null);
    }

    @Override
    public void showActivationEventLoginFragment() {
        navigate(R.id.fragment_event_login, null);
    }

    @Override
    public void showEventListFragment(String email) {
        Bundle bundle = new Bundle();
        // The event list page gets the e-mail under the "email" key.
        bundle.putString("email", email);
        navigate(R.id.to_fragment_event_list, bundle);
    }

    @Override
    public void showActivationThirdPartyLoginFragment() {
        navigate(R.id.fragment_third_party, null);
    }

    @Override
    public void showActivationListPageFragment() {
        navigate(R.id.fragment_activation_list, null);
    }

    @Override
    public void showActivationEmailLoginFragment() {
        navigate(R.id.fragment_email_login, null);
    }

    @Override
    public void showActivationAccountLoginLandingFragment() {
        navigate(R.id.fragment_account_login_landing, null);
    }

    @Override
    public void showActivationSsoFragment() {
        navigate(R.id.fragment_sso, null);
    }

    @Override
    public void showActivationPublicLoginFragment() {
        navigate(R.id.fragment_public_login, null);
    }

    @Override
    public void showActivationUniversalLoginFragment() {
        navigate(R.id.fragment_universal_login, null);
    }

    @Override
    public void showBackEndErrorDialog(int errorCode, String i18nKey) {
        // Shown through the child fragment manager, so the error dialog belongs to this page,
        // while the no-internet dialog below goes to the parent manager.
        ErrorDialogFragment.Companion.showError(getChildFragmentManager(), errorCode, i18nKey, null, null);
    }

    @Override
    public void showNoInternetDialog() {
        new NoInternetDialog().show(getParentFragmentManager(), "no_internet_dialog");
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {
        if (button != null) button.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        if (button != null) button.setVisibility(View.GONE);
    }

    @Override
    public void disableButton() {
        buttonEnabled = false;
        // Only the look changes; the button still receives taps, which the subclass's listener has
        // to ignore.
        if (button != null) button.setAlpha(0.5f);
    }

    @Override
    public void enableButton() {
        buttonEnabled = true;
        if (button != null) button.setAlpha(1f);
    }

    @Override
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        // Tints through getTintColorStateList, so the button matches what pages give their own
        // buttons.
        if (button != null) button.setBackgroundTintList(getTintColorStateList());
    }

    @Override
    public void setButtonFontColor(int buttonFontColor) {
        this.buttonFontColor = buttonFontColor;
        // setTextColor with an int gives every state the same text colour.
        if (button != null) button.setTextColor(buttonFontColor);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment itself rather than its view's lifecycle owner, so anything bound to it
        // follows the fragment's lifecycle across view recreation.
        return this;
    }

    /** The event's policies; once they are accepted, the event is activated (the sync screen). */
    @Override
    public void showEventPolicyDialog(String activationCode, ArrayList<LegalRequirement> legalRequirements) {
        EventPolicyDialog dialog = EventPolicyDialog.newInstance(() -> {
            // Opens the sync screen for the activation code, with both other arguments null. The
            // lambda returns Unit because the dialog takes a Kotlin function.
            NavHostFragment.findNavController(this).navigate(SyncFragment.syncFragmentDirections(activationCode, null, null));
            return Unit.INSTANCE;
        });
        Bundle bundle = new Bundle();
        // The policy list travels in the dialog's arguments under "legal_requirements".
        bundle.putSerializable("legal_requirements", legalRequirements);
        dialog.setArguments(bundle);
        dialog.show(getParentFragmentManager(), "event_policy_dialog");
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFragment(int id, Bundle bundle, boolean addToBackStack, boolean clearBackStack) {
        NavController controller = NavHostFragment.findNavController(this);
        NavOptions.Builder options = new NavOptions.Builder();
        // Without the back stack, the new page takes this page's place; clearing it leaves the new page alone.
        if (clearBackStack) options.setPopUpTo(R.id.nav_graph, true);
        else if (!addToBackStack && controller.getCurrentDestination() != null) options.setPopUpTo(controller.getCurrentDestination().getId(), true);
        // For a stack of the list page and then the e-mail page, showFragment(login, bundle,
        // false, false) pops the e-mail page and leaves the list page, then login. With
        // clearBackStack true the whole graph is popped and login stands alone. With
        // addToBackStack true and no clearing, login is simply pushed on top.
        controller.navigate(id, bundle, options.build());
    }

    @Override
    public void showDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel, Object additionalArg) {
        // The presenters hand an activated event's code with the dialog that offers to reopen it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title).setMessage(message).setPositiveButton(positiveButtonLabel, additionalArg instanceof String
                        ? (dialog, which) -> NavHostFragment.findNavController(this).navigate(SyncFragment.syncFragmentDirections((String) additionalArg, null, null))
                        : null);
        // An empty negative label adds no negative button, and a given one only closes the dialog.
        // When the extra is not a String, the positive button also only closes it.
        if (!negativeButtonLabel.isEmpty()) builder.setNegativeButton(negativeButtonLabel, null);
        builder.show();
    }
}
