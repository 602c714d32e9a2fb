/*
 * Empty abstract subtype of DeferredTemplate that adds no members.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.DeferredTemplate;

public abstract class AbstractDokumentyZalozka extends DeferredTemplate {

}
