/* Stand-in for the Shopify Buy SDK's Storefront ProductCollectionSortKeys (obfuscated name). */
package x9.o_2;

public enum r9_2 {
    TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE
}
