/* Stand-in for the Buy SDK-side node selection of a saved address (MailingAddress). */
package queries;

import graph.GraphWriter;

public final class NodeDefinition implements GraphWriter.NodeQueryDefinition {
    public static final NodeDefinition INSTANCE = new NodeDefinition();

    @Override
    public void defineNode(GraphWriter.NodeQuery query) {
        query.inlineFragment("MailingAddress");
        GraphWriter.AddressBuilder address = new GraphWriter.AddressBuilder(query.buffer);
        address.addBaseFields();
        for (String field : new String[] {"firstName", "lastName", "name", "company", "address1", "address2", "city",
                "province", "provinceCode", "country", "countryCodeV2", "zip", "phone", "formattedArea"}) {
            address.field(field);
        }
        query.buffer.append('}');
    }
}
