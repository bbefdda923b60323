/*
 * Adapts a list of ActivationInfo.Value items to an Android spinner, showing each item's text
 * passed through toDisplayText. The closed view uses the platform's stock simple spinner layout
 * and the dropdown rows use its dropdown layout; each holds one TextView with id text1. Each call
 * inflates a fresh view and ignores convertView, so rows are never reused.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirero.android.models.ActivationInfo

class ValueSpinnerAdapter(private val host: android.app.Activity, val items: List<ActivationInfo.Value>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater: LayoutInflater = host.layoutInflater
        val view = layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        val text = view.findViewById<View>(android.R.id.text1) as TextView
        text.text = items[position].text.toDisplayText()
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater: LayoutInflater = host.layoutInflater
        val view = layoutInflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        val text = view.findViewById<View>(android.R.id.text1) as TextView
        text.text = items[position].text.toDisplayText()
        return view
    }

    override fun getItem(position: Int): ActivationInfo.Value {
        return items[position]
    }

    /**
     * Ids are just positions, so an item gets a different id if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
