package io.swagger.client.model;

/** A product review, as listed and as created. */
public class ProductReviewDTO {
    public String id;
    public String productId;
    public String name;
    public String title;
    public String body;
    public Integer rating;
    public Long createdAt;
    public Integer helpful;
}
