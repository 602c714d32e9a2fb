/*
 * Lets an administrator link users, stored as subjects, to data lists held in K002DATASOURCE, and
 * edit stored per-column property values for each list and subject pair. init builds the screen:
 * the subjects table beside the list of data lists, above a tab with the property table and
 * operation settings. valueChanged re-filters the subjects table by the selected list and passes
 * the list and subject on to the property data server and operationSetting. The action methods,
 * found by reflection in createAkce, change subjects through direct SQL and then reopen the
 * subjects table. The static upravDataSource applies the stored values to a DataSource's columns
 * for one login.
 */
package cz.solrero.db.template;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.HPanel2;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPTabbedPane2;

import java.awt.Cursor;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NastaveniDatovychListuTemplate extends Template implements ListSelectionListener{
	DBComplexTable subjekty = new DBComplexTable();
	DBComplexTable vlastnostiTable = new DBComplexTable();
	ModuleOperationSettingsTemplate operationSetting = new ModuleOperationSettingsTemplate();
	JList list = new JList();
	DataSource datoveListy = null;
	VyplneniDataServer vyplneni = null;
	/**
	 * Table and column names from which getVyberSubjektuDataSource and createSubjectDataSource
	 * build their user SQL, so changing one changes those queries.
	 */
	String uzivTable = "G001UZIV";
	String uzivIdColumn = "ID_G001";
	String uzivLoginColumn = "G001_LOGIN";
	String uzivPrijmColumn = "G001_PRIJM";
	String uzivJmenColumn = "G001_JMEN";
	String stredTable = "P002STRED";
	String stredIdColumn = "P002_ID";
	String stredNameColumn = "N001_NAZ1";

	public static int UZIVATEL = 1;
	public static int STREDISKO = 2;

	/**
	 * Maps the Integer K002_ID of each registered template DataSource to that DataSource;
	 * addVzorovyDataSource fills it and getDataSource reads it, so lookups need an Integer key.
	 */
	protected HashMap dataSources = new HashMap();
	
	/**
	 * Defaults to UZIVATEL; the int constructor sets it before init runs.
	 */
	private int subjekt = NastaveniDatovychListuTemplate.UZIVATEL;

	
	public void setSubjekt(int subjekt) {
		this.subjekt = subjekt;
	}

	
	public DBComplexTable getSubjektyTable(){
		return subjekty;
	}
	
	public int getSubjekt() {
		return subjekt;
	}
	
	public DataSource getDataSource(Object key){
		return (DataSource)dataSources.get(key);
	}
	
	/**
	 * Builds a SQL string literal by doubling each single quote, so O'Neil becomes 'O''Neil'; a
	 * null value becomes the text 'null' through String.valueOf.
	 */
	private static String sqlText(Object value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	/**
	 * Finds the list row whose K002_KOD equals ds's id, then the subject linked to that list by
	 * login, loads all properties from K004VLASTNOST and, for each K005HODNOTA row of that list
	 * and subject, updates the named column. It returns quietly when ds lacks an id or
	 * description, when no list matches, or when no subject matches; any failure outside the
	 * per-property reading is printed and stops the remaining rows.
	 */
	public static void upravDataSource(DataSource ds, String userLogin) {
		if(ds.getId() == null || ds.getPopis() == null){
			return;
		}
		
		try {
			ResultSet rs = DefaultApp.getConn().executeSQL("select K002_ID from K002DATASOURCE where K002_KOD=" + sqlText(ds.getId()));
			if(rs.next() == false ){
				return;
			}
			Number dsId = (Number)rs.getObject(1);
			ResultSet userIdRS = DefaultApp.getConn().executeSQL("select K001SUBJEKT.K001_ID from K001SUBJEKT left join " +
					"K006UZIV2DS on K001SUBJEKT.K001_ID=K006UZIV2DS.K001_ID where " +
					SQLBuilder.getWherePair("K001_LOGIN",userLogin) +
					" AND " + SQLBuilder.getWherePair("K002_ID",dsId));
			Object userId = null;
			if( userIdRS.next() ){
				userId = userIdRS.getObject(1);
				
				ResultSet vlastnosti = DefaultApp.getConn().executeSQL("select * from K004VLASTNOST");
				ArrayList props = new ArrayList();
				while(vlastnosti.next()){
					// Property rows are read by column position (1 id, 2 name, 3 setter, 4 getter,
					// 6 flag); the setter must be a Column method taking a boolean and the getter
					// one taking nothing, otherwise the property is printed and skipped.
					try{
						Vlastnost vl = new Vlastnost();
						vl.id = (Integer)vlastnosti.getObject(1);//K004_ID
						vl.nazev = vlastnosti.getString(2);//K004_NAZEV
						String setterStr = vlastnosti.getString(3);//K004_SETTER
						if(setterStr != null){
							vl.setter = Column.class.getMethod(setterStr,new Class[]{boolean.class});
						}
						String getterStr = vlastnosti.getString(4);//K004_GETTER
						if(getterStr != null){
							vl.getter = Column.class.getMethod(getterStr,new Class[]{});
						}
						vl.nastFlag = vlastnosti.getInt(6);//K004_SETTINGSFLAG
						props.add(vl);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				
				//jdu do databzee zkontrolovat jake hodnoty pro hsledane 
				//DataSource, uzivatele a zvolenou vlastnost odpovidaji
				
				DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("K004_ID,K005_SLOUPEC,K005_HODNOTA",
					"K005HODNOTA",SQLBuilder.getWherePair("K002_ID",dsId) + " AND " + SQLBuilder.getWherePair("K001_ID",userId),"",""));
				server.open();
				DataSource data = server.getDataSource();
				for(int i=0; i< data.getRowCount();i ++){
					Integer vlId = (Integer)data.getValueAt(i,"K004_ID");
					
					Vlastnost vl = null;
					// The loop does not break, so when several properties share an id the last one
					// in props is used.
					for(int j=0; j < props.size();j++){
						if((((Vlastnost)props.get(j)).id).equals(vlId)){
							vl = (Vlastnost)props.get(j);
						}
					}
					
					if(vl != null){
						String bv = ((String)data.getValueAt(i,"K005_HODNOTA"));
						// Only the exact text N turns a value off; null, Y or any other text
						// counts as true.
						boolean value = bv == null ? true : (!bv.equals("N") ? true : false);
	                    Column c = ds.getColumn((String)data.getValueAt(i,"K005_SLOUPEC"));
	                    
	                    if(c != null){
		                    if(value){
		                        if(vl.nastFlag == 32){
		                    	System.err.println("NastaveniDatovychListuTemplate.upravDataSource(ds, userLogin) nastavuji na sloupec " + c.getColumnName());
		                        }
		                    	// Flags accumulate with OR: a column flag of 1 and a property flag
		                    	// of 4 give 5; a false value leaves the flag unchanged, since
		                    	// nothing clears bits here.
		                    	c.setSettingsFlag( c.getSettingsFlag() | vl.nastFlag );
		                    }
		                    
		                    // The setter gets the value in both cases, so a false value still
		                    // reaches the column through it even though the flag stays.
		                    if(vl.setter != null){
		                    	vl.setter.invoke(c,new Object[]{new Boolean(value)});
		                    }
	                    }
					}
				}
				
			}else {
				System.out.println("Nenalezen odpovidajici uzivatel");
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Opens ds if its server is closed, ignoring any open failure. When no K002DATASOURCE row has
	 * its code, it inserts one with a new sequence id. In both cases it stores ds in dataSources
	 * under the list's id.
	 */
	public void addVzorovyDataSource(DataSource ds){
		if(ds.getDataServer().isOpen() == false){
			try{
				ds.open();
			}catch(Exception ex){
			}
		}
		if(ds.getId() != null && ds.getPopis() == null){
			
		}
		
		try{
			ResultSet rs = DefaultApp.getConn().executeSQL("select * from K002DATASOURCE where K002_KOD=" + sqlText(ds.getId()));
			if(rs != null && rs.next() == false ){
				Integer id = DefaultApp.getConn().genId("SEQ_K002DATASOURCE_K002_ID");
				DefaultApp.getConn().executeSQL("insert into K002DATASOURCE (K002_ID,K002_KOD,K002_NAZEV) values (" + id + "," + sqlText(ds.getId()) + "," + sqlText(ds.getPopis()) + ")" );
			    dataSources.put(id,ds);
			}else {
				// The first column of the existing row is taken as the key.
				Integer dsId = new Integer(rs.getInt(1));
			    dataSources.put(dsId,ds);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds the screen at once; the no-argument constructor leaves it empty until compile() is
	 * called.
	 */
	public NastaveniDatovychListuTemplate(int subjekt){
		setSubjekt(subjekt);
		init();
	}
	
	public NastaveniDatovychListuTemplate(){

	}
	
	public void compile(){
		init();
	}
	
	/**
	 * Reads K002_ID of the selected list entry; with nothing selected the index passed on is -1,
	 * and the action methods treat a null result as no list chosen.
	 */
	protected Integer getCurrentListID(){
		int listIndex = list.getSelectedIndex();
		return datoveListy.getIntegerAt(listIndex,"K002_ID");
	}
	
	protected String getCurrentListKod(){
		int listIndex = list.getSelectedIndex();
		return (String)datoveListy.getValueAt(listIndex, "K002_KOD");
	}
	
	/**
	 * The subjects data source is created before any list is selected, so its first filter comes
	 * from getCurrentListID with no selection; valueChanged later replaces it in filter slot 0. A
	 * failure while creating it is ignored and leaves the table without data.
	 */
	protected void init() {
		vlastnostiTable.getDBTable().setDbTableColorModel(new HodnotyColorModel(vlastnostiTable.getDBTable()));
		
		datoveListy = createDatoveListyDataSource();
		DatoveListyModel lm = new DatoveListyModel();
		lm.setDataSource(datoveListy);
		lm.setShowIndex(2);
		list.setModel(lm);
		list.getSelectionModel().addListSelectionListener(this);
		HPanel2 hpanel2 = new HPanel2();
		hpanel2.add(list);
		TemplHPanel listPanel = new TemplHPanel("NDL001", "Datové listy", hpanel2);
		
		
		TemplHPanel subjektyHPanel = new TemplHPanel("NDL002SUBJ", "Uživatel", subjekty);
		subjekty.setId("nastaveniDL.subjekty");
		subjekty.getDBTable().getSelectionModel().addListSelectionListener(this);
		try{
			subjekty.setDataSource(createSubjectDataSource());
		}catch(Exception ex){
		}
		
		TemplSplitPane splitVert = TemplateFactory.createSplitTemplTempl("vertSplit","",subjektyHPanel,listPanel);
		splitVert.getSplitPane().setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		
		try{
			vlastnostiTable.setDataSource(createVyplneniDataSource());
			DataSource ds = vlastnostiTable.getDataSource();
			// Column 0 stays read-only and every later column becomes editable; EDIT_MODE_NO is
			// then set on the whole data source.
			for(int i=1;i< ds.getColumnCount();i++){
				ds.getColumn(i).setEditable(true);
			}
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		TemplHPanel vlastnostHPanel = new TemplHPanel("NDL003VLAST", "Vlastnosti datového listu", vlastnostiTable);
		

		
		//tabulka templatu
		SPTabbedPane2 tab2 = new SPTabbedPane2();
		TemplSPTabbedPane templTab = new TemplSPTabbedPane("dlTab2", tab2);
		tab2.addTemplate(vlastnostHPanel);
		tab2.addTemplate(operationSetting);
		TemplSplitPane splitHoriz = TemplateFactory.createSplitTemplTempl("spltiHorz","Datové listy",splitVert,templTab);
		
		setCaption("Nastavení datových listů");
		add(splitHoriz);
		createAkce();
	}

	
	/**
	 * Each action wraps a public method of this class looked up by name. Renaming
	 * akcePridejSubjekty, akceOdeberSubjekty or akceKopirovatZeSubjektu makes getMethod throw, and
	 * the empty catch silently skips the remaining actions.
	 */
	protected void createAkce(){
		DefaultActionSource das = new DefaultActionSource();
		try{
			Method m = getClass().getMethod("akcePridejSubjekty", new Class[0]);
			SPAction akce = new SPAction(this,m,"Přidej subjekty");
			akce.setIdAkce(10);
			akce.setLargeIconFromFile("pridatvyberem32.png");
			akce.setIconFromFile("pridatvyberem16.png");
			das.addAction(akce);
			
			m = getClass().getMethod("akceOdeberSubjekty", new Class[0]);
			akce = new SPAction(this,m,"Odeber subjekty");
			akce.setIdAkce(11);
			akce.setLargeIconFromFile("nav_delete.png");
			akce.setIconFromFile("nav_delete16.png");
			das.addAction(akce);
			
			m = getClass().getMethod("akceKopirovatZeSubjektu", new Class[0]);
			akce = new SPAction(this,m,"Zkopírovat od ...");
			akce.setIdAkce(12);
			akce.setLargeIconFromFile("vybrat32.png");
			akce.setIconFromFile("vybrat16.png");
		}catch(SecurityException ex){}catch(NoSuchMethodException ex){}
		
		addUIActionSource(das);
	}

	/**
	 * Lists users for the selection dialog: with areIn false only users not yet linked to the
	 * current list through K001SUBJEKT and K006UZIV2DS, with true only those already linked. The
	 * columns are id, a literal null, login and name; akcePridejSubjekty inserts the first three
	 * as K001_UZIVATEL, K001_STREDISKO and K001_LOGIN.
	 */
	protected DataSource getVyberSubjektuDataSource(boolean areIn){
		String select = uzivIdColumn
				+ ",null,"
				+ uzivLoginColumn
				+ ","
				+ uzivJmenColumn;
		String from = uzivTable;
		String where = uzivIdColumn
				+ (areIn ? "" : " not")
				+ " in (select "
				+ "K001_UZIVATEL"
				+ " from K001SUBJEKT LEFT JOIN G001UZIV ON G001UZIV.ID_G001=K001SUBJEKT.K001_UZIVATEL, K006UZIV2DS WHERE K006UZIV2DS.K001_ID=K001SUBJEKT.K001_ID and "
				+ SQLBuilder.getWherePair("K002_ID",getCurrentListID()) + ")";

		DBDataServer server = new DBDataServer(select, from, where, "",
				uzivLoginColumn);
		server.addPrepare(new DefaultDataSourcePrepare(new String[] {
				uzivJmenColumn, uzivLoginColumn }));
	
		try {
			server.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
		QuickSearchForm qsf = new QuickSearchForm();
	  
		// {$search} stands for the typed text, which is matched anywhere in the login or the name,
		// ignoring case.
		qsf.setSearchStringTemplate("((upper("+uzivLoginColumn+") like upper('%{$search}%')) or (upper("+uzivJmenColumn+") like upper('%{$search}%')))");
		qsf.setCaption("Hledat");
		ds.addSearchForm(qsf);
		return ds;
	}
	
	protected DataSource getVyberSubjektuDataSource() {
		return getVyberSubjektuDataSource(false);
	}
	
	/**
	 * The wait cursor is set even when the user cancels; the table is reopened and the cursor
	 * reset in both cases.
	 */
	public void akceOdeberSubjekty(){
		int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),"Opravdu odstranit označené subjekty?","Odebrání","OK STORNO",JOptionPane.QUESTION_MESSAGE);
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(navrat == SPDialog.OK){
			
			// Ids are read from the selected rows first. Each subject then loses its K001SUBJEKT
			// row, its list links and its stored values, each delete in its own try so that one
			// failure does not stop the others.
			int[] rows = subjekty.getDBTable().getSelectedRows();
			Integer[] idS = new Integer[rows.length];
			for(int i=0;i< rows.length;i++){
				idS[i] = (Integer)subjekty.getDataSource().getValueAt(rows[i],"K001_ID");
			}
			for(int i=0;i< idS.length;i++){
				String sql = "";
				sql = "delete from K001SUBJEKT where " + SQLBuilder.getWherePair("K001_ID",idS[i]);
				try{
					DefaultApp.getConn().executeSQL(sql);
				}catch(Exception ex){
				
				}
				sql ="delete from K006UZIV2DS where " + SQLBuilder.getWherePair("K001_ID",idS[i]);
				try{
					DefaultApp.getConn().executeSQL(sql);
				}catch(Exception ex){
			
				}
				
				sql ="delete from K005HODNOTA where " + SQLBuilder.getWherePair("K001_ID",idS[i]);
				try{
					DefaultApp.getConn().executeSQL(sql);
				}catch(Exception ex){
			
				}
			}
		}
		
		try{
			subjekty.getDataSource().reopenHard();
		}catch(Exception ex){ex.printStackTrace();}
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Adds each user picked in the dialog as a subject of the chosen list: it takes an id from
	 * SEQ_K001SUBJEKT_K001_ID and runs the subject insert and its K006UZIV2DS link as one batch. A
	 * failed batch is printed and the loop goes on with the next user.
	 */
	public void akcePridejSubjekty(){
		Integer listId = getCurrentListID();
		if(listId == null){
			//Je treba vybrat list
			SPDialog.messageStr("Nejdříve je třeba zvolit datový list, ke kterému budou subjekty přiřazeny",JOptionPane.ERROR_MESSAGE);
			return;
		}
		VyberSubjektuDialog dlg = new VyberSubjektuDialog();
		dlg.setDataSource(getVyberSubjektuDataSource(), new int[] {0,1,2});
		dlg.setTitle("Výběr subjektu");
		dlg.show();
		ArrayList navrat = dlg.getNavrat();
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(navrat != null){
			ProgressDialog pdlg = new ProgressDialog();
			pdlg.setMinimum(0);
			// The maximum is size-1 because setVal receives the zero-based index i; three users
			// give the range 0..2 and a final value of 2.
			pdlg.setMaximum(navrat.size()-1);
			pdlg.start();
			for(int i=0 ; i< navrat.size() ;i++){
				Integer id = DefaultApp.getConn().genId("SEQ_K001SUBJEKT_K001_ID");
				// The user id and the null column are concatenated unquoted, so a null becomes SQL
				// NULL; only the login goes through sqlText.
				String  insertString = "insert into K001SUBJEKT (K001_ID,K001_UZIVATEL, K001_STREDISKO, K001_LOGIN) values ("
					+ id
					+ ","
					+ ((ArrayList)navrat.get(i)).get(0)
					+ ","
					+ ((ArrayList)navrat.get(i)).get(1)
					+ ","
					+ sqlText(((ArrayList)navrat.get(i)).get(2)) + ")";
				String insertString2 = "insert into K006UZIV2DS (K001_ID,K002_ID) values (" + id + ","+ getCurrentListID() + ")";
				
				try{
					pdlg.setNote("Subjekt " + (i+1) + "/" + navrat.size());
					ArrayList<String> batch = new ArrayList<String>(); batch.add(insertString); batch.add(insertString2);
					DefaultApp.getConn().executeBatch(batch);
					
					pdlg.setVal(i);
					pdlg.addReportLine((String)((ArrayList)navrat.get(i)).get(2) + "\n");
					
					System.out.println("Hotovo :" + (i+1) + "/" + navrat.size());
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			pdlg.stop();
			try{
				subjekty.getDataSource().reopenHard();
			}catch(Exception ex){ex.printStackTrace();}
		}
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Lets the user pick one existing subject of the current list; it returns on cancel and
	 * refuses when more than one row is chosen.
	 */
	public void akceKopirovatZeSubjektu(){
		Integer listId = getCurrentListID();
		if(listId == null){
			//Je treba vybrat list
			SPDialog.messageStr("Nejdříve je třeba zvolit datový list, ke kterému budou subjekty přiřazeny",JOptionPane.ERROR_MESSAGE);
			return;
		}
		VyberSubjektuDialog dlg = new VyberSubjektuDialog(false);
		dlg.setDataSource(subjekty.getDataSource(), new int[] {0,1,2});
		dlg.setTitle("Výběr subjektu");
		dlg.show();
		ArrayList navrat = dlg.getNavrat();
		if(navrat == null){
			return;
		}else{
			if(navrat.size() > 1){
				SPDialog.messageStr("Bylo zvoleno více subjektů .... kopírování není možné provést");
				return;
			}
		}
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
			
		
		AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
	}
	
	/**
	 * Joins the link table to K001SUBJEKT and to the user table for the name. The list condition
	 * goes into filter slot 0, the slot that valueChanged clears and refills; login is made
	 * searchable and editing is turned off.
	 */
	protected DataSource createSubjectDataSource(){
		Integer listId = getCurrentListID();
		String where = SQLBuilder.getWherePair("K002_ID",listId);
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("K001SUBJEKT.K001_ID, K001_LOGIN,"+uzivJmenColumn+",K001_UZIVATEL",
				"K006UZIV2DS left join K001SUBJEKT on K006UZIV2DS.K001_ID=K001SUBJEKT.K001_ID left join " + uzivTable + " on K001SUBJEKT.K001_UZIVATEL="+ uzivTable+"."+uzivIdColumn,"","",""));
		
		
		server.addPrepare(new DefaultDataSourcePrepare(new String[]{"K001_LOGIN",uzivJmenColumn}));
		server.addFilter(where, 0);
		try{
		server.open();
		}catch(ClassNotFoundException ex){} catch (SQLException ex) {}
		server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
		
		server.getDataSource().getColumn("K001_LOGIN").setSearchable(true);
		
		return server.getDataSource();
	}
	
	/**
	 * Loads every K002DATASOURCE row for the list on the left; open failures are ignored.
	 */
	protected DataSource createDatoveListyDataSource(){
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*","K002DATASOURCE","","",""));
		try{
			server.open();
		}catch(ClassNotFoundException ex){} catch (SQLException ex) {}
		
		return server.getDataSource();
	}
	
	/**
	 * Keeps the created server in vyplneni, which valueChanged later supplies with the list and
	 * subject ids.
	 */
	protected DataSource createVyplneniDataSource(){
		vyplneni = new VyplneniDataServer(this);
		return vyplneni.getDataSource();
	}

	/**
	 * Serves both selection listeners registered in init. The source is compared with each
	 * component and its selection model because the listeners sit on the models, and adjusting
	 * events are ignored.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if((e.getSource() == list || e.getSource() == list.getSelectionModel()) && e.getValueIsAdjusting() == false){
			Integer listId = getCurrentListID();
			String where = SQLBuilder.getWherePair("K002_ID",listId);
			subjekty.getDataSource().getDataServer().clearAllFilters(0);
			subjekty.getDataSource().addFilter(where,0);
			vyplneni.setListId(listId);
			operationSetting.setModuleId(getCurrentListKod());
		}
		//Vybrayn subjekt
		if((e.getSource() == subjekty.getDBTable() || e.getSource() == subjekty.getDBTable().getSelectionModel()) && e.getValueIsAdjusting() == false){
			// The lead index is the row last selected, so with several rows selected only that row
			// drives the detail panes; -1 for an empty selection clears the subject in both.
			int index = subjekty.getDBTable().getSelectionModel().getLeadSelectionIndex();
			if(index >= 0){
				// K001_ID identifies the subject for the property values, while the user id from
				// K001_UZIVATEL goes to operationSetting.
				vyplneni.setIdUzivatele((Integer)subjekty.getDataSource().getValueAt(index,"K001_ID"));
				operationSetting.setSubjectId(subjekty.getDataSource().getValueAt(index,"K001_UZIVATEL"));
			}else {
				vyplneni.setIdUzivatele(null);
				operationSetting.setSubjectId(null);
			}
		}
	}
}
