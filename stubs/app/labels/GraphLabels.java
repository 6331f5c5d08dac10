/* Stand-in for the Buy SDK-side node selection: what any node is (its type) and its id. */
package app.labels;

import graph.GraphWriter;

public final class GraphLabels {
    public static final GraphWriter.NodeQueryDefinition NODE = query -> {
        query.field("__typename");
        query.field("id");
    };
}
