// Stand-in for the IAIK-JCE security provider (commercial, served by no registry).
// It offers no algorithms: the callers add it after Bouncy Castle, which does the real work.
package iaik.security.provider;

import java.security.Provider;

public class IAIK extends Provider {

    private static final long serialVersionUID = 1L;

    public IAIK() {
        super("IAIK", "0", "Stand-in for the IAIK provider; offers no algorithms");
    }
}
