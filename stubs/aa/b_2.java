/* Stand-in for the Shopify Buy SDK's field arguments writer (graphql-support Arguments). */
package aa;

public class b_2 {
    public final StringBuilder a;
    /** True until the first argument is written; the caller closes the list when it is false. */
    public boolean c = true;

    public b_2(StringBuilder a) {
        this.a = a;
    }

    /** Starts the argument `name:`, opening the list before the first one. */
    public void a(String name) {
        a.append(c ? '(' : ',').append(name).append(':');
        c = false;
    }
}
