// Stand-in for the crypt core SDK's Java implementation (not served by any registry).
package com.fenretix.crypt.core.java;

import com.fenretix.crypt.core.CryptService;

public class CryptServiceJavaImpl implements CryptService {
}
