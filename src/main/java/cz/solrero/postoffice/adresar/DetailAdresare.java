/*
 * Shows a dialog editing basic address data for a given data source, and closes it when Escape is
 * released in any of its components. setDataSource replaces the content with a new form and
 * attaches the key listener recursively, because key events go to the focused child rather than to
 * the dialog itself.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.postoffice.adresar.edit.AdresarEditZakladniUdaje;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DetailAdresare extends CenterDialog implements KeyListener
{
	DataSource adresarDataSource = null;

	/**
	 * Creates a new DetailAdresare dialog.
	 */
	public DetailAdresare()
	{
		super(AppManager.getAppManager().getAppFrame(),"Detail adresáře",true, CenterDialog.CLOSE);

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void setDataSource(DataSource adresarDataSource)
	{
		this.adresarDataSource = adresarDataSource;

		if (adresarDataSource != null)
		{
			// Old content is removed so repeated calls do not stack forms; a null source keeps the
			// previous content.
			getContentPane().removeAll();

			Template adr = new AdresarEditZakladniUdaje(adresarDataSource);
			this.getContentPane().add(new TemplHPanel("adrDetail", "Detail adresáře", adr),BorderLayout.CENTER);

			setListeners(adr);
		}

	}

	public void setListeners(Container container)
	{
		container.addKeyListener(this);

		// Each Swing component is a Container, so the recursion gives the listener to every
		// descendant of the form.
		for (int i = 0; i< container.getComponentCount();i++)
		{
			if (container.getComponent(i) instanceof Container)
			{
				setListeners((Container)container.getComponent(i));
			}


		}
	}

	/**
	 * Component initialization.
	 */
	private void jbInit() throws Exception
	{
		this.setSize(550,340);
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		System.out.println("DetailAdresare.keyTyped(e) " + e.getKeyCode());

		// Only Escape, on key release, closes the dialog through cancel.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			System.out.println("esc");
			cancel();
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}


}
