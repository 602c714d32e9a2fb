/*
 * TabbedModulePanel subtype with no members of its own.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.appmanager.TabbedModulePanel;

public class DokumentyPanel extends TabbedModulePanel {
}
