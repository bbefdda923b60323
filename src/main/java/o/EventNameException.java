/*
 * An exception built from a message and given a new StaticType, whose equality and hash depend
 * only on eventName.
 */
package o;

import java.util.Objects;

public class EventNameException extends NativeValueException {
	public EventNameException(String message) {
		super(message);

		super.setStaticType(new StaticType());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The cast to the parent type is only there to reach eventName.
		if (!(o instanceof EventNameException)) return false;
		NativeValueException that = (NativeValueException) o;
		return Objects.equals(eventName, that.eventName);
	}

	@Override
	public int hashCode() {
		return eventName.hashCode();
	}
}
