/*
 * Runs after the call returns. It first saves any Authorization header as the user token. Then,
 * when encryption is on and the response has a Request-Code header, it RSA-decrypts that header
 * into an AES key, decrypts the JSON body's "data" string with it and swaps in a body holding the
 * parsed value.
 */
package com.zallenex.svga.myretrofit

import android.text.TextUtils
import com.zallenex.svga.utils.AesEncryptUtil
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.MmkvSpUtil
import com.zallenex.svga.utils.RSAUtils
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class ResponseDecryptInterceptor:Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        var token =response.header("Authorization", "")
        // The token is saved even when encryption is off, because this runs before that check.
        if (!TextUtils.isEmpty(token)){
            Constants.USER_TOKEN = token!!
            MmkvSpUtil.encode("access_token",Constants.USER_TOKEN)
        }
        if (!Constants.isEncryption) {
            return response
        }

        val reqCode = response.header("Request-Code")
        if (TextUtils.isEmpty(reqCode)) {
            return response
        }
        val key = RSAUtils.decrypt(reqCode)
        // Only 2xx responses are decrypted; others pass through unchanged.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                try {

                    val source = body.source()
                    // Buffers the whole body, and the clone below reads it without consuming the
                    // original buffer, so the untouched response stays readable if decryption
                    // fails.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    val UTF8 = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    val charset =contentType?.charset(UTF8) ?: UTF8
                    val source1 = buffer.clone().readString(charset)
                    var jsonObject = JSONObject(source1)
                    val resultDecode = AesEncryptUtil.decryptStr(jsonObject.getString("data"),key)

                    // The decrypted text's first character picks the type: "{" gives an object,
                    // "[" an array, the exact text "null" gives JSON null, other text stays a
                    // string, and an empty result leaves the encrypted value in place.
                    if (resultDecode.isNotEmpty() && resultDecode.substring(0,1) == "{") {
                        jsonObject.put("data",JSONObject(resultDecode))
                    } else if(resultDecode.isNotEmpty() && resultDecode.substring(0,1) == "["){
                        jsonObject.put("data",JSONArray(resultDecode))
                    }else if(resultDecode == "null"){
                        jsonObject.put("data",JSONObject.NULL)
                    } else if (resultDecode.isNotEmpty()) {
                        jsonObject.put("data",resultDecode)
                    }
                    // The rebuilt body keeps the original content type.
                    val newBody = ResponseBody.create(contentType, jsonObject.toString().trim())
                    response = response.newBuilder().body(newBody).build()
                } catch (e: Exception) {
                    return response
                }
            }
        }
        return response
    }
}
