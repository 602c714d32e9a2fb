// Stand-in for jawin's IdentityManager (jawin is a Windows-only COM bridge, served by no
// registry). Gives each interface id that a proxy class registers for a token of its own.
// Without COM no object is ever handed to a proxy, so the classes themselves are not kept.
package com.develop.jawin;

import java.util.HashMap;
import java.util.Map;

public class IdentityManager {

    private static final Map<String, Integer> tokens = new HashMap<>();

    private IdentityManager() {
    }

    /** Registers proxy for iid; returns iid's token, the same for every proxy of that iid. */
    public static synchronized int registerProxy(GUID iid, Class<?> proxy) {
        String key = iid.toString().toUpperCase();
        Integer token = tokens.get(key);
        if (token == null) {
            token = tokens.size() + 1;
            tokens.put(key, token);
        }
        return token;
    }
}
