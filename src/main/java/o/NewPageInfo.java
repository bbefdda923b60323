package o;

/** The prepared new page that a {@link NewPageRequester} hands to its callback. */
public class NewPageInfo {
}
