/*
 * Runs the application's start-up sequence and keeps lookup tables in the database in step with
 * data from the calculator API. startUp calls the helpers in a fixed order: system property and
 * flag setup, two promotional dialogs, table synchronisation for administrators only, optional
 * imports, a one-time first-run step and an optional franking service. Each naplnX method opens
 * its own data server on one table, looks up rows by a key column and adds rows that are missing.
 * The banner helpers share one dialog builder and persist the user's "don't show again" choice in
 * the configuration.
 */
package cz.solrero.postoffice;

import java.sql.SQLException;

/**
 *  Inicializace aplikace Post Office pri startu.
 */
public class PostOfficeStartup {

/** 
 * Spousti inicializacni logiku aplikace; pri chybe vraci false.
 */
	public static boolean startUp() {
		// Prints the current connection so the log shows which database start-up ran against.
		System.out.println("PostOfficeStartup.startUp() " + cz.solrero.application.DefaultApp.getConn());
		// Any exception from any step aborts the remaining steps and makes startUp return false.
		try {
			initRep();
			initDobirkaE();
			vipSupportBanner();
			frankovaniSupportBanner();
			java.util.Calendar.getInstance();
			// Table synchronisation runs only for administrators. naplnZasilky and
			// naplnDoplnkoveSluzby run before naplnSluzbyProZasilku, which looks up shipment and
			// service rows by abbreviation; shipments it cannot find there are skipped.
			if (cz.solrero.postoffice.PostOfficePrava.isAdministrator()) {
				naplnZasilky();
				naplnPoukazky();
				naplnDoplnkoveSluzby();
				naplnSluzbyProZasilku();
				naplnStavyZasilek();
				initStaty();
			}
			
			changeFirebirdFieldsCharset();
			
			// Registers the current connection a second time under the name "dokserv".
			if (PostOfficeCustomizations.isDokumentServer()) cz.solrero.application.DefaultApp.putConn("dokserv",cz.solrero.application.DefaultApp.getConn());
			if (PostOfficeCustomizations.isUseImporty()) cz.solrero.importy.ImportUtil.proceedAutoImports();
			
			if (cz.solrero.tools.SPConfigure.getConfig() != null) {
				String firstRunString = cz.solrero.tools.SPConfigure.getConfig().get("firstRun","false");
				// The first-run step runs only when firstRun is "true" and firstRunDone is missing
				// or "false".
				if (firstRunString != null && firstRunString.equals("true")) {
					String firstRunDoneString = cz.solrero.tools.SPConfigure.getConfig().get("firstRunDone","false");
					if (firstRunDoneString == null || firstRunDoneString.equals("false")) {
						// firstRunDone is written only after firstRunStatic returns. If it throws,
						// the flag stays unset, startUp returns false and the step is tried again
						// on the next start.
						RootAppModulePanel.firstRunStatic();
						cz.solrero.tools.SPConfigure.getConfig().set("firstRunDone","true");
					}
				}
			}
			
			if (PostOfficeCustomizations.isUseVyplatniStroj()) {
				cz.solrero.postoffice.frankmachine.service.FrankService.initService();
				cz.solrero.postoffice.frankmachine.service.FrankService.setFrankServiceListener(cz.solrero.postoffice.frankmachine.DefaultFrankEventListener.getInstance());
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Hides the banner for four specific customisations regardless of configuration. Otherwise
	 * only the exact value "false" hides it; a missing key defaults to "true" and any other value
	 * shows it.
	 */
	protected static boolean isShowBanner(String configKey) {		
		if (PostOfficeCustomizations.isTrineckeZelezarny()) return false;
		if (PostOfficeCustomizations.isJihomoravskePlynarny()) return false;
		if (PostOfficeCustomizations.isCeskaPosta()) return false;
		if (PostOfficeCustomizations.isVelux()) return false;

		String bannerShow = cz.solrero.tools.SPConfigure.getConfig().get(configKey,"true");
		if ("false".equals(bannerShow)) return false;
		return true;
	}

	/**
	 * Builds an undecorated 504x340 dialog with a background image and a bottom row made of a
	 * checkbox, an order button and a close button. If isShowBanner says no, it returns before
	 * creating anything.
	 */
	protected static void banner(final String configKey, String bgImage, String buttonText, final String url, String text) {

		if (!isShowBanner(configKey)) return;
		
		final cz.solrero.ui.CenterDialog dlg = new cz.solrero.ui.CenterDialog(cz.solrero.appmanager.AppManager.getAppManager().getAppFrame(), "", true, 0);
		
		// Paints the background image at the origin. The panels stacked on top are non-opaque so
		// the image shows through them.
		javax.swing.JPanel contentPane = new javax.swing.JPanel(new java.awt.BorderLayout()) {
			javax.swing.ImageIcon img  = new javax.swing.ImageIcon(PostOfficeStartup.class.getResource(bgImage));
			protected void paintComponent(java.awt.Graphics g) {
				super.paintComponent(g);
				g.drawImage(img.getImage(),0,0,null);
			}
		};
		contentPane.setOpaque(false);

		dlg.setUndecorated(true);
		dlg.setSize(504,340);
		dlg.setResizable(true);
		dlg.setContentPane(contentPane);
		
		javax.swing.JButton closeButton = new javax.swing.JButton("Zavřít");
		// Row layout at y=310 across the 504-pixel width: checkbox x 10–210, order button 213–408,
		// close button 413–498.
		closeButton.setBounds(413,310,85,21);
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dlg.dispose();
			}
		});

		javax.swing.JButton orderButton = new javax.swing.JButton(buttonText);
		orderButton.setBounds(213,310,195,21);
		orderButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The dialog is disposed before the browser is asked to open the URL.
				dlg.dispose();
				cz.solrero.tools.WebBrowser.displayURL(url);
			}
		});
		
		final javax.swing.JCheckBox dontShowCheckbox = new javax.swing.JCheckBox("Tuto nabídku příště nezobrazovat.");
		dontShowCheckbox.setBounds(10,310,200,21);
		dontShowCheckbox.setOpaque(false);
		dontShowCheckbox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Writes the setting on every toggle. Checked stores "false", so isShowBanner
				// hides this banner on later starts; unchecked restores "true".
				cz.solrero.tools.SPConfigure.getConfig().set(configKey, dontShowCheckbox.isSelected() ? "false" : "true");
			}
		});

		// A null layout is used so the absolute bounds set on each component are honoured.
		javax.swing.JPanel mainPanel = new javax.swing.JPanel(null);

		if (text != null) {
			javax.swing.JLabel textLabel = new javax.swing.JLabel("<html>"+text+"<html>");
			// The optional text sits at y 247–303, just above the button row.
			textLabel.setBounds(9,247,309,56);
			textLabel.setOpaque(false);
			mainPanel.add(textLabel);
		}

		mainPanel.add(closeButton);
		mainPanel.add(orderButton);
		mainPanel.add(dontShowCheckbox);

		mainPanel.setOpaque(false);
		contentPane.add(mainPanel,java.awt.BorderLayout.CENTER);
		
		// Makes the order button the default button, so pressing Enter triggers the order action.
		dlg.getRootPane().setDefaultButton(orderButton);
		dlg.setVisible(true);
	}
	
	protected static void vipSupportBanner() {
		banner("banner.showVIP","/resource/img/banner/vipsupportpo.png","Objednat VIP podporu","http://www.vendor.example/objednavka.php?verze_id=postofficevipsupport",null);
	}
	
	protected static void frankovaniSupportBanner() {
		banner("banner.showFrankingModule","/resource/img/banner/frankovanipo.png","Objednat Modul frankování","http://www.vendor.example/objednavka.php?verze_id=postofficefrank","Od 1.1.2008 není modul frankování součástí bezplatné verze aplikace Post Office. Pokud používáte výplatní stroj klikněte na tlačítko 'Objednat Modul frankování'. Na našich www stránkách získáte další informace.");
	}
	
	private static void changeFirebirdFieldsCharset() {
	}

	private static void initRep() {
		// Uses the configured rep.root, or the built-in default path when the key is missing, and
		// publishes it as a system property.
		String cesta = cz.solrero.appmanager.AppManager.getConfig().get("rep.root","C:/Program Files/RepKlientEnterprise");
		System.out.println("Setting rep.root : "+cesta);
		System.setProperty("rep.root",cesta);
	}
	
	public static void initDobirkaE() {
		String ret = cz.solrero.appmanager.AppManager.getConfig().get("useDobirkaE","false");
		// Only sets the flag to true; it never clears it when the config says otherwise.
		if (ret != null && ret.equals("true")) {
			System.out.println("PostOfficeStartup.initDobirkaE() true");
			cz.solrero.postoffice.ZadaneUdaje.useDobirkaE = true;
		}
	}
	
	public static boolean dbUpdate() {
		// The update file is removed by default. Only the exact value "N" keeps it; a missing key
		// or any other value removes it.
		boolean removeFile = true;
		String resultRemoveFile = cz.solrero.tools.SPConfigure.getConfig().get("dbupdate.remove.file");
		if (resultRemoveFile != null && resultRemoveFile.equals("N")) {
			removeFile = false;
		}
		System.err.println("DBUpdate");
		try {
			cz.solrero.dbupdate.DBUpdateMain.updateGUI(cz.solrero.application.DefaultApp.getConn(),
													 cz.solrero.tools.SPConfigure.getConfig().get("dbupdate.file.script"),
													 cz.solrero.tools.SPConfigure.getConfig().get("dbupdate.file.attach"),
													 removeFile);
		} catch (Exception e) {
			System.err.println("Vypis vyjimky: "+e.toString());
			e.printStackTrace();
			return false;
		}
		System.out.println("Konec DBUpdate");
		return true;
	}
	
	private static void initStaty() {
		// Adds only the country codes not yet present in the table. Names of existing rows are
		// left unchanged.
		cz.solrero.calc.Stat[] staty = cz.solrero.calc.KalkApi.getStaty();
		cz.solrero.db.DataSource ds = PostOfficeDataSource.statyDataSource();
		if (staty != null) {
			for (int i=0;i<staty.length;i++) {
				if (!ds.setActualRow("N314_KOD",staty[i].kod)) {
					ds.addRowMoveLast();
					ds.setActualValue(staty[i].kod,"N314_KOD");
					ds.setActualValue(staty[i].nazev,"N314_NAZEV");
				}
			}
		}
	}

	/**
	 * Opens the whole P911CZAS table with P911_ID marked as a sequence column. Returns null if
	 * opening fails.
	 */
	private static cz.solrero.db.DataSource zasilkyDataSource() {
		cz.solrero.db.DBDataServer server = new cz.solrero.db.DBDataServer(cz.solrero.db.SQLBuilder.createBuilder("*","P911CZAS","","",""));
		server.addPrepare(new cz.solrero.db.DefaultDataSourcePrepare() {
			public void prepareColumn(cz.solrero.db.Column c) {
				if (c.isIdentifiedBy("P911_ID")) c.setSequence(true);
			}
		});
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			System.out.println("Velikost:"+server.size());
			return server.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Opens P912CDOPS with P912_ID as a sequence column, description and abbreviation marked
	 * required, and P912_AKTIVNI defaulting to "A". Returns null if opening fails.
	 */
	private static cz.solrero.db.DataSource doplnkoveSluzbyDataSource() {
		cz.solrero.db.DBDataServer server = new cz.solrero.db.DBDataServer(cz.solrero.db.SQLBuilder.createBuilder("*","P912CDOPS","","",""));
		server.addPrepare(new cz.solrero.db.DefaultDataSourcePrepare() {
			public void prepareColumn(cz.solrero.db.Column c) {
				if (c.isIdentifiedBy("P912_ID")) c.setSequence(true);
				if (c.isIdentifiedBy("P912_POPIS")) c.setRequired(true);
				if (c.isIdentifiedBy("P912_ZKRATKA")) c.setRequired(true);
				if (c.isIdentifiedBy("P912_AKTIVNI")) c.setDefaultValue("A");
			}
		});
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			return server.getDataSource();
		} catch (Exception ex) {
			return null;
		}
	}

	public static void naplnZasilky() {
		System.out.println("Synchronizace zasilek s XML kalkulátoru ....");
		cz.solrero.calc.Zasilka[] z = cz.solrero.calc.KalkApi.getZasilky();
		cz.solrero.db.DataSource zds = zasilkyDataSource();
		cz.solrero.db.Connection c = cz.solrero.application.DefaultApp.getConn();
		// Matches shipments by abbreviation. Missing ones are inserted directly through the
		// connection with insertCZAS. Existing ones get their description overwritten through the
		// data source when it differs from the calculator name.
		for (int i=0;i<z.length;i++) {
			if (!zds.setActualRow("P911_ZKRATKA",z[i].getKod()) ) {
				cz.solrero.postoffice.PostOfficeSQL.getSql().insertCZAS(c,z[i].getKod(),z[i].getNazev());
			} else {
				if (!zds.getActualValue("P911_POPIS").equals(z[i].getNazev())) {
					zds.setActualValue(z[i].getNazev(),"P911_POPIS");
				}
			}
		}	
	}
	
	public static void naplnPoukazky() {
		System.out.println("Synchronizace poukázek s XML kalkulátoru ...");
		cz.solrero.calc.Poukazka[] slozenky = cz.solrero.calc.KalkApi.getPoukazky();
		// Vouchers are matched by name in P910_POUKAZKA rather than by a code.
		cz.solrero.db.SQLBuilder builder = cz.solrero.db.SQLBuilder.createBuilder("*","P910CPOUK","","","");
		cz.solrero.db.DBDataServer poukazky = new cz.solrero.db.DBDataServer(builder);
		
		try {
			// If the table cannot be opened, the method logs the error and synchronises nothing.
			poukazky.open();
		} catch (Exception ex1) {
			System.err.println("Chyba pri otevirani tabulky poukazek:"+ex1.getMessage());
			return;
		}
		cz.solrero.db.DataSource pouk = poukazky.getDataSource();
		pouk.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		for (int i=0;i<slozenky.length;i++)
			if (!pouk.setActualRow("P910_POUKAZKA",slozenky[i].getNazev())) {
				
				// The new row's id comes from the database sequence. A null or negative result
				// skips that voucher instead of adding a row without an id.
				Integer id = builder.genId("SEQ_P910CPOUK_P910_ID");
				if (id == null || id.intValue() < 0) continue;
				
				pouk.addRowMoveLast();
				// New vouchers are stored as active ("A").
				pouk.setActualValue("A","P910_AKTIVNI");
				pouk.setActualValue(slozenky[i].getNazev(),"P910_POUKAZKA");
				pouk.setActualValue(id,"P910_ID");
			}
		
	}

	/**
	 * Links each calculator shipment to its supplementary services in P123SLPROZ. Services missing
	 * from P912CDOPS are created first, then the shipment/service pair is inserted if absent.
	 */
	public static void naplnSluzbyProZasilku() {
		int maxId = 0;
		cz.solrero.calc.Zasilka[] z = cz.solrero.calc.KalkApi.getZasilky();
		cz.solrero.db.DBDataServer zasDS = new cz.solrero.db.DBDataServer(cz.solrero.db.SQLBuilder.createBuilder("*","P911CZAS","","",""));
		cz.solrero.db.DBDataServer sluDS = new cz.solrero.db.DBDataServer(cz.solrero.db.SQLBuilder.createBuilder("*","P912CDOPS","","",""));
		cz.solrero.db.DBDataServer zas2sluDS = new cz.solrero.db.DBDataServer(cz.solrero.db.SQLBuilder.createBuilder("*","P123SLPROZ","","",""));
		
		// If any of the three tables fails to open, the method returns without changing anything.
		try {
			zasDS.open();
			sluDS.open();
			zas2sluDS.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			return;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return;
		}

		cz.solrero.db.DataSource zds = zasDS.getDataSource();
		cz.solrero.db.DataSource sds = sluDS.getDataSource();
		cz.solrero.db.DataSource zsds = zas2sluDS.getDataSource();
		zsds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		sds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		
		// The tables are opened before this check, so a null shipment list still opens them and
		// then does nothing.
		if (z == null) return;		
		
		cz.solrero.db.SQLBuilder builder = cz.solrero.db.SQLBuilder.createBuilder();
		
		for (int i=0; i<z.length; ++i) {
			cz.solrero.calc.Zasilka zasilka = z[i];
			// Shipments whose abbreviation is not in P911CZAS are skipped entirely.
			if (zds.setActualRow(zds.getColumnIndex("P911_ZKRATKA"),zasilka.getKod()) ) {
				Object zasilkaId = zds.getActualValue(zds.getColumnIndex("P911_ID"));
				int pocetSluzeb = zasilka.getPocetDoplSluzeb();
				
				for (int j=0; j<pocetSluzeb; ++j) {
					if (zasilka.getDoplSluzba(j)!= null) {
						if (!sds.setActualRow(sds.getColumnIndex("P912_ZKRATKA"),zasilka.getDoplSluzba(j).getKod())) {
							System.out.print(";Neexistuje sluzba:"+zasilka.getDoplSluzba(j).getNazev());

							// musime si pridat zaznam o sluzbe v tabulce CDOPS 
							maxId=0;
							// The new service id is one more than the largest P912_ID currently
							// loaded. For example, with existing ids 3, 7 and 5, maxId ends at 7
							// and the new row gets 8.
							for (int sdsCount=0; sdsCount<sds.getRowCount(); ++sdsCount) {
								if (((Number)sds.getValueAt(sdsCount,"P912_ID")).intValue()>maxId) maxId=((Number)sds.getValueAt(sdsCount,"P912_ID")).intValue(); 
							}
							maxId++;
							sds.addRowMoveLast();
							sds.getColumn("P912_ID").setRequired(true);
							sds.setActualValue(zasilka.getDoplSluzba(j).getKod(),"P912_ZKRATKA");
							sds.setActualValue(zasilka.getDoplSluzba(j).getNazev(),"P912_POPIS");
							sds.setActualValue("A","P912_AKTIVNI");
							sds.setActualValue(new Integer(maxId),"P912_ID");
						}
						
						// Reads the id from the current row. That is either the matched service or
						// the row just added, because the values above were written to the row
						// addRowMoveLast made current.
						Object sluzbaId = sds.getActualValue(sds.getColumnIndex("p912_id"));							

						// zaznam o sluzbe (do CDOPS) pridan / existuje jiz, mame jeji ID, 
						// nyni si jen musime zjistit, zda je v tabulce P123SLPROZ obsazena dvojice
						// sluzba,zasilka
						if (!zsds.setActualRow(new String[] {"P911_ID", "P912_ID"}, new Object[] {zasilkaId,sluzbaId})) {							
							// pokud ne, tak pridame zaznam do P123SLPROZ
							System.out.print(";Vkladam sluzbu pro zasilku "+zasilkaId+" - "+sluzbaId);
							// If the sequence gives no usable id, only this service is skipped;
							// the loop continues with the next one.
							Integer id = builder.genId("SEQ_P123SLPROZ_P123_ID");
							if (id == null || id.intValue() < 0) continue;
							zsds.addRowMoveLast();
							zsds.setActualValue(zasilkaId,"P911_ID");
							zsds.setActualValue(sluzbaId, "P912_ID");
							zsds.setActualValue(id,"P123_ID");
						}	
					}
				}
				// pole, do ktereho ukladame existujici sluzby
				java.util.ArrayList<Object> sluzbyVDB = new java.util.ArrayList<Object>();
				
				// musime projit tabulku P123, a vybrat si zaznamy s nami zpracovavanym ID zasilky. vysledky priradit do pole sluzbyVDB
				for(int slI=0; slI<zsds.getRowCount(); slI++)
					if(zsds.valueMatches(zsds.getColumnIndex("P911_ID"),zasilkaId, slI))
						sluzbyVDB.add(zsds.getValueAt(slI, "P912_ID"));
			}
		}
		
	}
	
	
	public static void naplnStavyZasilek() {
		// Small local holder pairing a status code with its Czech description.
		class Stav {
			/** Konstruktor Stavu **/
			public Stav(String kod, String popis) {this.kod = kod; this.popis = popis; };
			String kod = "";
			String popis = "";
		};
		
		// Status codes are strings because some mix digits and letters, and they are stored as
		// such in P916_ID.
		Stav[] stavy = {new Stav("01","Nasnímaná na poště"),
						new Stav("11","Data od podavatele"),
						new Stav("19","Storno dat od podavatele"),
						new Stav("51","Nasnímaná k dodání na dodací poště"),
						new Stav("82","Uložena - adresát nezastižen"),
						new Stav("83","Uložena - nevplacená dobírka"),
						new Stav("84","Uložena - zamčený dům"),
						new Stav("8O","Opakované doručení"),
						new Stav("8P","Druhý pokus o doručení"),
						new Stav("8T","Chybně směrována - vinou pošty"),
						new Stav("8V","Výhrada odnášky, uložena na poště"),
						new Stav("8C","Uložena ve skladě na vyclívací poště"),
						new Stav("91","Doručena"),
						new Stav("9K","Doručena - vplacena OK kartou"),
						new Stav("31","Vrácená podavateli"),
						new Stav("88","Ztracená na dodací poště"),
						new Stav("21","Řádně podaná zásilka"),
						new Stav("22","Dodatečně podaná zásilka"),
						new Stav("23","Dodatečně podaná při vrácení"),
						new Stav("25","Dodatečně podaná při vypravení"),
						new Stav("8U","Předána k doručení jiné poště"),
						new Stav("8Z","Chybně směrováno - vinou odesílatele"),
						new Stav("8D","Dosílka na jinou adresu"),
						new Stav("95","Vrácena - odepřeno přijetí"),
						new Stav("96","Vrácena - adresát neznámý"),
						new Stav("97","Vrácena - prošlá odběrní lhůta"),
						new Stav("9A","Vrácena - neautorizováno (OK karta)"),
						new Stav("9N","Vrácená - zakázaný obsah"),
						new Stav("99","Neodbytná, zaslána do úložny v Brně")
		};	
		cz.solrero.db.DBDataServer server = new cz.solrero.db.DBDataServer("*","P916STAVYZASILKY","","","");
		try {
			server.open();
		} catch (Exception ex) {ex.printStackTrace(); }
		cz.solrero.db.DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		for (int i=0; i<stavy.length; i++){
			Stav s = stavy[i];
			// Inserts only codes that are not yet present; descriptions of existing rows are not
			// updated.
			if(!ds.setActualRow("P916_ID",s.kod)){
				ds.addRowMoveLast();
				ds.setActualValue(s.popis,"P061_POPIS");
				ds.setActualValue(s.kod,"P916_ID");
			}    	
		}		
	}



	public static void naplnDoplnkoveSluzby() {
		System.out.println("Synchronizace doplňkových služeb s XML kalkulátoru ...");
		cz.solrero.calc.DoplSluzba[] sluzby = cz.solrero.calc.KalkApi.getDoplSluzby();
		// A null or empty service list returns before the table is opened.
		if(sluzby == null || sluzby.length == 0) return;
		cz.solrero.db.DataSource sds = doplnkoveSluzbyDataSource();
		for (int i=0; i < sluzby.length;i++) {
			// Matches by abbreviation. New rows get abbreviation and description here; P912_ID and
			// P912_AKTIVNI are handled by the column setup in doplnkoveSluzbyDataSource.
			if ( !sds.setActualRow("p912_zkratka", sluzby[i].getKod()) ) {
				sds.addRowMoveLast();
				sds.setActualValue(sluzby[i].getKod(),"p912_zkratka");
				sds.setActualValue(sluzby[i].getNazev(),"p912_popis");
			} else {
				// Existing services get their description overwritten only when it differs from
				// the calculator name.
				if (!sds.getActualValue("p912_popis").equals(sluzby[i].getNazev())) {
					sds.setActualValue(sluzby[i].getNazev(),"p912_popis");
				}
			}
		}
	}
	
}
