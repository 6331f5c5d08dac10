package io.swagger.client.model;

/** The theme's config, which the app reads as {@link com.belrito.base.model.ThemeConfig}. */
public class ThemeConfigDTO {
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
