/* Stand-in for the Buy SDK's default field arguments: a products list asks for one full page. */
package arguments;

import graph.GraphWriter;

public final class DefaultArguments {
    public static final GraphWriter.ProductsArgumentsDefinition PRODUCTS = args -> {
        args.a("first");
        args.a.append(250);
    };
}
