package com.belrito.base.adapter;

/** Paged collection list of the "all collections" screen, type 4: the type 3 list. */
public class AllCollectionsType4Adapter extends AllCollectionsType3Adapter {
}
