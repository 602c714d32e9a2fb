/*
 * Describes a module with code "koresOP" whose main panel is a ZasilkyPanel bound to this module.
 * The constructor fills in the module's name, description and 16 and 32 px icons, updates the
 * loader caption and creates the panel. activate later initialises and activates that panel once,
 * and getHlavniPanel and setJMenuBar hand callers that same panel. onRegister adds nothing under
 * the parent node.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyPanel;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class OPModul extends MasterModul
{
	//----------------------------------------------------------------------------
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/obchodnipsani16.png"));
	protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/obchodnipsani32.png"));
	//----------------------------------------------------------------------------
	public OPModul()
	{
		super();
		setKod("koresOP");
		setNazev("Obchodní psaní");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		try
		{
			// A caption failure is swallowed so that the panel below is still created.
			Loader.getLoader().setCaption("Modul "+getNazev());
		} catch (Exception ex)
		{
		}
		// panel is not declared in this class, so it is the inherited field that getHlavniPanel
		// and setJMenuBar use.
		panel = new ZasilkyPanel( this );
	}
	//----------------------------------------------------------------------------
	public void activate()
	{
		// wasActivated is inherited and never reset here, so every call after the first returns at
		// once.
		if (wasActivated)
		{
			return;
		}
		wasActivated = true;
		try
		{
			// An init failure is only printed; the panel is still activated below.
			panel.init();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Deferred to the Swing event thread, so activate returns before the panel's own
		// activation runs.
		EventQueue.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				panel.activate();
			}
		} );
	}
	//----------------------------------------------------------------------------
	@Override
	public ModulePanel getHlavniPanel()
	{
		return panel;
	}
	//----------------------------------------------------------------------------
	public void setJMenuBar( JMenuBar menuBar)
	{
		panel.setJMenuBar(menuBar);
	}
	//----------------------------------------------------------------------------
	public void onRegister(AppManagerNode parent)
	{

	}
}
//----------------------------------------------------------------------------
