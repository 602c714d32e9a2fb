/*
 * Registers the address-book module with the application. The constructor sets its code, names,
 * icons and panel. Activation loads the master data source once and defers the panel's own
 * activation to the Swing event queue. Two static helpers open the text exporter and importer over
 * a given DataServer.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.db.DataServer;
import cz.solrero.export.txt.TxtExporter;
import cz.solrero.importer.txt.TxtImporter;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.EventQueue;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class AdresarModul extends MasterModul
{

        static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

	protected Icon icon1 = new ImageIcon(AdresarModul.class.getResource("/resource/img/adresar16.png"));
	protected Icon icon2 = new ImageIcon(AdresarModul.class.getResource("/resource/img/adresar32.png"));


	public AdresarModul()
	{
		super();


                try {
                        // A failure setting the loader caption is swallowed, so module
                        // construction still continues.
                        Loader.getLoader().setCaption("Modul Adresář");
                } catch (Exception ex) {
                }

                setKod("adresar");
                // One resource key supplies the short name, the long name and the description
                // alike.
                setNazev(res.getString("Adres_"));
                setDlouhyNazev(res.getString("Adres_"));
		setPopis(res.getString("Adres_"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);

		panel = new AdresarPanel(this);
	}

	public void activate()
	{
		// wasActivated makes activation happen once; every later call returns immediately.
		if (wasActivated )
		{
			return;
		}

		wasActivated = true;

		// The data source is assigned before the panel activation is queued, so it is in place
		// when the queued run executes.
		dataSource = PostOfficeDataSource.adresarMaster();

		// a nakonec zpozdime zobrazeni panelu
		EventQueue.invokeLater(new Runnable()
			{
						public void run()
						{
							panel.activate();
						}
					});
	}

	public void setJMenuBar(JMenuBar menuBar)
	{
		panel.setJMenuBar(menuBar);
	}

	@Override
	public void onRegister(AppManagerNode node)
	{
	}

        public static void exportToTxt(DataServer ds)
        {
                TxtExporter txtexp = new TxtExporter();
                txtexp.setDataServer(ds);

                txtexp.show();
                txtexp.getReturnValue();
        }

        public static void importFromTxt(DataServer ds)
        {
                TxtImporter txtimp = new TxtImporter();
                txtimp.setDataServer(ds);

                txtimp.show();
                txtimp.getReturnValue();
        }
}
