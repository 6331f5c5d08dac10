// Stand-in for Branch's BranchEvent (as renamed in this code): log keeps the event, no network.
package branchevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public final class ProductEvent {
    public static final List<ProductEvent> LOGGED = new ArrayList<>();
    public final StandardEventType type;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public String description;
    public double revenue;
    public CurrencyCode currency;

    public ProductEvent(StandardEventType type) {
        this.type = type;
    }

    public ProductEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public ProductEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public ProductEvent setCurrency(CurrencyCode currency) {
        this.currency = currency;
        return this;
    }

    public void log(Context context) {
        LOGGED.add(this);
    }
}
