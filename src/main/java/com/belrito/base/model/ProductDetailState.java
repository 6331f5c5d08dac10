package com.belrito.base.model;

/** What the product screen showed, kept to restore it. */
public class ProductDetailState {
}
