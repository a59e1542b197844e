// Replacement for RxHttp's AbstractParser (not served by any registry here): the base of a response
// parser for the type mType, given to the constructor or, with the no-argument constructor, taken
// from the subclass's type argument (new MyParser<List<Foo>>() {}).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class AbstractParser<T> {
    protected Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass() + " names no type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;
}
