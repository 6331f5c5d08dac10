package events;

/** Posted when the chosen options no longer name a variant. */
public final class VariantDeselectEvent {
}
