// Stand-in for Glide's child load provider (as renamed in this code): the decoders a request uses.
package loadprovider;

import bitmapdecode.CombinedDecoder;
import filedecode.FileDecoder;

public final class LoadProvider {
    public FileDecoder cacheDecoder;
    public CombinedDecoder sourceDecoder;
}
