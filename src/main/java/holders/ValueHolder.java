package holders;

/** A mutable box. */
public final class ValueHolder<T> {
    public T value;


}
