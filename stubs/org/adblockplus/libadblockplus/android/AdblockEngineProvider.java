// Stand-in for the adblockplus Android library's engine provider (not served): the filter engine
// an AdblockWebView blocks requests with. This stand-in holds no filters and blocks nothing.
package org.adblockplus.libadblockplus.android;

public interface AdblockEngineProvider {
}
