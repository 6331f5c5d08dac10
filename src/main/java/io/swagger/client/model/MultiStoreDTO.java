package io.swagger.client.model;

/** One store of a multi-store shop: its language and currency. */
public class MultiStoreDTO {
    public String id;
    public String name;
    public String domain;
    public String languageCode;
    public String currencyCode;
}
