// Replacement for RxHttp's Converter (not served by any registry here): reads a response body as JSON
// of the given type with Gson (a malformed body throws Gson's JsonParseException).
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Converter {
    private static final Gson GSON = new Gson();

    private Converter() {
    }

    public static <T> T convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("no body");
        }
        return GSON.fromJson(body.string(), type);
    }
}
