/* Stand-in for the Shopify Buy SDK's Storefront CollectionQueryDefinition (obfuscated name). */
package x9.o_2;

public interface ia_2 {
    void g(ha_2 query);
}
