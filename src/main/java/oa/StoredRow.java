package oa;

/** A stored row, known by its object key. */
public interface StoredRow {
    long getObjectKey();
}
