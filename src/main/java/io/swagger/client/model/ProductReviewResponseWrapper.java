package io.swagger.client.model;

import java.util.List;

/** A page of a product's reviews with the count and average over all of them. */
public class ProductReviewResponseWrapper {
    public Integer total;
    public Double average;
    public List<ProductReviewDTO> content;

    public Integer getTotal() {
        return total;
    }

    public Double getAverage() {
        return average;
    }

    public List<ProductReviewDTO> getContent() {
        return content;
    }
}
