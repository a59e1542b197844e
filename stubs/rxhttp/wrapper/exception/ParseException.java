// Replacement for RxHttp's ParseException (not served by any registry here): a response the parser
// refused, with the server's code and message.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;
    private final String url;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.url = response == null ? null : response.request().url().toString();
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code " + errorCode + ", " + getMessage() + (url == null ? "" : " (" + url + ")");
    }
}
