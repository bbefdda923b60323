package o;

public final class ResetOnAccept implements KeyDeserializer {
    private ResetTarget target;

    public ResetOnAccept(ResetTarget target) {
        this.target = target;
    }

    @Override
    final public void accept(Object value) throws Exception {
        Resetter.access$5100(target);
    }
}
