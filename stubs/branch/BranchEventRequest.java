// Stand-in for Branch's BranchEvent (as renamed in this code): log keeps the event, no network.
package branch;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public final class BranchEventRequest {
    public static final List<BranchEventRequest> LOGGED = new ArrayList<>();
    public final String name;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public final HashMap<String, String> customData = new HashMap<>();

    public BranchEventRequest(StandardBranchEvent event) {
        this(event.name());
    }

    public BranchEventRequest(String name) {
        this.name = name;
    }

    public BranchEventRequest addCustomData(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public void log(Context context) {
        LOGGED.add(this);
    }
}
