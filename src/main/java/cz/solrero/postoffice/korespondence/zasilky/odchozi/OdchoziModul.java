/*
 * Describes the module with code "koresOdchozi", backed by a PostovniZasilkyPanel. The constructor
 * sets the module's name, icons and loader caption the same way OPModul does. activate differs: it
 * makes no panel.init call and only queues panel.activate on the Swing event thread, once.
 * onRegister creates a PostovniZasilkyModul and registers it beneath the given parent node, so
 * this module brings one child module with it.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class OdchoziModul extends MasterModul
{
	//----------------------------------------------------------------------------
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/odchozi16.png"));
	protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/odchozi32.png"));
	//----------------------------------------------------------------------------
	public OdchoziModul()
	{
		super();
		setKod("koresOdchozi");
		setNazev("Odchozí pošta");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		try
		{
			// A caption failure is swallowed so the panel is still created.
			Loader.getLoader().setCaption("Modul "+getNazev());
		} catch (Exception ex)
		{
		}
		panel = new PostovniZasilkyPanel( this );
	}
	//----------------------------------------------------------------------------
	public void activate()
	{
		// The inherited flag is never cleared here, so repeated activation does nothing.
		if (wasActivated)
		{
			return;
		}
		wasActivated = true;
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
		// A new child module instance is created on each onRegister call.
		AppModule m = new PostovniZasilkyModul();
		m.registrujSe( parent);
	}
	//----------------------------------------------------------------------------

}
