// Replacement for RxHttp's ParameterizedTypeImpl (not served by any registry here): a generic type
// made at run time, e.g. get(BaseResponse.class, String.class) is BaseResponse<String>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> rawType;
    private final Type[] typeArguments;

    private ParameterizedTypeImpl(Class<?> rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    public static ParameterizedTypeImpl get(Class<?> rawType, Type actualType) {
        return new ParameterizedTypeImpl(rawType, new Type[]{actualType});
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return rawType.getEnclosingClass();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        return rawType.equals(other.getRawType()) && Objects.equals(getOwnerType(), other.getOwnerType())
                && Arrays.equals(typeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(getOwnerType());
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(rawType.getTypeName()).append('<');
        for (int i = 0; i < typeArguments.length; i++) {
            s.append(i == 0 ? "" : ", ").append(typeArguments[i].getTypeName());
        }
        return s.append('>').toString();
    }
}
