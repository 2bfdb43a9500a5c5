// Stand-in for the rxhttp library (not served): the HTTP method of a request.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST
}
