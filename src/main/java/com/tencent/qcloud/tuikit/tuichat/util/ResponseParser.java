/*
 * Custom RxHttp parser that reads a response as a BaseResponse wrapping the requested type and
 * returns its data field. It turns certain codes, missing data and malformed JSON into
 * ParseException carrying the code and message. The protected no-arg constructor leaves resolving
 * mType to AbstractParser.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.Converter;

/**
 * 自定义泛型解析类
 */
public class ResponseParser<T> extends AbstractParser<T> {

    protected ResponseParser() {
        super();
    }


    public ResponseParser(Type type) {
        super(type);
    }


    @Override
    public T onParse(Response response) throws IOException {
        // Builds BaseResponse<mType> so that Converter deserialises the wrapper and its data in
        // one pass.
        final Type type = ParameterizedTypeImpl.get(BaseResponse.class, mType);
        try {
            BaseResponse<T> data = Converter.convert(response, type);
            T t = data.getData();
            if(t==null&&mType==String.class) t= (T) data.getMsg();//没有返回数据时用 msg 代替
            // Requests for Arrays.class also fall back to msg when data is absent.
            if(t==null&&mType==Arrays.class){
                t= (T) data.getMsg();
                Log.e("同意判断处理成功", "str====="+t );
            }
            if(data.getCode()==0){
                Log.e("同意判断处理成功", "strCode====="+data.getCode() );
            }
            // Null data or code 200 throws here, and code 400 throws below, so a normal return
            // needs non-null data and a code other than 200 or 400.
            if (data.getCode() == 200 || t == null) {
                throw new ParseException(String.valueOf(data.getCode()),data.getMsg(), response);
            }
            if (data.getCode() == 400 || t == null) {
                throw new ParseException(String.valueOf(data.getCode()),data.getMsg(), response);
            }
            return t;
        }catch(JsonParseException e) {
            // Malformed JSON is reported as code 101 with a fixed message instead of the Gson
            // exception.
            throw new ParseException(String.valueOf(101), "解析异常",response);
        }
    }
}
