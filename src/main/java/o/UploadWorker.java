package o;

/*
 * Obfuscator runtime: the working state of the code's own pair-wise string decoders
 * (pair index, the two characters of a pair, their rows and columns). Its callers name the same
 * fields three ways, so each set is here. It holds values only; it decodes nothing.
 */
public final class UploadWorker {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;

    public int loopCheck;
    public char variableHead;
    public char variableTail;
    public int variableHeadRow;
    public int variableHeadColumn;
    public int variableTailRow;
    public int variableTailColumn;

    public int IconCompatParcelizer;
    public char read;
    public char AudioAttributesCompatParcelizer;
    public int write;
    public int MediaBrowserCompat$CustomActionResultReceiver;
    public int RemoteActionCompatParcelizer;
    public int AudioAttributesImplBaseParcelizer;
}
