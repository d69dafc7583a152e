/*
 * Supplies a CryptService whose calls pass through a CryptProxy wrapped around
 * CryptServiceJavaImpl.
 */
package com.fenretix.crypt.sdk

import com.fenretix.crypt.core.CryptService
import com.fenretix.crypt.core.java.CryptServiceJavaImpl

object CryptManager {
    /**
     * Each call builds a new implementation and proxy; none is cached.
     */
    fun getStandard():CryptService{
        return CryptProxy(CryptServiceJavaImpl()).getProxy() as CryptService
    }
}
