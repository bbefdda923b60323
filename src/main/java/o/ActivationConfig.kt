/*
 * Extends a camera option Config with writers that store a value under an option, with or without
 * an explicit priority. It also nests a view and presenter pair for an activation form, whose
 * spinner and text fields are added and read back by id and then submitted.
 */
package o

import android.os.Bundle
import androidx.camera.core.impl.Config
import com.prirero.android.models.ActivationInfo

interface ActivationConfig : Config {

    fun <ValueT> putOptionWithPriority(option: Config.Option<ValueT>, priority: Config.OptionPriority, value: ValueT)

    fun <ValueT> putOption(option: Config.Option<ValueT>, value: ValueT)

    interface View : ActivationContract.BaseView {

        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        fun getValueFromViewWithTag(id: String): String?

        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter : ActivationContract.BasePresenter {

        fun submit()
    }

}
