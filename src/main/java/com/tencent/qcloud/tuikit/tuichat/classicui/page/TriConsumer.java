package com.tencent.qcloud.tuikit.tuichat.classicui.page;

/**
 * 可有三个传入参数的的一个 Consumer 接口
 * Represents an operation that accepts three input arguments and returns no
 * result.  This is the three-arity specialization of {@link java.util.function.Consumer}.
 *
 * <p>This is a functional interface
 * whose functional method is {@link #accept(Object, Object, Object )}.
 *
 * @param <A> the type of the first argument to the operation
 * @param <B> the type of the second argument to the operation
 * @param <C> the type of the third argument to the operation
 */
@FunctionalInterface
public interface TriConsumer<A,B,C> {

    /**
     * Receives all three values in one call, in the same order as the type parameters A, B and C.
     */
    void accept(A a, B b, C c);

}
