/*
 * Detail tab that builds its address edit panel lazily: the form over the master source is created
 * on the first activate call only, and later calls return at once.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.application.db.Detail;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.adresar.edit.AdresarEditPanel;

public class EditDetail extends Detail
{

	public EditDetail(DataSource masterSource, ModulePanel panel) throws Exception
	{
		this.masterSource = masterSource;

		setShortTitle("Detail");

		setTitle("Detailní výpis");
	}

	public void activate()
	{
		if (wasActivated)
		{
			return;
		}

		wasActivated = true;

		AdresarEditPanel detailForm = new AdresarEditPanel(masterSource);

		setComponent(detailForm);
	}

}
