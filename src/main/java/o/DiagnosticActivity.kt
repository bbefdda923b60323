package o

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.elements.DsOverrideDialog
import common.goToSettings
import kotlinx.coroutines.launch

/**
 * The hidden diagnostics screen: DiagnosticsViewModel's sections as plain rows. A tap or a check
 * hands the row's intent to the model; its messages show as toasts, its reload fetches the
 * event's scheduled notifications anew, its pending device-status document is sent, "App settings" opens the app's page in the system settings, and "DS Override" opens
 * DsOverrideDialog on the global server's address.
 */
class DiagnosticActivity : AppCompatActivity() {
    private lateinit var model: DiagnosticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this)[DiagnosticsViewModel::class.java]
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            model.items.collect { sections ->
                list.removeAllViews()
                sections.forEach { section ->
                    list.addView(TextView(this@DiagnosticActivity).apply { text = section.header })
                    section.rows.forEach { list.addView(rowView(it)) }
                }
                list.addView(Button(this@DiagnosticActivity).apply {
                    text = "DS Override"
                    setOnClickListener { DsOverrideDialog.newInstance(ApiConfig.baseUrl(), null).show(supportFragmentManager, null) }
                })
            }
        }
        lifecycleScope.launch {
            model.events.collect {
                when (it) {
                    is Message -> Toast.makeText(this@DiagnosticActivity, it.value, Toast.LENGTH_SHORT).show()
                    ReloadEvent -> NotificationScheduler.instance.refresh()
                    Pending -> DeviceStatus.updateDeviceStatusDocument()
                    is Navigation -> goToSettings()
                    else -> Unit
                }
            }
        }
    }

    private fun rowView(row: DiagnosticsRow): View = when (row) {
        is DiagnosticsRow.CheckableRow -> CheckBox(this).apply {
            text = row.value
            isChecked = row.isChecked
            setOnCheckedChangeListener { _, checked -> model.onAction(ElementToggleIntent(row.key, checked)) }
        }
        is DiagnosticsRow.ClickableRow -> Button(this).apply {
            text = row.value
            setOnClickListener { model.onAction(ElementClickedIntent(row.key)) }
        }
        is DiagnosticsRow.DataRow -> TextView(this).apply { text = "${row.title}: ${row.value}" }
        is DiagnosticsRow.DropdownRow -> TextView(this).apply { text = "${row.title}: ${row.selectedValue}" }
    }
}
