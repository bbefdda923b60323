package o;

public final class SubscribeOperator<R, T> extends UpstreamFlowable<T, R> {
    private SubscriberOperator<? extends R, ? super T> operator;

    public SubscribeOperator(FlowableSource<T> source, SubscriberOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public final void subscribeActual(NoClass<? super R> subscriber) {
        try {
            NoClass<? super T> read = this.operator.apply();
            if (read != null) {
                this.source.subscribe(read);
                return;
            }
            // A null subscriber from the operator is reported as a NullPointerException.
            throw new NullPointerException("Operator " + this.operator + " returned a null Subscriber");
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            AudioAttributesImplApi26Parcelizer.write(th);
            PropertyNamingStrategy$LowerDotCaseStrategy.AudioAttributesCompatParcelizer(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw rethrowUnchecked(nullPointerException);
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast is erased at runtime, so checked throwables escape undeclared; the return type
        // lets callers write throw.
        throw (T) th;
    }
}
