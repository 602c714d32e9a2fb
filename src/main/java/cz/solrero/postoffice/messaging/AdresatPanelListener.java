/*
 * Callbacks a recipient panel uses to report expand and collapse, ask to be removed and request a
 * new recipient panel.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.db.DataSource;

public interface AdresatPanelListener {
  public void panelColapsed(AdresatPanel panel);
  public void panelExpanded(AdresatPanel panel);
  public boolean panelRemove(AdresatPanel panel);
  public AdresatPanel addNewAddress(DataSource ds, int sourceRowIndex);
}
