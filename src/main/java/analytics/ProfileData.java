package analytics;

/** The signed-in customer's profile, as a Klaviyo event sends it. */
public final class ProfileData {
    public String email;
}
