package com.fenretix.crypt.sdk

import com.fenretix.crypt.core.CryptService
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Wraps a CryptService in a dynamic proxy that forwards every call to it.
 */
class CryptProxy(private val target: CryptService) {
    fun getProxy(): Any {
        val handler = InvocationHandler { _, method, args -> method.invoke(target, *(args ?: arrayOf())) }
        return Proxy.newProxyInstance(target.javaClass.classLoader, arrayOf(CryptService::class.java), handler)
    }
}
