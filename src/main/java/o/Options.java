package o;

public final class Options extends BaseOptions implements Cloneable {
	public final Options withPolicy(OptionSet<?> p) {
		return (Options) super.apply(p);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// The copy comes from BaseOptions.copy, not Object.clone, and is then cast to Options.
		return (Options) super.copy();
	}
}
