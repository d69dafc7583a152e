// Stand-in for the crypt core SDK's service type (not served by any registry); no member is called.
package com.fenretix.crypt.core;

public interface CryptService {
}
