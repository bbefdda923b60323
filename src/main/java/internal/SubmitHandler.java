package internal;

/** What a {@link SubmitClickListener} submits to. */
public interface SubmitHandler {
    void submit();

    static void submit(SubmitHandler handler) {
        handler.submit();
    }
}
