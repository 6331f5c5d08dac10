package com.belrito.base.activity;

import graph.GraphWriter;

/** One order of the customer, with its tracking links. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public GraphWriter.OrderItem order;
}
