package o

import com.prirero.android.models.ActivationInfo

/** A login page built from its page's form (the third-party login): its fields, and the presenter's steps. */
interface ActivationFormContract {

    interface ActivationView : FloatMotionSpec.ActivationView, ActivationContract.View, BaseActivationContract.ErrorsView {
        override fun addTextInputField(inputType: ActivationInfo.Field.FieldType, tag: String, hint: String)

        /** The field's value; "" when it is empty or missing. */
        override fun getValueFromViewWithTag(tag: String): String
    }

    interface ActivationLifecycle : ActivationContract.Presenter {
        fun bindForm()
        fun onSubmit()
        fun onFieldsChanged()
    }
}
