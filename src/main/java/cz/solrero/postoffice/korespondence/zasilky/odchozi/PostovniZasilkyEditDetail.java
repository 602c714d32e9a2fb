/*
 * Editing-detail form captioned "Detailní výpis" that, on construction, builds a basic-data panel
 * bound to the given master data source and adds it to itself. getPanel hands out the panel of the
 * detailF edit form when one is set, and otherwise returns null.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;

public class PostovniZasilkyEditDetail extends TemplForm  {

	/**
	 * Simple flag that only the setter and getter below read or write.
	 */
	boolean activated=false;
	
    public void setActivated(boolean actived)
    {
        this.activated=actived;
    }
    
    public boolean isActivated()
    {
        return this.activated;
    }  

	private PostovniZasilkyFormularEdit detailF=null;
	
	private DataSource masterSource=null;

	/**
	 * Delegates to detailF, so the result depends on whether detailF has been set, not on the
	 * panel added in the constructor.
	 */
	public PostovniZasilkaZakladniUdaje getPanel()
	{
		if (detailF!=null)
		{
			return detailF.getPanel();
		}
		return null;
	}
	public PostovniZasilkyEditDetail(DataSource _masterSource)
	{
		this.masterSource=_masterSource;
	    setCaption("Detailní výpis");
	    PostovniZasilkaZakladniUdaje udaje=new PostovniZasilkaZakladniUdaje(masterSource);
	    add(udaje);
	}
}
