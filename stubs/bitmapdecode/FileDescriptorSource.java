// Stand-in for Glide's video frame decoder (as renamed in this code).
package bitmapdecode;

public final class FileDescriptorSource {
}
