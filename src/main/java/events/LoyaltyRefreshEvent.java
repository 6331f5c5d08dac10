package events;

/** Asks the loyalty page to load its content again. */
public final class LoyaltyRefreshEvent {
}
