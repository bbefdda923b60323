/*
 * Base action whose script is required, not optional.
 */
package ui

import com.prirero.android.models.AppScriptInfo

abstract class ScriptAction(
    override val id: String,
    override val action: AppScriptInfo,
    kind: ActionKind = DefaultActionKind
) : BaseAction(id, action)
