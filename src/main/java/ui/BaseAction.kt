/*
 * Base for actions identified by id that may carry a script; withLabel and bind return this unless
 * overridden.
 */
package ui

import com.prirero.android.models.AppScriptInfo

abstract class  BaseAction(open val id: String, open val action: AppScriptInfo? = null) {
    open fun withLabel(label: String): BaseAction = this

    open fun bind(data: Any, key: String): BaseAction = this

    open fun matchesId(id: String) : Boolean = this.id == id
}
