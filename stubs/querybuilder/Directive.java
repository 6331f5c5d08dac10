/* Stand-in for the Shopify Buy SDK's query directive, e.g. @inContext(country:TR,language:EN). */
package querybuilder;

public class Directive {
    public final String name;
    public final String arguments;

    public Directive(String name, String arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "@" + name + "(" + arguments + ")";
    }
}
