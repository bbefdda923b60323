/*
 * Pairs a value with a description that serves as its string form. NamedDescription renders a
 * formatted name followed by the printed argument expression in parentheses.
 */
package o;

final class NamedValue implements ValueSource {
    private ValueSource.Description description;
    private Object value;

    public NamedValue(ValueSource.Description description, Object obj) {
        this.description = description;
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        // The text comes only from the description, so the held value never appears in it.
        return this.description.toString();
    }

    public static final class NamedDescription implements ValueSource.Description {
        private String name;
        private Expression argument;

        public NamedDescription(String str, Expression expression) {
            this.name = str;
            this.argument = expression;
        }

        // Renders as name(argument)
        @Override
        public final String toString() {
            DescriptionPrinter printer = DescriptionPrinter.DEFAULT;
            // The argument must be a PrintableExpression, or the cast throws ClassCastException;
            // the name passes through DescriptionPrinter.formatName before the parentheses are
            // added.
            return new StringBuffer().append(DescriptionPrinter.formatName(this.name)).append("(").append(((PrintableExpression) this.argument).print(printer)).append(")").toString();
        }
    }
}
