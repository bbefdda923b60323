/*
 * Carries the fields of a login analytics event: an outcome state labelled ok, ko or unknown, an
 * Integer count and an activation type.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import shared.EventProperty;

public final class LoginProperty extends EventProperty {

	public static enum State {
		Ok("ok"),
		Ko("ko"),
		Unknown("unknown");

		public String value;

        State(String value) {
            this.value = value;
        }
	}

	public State                   state;
	public Integer                 count;
	public ActivationInfo.Type     type;
}
