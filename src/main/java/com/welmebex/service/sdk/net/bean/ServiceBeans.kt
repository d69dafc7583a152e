/*
 * Holds only the nested ValidateTokenResult, which declares no members.
 */
package com.welmebex.service.sdk.net.bean

class ServiceBeans {
    class ValidateTokenResult
}
