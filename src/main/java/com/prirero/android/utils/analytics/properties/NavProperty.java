/*
 * Holds the fields of a navigation analytics event: screen names, connection mode, a success flag,
 * from and to screens, and a category and action pair. All of them are public and default to null
 * or false.
 */
package com.prirero.android.utils.analytics.properties;

import shared.NavEventProperty;

public final class NavProperty extends NavEventProperty {

	public static enum ConnectionModeType {
		ONLINE("online"),
		OFFLINE("offline");

		private String value = "";

        private ConnectionModeType(String value) {
            this.value = value;
        }

		/**
		 * Unboxes isOnline, so a null argument throws a NullPointerException; true gives ONLINE
		 * and false gives OFFLINE.
		 */
		public static ConnectionModeType fromOnline(Boolean isOnline) {
			if (isOnline) {
				return ConnectionModeType.ONLINE;
			}
			else {
				return ConnectionModeType.OFFLINE;
			}
		}

		/**
		 * Returns the lowercase label rather than the constant name, so ONLINE prints as "online".
		 */
		@Override
		public final String toString() {
			return this.value;
		}
	}

	public String                 screenName             = null;
	public String                 previousScreen         = null;
	public ConnectionModeType     connectionMode         = null;
	public boolean                success                = false;

    public String                 fromScreen             = null;
    public String                 toScreen               = null;

    public String                 category               = null;
    public String                 action                 = null;
}
