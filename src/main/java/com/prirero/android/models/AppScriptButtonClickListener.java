package com.prirero.android.models;

import android.view.View;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;

import shared.ScriptExecutor;

/** A tap on a block's toolbar button runs the button's app script; a failure goes to onResult. */
public class AppScriptButtonClickListener implements View.OnClickListener {
    /** Told when the script of the tapped button fails. */
    public interface OnResult {
        void onError(AppScriptButton button, Throwable error);
    }

    private final AppScriptButton button;
    private final OnResult onResult;

    public AppScriptButtonClickListener(Object owner, BlockInfo blockInfo, AppScriptButton button,
                                        BlockCreator.BlockViewHolder holder, OnResult onResult) {
        this.button = button;
        this.onResult = onResult;
    }

    @Override
    public void onClick(View view) {
        ScriptExecutor.getInstance().executeAppScript(button.getAction(), error -> {
            if (onResult != null) {
                onResult.onError(button, error);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
