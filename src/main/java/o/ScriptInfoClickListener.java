/*
 * Click listener that hands its stored AppScriptInfo to the ScriptExecutor singleton on every
 * click, whichever view was clicked.
 */
package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

import shared.ScriptExecutor;

public final class ScriptInfoClickListener implements View.OnClickListener {
    private AppScriptInfo scriptInfo;

    public ScriptInfoClickListener(AppScriptInfo appScriptInfo) {
        this.scriptInfo = appScriptInfo;
    }

    public final void onClick(View view) {
        ScriptExecutor.getInstance().executeAppScript(this.scriptInfo);
    }
}
