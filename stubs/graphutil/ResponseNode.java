/*
 * Stand-in for the Shopify Buy SDK's response object base (AbstractResponse): one object of a
 * Storefront response, its fields by response key, nested objects typed by their GraphQL type.
 */
package graphutil;

import java.io.Serializable;
import java.util.Map;

public class ResponseNode implements Serializable {
    public final String typeName;
    public final Map<String, Object> responseData;

    public ResponseNode(String typeName, Map<String, Object> responseData) {
        this.typeName = typeName;
        this.responseData = responseData;
    }

    public Object get(String field) {
        return responseData.get(field);
    }

    public aa.e_2 getId() {
        Object id = responseData.get("id");
        return id == null ? null : new aa.e_2((String) id);
    }

    @Override
    public String toString() {
        return typeName + responseData;
    }
}
