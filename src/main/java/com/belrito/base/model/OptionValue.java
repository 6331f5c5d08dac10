package com.belrito.base.model;

import java.util.Objects;

/** One option of a variant, e.g. Size = M; equal when name and value match, so selections match variants. */
public class OptionValue {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OptionValue && Objects.equals(name, ((OptionValue) o).name)
                && Objects.equals(value, ((OptionValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
