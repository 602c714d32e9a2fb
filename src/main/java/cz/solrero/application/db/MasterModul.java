package cz.solrero.application.db;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.export.txt.TxtExporter;
import cz.solrero.importer.txt.TxtImporter;

import javax.swing.JMenuBar;

/**
 * Modul master aplikace: hlavni panel se zalozkami a hlavni datovy zdroj.
 * Podtridy vytvari panel v konstruktoru a datovy zdroj pri prvni aktivaci.
 */
public class MasterModul extends AbstractAppModule {

	/**
	 * Hlavni panel modulu
	 */
	protected TabbedModulePanel panel = null;

	/**
	 * Modul uz byl aktivovan
	 */
	protected boolean wasActivated = false;

	/**
	 * Hlavni datovy zdroj modulu
	 */
	protected DataSource dataSource = null;

	public MasterModul() {
		super();
	}

	/**
	 * Vraci hlavni datovy zdroj modulu (null pred prvni aktivaci)
	 */
	public DataSource getDataSource() { return dataSource; }

	/**
	 * Vraci hlavni panel modulu, null pokud modul panel nema
	 */
	public ModulePanel getHlavniPanel() { return panel; }

	/**
	 * Modul bez panelu nema ani menu
	 */
	public JMenuBar getJMenuBar() {
		return (getHlavniPanel() == null)? null : getHlavniPanel().getJMenuBar();
	}

	public void setJMenuBar(JMenuBar menuBar) {
		// Ignored when the module has no panel.
		if(getHlavniPanel() != null) getHlavniPanel().setJMenuBar(menuBar);
	}

	/**
	 * Oznaci modul jako aktivovany
	 */
	public void activate() {
		// Only sets the flag; it creates no data source itself.
		wasActivated = true;
	}

	/**
	 * Defaultne neregistruje zadne podmoduly
	 */
	public void onRegister(AppManagerNode node) {
	}

	/**
	 * Otevre pruvodce importem z textoveho souboru do zadaneho datoveho serveru
	 */
	public static void importFromTxt(DataServer ds) {
		// Static, so callable without a module; MasterPanel passes the current table's data
		// server.
		TxtImporter txtimp = new TxtImporter();
		txtimp.setDataServer(ds);
		txtimp.show();
		// The wizard's return value is read and discarded.
		txtimp.getReturnValue();
	}

	/**
	 * Otevre pruvodce exportem zadaneho datoveho serveru do textoveho souboru
	 */
	public static void exportToTxt(DataServer ds) {
		TxtExporter txtexp = new TxtExporter();
		txtexp.setDataServer(ds);
		txtexp.show();
		txtexp.getReturnValue();
	}
}
