// Stand-in for IAIK-CMS's SignedContent (commercial, served by no registry).
// IAIK's S/MIME content handlers would make a signed message part's content one of these. They
// are not installed here (Bouncy Castle reads signed mail), so no object of this type ever
// arises and the callers' instanceof checks fail as they should.
package iaik.smime;

import javax.activation.DataHandler;

public abstract class SignedContent {

    /** The signed content as a DataHandler. */
    public abstract DataHandler getDataHandler();
}
