/*
 * Collects the stored customer's email, phone and id when constructed, so the values are fixed at
 * that moment.
 */
package klaviyo;

import com.belrito.base.model.Customer;
import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

/** The signed-in customer's identifiers, as a Klaviyo profile sends them. */
public final class ProfileProperties {
    public String email;
    public String phone_number;
    public String external_id;

    public ProfileProperties() {
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        // With no stored customer all three fields stay null, and Gson leaves null fields out of
        // the JSON by default.
        if (customer != null) {
            email = customer.email;
            phone_number = customer.phone;
            external_id = customer.shopifyId;
        }
    }
}
