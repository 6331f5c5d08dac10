package com.belrito.base.model;

import java.io.Serializable;

/** A sort option of a collection's products: the Storefront sort key and its direction. */
public class CollectionNodeModel implements Serializable {
    public String name;
    /** The ProductCollectionSortKeys value. */
    public Object sortKey;
    public Boolean reverse;
}
