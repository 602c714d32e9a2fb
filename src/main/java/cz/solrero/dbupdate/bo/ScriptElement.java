package cz.solrero.dbupdate.bo;

/**
 * Element scriptu.
 *
 * @see UpdatePartElement
 */
public abstract class ScriptElement {

    public ScriptElement() {
        super();
    }
}
