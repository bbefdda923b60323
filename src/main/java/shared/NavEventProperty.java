package shared;

/** The properties every navigation analytics event carries. */
public class NavEventProperty {
    public String id = null;
    public String documentId = null;
    public String documentType = null;
    public boolean doNotTrack = false;
    public String value = null;
}
