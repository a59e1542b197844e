/*
 * Adds an AppVersion header to every outgoing request and, when encryption is on, rewrites POST
 * and PUT bodies sent to the API host. The body text is AES-encrypted under a key made fresh for
 * each request and wrapped as a JSON "data" field. The key itself is RSA-encrypted into a
 * Request-Code header.
 */
package com.zallenex.svga.myretrofit

import android.text.TextUtils
import com.zallenex.svga.utils.AesEncryptUtil
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.RSAUtils
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        // The builder keeps this header, so the later rebuild at the end of the encryption step
        // still carries it.
        builder.addHeader("AppVersion", Constants.AppVersion)
        request = builder.build()
        if (!Constants.isEncryption) {
            return chain.proceed(request)
        }

        var UTF8 = Charset.forName("UTF-8")
        val requestMethod = request.method().toLowerCase().trim()
        val requestUrl = request.url()
        val hostCheckUrl = "${requestUrl.scheme()}://${requestUrl.host()}".trim()
        // Only requests to the API host are encrypted
        if (!"https://api.app.example/api/".contains(hostCheckUrl)) {
            return chain.proceed(request)
        }
        // Matched against the encoded path only, so query strings do not affect the whitelist.
        if (Constants.Whitelist.contains(requestUrl.encodedPath())){
            return chain.proceed(request)
        }
        if (("post" == requestMethod || "put" == requestMethod)) {
            val requestBody = request.body()
            if (requestBody != null) {
                val mediaType = requestBody.contentType()
                if (mediaType != null) {
                    // A charset named in the content type replaces UTF-8 for reading the body;
                    // otherwise UTF-8 stays.
                    UTF8 = UTF8.let { mediaType.charset(it) }
                    if ("multipart" == mediaType.type().toLowerCase()){
                        return chain.proceed(request)
                    }
                }
                try {
                     // Writes the original body into a buffer to get its text.
                     val oriRequestData = Buffer().let {
                        requestBody.writeTo(it)
                        it.readString(UTF8).trim()
                    }
                    val key = AesEncryptUtil.generateAESKey()
                    val map = HashMap<String, String>()
                    // An empty body leaves the map empty, so no "data" field is sent, but the
                    // Request-Code header is still added.
                    if (!TextUtils.isEmpty(oriRequestData)) {
                        map["data"] = AesEncryptUtil.encryptStr(oriRequestData, key)
                    }
                    val body = RequestBody.create(
                        mediaType,
                        GsonUtils.mapToJson(map)
                    )
                    builder.addHeader("Request-Code", RSAUtils.encrypt(key))
                    if ("post" == requestMethod) {
                        builder.post(body)
                    } else {
                        builder.put(body)
                    }
                    request = builder.build()
                } catch (e: Exception) {
                    // On any failure the request goes out with only the AppVersion header and its
                    // body unencrypted.
                    return chain.proceed(request)
                }
            }
        }
        return chain.proceed(request)
    }
}
