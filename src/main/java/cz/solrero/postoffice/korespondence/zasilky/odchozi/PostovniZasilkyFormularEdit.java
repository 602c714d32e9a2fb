/*
 * Edit form that creates one basic-data panel bound to the master data source it is given and
 * exposes it through getPanel.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.db.FormularEdit;
import cz.solrero.db.DataSource;

public class PostovniZasilkyFormularEdit extends FormularEdit 
{
	PostovniZasilkaZakladniUdaje udaje=null;

	public PostovniZasilkaZakladniUdaje getPanel()
	{
		return udaje;
	}

	public PostovniZasilkyFormularEdit(DataSource master) {
		udaje=new PostovniZasilkaZakladniUdaje(master);
	}
}
