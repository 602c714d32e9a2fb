/*
 * Names three HTML project lock states as ints 1 to 3, none of them zero.
 */
package Office;

public interface MsoHTMLProjectState {
	final static int msoHTMLProjectStateDocumentLocked = 1;
	final static int msoHTMLProjectStateProjectLocked = 2;
	final static int msoHTMLProjectStateDocumentProjectUnlocked = 3;
}
