package cz.solrero.postoffice.korespondence.zasilky.odchozi;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.HmotnostniKategorieService;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.TiskDialog;
import cz.solrero.postoffice.VyberSouboruKImportu;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import javax.swing.SwingUtilities;

/**
 * Panel for outgoing postal items.
 */
public class PostovniZasilkyPanel extends TabbedModulePanel
		implements DataSourceValueChangedListener, ModelActualRowListener,
		TableEditorListener, ZasilkaListener, Import.ImportListener, FrankListener, DataSourceCopyListener {

	DataSource masterSource = null;

	private CheckBoxPanel checkPanelDS = null;

	File importPohybZasilekSoubor = null;

	VyberSouboruKImportu vski = null;

	ProgressDialog importPohybZasileprogressDialog = null;

	File importVplacenychDobirekSoubor = null;

	ProgressDialog importVplacenychDobirekProgressDialog = null;

	/**
	 * This is a static flag shared by all panels, used only to suppress the automatic cheque
	 * print.
	 */
	public static boolean rozdeleniInProgress = false;

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// DataSourceValueChangedListener
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void valueChanged(DataSourceValueChangedEvent e) {

		if (PostOfficeCustomizations.isTrineckeZelezarny()) {
			if (e.getColumn().isIdentifiedBy("P000_HMOTNOST") || e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
				System.err.println("Hmotnostni kategorie");
				DataSource ds = (DataSource) e.getSource();
				Number hmotnost = (Number) ds.getValueAt(e.getRow(), "P000_HMOTNOST");
				Integer typ = (Integer) ds.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY");
				Object oldHmotKat = masterSource.getValueAt(e.getRow(), "P918_KATEGORIE");
				if (hmotnost != null && typ != null && oldHmotKat == null) {
					int value = HmotnostniKategorieService.idHmotnostniKategorie(hmotnost, typ);
					if (value != -1) {
						masterSource.setValueAt(new Integer(value), e.getRow(), "P918_KATEGORIE");
					}
				}
			}
		}

		boolean vazeny = false;

		// The column indexes of the weighted columns are resolved from masterSource once and
		// cached in a static array shared by every panel, so this assumes all panels use the same
		// column layout.
		if (KoresDataSource.vazeneSloupceNdx == null) {
			KoresDataSource.vazeneSloupceNdx = new int[KoresDataSource.vazeneSloupce.length];
			for (int i = 0; i < KoresDataSource.vazeneSloupce.length; i++) {
				KoresDataSource.vazeneSloupceNdx[i] = masterSource.getColumnIndex(KoresDataSource.vazeneSloupce[i]);
			}
		}

		if (e.getSource() == masterSource) {
			Object psc = masterSource.getValueAt(e.getRow(), "P000_AD_A001_PSC");
			Object nazev = masterSource.getValueAt(e.getRow(), "P000_AD_A001_NAZEV");

			if (psc != null && nazev != null) {
				AppManager.getAppManager().getAppFrame().setSBText(0, 0, "");
			} else {
				String notSavedMessage = "Zásilka není uložena. Pro uložení je nutné vyplnit alespoň pole ";
				if (nazev == null) {
					notSavedMessage += "název adresáta";
					if (psc == null) {
						notSavedMessage += " a PSČ adresáta.";
					} else {
						notSavedMessage += ".";
					}
				} else if (psc == null) {
					notSavedMessage += "PSČ adresáta.";

				}
				AppManager.getAppManager().getAppFrame().setSBText(0, 0, notSavedMessage);
			}

		}

		// A change in masterSource counts as weighted only when its column index is one of the
		// cached weighted ones. Any change coming from a detail source always counts as weighted.
		if (e.getSource() == masterSource) {
			for (int i = 0; i < KoresDataSource.vazeneSloupceNdx.length; i++) {
				if (e.getColumnIndex() == KoresDataSource.vazeneSloupceNdx[i]) {
					vazeny = true;
				}
			}
		} else {
			vazeny = true; // nastala zmena v detailu
		}

		if (e.getColumn().isIdentifiedBy("P000_AD_A900_ID_STAT")) {
		}

		// Kdyz se zmeni typ zasilky, predplnime konstantni a speck.
		// symbol.
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") == true) {
			if (e.getNewValue() == null) {
				// vycistime castku
				masterSource.setActualValue(null, "P000_CASTKA");
			}

			// Nastav hlavni data podle sablony,
			masterSource.setDisableMasterChange(true);
			doplnOdesilatele();
			masterSource.setDisableMasterChange(false);
			// doplnit konstantni a specificky podle zvoleneho typu zasilky
			predplnKonstantniASpecifickySymbol(e.getRow());
		}

		if (e.getColumn().isIdentifiedBy("P002_ID") == true) {
			// Kdyz se vybere pisatel nastavime mu sem sablonu
			masterSource.setDisableMasterChange(true);
			doplnOdesilatele();
			masterSource.setDisableMasterChange(false);
			// Doplnit konstantni a specificky podle zvoleneho typu zasilky
			predplnKonstantniASpecifickySymbol(e.getRow());
		}

		// A change to P000_CASTKA itself never triggers the price recalculation below.
		if (vazeny && !e.getColumn().isIdentifiedBy("P000_CASTKA")) {
			// Detail events carry a row of their own source, so the master row is taken from the
			// current row instead.
			int row = (e.getSource() == masterSource) ? e.getRow() : masterSource.getCurrentRow();

			// /////////////////////////////////////////////////////////////////////////
			// Volat jen pro vazeny sloupec
			// /////////////////////////////////////////////////////////////////////////
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, row);

			// pick list pro vazene polozky
			upravPickListZUdaju(zadaneUdaje);

			String zdroj = null;
			// Only when an additional service is switched on or off is its abbreviation passed as
			// the source of the price change. It stays null when the service id is not found in
			// the code list.
			if (e.getColumn().isIdentifiedBy("P105_AKTIVNI")) {
				DataSource doplSl = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
				int rowIndex = doplSl.getRowIndex("P912_ID",
						((DataSource) e.getSource()).getValueAt(e.getRow(), "P912_ID"));
				if (rowIndex >= 0) {
					zdroj = (String) doplSl.getValueAt(rowIndex, "P912_ZKRATKA");
				}
			}

			ZadaneUdaje.upravCenu(masterSource, row, zadaneUdaje, zdroj);

			if (PostOfficeCustomizations.isCheckdeJeuner() && e.getColumn().isIdentifiedBy("P000_HMOTNOST")
					&& rozdeleniInProgress == false) { // Tisk cheque automaticky
				String tisknout = SPConfigure.getConfig().get("cheque.autoprint.CPS", "true");

				if ("true".equals(tisknout) == true) {
					Object cena = masterSource.getValueAt(row, "P000_CASTKA");
					Object kodZasilky = ZadaneUdaje.getKodZasilky(masterSource.getValueAt(row, "P911_ID_TYP_ZASILKY"));
					// The label is printed only for the CPS item type with a positive numeric
					// price. A null or zero price prints nothing.
					if ("CPS".equals(kodZasilky) && cena instanceof Number && ((Number) cena).doubleValue() > 0.0) {
						tiskStitekCPSLeCheqeueAutomaticky(row);
					}
				}
			}
		}

		// Pokud se nam meni hmotnost, poznamka nebo typ zasilky importovane zasilky
		if (PostOfficeCustomizations.isNaturalMedicaments() && (e.getColumn().isIdentifiedBy("P000_HMOTNOST")
				|| e.getColumn().isIdentifiedBy("P000_POZNAMKA") || e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")
				)) {
			DataSource ds = (DataSource) e.getSource();
			// Only an imported item that has weight, note and type filled, and no submission
			// number yet, gets a number assigned here.
			if (ds.getValueAt(e.getRow(), "P917_ID") != null && ds.getValueAt(e.getRow(), "P917_ID")
					.equals(StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId()) && ds.getValueAt(e.getRow(), "P000_HMOTNOST") != null
					&& ds.getValueAt(e.getRow(), "P000_POZNAMKA") != null && ds.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY") != null
					&& ds.getValueAt(e.getRow(), "P000_PODACI") == null) {

				Number hmotnost = (Number) ds.getValueAt(e.getRow(), "P000_HMOTNOST");
				if (hmotnost.doubleValue() > 0.0) {
					final DataSource laterDS = ds;
					final int rowIndex = e.getRow();

					// For a type change the numbering is deferred with invokeLater, so it runs
					// after the current change event has been fully handled.
					if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") == true) {
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								if (doplnitPodaciCislo(laterDS, rowIndex) == true) {
									laterDS.setValueAt(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId(), rowIndex,
											"P917_ID");

									// Zmena PK zasilky
									Object newId = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
									// The old key must be read before it is overwritten, because
									// it selects the additional-service rows that are moved to the
									// new key.
									Object oldId = laterDS.getValueAt(rowIndex, "P000_ID");
									laterDS.setValueAt(newId, rowIndex, "P000_ID");

									// Zmena PK doplnkovych sluzeb podle noveho
									// PK
									String doplnkoveSluzbyUpdate = SQLBuilder.createBuilder().buildUpdate("P105ZASL",
											new String[]{"P000_ID"}, new Object[]{newId},
											SQLBuilder.getWherePair("P000_ID", oldId));
									try {
										DefaultApp.getConn().executeSqlUpdate(doplnkoveSluzbyUpdate);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}
						});
					} else if (doplnitPodaciCislo(laterDS, rowIndex) == true) {
						laterDS.setValueAt(StavZpracovaniZasilky.ODCHOZI_NM_ZAPSANA.getId(), rowIndex, "P917_ID");

						// Zmena PK zasilky
						Object newId = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
						// Same order as above: read the old key first, then overwrite it, then
						// re-key P105ZASL.
						Object oldId = laterDS.getValueAt(rowIndex, "P000_ID");
						laterDS.setValueAt(newId, rowIndex, "P000_ID");

						// Zmena PK doplnkovych sluzeb podle noveho PK
						String doplnkoveSluzbyUpdate = SQLBuilder.createBuilder().buildUpdate("P105ZASL",
								new String[]{"P000_ID"}, new Object[]{newId},
								SQLBuilder.getWherePair("P000_ID", oldId));
						try {
							DefaultApp.getConn().executeSqlUpdate(doplnkoveSluzbyUpdate);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

			}
		}

		// Once the submission number is cleared, all of its parts are cleared too, batched between
		// startUpdateLater and commitUpdateLater.
		if (e.getColumn().isIdentifiedBy("P000_PODACI")) { // odmaze podaci
															// cislo
			if (masterSource.getValueAt(e.getRow(), "P000_PODACI") == null) {
				int rowIndex = e.getRow();

				try {
					masterSource.startUpdateLater(rowIndex);

					masterSource.setValueAt(null, rowIndex, "P000_PODACI");
					masterSource.setValueAt(null, rowIndex, "P000_PODACI_CISLO");
					masterSource.setValueAt(null, rowIndex, "P000_PREFIX");
					masterSource.setValueAt(null, rowIndex, "P000_POSTA");
					masterSource.setValueAt(null, rowIndex, "P000_KONTRC");
					masterSource.setValueAt(null, rowIndex, "P000_SUFIX");
					masterSource.commitUpdateLater();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
			try {
				masterSource.fireMasterValueChanged(null);
				refreshPanelDoplnkovychSluzeb();

				// The new type id is narrowed to an int before it is used to look up the prefilled
				// additional services, so any Number subtype works for the lookup.
				Object newValue = e.getNewValue();
				if (newValue != null) {
					newValue = ((Number) newValue).intValue();
					e.setNewValue(newValue);
				}

				Integer[] predplneneDoplnkoveSluzby = PostOfficePredplneni.getPredplneneDoplnkoveSluzby(e.getNewValue());

				// A null result means the type has no prefilled services, and nothing gets
				// checked.
				if (predplneneDoplnkoveSluzby != null) {
					for (int i = 0; i < predplneneDoplnkoveSluzby.length; i++) {
						checkPanelDS.setChecked(predplneneDoplnkoveSluzby[i], true);
					}
				}
			} catch (Exception ex) {
				SPDialog.exception(ex);
			}
		}

		/*
		 * zrusi typ dobirky, kdyz neni zadana kladna dobirkova castka
		 */
		if (e.getColumn().isIdentifiedBy("P000_DOBIRKA")) {
			// A missing or non-positive cash-on-delivery amount also removes the cash-on-delivery
			// type.
			if (e.getNewValue() == null
					|| (e.getNewValue() instanceof Number && ((Number) e.getNewValue()).doubleValue() <= 0)) {
				((DataSource) e.getSource()).setValueAt(null, e.getRow(), "P910_ID_DOBIRKA");
				
			}
		}

		/*
		 * nemuze byt zaskrtnuto doruceno a vraceno zaroven, tim padem
		 * pokud se zaskrtne doruceno - odskrtni vraceno a naopak
		 */
		if (e.getColumn().isIdentifiedBy("P000_DORUCENO")) {
			// "A" marks a checked flag and "N" an unchecked one. Delivered and returned are kept
			// mutually exclusive.
			if (e.getNewValue() != null && e.getNewValue().equals("A")) {
				Object vraceno = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_VRACENO");
				if (vraceno != null && vraceno.equals("A")) {
					((DataSource) e.getSource()).setValueAt("N", e.getRow(), "P000_VRACENO");
				}
			}
		}

		/*
		 * nemuze byt zaskrtnuto doruceno a vraceno zaroven, tim padem
		 * pokud se zaskrtne doruceno - odskrtni vraceno a naopak
		 */
		if (e.getColumn().isIdentifiedBy("P000_VRACENO")) {
			if (e.getNewValue() != null && e.getNewValue().equals("A")) {
				Object vraceno = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_DORUCENO");
				if (vraceno != null && vraceno.equals("A")) {
					((DataSource) e.getSource()).setValueAt("N", e.getRow(), "P000_DORUCENO");
				}
			}
		}

		/*
		 * kontrola podaciho cisla po zmene typu zasilky, dobirky nebo udane
		 * ceny
		 */
		Object stareCislo = null;

		// An existing number is only reported when it no longer fits. It is never changed or
		// removed here.
		if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY") || e.getColumn().isIdentifiedBy("P000_DOBIRKA")
				|| e.getColumn().isIdentifiedBy("P000_UDANA")) {
			// pokud ma zasilka cislo, kontroluj ho

			if ((stareCislo = ((DataSource) e.getSource()).getValueAt(e.getRow(), "P000_PODACI_CISLO")) != null) {

				if (!PostOfficeCislovani2.formatCislaValid(null, (DataSource) e.getSource(), e.getRow())) {
					System.out.println("Podaci cislo '" + (String) stareCislo + "' neodpovida novym parametrum zasilky.");
					// Both checks show the same message, so a number failing both is reported
					// twice.
					SPDialog.messageStr("Podací číslo neodpovídá novým parametrům zásilky.", 2);
				}

				if (!PostOfficeCislovani2.podaciCisloVIntervalu((DataSource) e.getSource(), e.getRow())) {
					System.out.println("Podaci cislo '" + (String) stareCislo + "' neni v nastavenem intervalu.");
					SPDialog.messageStr("Podací číslo neodpovídá novým parametrům zásilky.", 2);
				}
			}
		}
	}

	/**
	 * Always returns null.
	 */
	public static PostOfficeCislovani2 createCislo() {
		return null;
	}

	protected void upravCenu(String zdroj) {
		ZadaneUdaje.upravCenu(masterSource, masterSource.getCurrentRow(), zdroj);
	}

	public void tiskDodejky() {
		Map<String, Object> param = new HashMap<>();
		param.put("archManager", new ArchManager());
		// Nastavi do dekadniho vykazu jmeno odesilatele
		param.put("jmeno_odesilatele", PostOfficeDataSource.vlastnikMaster().getActualValue("p002_a001_nazev"));

		// The report data is read from the whole P301EVL table. An open failure is only printed,
		// and printing still continues.
		DBDataServer server = new DBDataServer("*", "P301EVL", "", "", "");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();

		TiskAction akce = new TiskAction("dekadni_vykaz.class", ds, param, false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");

		akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));

	}

	/*
	 * Import vplacenych dobirek
	 */
	public void importVplacenychDobirek() {
		// The pattern is passed to the file chooser as given. A null file means nothing was
		// chosen, and no thread is started.
		VyberSouboruKImportu vski = new VyberSouboruKImportu("S.......\\....",
				VyberSouboruKImportu.DRUH_IMPORT_VPLACENE_DOBIRKY);
		this.importVplacenychDobirekSoubor = vski.getFile();
		this.importVplacenychDobirekProgressDialog = new ProgressDialog();
		if (this.importVplacenychDobirekSoubor != null) {
			// The import runs off the event thread. On failure the progress dialog is stopped so
			// it does not stay open.
			Thread kontrolaThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						_importVplacenychDobirek(importVplacenychDobirekSoubor,
								importVplacenychDobirekProgressDialog);
					} catch (Exception e) {
						e.printStackTrace();
						importVplacenychDobirekProgressDialog.stop();
					}
				}
			});
			kontrolaThread.start();
		}
	}

	public void _importVplacenychDobirek(File soubor, ProgressDialog dialog) {
		if (soubor != null) {
			dialog.start();
			dialog.addReportLine("Inicializace importu.");
			ImportSeznamuVplacenychDobirek.makeImport(soubor, dialog);
			dialog.addReportLine("Konec importu.");
			dialog.stop();
		}
	}

	/* Import pohybu zasilek */
	public void importPohybZasilek() {
		// The dialog and chooser are kept in fields so that the worker thread reads them after
		// this method returns.
		this.importPohybZasileprogressDialog = new ProgressDialog();
		this.vski = new VyberSouboruKImportu("W.......\\....", VyberSouboruKImportu.DRUH_IMPORT_POHYB_ZASILEK);
		this.importPohybZasilekSoubor = vski.getFile();

		if (this.importPohybZasilekSoubor != null) {
			Thread kontrolaThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						_importPohybZasilek(importPohybZasilekSoubor, vski, importPohybZasileprogressDialog);
					} catch (Exception e) {
						e.printStackTrace();
						importPohybZasileprogressDialog.stop();
					}
				}
			});
			kontrolaThread.start();
		}
	}

	/* Import pohybu zasilek - implementace akce */
	void _importPohybZasilek(File soubor, VyberSouboruKImportu vski, ProgressDialog dialog) {
		// A null file is reported to the user as an archive that could not be unpacked.
		if (soubor != null) {
			int pocetImportovanychZaznamu;
			dialog.start();
			dialog.addReportLine("Inicializace importu\n");
			pocetImportovanychZaznamu = ImportSouboruPohybZasilek.makeImport(soubor, dialog);
			dialog.addReportLine("Konec importu\n");
			dialog.stop();
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
					"Počet importovaných záznamů: " + pocetImportovanychZaznamu, 1);
			// The master data is reopened after the import so that the imported movements become
			// visible.
			reloadDS();
		} else {
			SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Nepodařilo se rozbalit ARJ soubor.",
					0);
			System.err.println("Children je null nebo ma nulovou velikost.");
		}
	}

	/**
	 * A reopen failure is only printed, and the previous data stays shown.
	 */
	private void reloadDS() {
		try {
			this.masterSource.reopen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void tisk() {
		// Zobrazi dialog tisku
		TiskDialog dlg = new TiskDialog();
		dlg.show();
	}
}
