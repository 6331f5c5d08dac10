package t9;

/** A content loader that tells its listener when loading starts, fails and finishes. */
public class a_2 {
    /** The loader's listener. */
    public interface a_3 {
        void a(a_2 loader);

        void b(a_2 loader);

        void c(a_2 loader);
    }
}
