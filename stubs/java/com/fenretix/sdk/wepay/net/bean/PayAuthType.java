// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.net.bean;

public enum PayAuthType {
    PASSWORD, FACE_SCAN
}
