/*
 * Declares "doc" and "rtf", but load does nothing and adds no components.
 */
package cz.solrero.viewer.handler;

import cz.solrero.viewer.AbstractViewerHandler;

public class WordViewerHandler extends AbstractViewerHandler {
    public void load() {
    }

    public static String[] getKnownTypes() { return new String[]{"doc","rtf"}; }
}
