// Stand-in for the rxhttp library (not served): where a request's answer comes from.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** the network only, nothing cached */
    ONLY_NETWORK,
    /** the cached answer only; an error when there is none */
    ONLY_CACHE,
    /** the network, keeping a successful answer in the cache */
    NETWORK_SUCCESS_WRITE_CACHE
}
