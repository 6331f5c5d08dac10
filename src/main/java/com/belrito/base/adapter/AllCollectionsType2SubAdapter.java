package com.belrito.base.adapter;

/** The child collections of a type 2 parent, listed as the type 3 list is. */
public class AllCollectionsType2SubAdapter extends AllCollectionsType3Adapter {
}
