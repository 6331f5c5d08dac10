/*
 * Stand-in for the Shopify Buy SDK's query base (graphql-support Query): a writer that appends one
 * selection set to a buffer shared with the writers around it. The buffer goes by the several
 * names the callers read.
 */
package graphbase;

public class GraphStringUtils<T> {
    public final StringBuilder buffer;
    public final StringBuilder text;
    public final StringBuilder builder;
    public final StringBuilder query;
    public final StringBuilder queryBuilder;
    public final StringBuilder out;
    private boolean firstSelection = true;

    public GraphStringUtils(StringBuilder buffer) {
        this.buffer = this.text = this.builder = this.query = this.queryBuilder = this.out = buffer;
    }

    /** Writes a field name, after a comma unless it is this writer's first selection. */
    public void field(String name) {
        if (!firstSelection) {
            buffer.append(',');
        }
        firstSelection = false;
        buffer.append(name);
    }

    public void startField(String name) {
        field(name);
    }

    public void addField(String name) {
        field(name);
    }

    public void begin(String name) {
        field(name);
    }

    /** Opens `... on Type{`; the caller closes it. */
    public void inlineFragment(String typeName) {
        field("... on ");
        buffer.append(typeName).append('{');
    }

    public void startInlineFragment(String typeName) {
        inlineFragment(typeName);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    /** Appends a GraphQL string literal. */
    public static void appendQuotedString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"', '\\' -> sb.append('\\').append(c);
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                default -> {
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
            }
        }
        sb.append('"');
    }
}
