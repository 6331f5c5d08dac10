package oa;

/** A stored row, known by its object key. */
public interface l_2 {
    long getObjectKey();
}
