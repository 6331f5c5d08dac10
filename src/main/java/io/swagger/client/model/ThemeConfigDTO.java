package io.swagger.client.model;

/** The theme's config. */
public class ThemeConfigDTO {
    public VariantSelectorTypeEnum variantSelectorType;
    public Boolean recommendedProductsEnabled;

    /** How the product page lets the user pick a variant. */
    public enum VariantSelectorTypeEnum {
        BLOCK("BLOCK"),
        DROPDOWN("DROPDOWN");

        private final String value;

        VariantSelectorTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
