package o;

/**
 * The substitution tables of the string hiding's rounds (BlockHelper.substitute). Like the other
 * hidden-string tables in this tree they are empty: nothing is decoded (see README).
 */
public final class SubstitutionBoxes {
    public static final SubstitutionBoxes INSTANCE = new SubstitutionBoxes();

    public final int[][] tables = {{}, {}, {}, {}};

    private SubstitutionBoxes() {
    }
}
