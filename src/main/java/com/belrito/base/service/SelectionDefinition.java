package com.belrito.base.service;

/** A selection registered into a query schema; it adds no fields of its own. */
public final class SelectionDefinition {
}
