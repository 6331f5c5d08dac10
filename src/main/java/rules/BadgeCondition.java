package rules;

import java.io.Serializable;

/** One condition of a badge or cart-button rule. */
public final class BadgeCondition implements Serializable {
    public String id;
    public String field;
    public String operator;
    public String value;
}
