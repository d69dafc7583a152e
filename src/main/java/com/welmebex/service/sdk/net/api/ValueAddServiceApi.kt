/*
 * Declares a Retrofit call that posts a token-validation request and emits the parsed result.
 */
package com.welmebex.service.sdk.net.api

import com.welmebex.service.sdk.net.bean.ServiceBeans

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 增值服务模块
 */
interface ValueAddServiceApi {
    /**
     * Any body type is accepted; its serialization depends on Retrofit's configured converter.
     */
    @POST("valueAdded/validateToken")
    fun serviceValidateToken(@Body body: Any): Observable<ServiceBeans.ValidateTokenResult>

}
