// Stand-in for the rxhttp library (not served): an answer that arrived but can't be used; errorCode is
// the server's code where it gave one.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
