package o;

/** The layout a request asks for, carried in {@link RequestParams}. */
public final class RequestLayout {
}
