package com.prirero.android.activation.activationpage

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field.FieldType
import o.ValueSpinnerAdapter

/** A text field of the login page's form, under its [label] where one is given, found later by its [tag]; [onChange] runs as it is typed in. */
fun ViewGroup.addTextField(type: FieldType, tag: String, hint: String, label: String? = null, onChange: () -> Unit) {
    label?.let { addView(TextView(context).apply { text = it }) }
    addView(EditText(context).apply {
        this.tag = tag
        this.hint = hint
        inputType = when (type) {
            FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FieldType.Number -> InputType.TYPE_CLASS_NUMBER
            FieldType.Phone -> InputType.TYPE_CLASS_PHONE
            FieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        doAfterTextChanged { onChange() }
    })
}

/** A labelled choice of [values] in the form, found later by its [id]; [onChange] runs on each choice. */
fun ViewGroup.addSpinnerField(host: Activity, id: String, values: List<ActivationInfo.Value>, label: String, onChange: () -> Unit) {
    addView(TextView(context).apply { text = label })
    addView(Spinner(context).apply {
        tag = id
        adapter = ValueSpinnerAdapter(host, values)
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) = onChange()
            override fun onNothingSelected(parent: AdapterView<*>?) = onChange()
        }
    })
}

/** What the form's field under [tag] holds: the text typed, or the value chosen. */
fun ViewGroup.fieldValue(tag: String): String =
    when (val field = findViewWithTag<View>(tag)) {
        is EditText -> field.text.toString()
        is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.value.orEmpty()
        else -> ""
    }
