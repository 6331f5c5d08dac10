// Stand-in for Branch's BranchEvent: logEvent keeps the event, no network.
package io.branch.referral.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

/**
 * Keeps each logged event in a static list and sends nothing, where Branch sends the event to its
 * servers.
 */
public final class BranchEvent {
    public static final List<BranchEvent> LOGGED = new ArrayList<>();
    public final String name;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public final HashMap<String, String> customData = new HashMap<>();
    public String description;
    public double revenue;
    public CurrencyType currency;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.name());
    }

    public BranchEvent(String name) {
        this.name = name;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public BranchEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public boolean logEvent(Context context) {
        return LOGGED.add(this);
    }
}
