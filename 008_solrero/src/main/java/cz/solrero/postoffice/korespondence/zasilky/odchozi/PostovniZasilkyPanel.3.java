package cz.solrero.postoffice.korespondence.zasilky.odchozi;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.tools.SPAction;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import javax.swing.KeyStroke;

//@formatter:off
public class PostovniZasilkyPanel extends TabbedModulePanel
implements 
    DataSourceValueChangedListener,
    ModelActualRowListener,
    TableEditorListener,
    ZasilkaListener,
    Import.ImportListener,
    FrankListener,
    DataSourceCopyListener
{
   
        DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
	
        SPAction jednaciCisloAction = null;
        SPAction pouzijVahuAction = null;
        SPAction pouzijVyplatniStrojAction = null;
        
	void myInit() throws Exception
	{
		// The toolbar must be set before any action source is registered, because registered
		// actions marked as actions rather than menu items are expected to appear on it.
		setToolBar(AppManager.getAppManager().getSPToolBar());
                DefaultActionSource das = new DefaultActionSource();

		//========================== Akce pro doplnění údajů  ============================
		if (PostOfficeCustomizations.isVltavaPosta()){
			try {
				// Actions are bound by reflection to a public no-argument method of the runtime
				// class; if the method is missing or not public, getMethod throws and the catch
				// only prints the stack trace, so the action is silently left out and the panel
				// still opens.
				Method m = this.getClass().getMethod("doplnitUdajeVltavaPosta");

				SPAction akce = new SPAction(this, m, "Doplnit údaje");
				akce.setIconFromFile("postoffice16.png");
				akce.setLargeIconFromFile("postoffice32.png");
				akce.setIdAkce(51762);
				akce.setPriorita(130);
				akce.setMenuPosition("Zásilky");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

		}

		// Closing shipments is offered to everyone except Vltava store installations that are not
		// the Vltava post office, and never for Natural Medicaments; within that, it is added only
		// for users who may write own records.
		if ((!PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isVltavaPosta()) && !PostOfficeCustomizations.isNaturalMedicaments())
		{

			//========================== Akce pro uzaveření aktuálních zásilek  ============================
			try {
				Method m = this.getClass().getMethod("uzavriZasilky");

				SPAction akce = new SPAction(this, m, "Uzavření");
				akce.setIconFromFile("uzavzasil16.png");
				akce.setLargeIconFromFile("uzavzasil32.png");
				akce.setIdAkce(1255);
				akce.setPriorita(150);
				akce.setMenuPosition("Zásilky");
				// Adding the action is gated here, after it has been fully built, so the
				// reflection lookup still runs even for users who will not see it.
				if (PostOfficePrava.muzePsatSvoje()) das.addAction(akce);   // možná test na saldo by se hodil... ?
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}


		//========================== Akce pro evidenci a dekádní listky  ============================
		try {
			Method m = this.getClass().getMethod("evidencniListky");

			SPAction akce = new SPAction(this, m, "Evidenční a dekádní lístky");
			akce.setIconFromFile("16_evid_listky.png");
			akce.setLargeIconFromFile("32_evid_listky.png");
			akce.setIdAkce(2368);
			akce.setPriorita(125);
			akce.setMenuPosition("Zásilky");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro výkaz o počtu podaných zásilek  ============================
		if (PostOfficeCustomizations.isUseVyplatniStroj()){
			try {
				Method m = this.getClass().getMethod("vykazOPoctuPodanychZasilek");

				SPAction akce = new SPAction(this, m, "Výkaz o počtu podaných zásilek");
				akce.setIconFromFile("postoffice16.png");
				akce.setLargeIconFromFile("postoffice32.png");
				akce.setIdAkce(2361);
				akce.setPriorita(126);
				akce.setMenuPosition("Tisk");
				das.addJMenuItem(akce);

			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//========================== Akce pro Export do dat. soub. CP  ============================

		try {
			Method m = this.getClass().getMethod("exportDoDat");

			SPAction akce = new SPAction(this, m, "Export do datového souboru ČP");
			akce.setIdAkce(1256);
			akce.setIconFromFile("16_ExportCP.png");
			akce.setLargeIconFromFile("32_ExportCP.png");
			akce.setPriorita(153);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

                //========================== Akce pro Export do EPA  ============================

		try {
			Method m = this.getClass().getMethod("exportDoEPA");

			SPAction akce = new SPAction(this, m, "Export do elektronického podacího archu ČP");
			// This reuses id 1256 from the data file export above; if action ids are meant to be
			// unique, the two exports can no longer be told apart by id.
			akce.setIdAkce(1256);
			akce.setIconFromFile("16_ExportCP.png");
			akce.setLargeIconFromFile("32_ExportCP.png");
			akce.setPriorita(153);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro import z dat. soub. CP  ============================

		try {
			Method m = this.getClass().getMethod("importZDat");

			SPAction akce = new SPAction(this, m, "Import z datového souboru ČP");
			akce.setIdAkce(1258);
			akce.setIconFromFile("import16.png");
			akce.setLargeIconFromFile("import32.png");
			akce.setPriorita(154);
			akce.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro kontrolu zásilek ============================

		try {
			Method m = this.getClass().getMethod("kontrolaZasilek");

			SPAction akce = new SPAction(this, m, "Kontrola zásilek");
			akce.setIdAkce(1412);
			akce.setIconFromFile("kontrola_zasilek16.png");
			akce.setLargeIconFromFile("kontrola_zasilek32.png");
			akce.setPriorita(148);
			akce.setMenuPosition("Zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro import obsahu vplacených dobírek ===============

		try {
			Method m = this.getClass().getMethod("importVplacenychDobirek");

			SPAction akce = new SPAction(this, m, "Import seznamu vplacených dobírek");
			akce.setIdAkce(14946);
			akce.setPriorita(160);
			akce.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro import souboru o pohybu zásilek ===============

		try {
			Method m = this.getClass().getMethod("importPohybZasilek");

			SPAction akce = new SPAction(this, m, "Import souboru o pohybu zásilek");
			akce.setIdAkce(17486);
			akce.setPriorita(163);
			akce.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje()) das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//       Uzávěrky
		//
		if (!PostOfficeCustomizations.isNaturalMedicaments())  // Natural uzávěrky nevyužívá
		{

			//========================== Akce pro Výběr uzávěrky ============================

			try {
				Method m = this.getClass().getMethod("vyberUzaverku");

				SPAction akce = new SPAction(this, m, "Výběr uzávěrky");
				akce.setIdAkce(1321);
				akce.setPriorita(158);
				akce.setMenuPosition("Zásilky");
				// F11 with no modifier, Ctrl, Alt and Ctrl+Alt are split among the four closing
				// actions below; a new shortcut on F11 must avoid those combinations.
				akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
				// Choosing a closing period is left available to every user, even those without
				// write rights.
				das.addJMenuItem(akce);      // žádná práva pro výběr uzav. bych nechal
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//========================== Akce pro Editaci aktuální uzávěrky ============================

			if (PostOfficePrava.muzePsatSvoje())
			{
				try {
					Method m = this.getClass().getMethod("upravAktualniUzaverku");

					SPAction akce = new SPAction(this, m, "Upravit uzávěrku aktuální zásilky");
					akce.setIdAkce(1328);
					akce.setPriorita(160);
					akce.setMenuPosition("Zásilky");
					akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.CTRL_MASK));
					das.addJMenuItem(akce);
					// Editing actions are put into the row popup as well as the menu, so they act
					// on the currently selected shipment.
					masterTable.getDBTable().addPopUpMenuAction(akce);
				}
				catch (SecurityException ex) {
					ex.printStackTrace();
				}
				catch (NoSuchMethodException ex) {
					ex.printStackTrace();
				}
			}

			//========================== Akce pro Zobrazz a Editaci aktuální uzávěrky ============================

			if (PostOfficePrava.muzePsatSvoje())
			{
				try {
					Method m = this.getClass().getMethod("zobrazAUpravAktualniUzaverku");

					SPAction akce = new SPAction(this, m, "Zobrazit a upravit uzávěrku aktuální zásilky");
					akce.setIdAkce(1342);
					akce.setPriorita(170);
					akce.setMenuPosition("Zásilky");
					akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));
					das.addJMenuItem(akce);
					masterTable.getDBTable().addPopUpMenuAction(akce);
				}
				catch (SecurityException ex) {
					ex.printStackTrace();
				}
				catch (NoSuchMethodException ex) {
					ex.printStackTrace();
				}
			}


			//========================== Akce pro zobrazeni aktuální uzávěrky ============================

			try {
				Method m = this.getClass().getMethod("zobrazAktualniUzaverku");

				SPAction akce = new SPAction(this, m, "Zobrazit uzávěrku aktuální zásilky");
				akce.setIdAkce(1335);
				akce.setPriorita(165);
				akce.setMenuPosition("Zásilky");
				akce.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, java.awt.Event.ALT_MASK));
				das.addJMenuItem(akce);
				masterTable.getDBTable().addPopUpMenuAction(akce);

			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

		} // if (...) Uzávěrky pro Natural nejsou

		//===========================================================================================


		//========================== Akce pro kontrolu duplicit ============================

		try {
			Method m = this.getClass().getMethod("kontrolaDuplicit");

			SPAction akce = new SPAction(this, m, "Kontrola duplicit");
			akce.setIdAkce(1350);
			akce.setPriorita(170);
			akce.setMenuPosition("Zásilky");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//       Exporty
		//

		//========================== Akce pro export pošty  ============================

		try {
			Method m = this.getClass().getMethod("export");

			SPAction akce = new SPAction(this, m, "Export externího souboru");
			akce.setIdAkce(85472);
			akce.setPriorita(175);
			akce.setMenuPosition("Zásilky");
			akce.setLargeIconFromFile("export32.png");
			akce.setIconFromFile("export16.png");
			// For Natural Medicaments the same export is renamed and raised to the toolbar with a
			// higher priority; all other installations get it only as a menu item.
			if (PostOfficeCustomizations.isNaturalMedicaments())
			{
				akce.setName("Export do K2");
				akce.setPriorita(150);
				das.addAction(akce);
			}
			else
			{
				das.addJMenuItem(akce);
			}
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro Export do Chequ de Jenuner  ============================

		if (PostOfficeCustomizations.isCheckdeJeuner()) {
			try {
				Method m = this.getClass().getMethod("exportChequedeJeuner");

				SPAction akce = new SPAction(this, m, "Export Le Cheque Dejeuner");
				akce.setIdAkce(54267);
				akce.setPriorita(180);
				akce.setMenuPosition("Zásilky");
				akce.setLargeIconFromFile("export32.png");
				akce.setIconFromFile("export16.png");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
		//===========================================================================================



		//
		//       Akce pro tisk
		//

		//========================== Akce pro tisk ============================

		try {
			Method m = this.getClass().getMethod("tisk");

			SPAction akce = new SPAction(this, m, "Tisk");
			akce.setIdAkce(0xd024);
			akce.setPriorita(250);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			// For these two customizations the general print is demoted to a menu item, leaving
			// the toolbar slot to their own print actions.
			if (PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isNaturalMedicaments())
				das.addJMenuItem(akce);
			else
				das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}


		//========================== Akce pro tisk přidání do vykazu SSMP ============================
		if (PostOfficeCustomizations.isSSMP()) {
			try {
				Method m = this.getClass().getMethod("tiskSSMPVykazPredani");

				SPAction akce = new SPAction(this, m, "Předání (tisk)");
				akce.setIdAkce(0x3c7f);
				akce.setPriorita(256);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}




		//========================== Akce pro tisk výkazu ============================

		try {
			Method m = this.getClass().getMethod("tiskVykaz");

			SPAction akce = new SPAction(this, m, "Výkaz odchozí pošty");
			// Id 0x3c7f and priority 256 match the SSMP handover print above, so with SSMP both
			// print actions carry the same id and ordering.
			akce.setIdAkce(0x3c7f);
			akce.setPriorita(256);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro tisk Souhrnného výkazu ============================

		try {
			Method m = this.getClass().getMethod("tiskSumarniVykaz");

			SPAction akce = new SPAction(this, m, "Souhrnný výkaz odchozí pošty");
			akce.setIdAkce(24715);
			akce.setPriorita(258);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.setMenuPosition("Tisk");
			das.addJMenuItem(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//========================== Akce pro tisk štítku ============================

		if (PostOfficeCustomizations.isVltavaStores() && !PostOfficeCustomizations.isVltavaPosta()) {
			try {
				Method m = this.getClass().getMethod("tiskStitekVltava");

				SPAction akce = new SPAction(this, m, "Štítek Vltava");
				// Id 0x3ba0 is shared with the Natural label print; the two conditions do not
				// overlap in the shown code only if a Natural installation is never also a Vltava
				// store one.
				akce.setIdAkce(0x3ba0);
				akce.setPriorita(260);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//===========================================================================================
		//
		//       Akce pro sestavy P&K    - výkazy pro poštovní vyúčtování
		//
		if (PostOfficeCustomizations.isNaturalMedicaments())
		{
			//========================== Akce pro výběr složky pro export datového souboru ČP ============================
			try {
				Method m = this.getClass().getMethod("vyberSlozkyProExportDiskety");

				SPAction akce = new SPAction(this, m, "Složka pro export datového souboru ČP");
				akce.setIdAkce(0x75b30);
				akce.setPriorita(150);
				akce.setMenuPosition("Zásilky");
				das.addJMenuItem(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//===========================================================================================
			//
			//       Akce pro tisk štítků pro Natural
			//
			//========================== Akce pro tisk průvodek BO ============================

			try {
				Method m = this.getClass().getMethod("tiskStitkyNM");

				SPAction akce = new SPAction(this, m, "Průvodky BO");
				akce.setIdAkce(0x3ba0);
				akce.setPriorita(260);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			//========================== Akce pro tisk sestavy Podací arch ============================

			try {
				Method m = this.getClass().getMethod("tiskPodaciArch");

				SPAction akce = new SPAction(this, m, "Podací arch");
				akce.setIdAkce(0xa5c3);
				akce.setPriorita(263);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		} // if (...)  pro Natural

		if (PostOfficeCustomizations.isTrineckeZelezarny())
		{
			//========================== Akce pro tisk sestavy Podací arch ============================

			try {
				Method m = this.getClass().getMethod("podaciArch");

				SPAction akce = new SPAction(this, m, "Podací arch");
				// Id 0xd024 is the same as the general print action, and for this customization
				// the general print is moved to the menu while this one goes on the toolbar.
				akce.setIdAkce(0xd024);
				akce.setPriorita(4590);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
				das.addAction(akce);
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//========================== Akce pro výkaz odchozí pošty (nepřidává se) ============================

		{
			// This action is built and configured but never handed to das or any table, so it
			// never appears in a menu, toolbar or popup; the lookup still fails quietly if the
			// method is absent.
			try {
				Method m = this.getClass().getMethod("vykazOdchozi");

				SPAction akce = new SPAction(this, m, "Výkaz odchozí pošty");
				akce.setIdAkce(51348);
				akce.setPriorita(4600);
				akce.setLargeIconFromFile("print32.png");
				akce.setIconFromFile("print16.png");
				akce.setMenuPosition("Tisk");
			}
			catch (SecurityException ex) {
				ex.printStackTrace();
			}
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}

		//===========================================================================================
		//
		//       Záložka
		//
		//============= Akce pro otevření záložky položky zásilky =============

		try {
			Method m = this.getClass().getMethod("zasilkyPolozky");

			SPAction akce = new SPAction(this, m, "Položky zásilky");
			akce.setIdAkce(0x2be0);
			akce.setPriorita(158);
			akce.setLargeIconFromFile("32_polozky.png");
			akce.setIconFromFile("16_polozky.png");
			akce.setMenuPosition("Položky zásilky");
			das.addAction(akce);
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		//===========================================================================================
		//
		//         přidělení jednacího čísla
		//

		try {
			// This constructor takes the method name as a string, so a misspelled name fails only
			// at run time; the broad catch below then skips the action instead of aborting myInit.
			SPAction action = new SPAction(this,"pridelitCisloJednaci","Jednací číslo",31485,200,"postoffice32.png","postoffice16.png");
			action.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje() && action != null) {
				jednaciCisloAction = action;
				
				// The action is kept in a field only when it is actually registered, so
				// jednaciCisloAction stays null for users without write rights and any later use
				// of the field must allow for that.
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action); // co s přiřazením jednacího čísla, když už mám zásilku uzavřenou ? Zatím povolím i ty uzavřené...
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        rozdělení zásilky
		//

		try {
                        SPAction action = new SPAction(this,"rozdelitZasilku","Rozdělit zásilku",41867,210,"postoffice32.png","postoffice16.png");
			action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
			action.setMenuPosition("Zásilky");
			if (PostOfficePrava.muzePsatSvoje() && action != null)  {
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        frankování
		//
		if (PostOfficeCustomizations.isUseVyplatniStroj()){

			try {
				SPAction action = new SPAction(this,"frankuj","Výplatní stroj",0xc84a,205,"32_frankstroj.png","16_frankstroj.png");
				action.setMenuPosition("Zásilky");
				action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
				if (action!=null)
				{
					// pouzijVyplatniStrojAction stays null unless the franking machine
					// customization is enabled, so code reading the field must allow for null.
					pouzijVyplatniStrojAction = action;
					if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
					das.addJMenuItem(action);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//==========================================================================================
		//
		//        DTS - import
		//
		if (PostOfficeCustomizations.isDevelop())  // cenzura
		{
			try {
				SPAction action = new SPAction(this,"novyImport","DTS Import",51230,205,null,null);
				action.setMenuPosition("Zásilky");
				if (action != null) das.addJMenuItem(action);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		//==========================================================================================
		//
		//        načtení hmotnosti
		//

		try {
			SPAction action = new SPAction(this,"nactiVahu","Načíst hmotnost",94125,203,"32_nastvahy.png","16_nastvahy.png");
			action.setMenuPosition("Zásilky");
			action.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
			if (action != null) {
				// pouzijVahuAction is assigned for every user, unlike jednaciCisloAction, because
				// weight loading is not gated by write rights.
				pouzijVahuAction = action;
				
				if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
				das.addJMenuItem(action);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//==========================================================================================
		//
		//        Třinecké železárny
		//
		if (PostOfficeCustomizations.isTrineckeZelezarny())
		{
			// These four actions are created outside any try block, so an exception from a missing
			// method here propagates out of myInit, unlike every other action in this method.
			SPAction action = new SPAction(this, "predatZasilkyKeZpracovani", "Předat ke zpracování", 98754, 1125, "32_step1.png", "16_step1.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "vyberSkupinyZasilek", "Výběr skupiny zásilek", 0x4e10, 2535, "32_step2.png", "16_step2.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "vratitKeZpracovani", "Vrátit zásilky ke zpracování", 0xb279, 3548, "32_step3.png", "16_step3.png");
			if (action != null) das.addAction(action);

			action = new SPAction(this, "odbavitZasilky", "Označit jako odbavené", 0x2fc, 4543, "32_step4.png", "16_step4.png");
			if (action != null) das.addAction(action);
		}

		//==========================================================================================
		//
		//        Zmena stavu zpracovani zasilky
		//
		if (PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isNaturalMedicaments() || PostOfficeCustomizations.isSSMP())
		{
			try {
				SPAction action = new SPAction(this, "zmenitStavZpracovani", "Změnit stav zpracování", 41684, 400, "postoffice32.png", "postoffice16.png");
				// This action goes only into the table popup and is never added to das, so it has
				// no menu or toolbar entry.
				if (action != null) if (masterTable!=null && masterTable.getDBTable()!=null) masterTable.getDBTable().addPopUpMenuAction(action);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// All actions collected above take effect only through this call; anything added to das
		// after it would depend on whether the action source reads its list later, so new actions
		// belong before this line.
		addUIActionSource(das);

		if (PostOfficePrava.muzePsatSvoje() && PostOfficeCustomizations.isUseImporty())
		{
			// A second action source for imports is registered after das, and only when the user
			// may write own records and import support is enabled.
			addUIActionSource(ImportUtil.createDasForTarget(1));
		}

	}

}
