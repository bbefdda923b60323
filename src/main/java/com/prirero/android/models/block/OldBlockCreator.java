package com.prirero.android.models.block;

import android.view.View;

import java.util.List;

import shared.ScriptExecutor;

/**
 * Handles old blocks types that use {@link Action}
 *
 * @param <C> Block content type
 * @param <H> Block view holder type
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder> extends BlockCreator<C, List<Action>, H> {
	@Override
	protected BlockCreator setupActions() {
		List<Action> actions = getActions();

		// The actions list is captured once at setup. A null list makes clicks do nothing, and
		// actions with null params are skipped.
		viewHolder.getBlockView().setOnClickListener(view -> {
			if(actions != null)
				for(Action action : actions) {

					if (action.params != null) {
						ScriptExecutor.getInstance().executeAppScript(action.params);
					}

				}
		});

		return this;
	}
}
