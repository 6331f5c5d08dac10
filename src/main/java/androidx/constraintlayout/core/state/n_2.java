package androidx.constraintlayout.core.state;

import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

/** StringBuilder appends of the query writers, and the shop's base URL for local HTML. */
public final class n_2 {
    /** Appends the shop's domain: "https://" gives "https://shop.domain". */
    public static String a(StringBuilder sb) {
        return sb.append(RealmQueries.getShop(Realm.getDefaultInstance()).getDomain()).toString();
    }

    public static void c(StringBuilder sb, String s1, char c1, char c2, String s2) {
        sb.append(s1).append(c1).append(c2).append(s2);
    }
}
