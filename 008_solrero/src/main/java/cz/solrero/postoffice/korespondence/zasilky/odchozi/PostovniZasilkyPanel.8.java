package cz.solrero.postoffice.korespondence.zasilky.odchozi;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.calc.ZasilkaEvent;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.TableEditorEvent;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.CislovaniDosla;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.service.FrankMachineService;
import cz.solrero.postoffice.frankmachine.service.FrankService;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.postoffice.nastaveni.JednaciCisla;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.tools.FrankMaschineTools;
import cz.solrero.ui.SPDialog;
import java.math.BigDecimal;
import java.util.Date;

public class PostovniZasilkyPanel extends TabbedModulePanel
	implements DataSourceValueChangedListener, ModelActualRowListener, TableEditorListener, ZasilkaListener, Import.ImportListener, FrankListener, DataSourceCopyListener {
	DataSource masterSource=null;
	DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
	private static Object idCPS = ZadaneUdaje.getIdZasilky("CPS");
	private static String rozsahDateWhere = null;
	static String[] targetFields = null;
	static String[] targetDobFields = null;
	static String[] sourceFields = null;
	static boolean inited = false;

	static {
		initBalikoveTypyZasilek();
		initDoplnkoveSluzby();
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	public void reopened(DataSourceValueChangedEvent e) {
	}

	public void afterEditing(TableEditorEvent e) {
	}

	public void beforeEditing(TableEditorEvent e) {
		if(e==null) return;
		if(e.getColumn()==null || e.getDataSource()==null) return;
		Number idStredisko = (Number)e.getDataSource().getValueAt(e.getRowIndex(), "p002_id");
		if(idStredisko!=null)
			idStredisko = idStredisko.intValue();

		// A reference number is only assigned when the cell is empty; the outgoing series is tried
		// first and the outgoing-incoming series second.
		if (e.getColumn().isIdentifiedBy("P000_PRIDELENE_CISLO") && masterSource.getActualValue("P000_PRIDELENE_CISLO")==null) {
			if (cislovani.isAutomatic(masterSource.getActualValue("P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHOZI)) {
				pridelitCisloJednaci();
			}
			else if (cislovani.isAutomatic(masterSource.getActualValue("P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHDOSLA)) {
				pridelitCisloJednaci();
			}
		}
		if (e.getColumn().isIdentifiedBy("P000_UDANA")) {
			// Prefilled values are written only into an empty text editor and only when the preset
			// for this centre is positive.
			if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaUdanaCena(idStredisko)>0) {
				DBTextField tf = (DBTextField) e.getEditor();
				tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaUdanaCena(idStredisko)).toString());
			}
		} else if (e.getColumn().isIdentifiedBy("P000_HMOTNOST")) {
			System.out.println("PostovniZasilkyPanel.beforeEditing() "+e.getValue());
			// A weight of zero is treated like a missing one, so the scale or the preset can
			// replace it.
			if (e.getValue() == null || (e.getValue() instanceof Number && ((Number)e.getValue()).intValue()==0)) {
				try {
					if (ScaleService.isUseScale())
						pouzijVahu(e.getDataSource(), e.getRowIndex(), e.getColumn().getColumnName(), e.getValue(), e.getEditor());
					else
					if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaHmotnost(idStredisko)>0) {
						DBTextField tf = (DBTextField) e.getEditor();
						tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaHmotnost(idStredisko)).toString());
					}
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (e.getColumn().isIdentifiedBy("P000_DOBIRKA")) {
			if(e.getValue()==null && e.getEditor() instanceof DBTextField && PostOfficePredplneni.getPredplnenaDobirka(idStredisko)>0) {
				DBTextField tf = (DBTextField) e.getEditor();
				tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaDobirka(idStredisko)).toString());
			}
		} else if (e.getColumn().isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
			upravPickListZUdaju(zadaneUdaje);
			String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");
			System.out.println("PostovniZasilkyPanel.beforeEditing() P911_ID_TYP_ZASILKY");
			// The shipment type is prefilled only while empty and only once the country is known;
			// CZ selects the domestic preset, any other code the foreign one.
			if (stat != null && e.getValue() == null) {
				if(stat.equals("CZ"))
					((KoresDataSource)masterSource).predplnTuzemsko(e.getRowIndex());
				else
					((KoresDataSource)masterSource).predplnZahranici(e.getRowIndex());
				if(e.getEditor() instanceof DBComboBox ) {
					System.out.println("PostovniZasilkyPanel.beforeEditing() "+ZadaneUdaje.getNazevZasilky(masterSource.getValueAt(e.getRowIndex(), "P911_ID_TYP_ZASILKY")));
					((DBComboBox)e.getEditor()).setSelectedItem(ZadaneUdaje.getNazevZasilky(masterSource.getValueAt(e.getRowIndex(), "P911_ID_TYP_ZASILKY")));
				}
			}
		} else if (e.getColumn().isIdentifiedBy("P910_ID_DOBIRKA")) {
			ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
			upravPickListZUdaju(zadaneUdaje);
			// COD defaults apply only when the entered data carry a positive COD amount.
			if (zadaneUdaje.dobirka > 0) {
				String stat = (String)masterSource.getActualValue("P000_AD_A900_ID_STAT");
				if (stat != null && e.getValue() == null) {
					if(stat.equals("CZ"))
						((KoresDataSource)masterSource).predplnDobirkaTuzemsko(e.getRowIndex());
					else
						((KoresDataSource)masterSource).predplnDobirkaZahranici(e.getRowIndex());
				}
			}
		}
		else
		if(e!=null && e.getColumn()!=null && e.getColumn().isIdentifiedBy("P000_PODACI") && e.getDataSource().getValueAt(e.getRowIndex(), e.getColumn().getColumnName())==null && !PostOfficeCustomizations.isNaturalMedicaments()) {
			doplnitPodaciCislo(masterSource, e.getRowIndex());
			// The postponed state is cleared before the edit is cancelled.
			masterSource.setMdPostponed(false);
			e.cancel();
			masterTable.requestFocusInWindow();
		}
	}
	protected boolean doplnitPodaciCislo(DataSource ds, int rowIndex, boolean dialog) {
		// Without a shipment type no number can be derived and nothing changes.
		if(ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY")!=null)	{
			System.out.println("PostovniZasilkyPanel.beforeEditing(e) typZasilky :"+ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY"));
			PostOfficeCislovani2 cislo = PostOfficeCislovani2.getNasledujiciCislo(ds, rowIndex, dialog, true);
			if(cislo!=null) {
				try {
					// The number parts are written as one deferred update and committed together,
					// so listeners see the whole number at once.
					ds.startUpdateLater(rowIndex);
					ds.setValueAt(new Long(cislo.getPodaci()), rowIndex, "P000_PODACI");
					ds.setValueAt(cislo.getText(), rowIndex, "P000_PODACI_CISLO");
					ds.setValueAt(cislo.getPrefix(), rowIndex, "P000_PREFIX");
					ds.setValueAt(cislo.getPsc(), rowIndex, "P000_POSTA");
					// The check digit is stored for non-generic numbers and for CPS shipments
					// only.
					if(!cislo.isObecna() || ((cislo.getP911_id()!=null)?cislo.getP911_id().equals(idCPS):false)) // nebo cps
					ds.setValueAt(new Integer(cislo.getKontrolni()), rowIndex, "P000_KONTRC");
					ds.setValueAt(cislo.getSuffix(), rowIndex, "P000_SUFIX");
					ds.commitUpdateLater();
					return true;
				}
				catch(Exception ex) {ex.printStackTrace();}
			}
			// Reached only when no number was obtained or writing it failed; the table is
			// refreshed so the view matches the data again.
			ds.fireTableChanged(null);
		}
		return false;
	}
	/**
	 * Uses the dialog-enabled variant when fetching the next number.
	 */
	protected boolean doplnitPodaciCislo(DataSource ds, int rowIndex) {
    	return doplnitPodaciCislo(ds, rowIndex,true);
    }

	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void zasilkaChanged(ZasilkaEvent event) {
		if(event.getEvent()==ZasilkaEvent.ODZNAC_SLUZBU) {
			System.out.println("PostovniZasilkyPanel.zasilkaChanged(event) ODZNAC SLUZBU:"+event.getEventVal());
		}
		if(event.getEvent()==ZasilkaEvent.OZNAC_SLUZBU) {
			System.out.println("PostovniZasilkyPanel.zasilkaChanged(event) OZNAC SLUZBU:"+event.getEventVal());
		}
	}


	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

	Thread frankThread = new Thread(){
		public void run() {
			// The thread loops forever but sleeps on its own monitor until something calls notify
			// on it; each wake-up franks the current row once. Any return below ends the loop for
			// good, so later notifications are no longer served.
			while(true) {	
			try {
				synchronized(this) {
					wait();
				}
				int rowIndex = masterSource.getCurrentRow();
				// No current row, an inactive franking machine or a missing or non-positive amount
				// stops the thread rather than skipping just this request.
				if(rowIndex<0) {
					return;
				}
				if(!FrankMachineService.activeFrankMachine()) {
					System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
					return;
				}
				Object castkaO = masterSource.getActualValue("P000_CASTKA");
				// The check uses intValue, so an amount between 0 and 1 counts as zero and nothing
				// is franked.
				if(castkaO==null || !(castkaO instanceof Number) || ((Number)castkaO).intValue()<=0) {
					System.out.println("PostovniZasilkyPanel.frankuj() - Castka je null ... neni co frankovat.");
					return;
				}
				double castka = ((Number)castkaO).doubleValue();
				Object dobirkaO = masterSource.getActualValue("P000_DOBIRKA");
				double dobirka = 0;
				if(dobirkaO!=null && dobirkaO instanceof Number)
					dobirka = ((Number)dobirkaO).doubleValue();
				Object hmotnostO = masterSource.getActualValue("P000_HMOTNOST");
				double hmotnost = 0;
				if(hmotnostO!=null && hmotnostO instanceof Number)
					hmotnost = ((Number)hmotnostO).doubleValue();
				ZadaneUdaje zadaneUdaje = ZadaneUdaje.getZadaneUdaje(masterSource, masterSource.getCurrentRow());
				upravPickListZUdaju(zadaneUdaje);
				String zdroj = null;
				ZadaneUdaje.upravCenu(masterSource, masterSource.getCurrentRow(), zadaneUdaje, zdroj);
				double cena = 0;
				double sluzbyCena = 0;
				if (zadaneUdaje.getZasilka() != null && zadaneUdaje.getZasilka().getZasilkaKalkulator() != null) {
					cena = zadaneUdaje.getZasilka().getZasilkaKalkulator().getCena(zadaneUdaje);
					sluzbyCena  = zadaneUdaje.getZasilka().getZasilkaKalkulator().getCenaSluzeb(zadaneUdaje);
				}
				FrankRequest request = new FrankRequest();
				// Weight is sent to the franking request as a whole number scaled by 10000,
				// truncated toward zero; a hmotnost of 0.25 becomes 2500.
				request.setWeight((int)(hmotnost*10000));
				// The base fee is the total price minus the services price, scaled by 1000 and
				// truncated; cena 56.5 with sluzbyCena 20 gives 36500.
				request.setZakladniPoplatek((int)((cena-sluzbyCena)*1000));
				request.setManipulacniPoplatek((int)(sluzbyCena*1000));
				request.setDobirka((int)(dobirka*1000));
				int frankovaciHodnota = FrankMaschineTools.modifyFrankValue(castka);
				request.setFrankovaciHodnota(frankovaciHodnota);
				
				Object p911_id = masterSource.getActualValue("P911_ID_TYP_ZASILKY");
				Object kodZasilky = ZadaneUdaje.getKodZasilky(p911_id);
				String kodStatu = (String)masterSource.getActualValue("A900_ID_STAT");
				Zasilka z = KalkApi.getZasilka((String)kodZasilky, kodStatu);
				Date datum = (Date)masterSource.getActualValue("P000_DATUM");
				// The machine manager gets the franking value scaled back down by 1000, so it
				// carries the same units as the request fields divided out.
				NeopostMachineManager.setCurrentVyplatne(frankovaciHodnota/1000.0);
				NeopostMachineManager.setCurrentP911_id(p911_id);
				if(z!=null) {
					double zaklSazba = z.getSazby().getCenaProHmotnost(hmotnost, z.getSkupina(), datum, "vyplStroj");
					NeopostMachineManager.setCurrentZakladniSazba(zaklSazba);
					// Evropa and Do5000 are reset to null first so values from the previous row
					// never carry over when the group or the code does not match.
					NeopostMachineManager.setEvropa(null);
					
					// skupina 1 = Evropa, 2 = ostatni svet
					if(z.getSkupina()==1) NeopostMachineManager.setEvropa(true);
					else if(z.getSkupina()==2) NeopostMachineManager.setEvropa(false);
					
					NeopostMachineManager.setDo5000(null);
					// The Do5000 flag is only set for code CB; at exactly 5000 the declared value
					// still counts as up to 5000.
					if(z.getKod()!=null && z.getKod().equals("CB")) {
						Object udanaO = masterSource.getActualValue("P000_UDANA");
						double udana = 0;
						if(udanaO instanceof Number)
							udana = ((Number)udanaO).doubleValue();
						if(udana > 5000) NeopostMachineManager.setDo5000(false);
						else NeopostMachineManager.setDo5000(true);
					}
				}
				else {
					// With no known shipment the base rate is marked as -1 and both flags stay
					// null.
					NeopostMachineManager.setCurrentZakladniSazba(-1);
					NeopostMachineManager.setEvropa(null);
					NeopostMachineManager.setDo5000(null);
				}
				FrankService.frank(request);
			} catch (InitFrankMachineException ex) {
				ex.printStackTrace();
				SPDialog.messageStr("Chyba při inicializaci frankovacího stroje", 0);
			} catch (Exception ex) {
				SPDialog.messageStr("Během frankování došlo k chybě", 0);
				ex.printStackTrace();
			}
			}
		}
	};
	

	public void zasilkyPolozky() {
		System.out.println("PostovniZasilkyPanel.zasilkyPolozky()");
		PickList pl = PostOfficePickList.polozkyZasilkyOdchozi(masterSource);
		DBDialog dlg = PickList.getDBDialog(pl, null, null, false, true);
		dlg.getButtonStorno().setText("Zavřít");
		dlg.setChooseOnDoubleClick(false);
		dlg.show();
		try {
			System.out.println("PostovniZasilkyPanel.zasilkyPolozky() reopen");
			// The item detail source is reopened after the dialog closes so the edits made there
			// show up in the panel.
			PolozkyZasilkyDSFactory.polozkyZasilkyDetailOdchozi(masterSource, false).reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private static CislovaniDosla cislovani = new CislovaniDosla();
	/**
	 * Returns null when the cell is not editable or neither series yields a number; otherwise the
	 * number used is recorded as last used in the series it came from.
	 */
	public static Object pridelitCisloJednaci(DataSource ds, int rowIndex) {
		boolean odchozi = true;
		if (ds.isCellEditable(rowIndex, ds.getColumnIndex("P000_PRIDELENE_CISLO"))) {
			String prirazeneCislo = cislovani.getNextCislo(ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHOZI);
			if (prirazeneCislo == null) {
				prirazeneCislo = cislovani.getNextCislo(ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, JednaciCisla.JEDNACI_ODCHDOSLA);
				odchozi = false;
			}
			if (prirazeneCislo != null) {
				ds.setValueAt(prirazeneCislo, rowIndex, "P000_PRIDELENE_CISLO");
				cislovani.setLastUsedCislo(prirazeneCislo, ds.getValueAt(rowIndex, "P002_ID"), DefaultApp.getUserInfo().get("g100_id"), null, odchozi ? JednaciCisla.JEDNACI_ODCHOZI : JednaciCisla.JEDNACI_ODCHDOSLA);
			}
			return prirazeneCislo;
		}
		return null;
	}
	public void pridelitCisloJednaci() {
		pridelitCisloJednaci(masterSource, masterSource.getCurrentRow());
	}
	public static boolean rozdeleniInProgress = false;

}
