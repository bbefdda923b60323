package o

import android.os.Bundle
import androidx.lifecycle.Observer
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.result.NetworkResult
import shared.ActivationSteps

/**
 * Shows a public login's result on its form: progress while it runs, then the success (with the
 * form values that were sent and the account URL of the answer) or the error.
 */
class ListObserverFactory(private val view: ActivationSteps.FormView) :
    Observer<Pair<Map<String, String>, NetworkResult<*>>> {

    override fun onChanged(value: Pair<Map<String, String>, NetworkResult<*>>) {
        val (formData, result) = value
        when (result) {
            is NetworkResult.Loading -> {
                view.hideButton()
                view.showProgressBar()
            }
            is NetworkResult.Success -> {
                view.hideProgressBar()
                view.showButton()
                val response = result.data as DsPublicLoginExtraResponse
                if (response.ok) {
                    val bundle = Bundle()
                    bundle.putSerializable("form_values_arg", HashMap(formData))
                    bundle.putString("url", response.url)
                    view.showActivationSuccess(bundle)
                } else {
                    view.showActivationError()
                }
            }
            is NetworkResult.Error -> {
                AppLog.error(result.exception)
                view.hideProgressBar()
                view.showButton()
                view.showActivationError()
            }
        }
    }
}
