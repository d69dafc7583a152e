/*
 * Mutable holder pairing a code with a name; isClick defaults to true.
 */
package com.welmebex.wepay.net.bean

data class ServiceBean(

        var code: String,
        var name:String,
        var isClick:Boolean = true
)
