package cz.solrero.postoffice.korespondence.zasilky.odchozi;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.ParamTiskDialog;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.TiskManager;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tisk.TiskAction;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

public class PostovniZasilkyPanel extends TabbedModulePanel implements DataSourceValueChangedListener, ModelActualRowListener, TableEditorListener, ZasilkaListener,Import.ImportListener, FrankListener, DataSourceCopyListener
{
	DataSource masterSource=null;
	DBComplexTable masterTable=new DBComplexTable("postovnizasilky");
	KorespFilterPanel filterPanel = new KorespFilterPanel();
	
	public static boolean rozdeleniInProgress;

	public void rozdelitZasilku()
	{
		// The static flag stays true for the whole split so other code can see that a split is
		// running; every exit path resets it to false.
		rozdeleniInProgress = true;
	
		if (masterSource == null || masterSource.getCurrentRow()<0) {
			rozdeleniInProgress = false;
			return;
		}
				
		Date datum =  (Date)masterSource.getActualValue("P000_DATUM");						
		Date now = SQLBuilder.getNow(false);	
		
		System.out.println("PostovniZasilkyPanel.rozdelitZasilku() "+now.getTime()+" "+(datum != null ? datum.getTime() : null));
		
		// Dates already past compare as a positive difference, so any row whose P000_DATUM lies
		// before this instant is refused; a null date is refused too, and the flag is cleared on
		// every early return.
		if(datum == null || (now.getTime() - datum.getTime()>0)){
			CustomDialog.show(AppManager.getAppManager().getAppFrame(), "Zásilky s datem starším než dnešním není možné rozdělit.", new String[]{"OK"}, "Chyba rozdělení", 0,0,UIManager.getIcon("OptionPane.errorIcon"));
			rozdeleniInProgress = false;
			return;
		}			
			
		RozdelitZasilkuDialog dlg = new RozdelitZasilkuDialog(
				(Number)masterSource.getActualValue("P000_HMOTNOST"),
				(Number)masterSource.getActualValue("P000_UDANA"),
				(Number)masterSource.getActualValue("P000_DOBIRKA")
		);
		dlg.show();
		if (dlg.getReturnValue()==1){
			// The row index is captured before copying, because copy() moves the current row onto
			// each new copy and later reads must still point at the original.
			final int currentRow=masterSource.getCurrentRow();
			Object puvodniVariabilniSymbol = "";
			int rowCount = dlg.getRowCount();
			for (int i=0;i<dlg.getRowCount();i++){
				Number vals[]=dlg.getRow(i);
				// The first dialog row overwrites the original shipment; every further row becomes
				// a copy of it, so N dialog rows yield the original plus N-1 copies.
				if (i==0) {
					masterSource.setActualValue(vals[0],"P000_HMOTNOST");
					masterSource.setActualValue(vals[1],"P000_UDANA");
					masterSource.setActualValue(vals[2],"P000_DOBIRKA");
				
					if (PostOfficeCustomizations.isCheckdeJeuner()) {
						// The variable symbol is read only while handling the first row, so the
						// copies reuse the original value even after the first row has been
						// changed.
						puvodniVariabilniSymbol = masterSource.getActualValue("P000_VS");
						if (puvodniVariabilniSymbol != null && !"".equals(puvodniVariabilniSymbol)) {
							// With three parts and symbol "123" this writes "1/3 123" on the
							// original, then "2/3 123" and "3/3 123" on the copies.
							masterSource.setActualValue((i+1)+"/"+rowCount+" "+puvodniVariabilniSymbol,"P000_REPID");
						}
					}
				} else {
					if (masterSource.copy(currentRow,false)){
						masterSource.setActualValue(vals[0],"P000_HMOTNOST");
						masterSource.setActualValue(vals[1],"P000_UDANA");
						masterSource.setActualValue(vals[2],"P000_DOBIRKA");
						// A new submission number is assigned only when the original already had
						// one; the copy is the current row at this point.
						if (masterSource.getValueAt(currentRow,"P000_PODACI")!=null)
							doplnitPodaciCislo(masterSource,masterSource.getCurrentRow(),false);
						// Each copy stores the original's P000_ID in P000_PORADI, which links the
						// parts back to the shipment they were split from.
						masterSource.setActualValue(masterSource.getValueAt(currentRow,"P000_ID"),"P000_PORADI");
						if (PostOfficeCustomizations.isCheckdeJeuner() && puvodniVariabilniSymbol!=null && !puvodniVariabilniSymbol.equals("") && puvodniVariabilniSymbol != null && !"".equals(puvodniVariabilniSymbol)) {
							masterSource.setActualValue((i+1)+"/"+rowCount+" "+puvodniVariabilniSymbol,"P000_REPID");
						}
					}
				}
			}

			try {
				// The source is reloaded so the copies show up; returning to the saved row is
				// deferred to the event queue so it runs after the reload has settled.
				masterSource.reopenHard();
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						try{
							masterSource.stopTableEditing();
							masterSource.moveTo(currentRow);
							masterTable.requestFocusInWindow();
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				});
							
			} catch (Exception e) {
				rozdeleniInProgress = false;
				e.printStackTrace();
			}
			
		}
		rozdeleniInProgress = false;
	}
	
	/**
	 * Doplni hmotnost z vahy. Kdyz vaha nic nevrati a value je null, pouzije se predplnena hmotnost.
	 * editor - pokud je to DBTextField, nastavi se do nej i text
	 */
	public void pouzijVahu(DataSource dataSource,int rowIndex, String columnName, Object value, TableCellEditor editor)
	{
		if(ScaleService.isUseScale())
		{
			double result = -1;

			try{
				// A failing scale read is treated as zero, so it falls through to the prefilled
				// weight rather than writing a value.
				result = ScaleService.weight();
			}catch (Exception ex){ex.printStackTrace();result=0;}
    		
			Double resDouble = null;
			// Only a positive reading is stored; zero or negative means no usable weight.
			if (result>0)
			{
				resDouble = new Double(result);
				dataSource.setValueAt(resDouble, rowIndex, columnName);
				if (editor instanceof DBTextField){
					DBTextField tf=(DBTextField)editor;
					tf.setText(new BigDecimal(result).toString());
				}
	    		
			}else if (value==null){
				// With no editor the prefilled weight is written even when it is zero; with a text
				// editor only the field text is set, and only for a positive prefilled weight.
				if (editor ==null )	{
					dataSource.setValueAt(new Double(PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))), rowIndex, columnName);
				}else if (editor instanceof DBTextField && PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))>0){
					DBTextField tf=(DBTextField)editor;
					tf.setText(new BigDecimal(PostOfficePredplneni.getPredplnenaHmotnost(dataSource.getValueAt(rowIndex,"p002_id"))).toString());
				}
			}
		}
		
	}

	/*
	 * Sumarni vykaz podle filtru.
	 * Formular dostava parametry param_datum a param_stredisko. param_datum je jeden den nebo rozsah dat. Pokud je nastaven filtr "odchozi.stredisko", nastavi se i param_stredisko
	 */
	public void tiskSumarniVykaz(){
		HashMap<String,Object> param = new HashMap<String,Object>();
		// Nastaveni Data podle date filtru
		DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
		if(dfp!=null && dfp.isEnabled()){
			if (dfp.isSingleDay()){
				Calendar cal =Calendar.getInstance();
				Date selected = (Date)dfp.getSelectedValue();
				cal.setTime(selected);
				// Months from Calendar start at 0, hence the +1; a day of 5 March 2024 gives
				// "5.3.2024" with no zero padding.
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}else{
				Calendar cal =Calendar.getInstance();
				Date dateOd = dfp.getOdDate();
				cal.setTime(dateOd);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
				datum+= " - ";
				Date dateDo = dfp.getDoDate();
				cal.setTime(dateDo);
				datum+=cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}
			// The empty check runs only after the date filter has been read, so an inactive date
			// filter reports that message instead.
			if (masterSource.getRowCount()<1){
				SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",0);
				return;
			}
			String where = ((DBDataServer)masterSource.getDataServer()).getSqlBuilder().buildWherePart();
			// The where part is used only when it is longer than the bare keyword; otherwise it is
			// passed on unchanged.
			if (where!=null && where.length()>"where".length()){
				where = where.substring("where".length()); // Odstranet klicove slovo 'where' z sestaveneho where v pripade, ze tam neco je
			}
			
			// Rows are grouped by shipment type, giving one row per type with its count and price
			// sum; columns 1 and 2 are renamed so the form can address them as POCET and CENA.
			DataSource kTisku = DataSource.createTableDataSource("P911_ID_TYP_ZASILKY, count(*), sum(P000_CASTKA)", "P000KORESP",
					where,"P911_ID_TYP_ZASILKY","P911_ID_TYP_ZASILKY",new DefaultDataSourcePrepare(){
						public void prepareColumn(Column col){
							if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
								col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
						}
						public void prepareDataSource(DataSource ds){
							try{
								ds.getColumn(1).setColumnName("POCET");
								ds.getColumn(2).setColumnName("CENA");
							}catch (Exception ex){
								ex.printStackTrace();
							}
						}				
					}
			);
			
			FilterPanel strediskoFilterPanel = (FilterPanel)filterPanel.getFilterPanel("odchozi.stredisko");
			if (strediskoFilterPanel!=null && strediskoFilterPanel.getSelectedValue()!=null){
				Object strediskoId = strediskoFilterPanel.getSelectedValue();
				param.put("param_stredisko",PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId)); 
			}
			
			TiskAction akce= new TiskAction("vykaz_posty.class",kTisku,param,false);
			akce.setIdAkce(758);
			akce.setName("Tisk");
			akce.setPriorita(150);
			akce.setLargeIconFromFile("print32.png");
			akce.setIconFromFile("print16.png");
			akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		} else{
			SPDialog.messageStr("Filtr na datum musí být aktivní",0);
		}
	}
	
	/**
	 * Tisk výkazu poštovních zásilek
	 * Formulář se jmenuje: vykaz_odchozi
	 */
	
	public void tiskVykaz(){
		HashMap<String,Object> param = new HashMap<String,Object>(); // Parametry vykazu
		if (masterSource.getRowCount()<1){
			SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",0);
			return;
		}
		String where = ((DBDataServer)masterSource.getDataServer()).getSqlBuilder().buildWherePart(); // Natažení where klauzule
		if (where!=null && where.length()>"where".length()){
			where = where.substring("where".length()); // Odstranet klicove slovo 'where' z sestaveneho where v pripade, ze tam neco je
		}

		// Sorting by shipment type or date is ignored here because the report already orders by
		// those two first; P000_ID is always appended last so the order is fixed within equal
		// keys.
		int index = masterSource.getSortColumn(); // Index serazeneho sloupce tabulky
		
		String sortColumnName=null; // Nazev serazeneho sloupce pro zadany index
		if (index >=0) {
			Column col = masterSource.getColumn(index);
			if (col!=null && !col.isIdentifiedBy("P911_ID_TYP_ZASILKY") && !col.isIdentifiedBy("P000_DATUM")){
				sortColumnName = col.getColumnName();
			}
		}
		
		if (sortColumnName != null)
			sortColumnName=sortColumnName+",P000_ID";
		else
			sortColumnName="P000_ID"; // Pokud neni povoleny serazeni tak se to setridi jako idcka
			

		// Razeni podle typu zasilky, data a serazeneho sloupce
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				"P911_ID_TYP_ZASILKY,P000_DATUM,"+sortColumnName,
				new DefaultDataSourcePrepare(){
					@Override
					public void prepareColumn(Column col){
						if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
							col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
					}
				}
		);
		

		DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
		if(dfp!=null && dfp.isEnabled()){
			if (dfp.isSingleDay()){ // Rozposnani zda se tiskne vykaz za den nebo v rozsahu dat
				param.put("param_isObdobi", Boolean.FALSE);
				Calendar cal =Calendar.getInstance();
				Date selected = (Date)dfp.getSelectedValue();
				cal.setTime(selected);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}else{ // Rozsah dat
				param.put("param_isObdobi", Boolean.TRUE);
				Calendar cal =Calendar.getInstance();
				Date dateOd = dfp.getOdDate();
				cal.setTime(dateOd);
				String datum = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
				datum+= " - ";
				Date dateDo = dfp.getDoDate();
				cal.setTime(dateDo);
				datum+=cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
				param.put("param_datum", datum);
			}
			
		}
			
		FilterPanel strediskoFilterPanel = (FilterPanel)filterPanel.getFilterPanel("odchozi.stredisko");
		if (strediskoFilterPanel!=null && strediskoFilterPanel.getSelectedValue()!=null){
			Object strediskoId = strediskoFilterPanel.getSelectedValue();
			param.put("param_stredisko",PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(strediskoId)); 
		}
		
		/** Lajnovani vykazu
		 * Pokud je v konfiguraci AppManageru parametr 'vykazOdchozi.useLines' nastaven na 'true', lajnuji se radky ve vykazu. Jinak ne
		 */
		
		String useLinesString = AppManager.getConfig().get("vykazOdchozi.useLines", "false");
		// Only the exact string "true" turns on line borders; any other value or a missing key
		// leaves them off.
		if ("true".equals(useLinesString)){
			param.put("param_recordBorder", Boolean.TRUE);
		}else{
			param.put("param_recordBorder", Boolean.FALSE);
		}
		
		/**
		 * Dialog s dalsimi parametry tisku. Pokud je v konfiguraci nastaveno, ze se dialog nema ukazat, vytvori se, ale nezobrazi
		 */
		ParamTiskDialog paramDlg = new ParamTiskDialog("vykazOdchozi.paramDialog");
		if (ParamTiskDialog.shouldShow("vykazOdchozi.paramDialog"))
			paramDlg.setVisible(true);
		// Dialog parameters are added last, so they override any key set above under the same
		// name.
		param.putAll(paramDlg.getParams()); // Vkladani parametru
		TiskAction akce= new TiskAction("vykaz_odchozi.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
	}

	public void tiskSSMPVykazPredani(){
		HashMap<String,Object> param = new HashMap<String,Object>(); // Parametry vykazu
		if (masterSource.getRowCount()<1){
			SPDialog.messageStr("Žádné záznamy k tisku. Tisk výkazu přerušen",0);
			return;
		}
		
		// The date comes from the selected table row and falls back to today when that row has no
		// date.
		Date datum = (Date)masterTable.getDataSource().getActualValue("P000_DATUM");
		if (datum==null)
			datum = SQLBuilder.getNow(false);
		
		// This selects only type "Z" rows in the SSMP written state for that day, regardless of
		// the panel's current filter.
		String where = SQLBuilder.getWherePart(new String[]{"P000KORESP.P000_TYP","P000KORESP.P917_ID"}, 
				new Object[]{"Z",StavZpracovaniZasilky.ODCHOZI_SSMP_ZAPSANA.getId()}) + " AND " + SQLBuilder.getRozsahDatumWhereCast(datum);
		
		// Razeni podle typu zasilky, data a id
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				"P911_ID_TYP_ZASILKY,P000_DATUM,P000_ID",
				new DefaultDataSourcePrepare(){
					@Override
					public void prepareColumn(Column col){
						if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY"))
							col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList()); // Picklist s vsemi typy zasilek (i existujicimi)
					}
				}
		);
		
		// The table check above tests the visible rows; this one tests the rows matching the
		// report query, which may be empty even when the table is not.
		if (kTisku.getRowCount()<1){
			SPDialog.messageStr("Nenalezena žádná zásilka k tisku.", 0);
			return;
		}

		param.put("param_isObdobi", Boolean.FALSE);
		Calendar cal =Calendar.getInstance();
		cal.setTime(datum);
		String datumStr = cal.get(Calendar.DAY_OF_MONTH)+ "."+ (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
		param.put("param_datum", datumStr);
		
		TiskAction akce= new TiskAction("vykaz_odchozi.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		
		int resultVal = SPDialog.confirmStr(this,"Označit vytištěné zásilky stavem "+StavZpracovaniZasilky.ODCHOZI_SSMP_PREDANA.getName()+"?","Předání","YES NO",3);
		// Answer code 4 is the one handled as confirmation here, as in tiskPodaciArch.
		if (resultVal==4){
			String sql = SQLBuilder.createBuilder().buildUpdate("P000KORESP", new String[]{"P917_ID"}, new Object[]{StavZpracovaniZasilky.ODCHOZI_SSMP_PREDANA.getId()}, new String[]{}, new Object[]{}); 
			// The update reuses the same where clause as the printed data, so only rows of that
			// date and state change state.
			sql+= where;
			try {
				DefaultApp.getConn().executeSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try{
			// The reload runs whether or not the update ran or failed, so the table reflects the
			// current states.
			masterSource.reopenHard(); // Pro zmenu stavu
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void tiskPodaciArch(){
		Date now = SQLBuilder.getNow(false);
		
		// The arch covers only today's shipments; the state condition is added only for the
		// Natural Medicaments customization, yet the empty message always names that state.
		String where = "(" + SQLBuilder.getRozsahDatumWhereCast(now) + ")";
		
		if(PostOfficeCustomizations.isNaturalMedicaments()){
			where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getId()) + ")";
		}
		
		String orderBy = "P000_ID";
		
		DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP",
				where,"",
				orderBy
		);
		
		if(kTisku.getRowCount() <= 0){
			SPDialog.messageStr("<html>Nebyly nalezeny žádné zásilky k vytištění na podacím archu. K tisku podacího archu<br>" +
					"jsou použity pouze zásilky s aktuálním datem a stavem '"+StavZpracovaniZasilky.ODCHOZI_NM_NADISKETE.getName()+"'.</html>", 0);
			return;
		}
		
		// Centre 0 is passed to all form lookups, so the sender, offset and contract-number
		// parameters are always those stored for centre 0.
		final Object strediskoId = new Integer(0);
		
		Object formularId = TiskManager.getFormularId("podaci_arch.class");
		DataSource formularDS = TiskManager.getFormularDS(formularId);
		
		HashMap<String,Object> param = new HashMap<String,Object>();

		param.put("archManager", new ArchManager());
		
		param.putAll(TiskManager.getFormularParams(formularDS));
		param.putAll(TiskManager.getDotiskPoliParams(formularId,strediskoId));
		param.putAll(TiskManager.getPosuvParams(formularId,strediskoId));
		param.putAll(TiskManager.getOdesilatelParams(strediskoId));
		
		//vložení loga
		param.put("postaLogo", TiskManager.class.getResourceAsStream("/resource/img/postaLogo.png"));
		//vložení poznámky
		param.put("poznamka_valueSource", new PostofficePoznamkaValueSource(kTisku));
		param.put("param_cisloUveroveSmlouvy", PostOfficePredplneni.getCisloUveroveSmlouvy(strediskoId != null ? (Integer)strediskoId : new Integer(0)));
		param.put("param_datum", now);

		
		TiskAction akce = new TiskAction("podaci_arch.class",kTisku,param,false);
		akce.setIdAkce(758);
		akce.setName("Tisk");
		akce.setPriorita(150);
		akce.setLargeIconFromFile("print32.png");
		akce.setIconFromFile("print16.png");
		akce.actionPerformed(new ActionEvent(this,0,"PRINT"));
		
		
		int navrat = SPDialog.confirmStr(this, "Proběhl tisk podacího archu bez potíží? Mají se vytištěné záznamy označené stavem "+StavZpracovaniZasilky.ODCHOZI_NM_OK.getName()+"?", "Dotaz", "YES NO", 3);
		// After confirmation the rows selected by the same where clause as the print get the OK
		// state.
		if(navrat == 4){
			zmenitStavZpracovani(where, StavZpracovaniZasilky.ODCHOZI_NM_OK);
		}
	}
}
