/*
 * Creates and caches the DataSource objects over the correspondence table P000KORESP and many
 * related tables and code lists. Most sources come in pairs: an Init method builds a DBDataServer
 * from an SQLBuilder, registers a DefaultDataSourcePrepare whose prepareColumn and
 * prepareDataSource hooks set keys, pick lists, defaults and visibility, opens the server and
 * returns its DataSource. The matching accessor keeps that result in a static field and hands back
 * the same object on later calls unless a new instance is requested. Where clauses for several
 * correspondence views are narrowed to the user's own P002_ID unless
 * PostOfficePrava.muzeCistVsechno() allows reading everything. Detail sources are bound to shared
 * masters, chiefly strediskaDataSource(false) and postovniZasilkyDataSource(), through
 * DS2DSConnection or StrediskoMasterConnection. As a result, the first use of any such detail also
 * creates its master.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.application.DefaultApp;
import cz.solrero.check.PscValueModifier;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DatabaseTable;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.HromadnyGenerator;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ValueModifier;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.postoffice.korespondence.zasilky.dosla.PostovniZasilkyPanel;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.nastaveni.NastaveniRepUzivateleTableRendere;
import cz.solrero.postoffice.nastaveni.StrediskoMasterConnection;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.SPMaskFormatter;
import cz.solrero.ui.SPDialog;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PostOfficeDataSource {
	
	/**
	 * Cache for adresarMaster(). It has package access, so other classes in this package can read
	 * it or reset it to null to force a rebuild.
	 */
	static DataSource adresMaster = null ;
	static DataSource adresDetail = null ;
	
	static DataSource clenInfo = null ;
	static DataSource darciInfo = null ;
	
	static DataSource adresKomunikace = null ;
	/**
	 * Cache for vlastnikMaster(), which holds the P002STRED row with P002_ID 0.
	 * cislovaniDataSource(int, Integer) reads P011_ID from it when no stredisko is given.
	 */
	static DataSource vlastnikMaster = null ;
	/**
	 * Cache for uctyDataSource(). Like the other lazy caches, it stays null after a failed init,
	 * so the next call tries again.
	 */
	private static DataSource uctyDataSource;
	
	/**
	 * Lazy accessor. Because a failed secSkupInit() returns null and that null is stored, every
	 * later call rebuilds until a build succeeds.
	 */
	public static DataSource secSkup(){
		if(secSkup == null){
			secSkup = PostOfficeDataSource.secSkupInit(); 
		}
		return secSkup;
	}
	
	/**
	 * Builds the source over G005SKUZ on the connection from DefaultApp.getConn(). The prepare
	 * addresses columns by position: position 0 is hidden, and position 1 is captioned, fed by the
	 * user-group pick list and made unsortable. Any exception from open is printed, and the method
	 * then returns null.
	 */
	public static DataSource secSkupInit(){
		Connection con = DefaultApp.getConn();
		DBDataServer dataServer = new DBDataServer();
		
		dataServer.setConnection( con );
		// The positions 0 and 1 used in prepareDataSource follow the order of this select list,
		// ID_G001 then G002_KODSK. Reordering the list would hide and caption the wrong columns.
		SQLBuilder builder = SQLBuilder.createBuilder("ID_G001,G002_KODSK", "G005SKUZ", "", "", "");
		dataServer.setSqlBuilder(builder);
		dataServer.addPrepare(new	DefaultDataSourcePrepare(){
			public void prepareDataSource(DataSource ds) {
				ds.getColumn(0).setVisible(false);

				ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
				ds.setColumnName(1, "Skupina");
				ds.getColumn(1).setPickList(PostOfficePickList.getSkupinaUzivateluPickList());
				ds.getColumn(1).setSortable( false );
				
			}
		});
		try {
			dataServer.open();
			return dataServer.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Lazy accessor for the G002UZSK source. secUzivVeSkupine() also uses it as its master, so the
	 * first call of either method creates it.
	 */
	public static DataSource secSkupVsechny() {
		if(secSkupVsechny == null){
			secSkupVsechny = secSkupVsechnyInit();
		}
		return secSkupVsechny;
	}
	
	/**
	 * Builds a source over the two G002UZSK columns with G002_NAZSK in the builder's final slot.
	 * The code column is hidden and the source is set to EDIT_MODE_NO_EDITING. On failure it
	 * prints the exception and returns null.
	 */
	public static DataSource secSkupVsechnyInit()
	{
		DBDataServer dataServer = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("G002_KODSK, G002_NAZSK",	"G002UZSK", "", "", "G002_NAZSK");
		dataServer.setSqlBuilder(builder);
		dataServer.addPrepare(new	DefaultDataSourcePrepare(){
			public void prepareColumn( Column c ){
				if( c.isIdentifiedBy( "G002_KODSK" ) ){
					c.setVisible( false );
				}
			}
			public void prepareDataSource(DataSource ds) {
				ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO_EDITING);
			}
		});
		try {
			dataServer.open();
			return dataServer.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Not cached: each call opens a new G005SKUZ source. Its G002_KODSK column is hidden and its
	 * ID_G001 column gets the user pick list. The new source is then paired with the shared
	 * secSkupVsechny() master on G002_KODSK. If open or the pairing throws, the method prints the
	 * exception and returns null.
	 */
	public static DataSource secUzivVeSkupine(){
		DBDataServer dataServer = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("ID_G001, G002_KODSK",	"G005SKUZ", "", "", "");
		dataServer.setSqlBuilder(builder);
		dataServer.addPrepare(new	DefaultDataSourcePrepare(){
			public void prepareColumn( Column c ){
				if( c.isIdentifiedBy( "g002_kodsk" ) ){
					c.setVisible( false );
				}
				else if( c.isIdentifiedBy( "id_g001" ) ){
					c.setPickList( PostOfficePickList.uzivatelPickList( false ) );
				}
			}
			public void prepareDataSource(DataSource ds) {
				ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			}
		});
		try {
			dataServer.open();
			DataSource dataSource = dataServer.getDataSource();
			
			// The master is fetched through secSkupVsechny(), so building this detail also forces
			// the shared group list to exist. The same column name, G002_KODSK, is used on both
			// sides of the link.
			DS2DSConnection connection = new DS2DSConnection(secSkupVsechny(), dataSource, 
					new String[]{"G002_KODSK"}, new String[]{"G002_KODSK"});
			
			return dataSource;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Caches for secUziv(), secSkup() and secSkupVsechny(). They are declared after the methods
	 * that use them, which Java allows for static fields.
	 */
	private static DataSource secUziv ;
	private static DataSource secSkup ;

	private static DataSource secSkupVsechny;
	
	/**
	 * Lazy accessor for the G001UZIV user list, built once and then reused. If the init returns
	 * null, the next call tries again.
	 */
	public static DataSource secUziv(){
		if( secUziv == null ){
			secUziv = secUzivInit();
		}
		return secUziv;
	}
	
	/**
	 * Opens the three G001UZIV columns on the connection from DefaultApp.getConn(), sorted by
	 * login. The server's buffer size is set to 1000 and its buffer maximum to 2. The id is
	 * hidden, G100_ID shows the person pick list and is read-only, and the source starts in
	 * EDIT_MODE_NO.
	 */
	public static DataSource secUzivInit(){
		Connection con = DefaultApp.getConn();
		DBDataServer dataServer = new DBDataServer();
		
		dataServer.setConnection( con );
		SQLBuilder builder = SQLBuilder.createBuilder("G001UZIV.ID_G001,G001UZIV.G001_LOGIN,G001UZIV.G100_ID", "G001UZIV", "", "", "G001UZIV.G001_LOGIN");
		dataServer.setBufferSize(1000);
		dataServer.setBuffersMax(2);
		dataServer.setSqlBuilder(builder);
		dataServer.addPrepare(new	DefaultDataSourcePrepare(){
			// Two independent if chains run for each column. A column is checked against the
			// second chain (p002_id, g001_jmen, g001_login, g006_id_node) whether or not it
			// matched id_g001 or G100_ID in the first.
			public void prepareColumn( Column c ){
				if( c.isIdentifiedBy( "id_g001" ) ){
					c.setVisible( false );
				}
				else if( c.isIdentifiedBy( "G100_ID" ) ){
					c.setPickList(PostOfficePickList.osobaPickList());
					c.setEditable(false);
				}
				if( c.isIdentifiedBy( "p002_id" ) ){
					c.setPickList( PostOfficePickList.strediskoSimplePickList( false ) );					
				}
				else if( c.isIdentifiedBy( "g001_jmen" ) ){
					c.setEditable( false ); 
				}
				else if( c.isIdentifiedBy( "g001_login" ) ){
					c.setEditable( false );
				}
				else if( c.isIdentifiedBy( "g006_id_node" ) ){
					c.setAlignment( 2 );
					c.setPickList( PostOfficePickList.orgStrukturaPickList( false ) );
				}
			}
			public void prepareDataSource(DataSource ds) {
				ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			}
			
			// The empty override replaces the inherited DefaultDataSourcePrepare.prepareTable, so
			// no table-level setting is applied to G001UZIV here.
			@Override
			public void prepareTable(DatabaseTable table) {
			}
		});
		try {
			dataServer.open();
			return dataServer.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Shared instance for postovniPoukazky(false). It is protected, so subclasses can reuse or
	 * replace it.
	 */
	protected static DataSource postovniPoukazkyDataSource = null ;
	
	/**
	 * Cache rule used by many accessors in this class: with newInstance true, the method always
	 * builds a fresh source and leaves the cache untouched. With false, it returns the cached
	 * source, or builds one and stores it. For example, call(false) builds and stores A,
	 * call(true) returns a new B, and call(false) returns A again.
	 */
	public static DataSource postovniPoukazky(boolean newInstance ){
		if( !newInstance && postovniPoukazkyDataSource != null ){
			return postovniPoukazkyDataSource;
		}
		DataSource ds = postovniPoukazkyInit();
		if( ! newInstance ){
			postovniPoukazkyDataSource = ds;
		}
		return ds;
	}
	
	/**
	 * Builds the source over P000KORESP rows with P000_TYP 'PK'. If open fails, the exception is
	 * printed and the initial null is returned, because the mode setting sits inside the same try.
	 */
	protected static DataSource postovniPoukazkyInit(){
		DataSource ds = null;
		String where = "P000_TYP='PK'";
		// For a user without the read-all right, the where clause becomes "(P000_TYP='PK' AND x)",
		// where x is the P002_ID pair for the user's stredisko from SQLBuilder.getWherePair.
		if(!PostOfficePrava.muzeCistVsechno()){
			where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
		}
			
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P000KORESP", where, "", ""));
		
		server.addPrepare(new DefaultDataSourcePrepare(
			new String[]{"P000_DATUM","P000_AD_A001_ID","P910_ID_POUKAZKA","P000_CASTKA","P000_VS","P000_KS","P000_SS","P000_TRKOD"}
		){
			public void prepareColumn(Column column) {
				if( column.isIdentifiedBy("P000_ID") ){
					column.setSequence( true );
				}  else if( column.isIdentifiedBy("P000_TYP") ){
					// The default type 'PK' matches the where filter, so rows added here belong to
					// this view after a reload. P000_DATUM is required and defaults to
					// SQLBuilder.getNow(false), and P000_TRKOD defaults to the Integer 510.
					column.setDefaultValue("PK");
				} else if( column.isIdentifiedBy("P000_DATUM") ){
					column.setRequired(true);
					column.setDefaultValue(SQLBuilder.getNow(false));
				} else if( column.isIdentifiedBy("P000_AD_A001_PSC") ){
					column.setRequired(true);
				} else if( column.isIdentifiedBy("P000_AD_A001_ID") ){
					column.setPickList( PostOfficePickList.adresaPickList(false) );
					column.setWidth(130);
				} else if( column.isIdentifiedBy("P000_TRKOD") ){
					column.setDefaultValue( new Integer(510) );
				}
				else if( column.isIdentifiedBy("P910_ID_POUKAZKA") ){
					column.setPickList( PostOfficePickList.poukazkyPickList(false));
				}
			}
		});
		try {
			server.open();
			ds = server.getDataSource();
			ds.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ds;
	}
	
	
	/**
	 * Cache for postovniZasilkyDosla(). postovniZasilkyDoslaVzor() never fills it; that method
	 * always builds a separate source.
	 */
	private static DataSource postovniZasilkyDoslaDataSource = null ;
	
	public static DataSource postovniZasilkyDosla() {
		if(postovniZasilkyDoslaDataSource == null) {
			postovniZasilkyDoslaDataSource = postovniZasilkyDoslaDataSourceInit();
		}
			
		return postovniZasilkyDoslaDataSource;
	}
	
	/**
	 * Always builds a new source with the vzor flag set on its server, and never caches it. The
	 * shared source from postovniZasilkyDosla() is not affected.
	 */
	public static DataSource postovniZasilkyDoslaVzor(){
		return postovniZasilkyDoslaDataSourceInit( true );		
	}

	private static DataSource postovniZasilkyDoslaDataSourceInit( ){
		return postovniZasilkyDoslaDataSourceInit( false );
	}
	
	/**
	 * Builds the source for P000KORESP rows of type 'DZ' on a KoresDataSource with setDosla(true).
	 * The select list, filter, column setup, copy links and quick search all depend on the
	 * customization flags checked below. This method makes no open() call on the server.
	 */
	private static DataSource postovniZasilkyDoslaDataSourceInit( boolean vzor ){
	
		DBDataServer dataServer = new DBDataServer();
		
		dataServer.setVzor(vzor);
		
		// The KoresDataSource is created around the server and then handed back through
		// setDataServer's counterpart, setDataSource. The server therefore fills this subclass
		// rather than a plain DataSource, and the flags set below stay on the object that is
		// returned.
		KoresDataSource dataSource = new KoresDataSource( dataServer );
		dataSource.setDosla(true);
		dataServer.setDataSource(dataSource);
		
		String where = "P000_TYP='DZ'";
		// For a user without the read-all right, a row is also shown when the user's stredisko is
		// in P002_ID_DOSLAKOMU, not only in P002_ID. For example, the clause becomes
		// "(P000_TYP='DZ' AND (a OR b))", where a and b are the two pairs from getWherePair.
		if(!PostOfficePrava.muzeCistVsechno()){
			where = "(" + where + " AND (" + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) 
				+ " OR " + SQLBuilder.getWherePair("P002_ID_DOSLAKOMU", PostOfficePredplneni.getStrediskoProUzivatele()) + "))";
		}
		// The select lists columns explicitly, with P000KORESP-qualified names for P002_ID,
		// P911_ID_TYP_ZASILKY and other names that could clash. The prepare below finds columns by
		// name, so order here matters only for display.
		String select = "P000_ID,P000_DATUM,P000KORESP.P002_ID,P000_TYP,P000_OD_A001_ID,P000_OD_A001_KODCISLO,P000_OD_A001_KODZNAK," 
		+ "P000_OD_A001_NAZEV,P000_OD_A001_ORGJEDNOTKA,P000_OD_A001_OSOBA,"
		+ "P000_OD_A001_ULICE,P000_OD_A001_CISO,P000_OD_A001_OSLOVENI,P000_OD_A001_TITULPRED,P000_OD_A001_CISP," 
		+ "P000_OD_A001_OBEC,P000_OD_A001_CASTOBCE,P000_OD_A001_KRAJ,P000_OD_A001_OKRES," 
		+ "P000_OD_A001_PSC,P000_OD_A900_ID_STAT,P000_OD_A001_POSTA," 
		+ "P000_OD_A001_EMAIL,P000_OD_A001_REP,P000_OD_A001_WWW,P000_OD_A001_TELEFON,P000_OD_A001_MOBIL,P000_OD_A001_FAX," 
		+ "P000_OD_A001_ICQ,P000_OD_A001_UCET,P000_OD_A903_ID,P000_OD_A001_UCET_ABO,P000_OD_A001_UCET_IBAN," 
		+ "P000_OD_A001_RODNECISLO,P000_OD_A001_DATUMNAROZENI,P000_OD_A001_ICO,P000_OD_A001_DIC,P000_OD_A001_UCET_NAZEV," 
		+ "P000_AD_A001_ID,P000_AD_A001_KODCISLO,P000_AD_A001_KODZNAK,P000_AD_A001_NAZEV," 
		+ "P000_AD_A001_ORGJEDNOTKA,P000_AD_A001_OSOBA,"
		+ "P000_AD_A001_ULICE,P000_AD_A001_CISO,P000_AD_A001_OSLOVENI,P000_AD_A001_TITULPRED,P000_AD_A001_CISP,P000_AD_A001_OBEC," 
		+ "P000_AD_A001_CASTOBCE,P000_AD_A001_KRAJ,P000_AD_A001_OKRES," 
		+ "P000_AD_A001_PSC,P000_AD_A900_ID_STAT,P000_AD_A001_POSTA," 
		+ "P000_AD_A001_EMAIL,P000_AD_A001_REP,P000_AD_A001_WWW,P000_AD_A001_TELEFON,P000_AD_A001_MOBIL,P000_AD_A001_FAX," 
		+ "P000_AD_A001_ICQ,P000_AD_A001_UCET,P000_AD_A903_ID,P000_AD_A001_UCET_ABO,P000_AD_A001_UCET_IBAN," 
		+ "P000_AD_A001_RODNECISLO,P000_AD_A001_DATUMNAROZENI,P000_AD_A001_ICO,P000_AD_A001_DIC,P000_AD_A001_UCET_NAZEV," 
		+ "P000KORESP.P911_ID_TYP_ZASILKY,P000_POSTA,P000_PODACI_CISLO,P000_POZNAMKA," 
		+ "P000KORESP.P002_ID_DOSLAKOMU,P000_ZPRAVA_PRO_PRIJEMCE, P000_ZNACKA," 
		+ "P000_DATUM_ODESLANO,P000KORESP.P003_ID_PRACOVNIK,P000_UZAVERKA,P000_UZ,P000_EMNOTIF,P000KORESP.P916_ID,G001_ID_VYTVORIL, P000_PRIDELENE_CISLO, "
		+ "P000_PREDANO_K_VYRIZENI, P000_VYRIDIT_DO, P000_VYRIZENO, P000_VYRIZENO_DNE,P000KORESP.P913_ID,P000KORESP.P917_ID, P000_VYRIDIL";
		
		// Under one customization flag, the whole select is replaced by a shorter list. The
		// appends that follow add to whichever list is active, and the same flag is tested again
		// at the third check to add P921_KATASTRID and P927_SPOBLASTID.
		if( PostOfficeCustomizations.isJihomoravskePlynarny() ){
			select = "P000_ID,P000_DATUM,P000KORESP.P002_ID,P000_TYP,P000_OD_A001_ID,P000_OD_A001_NAZEV,P000_OD_A001_ORGJEDNOTKA,P000_OD_A001_OSOBA," 
			+ "P000_OD_A001_ULICE,P000_OD_A001_CISO,P000_OD_A001_CISP,P000_OD_A001_OBEC,P000_OD_A001_CASTOBCE,P000_OD_A001_KRAJ,P000_OD_A001_OKRES," 
			+ "P000_OD_A001_PSC,P000_OD_A900_ID_STAT,P000_OD_A001_POSTA,P000_AD_A001_ID," 
			+ "P000KORESP.P911_ID_TYP_ZASILKY,P000_POSTA,P000_PODACI_CISLO,P000_POZNAMKA," 
			+ "P000KORESP.P002_ID_DOSLAKOMU,P000_ZPRAVA_PRO_PRIJEMCE, P000_ZNACKA," 
			+ "P000_DATUM_ODESLANO,P000KORESP.P003_ID_PRACOVNIK,G001_ID_VYTVORIL, P000_PRIDELENE_CISLO, "
			+ "P000_PREDANO_K_VYRIZENI, P000_VYRIDIT_DO, P000_VYRIZENO, P000_VYRIZENO_DNE,P000KORESP.P913_ID,P000KORESP.P917_ID, P000_VYRIDIL";
		}
		if( PostOfficeCustomizations.isTrineckeZelezarny()){
			select += ",P000_OTEVRENA";
		}
		if( PostOfficeCustomizations.isJihomoravskePlynarny() ){
			select += ",P921_KATASTRID, P927_SPOBLASTID";
		}
		if(PostOfficeCustomizations.isBackOfficeJMP()){
			select += ",P000_PREDMET";
		}
		// After the builder is created, reverse paging is keyed on P000_ID.
		SQLBuilder builder = SQLBuilder.createBuilder(	select,"P000KORESP", where, "", "");
		builder.setUseReversePaging("P000_ID");
		dataServer.setSqlBuilder(builder); 
		// These settings are made before any prepare runs: leave edit mode when a row cannot be
		// edited, allow row copy, and start in EDIT_MODE_NO with input checking off. The id
		// "doslaposta" and a caption are also attached to the source.
		dataSource.setVysedniKdyzNejdeEditovat(true);
		dataSource.setAllowCopy(true);
		dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		dataSource.setKontrolujZadani( false );
		dataSource.setId( "doslaposta" );
		dataSource.setPopis( "Došlá pošta" );
		
		// The prepare is given two column-name arrays. The second repeats P000_OD_A900_ID_STAT and
		// lists columns such as P000_OTEVRENA and P000_PREDMET that are selected only under some
		// customizations.
		dataServer.addPrepare(new DefaultDataSourcePrepare(
			new String[]{"P000_DATUM","P000_OD_A001_ID","P911_ID_TYP_ZASILKY","P000_PODACI_CISLO","P000_POSTA",
					"P003_ID_PRACOVNIK", "P000_DATUM_ODESLANO", "P002_ID_DOSLAKOMU", "P000_PRIDELENE_CISLO",
					"P000_OTEVRENA", "P000_POZNAMKA", "P921_KATASTRID","P927_SPOBLASTID","P917_ID"},
			new String[]{"P000_TYP", "P000_OD_A001_ID", "P913_ID", "P000_PRIDELENE_CISLO",
					"P000_POSTA", "P000_DATUM_ODESLANO", "P002_ID","P003_ID_PRACOVNIK",
					"P000_ID", "P002_ID_DOSLAKOMU","P000_DATUM","P000_POZNAMKA","P000_PODACI_CISLO",
					"P911_ID_TYP_ZASILKY","P000_OD_A900_ID_STAT","G001_ID_VYTVORIL",	
					"P000_UZAVERKA","P921_KATASTRID","P927_SPOBLASTID","P917_ID",
					"P000_OD_A900_ID_STAT","P000_OTEVRENA"
					, "P000_PREDMET"}			
		){
			public void prepareColumn( Column column )
			{
				// Defaulting P000_TYP to 'DZ' keeps new rows inside this source's where filter.
				if( column.isIdentifiedBy("P000_TYP") ){
					column.setDefaultValue("DZ");
				} else if( column.isIdentifiedBy("P000_OD_A001_ID") )
				{
					column.setPickList( PostOfficePickList.adresaPickList(false) );
					column.setSearchPickList( PostOfficePickList.adresarSimplePickList(false) );
					column.setWidth( 130 );
				} else if( column.isIdentifiedBy("P913_ID") ){
					column.setPickList( PostOfficePickList.druhZasilkyPickList(false) );
					column.setWidth( 130 );
				} else if( column.isIdentifiedBy("P000_PRIDELENE_CISLO") ){
					// This column is not copied when a row is copied. During bulk generation, its
					// value for each row comes from PostovniZasilkyPanel.priraditCisloJednaci for
					// that row index.
					column.setSwitchable(true);
					column.setSearchable(true);
					column.setUseInCopy(false);
					column.setNastavitelny( 55 );
					column.setGenerator(new HromadnyGenerator(){
						public Object getValue(DataSource dataSource, Column column,	int rowIndex, int poradiVGenerovani) {
							return PostovniZasilkyPanel.priraditCisloJednaci( dataSource, rowIndex );	
						}
					});
				} else if( column.isIdentifiedBy("P000_POSTA") ){
					column.setSwitchable(true);
					column.setNastavitelny( 63 );
				} else if( column.isIdentifiedBy("P000_DATUM_ODESLANO") ){
					column.setSwitchable(true);
					column.setNastavitelny( 63 );
				} else if( column.isIdentifiedBy("P002_ID")) {
					// The user's own stredisko, from
					// PostOfficePredplneni.getStrediskoProUzivatele(false), is the default for
					// both P002_ID and P002_ID_DOSLAKOMU. A new row therefore passes the
					// restricted where clause for a user without the read-all right.
					column.setPickList( PostOfficePickList.strediskoSimplePickList(false) );		
					column.setWidth( 130 );
					column.setDefaultValue( PostOfficePredplneni.getStrediskoProUzivatele(false));
				} else if( column.isIdentifiedBy( "P000_OD_A001_PSC" ) ){
					column.setValueModifier( new PscValueModifier() );
				} else if( column.isIdentifiedBy( "P000_OD_A900_ID_STAT" ) ){
					column.setPickList( PickListFactory.stat(false) );
					column.setDefaultValue("CZ");
				}
				else if( column.isIdentifiedBy("P003_ID_PRACOVNIK")) {
					column.setCaption( "K rukám" );
					column.setPickList( PostOfficePickList.pracovniciPickList(false) );
					column.setWidth( 130 );	
					column.setNastavitelny( 63 );
					column.setSearchable( true );
				} else if( column.isIdentifiedBy( "P000_ID" ) ){
					// The key column is hidden and marked as the sequence column, so new rows get
					// their id from the sequence rather than from user input.
					column.setVisible( false );
					column.setSequence( true );
				} else if( column.isIdentifiedBy("P000_UZAVERKA") ){
					column.setDefaultValue( new Integer(0) );
					column.setEditable( false );				
					column.setEditOwn(false);
					column.setNastavitelny( 1 );
					column.setSwitchable(true);
				} else if( column.isIdentifiedBy("P002_ID_DOSLAKOMU")) {
					column.setPickList( PostOfficePickList.strediskoSimplePickList(false) );
					column.setSearchable(true);
					column.setSearchPickList( PostOfficePickList.strediskoBezAdresyPickList( false ) );
					column.setDefaultValue( PostOfficePredplneni.getStrediskoProUzivatele(false));
					// The bitwise OR keeps every bit already set in the column's value and adds
					// 0x20. For example, an existing 0x03 becomes 0x23.
					column.setNastavitelny( column.getNastavitelny() | 0x20 );	
				} else if(column.isIdentifiedBy("P000_DATUM")){
					column.setWidth(80);
					column.setEditable(false);
					column.setSwitchable( true );
					column.setUseInCopy( false );
				} else if( column.isIdentifiedBy("P000_POZNAMKA") ){
					column.setPickList( PostOfficePickList.editovatelnaPoznamkaPickList() );					
					column.setSwitchable(true);
					column.setCaption("Popis");
					column.setSearchable(true);
					column.setNastavitelny( 63 );
				}  else if(column.isIdentifiedBy("P000_PODACI_CISLO")){
					column.setSwitchable(true);
					column.setWidth(80);
					column.setSearchable(true);
					column.setNastavitelny( 63 );		
				} else if(column.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
					PickList typZasilkyPickList = PostOfficePickList.typZasilkyVsechnyPickList();
 					column.setCaption( "Typ zásilky" );
					column.setPickList( typZasilkyPickList );
					column.setWidth( 150 );
					column.setNastavitelny( 63 );
				} else if( column.isIdentifiedBy("P921_KATASTRID") ){
					column.setPickList( PostOfficePickList.katastrPickList( false ) );
				} else if( column.isIdentifiedBy("P927_SPOBLASTID") ){
					column.setPickList( PostOfficePickList.spadoveOblastiPickList( false ) );

				} else if( column.isIdentifiedBy("G001_ID_VYTVORIL") ){
					column.setDefaultValue( DefaultApp.getUserInfo().get("id") );
					column.setPickList( PostOfficePickList.uzivatelPickList( false ) );
				}
				else if( column.isIdentifiedBy("P917_ID") ){
					column.setPickList( PostOfficePickList.stavZpracovaniDoslaPickList( false ) );
					
					if ( PostOfficeCustomizations.isSSMP() )
					{
						// Zasilka pri zapsani ze je v novem stavu DOSLA SSMP - ZAPSANA
						column.setDefaultValue( StavZpracovaniZasilky.DOSLA_SSMP_ZAPSANA.getId() );
					}
					else
					{
						// Zasilka pri zapsani ze je v novem stavu PRIJATA - ZADANA
						column.setDefaultValue( StavZpracovaniZasilky.PRIJATA_ZADANA.getId() );
					}
					column.setEditable( false );
					column.setEditOwn( false );
					column.setSwitchable(true);
					column.setUseInCopy( false );
					column.setAutoCopy( false );
					column.setNastavitelny( 1 );
					column.setVisible(PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isSSMP());
				}
				else if(column.isIdentifiedBy("P000_OTEVRENA")){
					column.setDefaultValue("A");
					column.setColumnClass(Boolean.class);
					column.setSwitchable(true);
				} else if(column.isIdentifiedBy("P000_PREDMET")){
					column.setSearchable(true);
					column.setSwitchable(true);
					column.setCaption("PČ BackOffice");
					column.setVisible(true);
					column.setGenerator(new HromadnyGenerator(){
						@Override
						public Object getValue(DataSource dataSource,
								Column column, int rowIndex,
								int poradiVGenerovani) {
							return PostovniZasilkyPanel.pridelitCisloJednaciBO(dataSource, rowIndex);
						}
					});
				}
			}
		
			// Every other column whose lower-cased name starts with "p000_od_" gets
			// P000_OD_A001_ID as its copy master column. For example, P000_OD_A001_PSC and
			// P000_OD_A001_OBEC follow that id. If the id column is absent from the select, no
			// links are made.
			public void prepareDataSource(DataSource ds) {
				
				Column masterCol = ds.getColumn("p000_od_a001_id");
				if( masterCol != null ){
					for (int i = 0; i < ds.getColumnCount(); i++) {
						if( ds.getColumn(i).getColumnName().toLowerCase().startsWith("p000_od_")){
							Column col = ds.getColumn(i);
							if( col != masterCol ){
								col.setCopyMasterColumn( masterCol );
							}
						}
					}
				}
			}
			
		});
		
		// The quick search matches the sender name by prefix with both sides upper-cased, so "nov"
		// finds "Novák s.r.o.". The {$search} marker is replaced with the user's text.
		QuickSearchForm form = new QuickSearchForm();
		form.setSearchStringTemplate( "(upper(P000_OD_A001_NAZEV) like upper('{$search}%'))" );
		form.setCaption( "Hledat: Odesílatel" );
		dataSource.addSearchForm( form );
		return dataSource;
	}
	
	/**
	 * Cache for koresDataSource(), which is built without any where filter.
	 */
	private static DataSource koresDataSource = null ;

	public static DataSource koresDataSource() {
		if( koresDataSource == null ){
			koresDataSource = PostOfficeDataSource.koresDataSourceInit();
		}
		return koresDataSource;
	}
	
	/**
	 * Registry used by getDataSource(String, int), keyed by the name passed in. Values are checked
	 * for either a DataSource or an ArrayList of them. In this class, only DataSource values are
	 * put.
	 */
	private static HashMap dataSources = new HashMap();
	
	/**
	 * Looks the name up in the registry first. If nothing usable is found, it reflectively calls a
	 * public static method named name + "DataSourceInit" and registers the non-null result. For
	 * example, "kores" resolves to koresDataSourceInit(), and a second call for "kores" returns
	 * the stored object.
	 */
	public static DataSource getDataSource( String dataSourceName, int index ){
		Object o = dataSources.get( dataSourceName );
		DataSource ds = null;
		if( o instanceof DataSource ){
			ds = (DataSource)o;
		}
		else if( o instanceof ArrayList && ((ArrayList)o).size() > index ){
			ds = (DataSource)((ArrayList)o).get( index );
		}
		else{
			// string + DataSourceInit
			Method m = null;
			// Class.getMethod finds only public methods. Private Init methods such as
			// ciselnikZasilekDataSourceInit cannot be reached by name this way, and a name with no
			// such method leaves m null, so the method returns null.
			try {
				m = PostOfficeDataSource.class.getMethod(dataSourceName + "DataSourceInit"); 
			} catch (Exception ex) {
				try {
					m = PostOfficeDataSource.class.getMethod(dataSourceName + "DataSourceInit",  Boolean.class);
				} catch (Exception ex2) {
				}
			} 
			if( m != null ){
				try {
					// The method is invoked with a null target, which works because all Init
					// methods here are static. An exception from the call is printed, and nothing
					// is registered for that name.
					ds = (DataSource)m.invoke(null);
					if( ds != null ){
						dataSources.put( dataSourceName, ds );
					}
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
			}
		}		
		return ds;
	}
	
	
	/**
	 * Passes -1 as the index, which is only meaningful when the registry entry is a single
	 * DataSource or no entry exists yet.
	 */
	public static DataSource getDataSource( String dataSourceName ) {
		return getDataSource( dataSourceName, -1 );
	}
	
	/**
	 * Builds an unfiltered view of all P000KORESP columns on a KoresDataSource. Only six columns
	 * are shown, with fixed widths. If open throws ClassNotFoundException or SQLException, it is
	 * swallowed silently and null is returned.
	 */
	public static DataSource koresDataSourceInit() {
	
		DBDataServer dataServer = new DBDataServer();
		
		dataServer.setDataSource( new KoresDataSource( dataServer ) );
		
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P000KORESP", 
				"", "", "");
				dataServer.setSqlBuilder( builder ); 
		DataSource dataSource = null;
		// The map must be final because the anonymous prepare below reads it. Its upper-case keys
		// match the name that prepareColumn upper-cases. For example, P000_TYP is shown 90 wide,
		// and any column not in the map is hidden.
		final HashMap  visible = new HashMap();

		visible.put("P000_OD_A001_NAZEV", new Integer(150));
		visible.put("P000_AD_A001_NAZEV", new Integer(150));
		visible.put("P000_TYP", new Integer(90));
		visible.put("P910_ID_POUKAZKA", new Integer(65));
		visible.put("P911_ID_TYP_ZASILKY", new Integer(65));
		visible.put("P910_ID_DOBIRKA", new Integer(65));
		
		dataServer.addPrepare(new DefaultDataSourcePrepare(){
			public void prepareColumn(Column column) {
				String name = column.getColumnName().toUpperCase();
				if( column.isIdentifiedBy("P000_DOBIRKA") ){
					column.setEditable( false );
				}
				if( visible.keySet().contains( name ) ){
					column.setVisible(true);
					column.setWidth(((Integer)visible.get( name )).intValue());
				}
				else{
					column.setVisible(false);
				}
			}
		});
		
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			// The sequence flag for P000_ID is set after open rather than in the prepare, so it
			// depends on getColumnIndex finding that column in the opened source.
			dataSource.getColumn(dataSource.getColumnIndex(
				"P000_ID")).setSequence(true);
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return dataSource;
	}
	
	private static DataSource repOdchoziOdeslane = null;
	/**
	 * Uses the cache rule from postovniPoukazky: a new instance is never cached. It is filtered to
	 * P000_TYP 'REPO' and further restricted by repOdchoziDataSourceInit(String) for a user
	 * without the read-all right.
	 */
	public static DataSource repOdchoziOdeslane( boolean newInstance ){
		if( ! newInstance && repOdchoziOdeslane != null ){
			return repOdchoziOdeslane;
		}
		DataSource ds = repOdchoziDataSourceInit("(P000_TYP = 'REPO')");
		if( ! newInstance ){
			repOdchoziOdeslane = ds;
		}
		
		return ds;
	}

	private static DataSource repSystemMessages = null;
	
	/**
	 * Same cache rule, over the source built by repSystemMessagesInit().
	 */
	public static DataSource repSystemMessages(boolean newInstance) {
		if( ! newInstance && repSystemMessages != null ){
			return repSystemMessages;
		}
		DataSource ds = repSystemMessagesInit();
		if( ! newInstance ){
			repSystemMessages = ds;
		}
		
		return ds;
	}
	
	/**
	 * Selects rows of type 'REP' whose P000_REP_TYP is not 'MESSAGE', using prepared statements.
	 * The date column is shown with date and time, and the type column uses REPStateRenderer with
	 * DRUH_SYS_ZPRAVY and cannot be edited. Open errors are swallowed, and null is then returned.
	 */
	private static DataSource repSystemMessagesInit() {
		DataSource dataSource = null;
		DBDataServer dataServer = new DBDataServer("*", "P000KORESP", "P000_TYP='REP' AND P000_REP_TYP<>'MESSAGE'", "", "");
		dataServer.setUsePreparedStatements( true );
		dataServer.addPrepare(new DefaultDataSourcePrepare(new String[]{"P000_DATUM","P000_MASTER_REPID", "P000_REP_TYP"}){
			public void prepareColumn(Column column) {
				if( column.isIdentifiedBy("P000_ID") ){
					column.setSequence(true);
				} else if( column.isIdentifiedBy("P000_DATUM")){
					column.setDruhHodnoty(Column.DRUH_DATUM_CAS);
				} else if( column.isIdentifiedBy("P000_REP_TYP")){
					column.setTableCellRenderer(new REPStateRenderer(REPStateRenderer.DRUH_SYS_ZPRAVY));
					column.setEditable( false );
				} 
			}
		});
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return dataSource;
	}
	
	private static DataSource repOdchoziKOdeslani = null;
	/**
	 * Same cache rule, for rows of type 'REPK'. The where clause goes through the same restriction
	 * as the other outgoing views.
	 */
	public static DataSource repOdchoziKOdeslani( boolean newInstance ){
		if( ! newInstance && repOdchoziKOdeslani != null ){
			return repOdchoziKOdeslani;
		}
		DataSource ds = repOdchoziDataSourceInit("(P000_TYP = 'REPK')");
		if( ! newInstance ){
			repOdchoziKOdeslani = ds;
		}
		
		return ds;
	}
	
	private static DataSource repOdchoziDataSource = null ;
	
	/**
	 * Same cache rule, over the combined 'REPO' or 'REPK' view from the no-argument
	 * repOdchoziDataSourceInit().
	 */
	public static DataSource repOdchoziDataSource( boolean newInstance ){
		if( repOdchoziDataSource != null && ! newInstance){
			return repOdchoziDataSource;
		}
		DataSource ds = repOdchoziDataSourceInit();
		if( ! newInstance ){
			repOdchoziDataSource = ds;
		}
		return ds;
	}

	/**
	 * The caller's where clause is wrapped with the user's P002_ID pair unless the read-all right
	 * is held. For example, "(P000_TYP = 'REPO')" becomes " ((P000_TYP = 'REPO') AND (pair))". The
	 * source is an anonymous DataSource subclass that blocks editing and deleting of 'REPO' rows.
	 */
	public static DataSource repOdchoziDataSourceInit( String where ) {
		DBDataServer dataServer = new DBDataServer();
		if(!PostOfficePrava.muzeCistVsechno()){
			where = " ("+ where + " AND (" + SQLBuilder.getWherePair("P002_ID",PostOfficePredplneni.getStrediskoProUzivatele()) + "))";
		}
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P000KORESP",where 
						,"",""); 
		dataServer.setSqlBuilder( builder );
		dataServer.getSqlBuilder().setDefaultSortColumn("P000_ID"); 
		dataServer.setUsePreparedStatements( true );
		// Overrides both edit checks. A row whose P000_TYP is "REPO" cannot be edited, and
		// canDeleteRow first asks canEditRow, so such a row cannot be deleted either. A 'REPK'
		// row, or a row with a null type, falls through to the inherited checks.
		DataSource dataSource =  new DataSource( dataServer ){
			// Position of P000_TYP, looked up on the first canEditRow call and reused afterwards.
			// If the column is missing, it stays negative, the lookup is retried on each call, and
			// only the inherited check applies.
			int colIndex = -1;
			@Override
			public boolean canDeleteRow(int index) {
				if (!canEditRow(index)) {
					return false;
				}
				return super.canDeleteRow(index);
			}
			
			@Override
			public boolean canEditRow(int index) {
				
				if( colIndex < 0 ){
					colIndex = getColumnIndex("P000_TYP");
				}
				if( colIndex >= 0 ){
					String typ = (String)getValueAt( index, colIndex );
					if( typ != null && typ.equals("REPO") ){
						return false;
					}
				}
				return super.canEditRow(index);
			}
		}; 
		// The subclass is attached to the server before the prepare is added and the server is
		// opened, so the server configures and fills this object.
		dataServer.setDataSource( dataSource );
		dataServer.addPrepare(new DefaultDataSourcePrepare(
				new String[]{"P000_DATUM","P000_AD_A001_ID","P000_OD_A001_ID", "P000_PREDMET","P000_REPID", "P000_REP_TYP"},
				new String[]{"P000_ID","P000_DATUM","P000_TYP","P000_OD_A001_ID","P000_AD_A001_ID", "P000_REP_TYP","P000_REPID","P000_PREDMET"}
			){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P000_ID") ){
					column.setSequence( true );			
				} else if( column.isIdentifiedBy("P000_DATUM")){
					column.setEditable(false);
					column.setDruhHodnoty(Column.DRUH_DATUM_CAS);
				} else if( column.isIdentifiedBy("P000_TYP")){
					column.setDefaultValue("REPO");
					column.setEditable( false );
				} else if( column.isIdentifiedBy("P000_OD_A001_ID")){
					column.setPickList(PostOfficePickList.adresaRepPickList());
					column.setVisible( false );
				}
				else if( column.isIdentifiedBy("P000_AD_A001_ID")){
					column.setPickList(PostOfficePickList.adresaRepPickList());
				} else if( column.isIdentifiedBy("P000_REP_TYP")){
					column.setTableCellRenderer(new REPStateRenderer());
					column.setEditable( false );
				} else if( column.isIdentifiedBy("P000_REPID")){
					column.setSwitchable(true);				
				}else if( column.isIdentifiedBy("P000_PREDMET")){
					column.setSearchable(true);
				} 
				
			}
		});
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			// After open, the sort is set to the P000_DATUM column with the argument 1. The
			// builder's default sort column, P000_ID, was set earlier.
			dataServer.setSort(dataSource.getColumnIndex("P000_DATUM"), 1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dataSource;
	}

	/**
	 * Combines both outgoing types in one filter, so the 'REPO' edit and delete block still
	 * applies row by row.
	 */
	public static DataSource repOdchoziDataSourceInit( ) {
		return repOdchoziDataSourceInit("(P000_TYP = 'REPO' OR P000_TYP = 'REPK')");
	}

	private static DataSource repDoslaDataSource = null ;
	
	/**
	 * Lazy accessor without a newInstance option. It is built once, unless the build returns null.
	 */
	public static DataSource repDoslaDataSource() {
		if( repDoslaDataSource == null ){
			repDoslaDataSource = PostOfficeDataSource.repDoslaDataSourceInit();
		}
		return repDoslaDataSource;
	}
	
	/**
	 * Selects 'REPD' rows with the same stredisko restriction and prepared statements.
	 * P000_PRECTENO defaults to 'N' and the P000_DATUM column is set to date and time. If open
	 * fails, dataSource stays null, the setSort call below throws NullPointerException, that
	 * exception is printed, and null is returned.
	 */
	public static DataSource repDoslaDataSourceInit() {
		String where = "P000_TYP='REPD'";
		if(!PostOfficePrava.muzeCistVsechno()){
			where = " ("+ where + " AND (" + SQLBuilder.getWherePair("P002_ID",PostOfficePredplneni.getStrediskoProUzivatele()) + "))";
		}
		DBDataServer dataServer = new DBDataServer(	"*","P000KORESP", where 
						,"",""); 
		dataServer.setUsePreparedStatements( true );
		dataServer.getSqlBuilder().setDefaultSortColumn("P000_ID"); 
		DataSource dataSource = null;
		
		dataServer.addPrepare(new DefaultDataSourcePrepare(
				new String[]{"P000_OD_A001_REP", "P000_DATUM", "P000_PREDMET", 
							"P000_REPID", "P000_POZNAMKA"},
				new String[]{"P000_OD_A001_REP", "P000_TYP", "P000_ID", "P000_DATUM", 
							"P000_PRECTENO", "P000_REPID", "P000_POZNAMKA"} 
	)	{
			public void prepareColumn(Column column) {
				if( column.isIdentifiedBy("P000_TYP") ){
					column.setDefaultValue("REPD");
					column.setEditable( false );
				}
				else if( column.isIdentifiedBy("P000_ID") ){
					column.setSequence( true );
				} else if( column.isIdentifiedBy("P000_DATUM")){
					column.setDruhHodnoty(Column.DRUH_DATUM_CAS);
					column.setEditable( false );
				} else if( column.isIdentifiedBy("P000_PRECTENO")){
					column.setDefaultValue("N");
				} else if( column.isIdentifiedBy("P000_OD_A001_REP")){
					column.setCaption("Odesílatel");
				} else if( column.isIdentifiedBy("P000_REPID")){
					column.setSwitchable( true );
					column.setSearchable(true);
				}
			}
		});
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			dataServer.setSort(dataSource.getColumnIndex("P000_DATUM"), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataSource;
	}
	
	private static DataSource repZpracovanaDataSource = null ;
	
	/**
	 * Lazy accessor for the source that selects only P000_REPID.
	 */
	public static DataSource repZpracovanaDataSource() {
		if( repZpracovanaDataSource == null ){
			repZpracovanaDataSource = PostOfficeDataSource.repZpracovanaDataSourceInit();
		}
		return repZpracovanaDataSource;
	}
	
	/**
	 * Selects just P000_REPID from rows of type 'REPD' or 'REPP', with no prepare.
	 */
	public static DataSource repZpracovanaDataSourceInit() {
		String where = "P000_TYP='REPD' OR P000_TYP='REPP'";
		if(!PostOfficePrava.muzeCistVsechno()){
			where = " ("+ where + " AND (" + SQLBuilder.getWherePair("P002_ID",PostOfficePredplneni.getStrediskoProUzivatele()) + "))";
		}
		DBDataServer dataServer = new DBDataServer(	"P000_REPID","P000KORESP", where 
						,"",""); 
		dataServer.setUsePreparedStatements( true );
		DataSource dataSource = null;
		
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return dataSource;
	}
	
	/**
	 * Always builds a fresh source with vzor set. postovniZasilkyDataSourceInit(true) skips the
	 * assignment to the static cache, so the shared source is left alone.
	 */
	public static DataSource postovniZasilkyDataSourceVzor(){
		return PostOfficeDataSource.postovniZasilkyDataSourceInit( true );
	}

	private static DataSource postovniZasilkyDataSource = null ;
	
	/**
	 * postovniZasilkyDataSourceInit(false) itself stores its result in the static field. A call
	 * with newInstance true therefore also replaces the cached instance, not just builds a
	 * separate one.
	 */
	public static DataSource postovniZasilkyDataSource(boolean newInstance) {
		if( ! newInstance && postovniZasilkyDataSource != null ){
			return postovniZasilkyDataSource;
		}
		DataSource ds = postovniZasilkyDataSourceInit();
		if( ! newInstance ){
			postovniZasilkyDataSource = ds;
		}
		return ds;
	}

	public static DataSource postovniZasilkyDataSource(){
		return postovniZasilkyDataSource( false );
	}
	
	public static DataSource postovniZasilkyDataSourceInit(){
		return postovniZasilkyDataSourceInit( false );
	}
	
	/**
	 * Builds the P000KORESP source for rows of type 'Z'. The select part comes from
	 * PostovniZasilkySelectPart, with extra columns added for some customizations. The source is a
	 * KoresDataSource with reverse paging, copying allowed and two quick-search forms. Unless vzor
	 * is true, the result also becomes the shared postovniZasilkyDataSource.
	 */
	public static DataSource postovniZasilkyDataSourceInit( boolean vzor ){
		String select = PostovniZasilkySelectPart.getSelectPart();
		// Each customization check appends one qualified column to the select. A select of "*"
		// would already include these columns.
		if(PostOfficeCustomizations.isVltavaStores() 
				|| PostOfficeCustomizations.isTrineckeZelezarny()
				|| PostOfficeCustomizations.isNaturalMedicaments() 
				|| PostOfficeCustomizations.isSSMP()) {
			select += ",P000KORESP.P917_ID";
		}
		if (PostOfficeCustomizations.isCompex()) {
			select += ",P000KORESP.P000_UCEL_PLATBY";
		}
		if (PostOfficeCustomizations.isNaturalMedicaments()) {
			select += ",P000KORESP.P000_TRANSAKCE_IMPORTU";
		}
		// "*" (vsechny sloupce) uz P000_PORADI obsahuje; Firebird neprijme "*,sloupec"
		if (!select.equals("*"))
			select += ",P000KORESP.P000_PORADI";
		String from = "P000KORESP";
		String where = "P000_TYP='Z'";
		// Same stredisko restriction as the other views. For example, the clause becomes
		// "(P000_TYP='Z' AND pair)".
		if(!PostOfficePrava.muzeCistVsechno()){
			where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) + ")";
		}
		DBDataServer ds = new DBDataServer(	select,
				from, where 
						,"",""); 
		ds.setVzor( vzor );
		ds.setDataSource( new KoresDataSource( ds ) );
		PostovniZasilkyDSPrepare prepare = null;
		// The two prepare setups differ only in that one customization adds P000_REPID to the name
		// list passed in. The list otherwise repeats, spelled exactly as shown, including
		// P000_POZNMKA.
		if( PostOfficeCustomizations.isCheckdeJeuner() ){
			prepare = new PostovniZasilkyDSPrepare( new String[]{"P000_DOBIRKA","P000_DATUM", "P000_HMOTNOST", "P910_ID_DOBIRKA", 
						"P000_UDANA","P911_ID_TYP_ZASILKY","P002_ID","P000_CASTKA","P000_VS","P000_PODACI","P000_POZNMKA","P000_AD_A001_ID","P000_UZAVERKA",
						"P917_ID", "P918_KATEGORIE", "P916_ID", "P000_PRIDELENE_CISLO", "P000_PODACI_CISLO", "P000_DORUCENO", "P000_VRACENO",
						"P000_POZNAMKA", "P000_TYPSAZBY", "P000_REPID" }, null
			);
		}
		else{
			prepare = new PostovniZasilkyDSPrepare( new String[]{"P000_DOBIRKA","P000_DATUM", "P000_HMOTNOST", "P910_ID_DOBIRKA", 
						"P000_UDANA","P911_ID_TYP_ZASILKY","P002_ID","P000_CASTKA","P000_VS","P000_PODACI","P000_POZNMKA","P000_AD_A001_ID","P000_UZAVERKA",
						"P917_ID", "P918_KATEGORIE", "P916_ID", "P000_PRIDELENE_CISLO", "P000_PODACI_CISLO", "P000_DORUCENO", "P000_VRACENO",
						"P000_POZNAMKA", "P000_TYPSAZBY" }, null
			);
		}
		ds.addPrepare( prepare );		
		ds.getDataSource().getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
		ds.getDataSource().setVysedniKdyzNejdeEditovat(true);
		// A type filter on 'Z' is also added on filter level 0. It sits beside the where clause,
		// so clearing the level-0 filters removes this filter but not the where clause.
		ds.addFilter( "P000_TYP='Z'"	, 0);
		ds.getDataSource().setAllowCopy( true );
		// Reverse paging is keyed on P000_ID, with P000_PORADI then P000_ID as the columns passed
		// along. This is why P000_PORADI is appended to every explicit select above.
		ds.getSqlBuilder().setUseReversePaging( "P000_ID", new String[]{"P000_PORADI", "P000_ID"} );
		ds.getDataSource().setId( "odchoziposta" );
		ds.getDataSource().setPopis( "Odchozí pošta" );
		if (!vzor) PostOfficeDataSource.postovniZasilkyDataSource = ds.getDataSource();
		DataSource dataSource = ds.getDataSource() ;
		QuickSearchForm form  = null;
		form = new QuickSearchForm();
		boolean isFirebird = false;
		// A failure to read the database type leaves the flag false, so the search template
		// without the collation clause is used.
		try {
			isFirebird = (DefaultApp.getConn().getDbType() == 1);
		} catch (Exception e) {
		}
		// For connection type 1, the name search adds "collate PXW_CSY" inside upper(). Otherwise
		// the prefix match is the same.
		if( isFirebird ){
			form.setSearchStringTemplate( "(upper(P000_AD_A001_NAZEV) like upper('{$search}%' collate PXW_CSY))" );
		}
		else{
			form.setSearchStringTemplate( "(upper(P000_AD_A001_NAZEV) like upper('{$search}%'))" );
		}
		form.setCaption( "Hledat: Adresát" );
		dataSource.addSearchForm( form );
		
		form = new QuickSearchForm();
		// The note search finds a row when its own P000_POZNAMKA contains the text anywhere. It
		// also finds a row when any row of type 'Zp' with that text has this row's id in
		// P000_MASTER. For example, searching "faktura" lists item 10 if its 'Zp' row with
		// P000_MASTER 10 mentions it.
		String wherePart = "(upper(P000KORESP.P000_POZNAMKA) like upper('%{$search}%') "
				+ " OR P000KORESP.P000_ID IN "
				+ "(SELECT P000KORESP.P000_MASTER "
				+ "FROM P000KORESP "
				+ "WHERE "
				+ "(upper(P000KORESP.P000_POZNAMKA) like upper('%{$search}%')) "
				+ " AND "
				+ SQLBuilder.getWherePair("P000KORESP.P000_TYP", "Zp") 
				+ ")"
				+ ")";
		
		form.setSearchStringTemplate( wherePart );
		form.setCaption( "Hledat: Poznámka" );
		dataSource.addSearchForm( form );
		
		return dataSource;		
	}
	
	/**
	 * Builds an address source over A001ADRESA from the given select list and filter. The server's
	 * buffer size is 25000 and its buffer maximum 2. A001_ID becomes the sequence column,
	 * A001_NAZEV is required and searchable, and N301_KODTS defaults to 'P'. The select must
	 * contain A001_ID and A001_NAZEV, because both are looked up by name after open. On any
	 * exception, null is returned.
	 */
	public static DataSource adresarMasterInit( String select, String filter  ){
	
		DBDataServer dataServer = new DBDataServer(	);
		dataServer.setBufferSize(25000);
		dataServer.setBuffersMax(2);
		SQLBuilder builder = SQLBuilder.createBuilder(	select, "A001ADRESA",
				filter, 
				 "", ""); 
		dataServer.setSqlBuilder( builder );
		
		DataSource dataSource = null;
		dataServer.addPrepare(new DefaultDataSourcePrepare(){
			public void prepareColumn(Column column) {
				if( column.isIdentifiedBy("A001_NAZEV") ){
					column.setSearchable(true);
				} else if( column.isIdentifiedBy("N301_KODTS")){
					column.setDefaultValue("P");
				} else if( column.isIdentifiedBy( "A900_ID_STAT" ) ){
					column.setPickList( PickListFactory.stat(false) );
				} 
					
			}
		});
		try {
			dataServer.open();
			dataSource = dataServer.getDataSource();
			dataSource.getColumn(dataSource.getColumnIndex("A001_ID")).setSequence(true);
			dataSource.getColumn("A001_NAZEV").setRequired( true );
			dataSource.setAllowsVyplnitHromadne( true );
			dataSource.getEditModeModel().setModeType(cz.solrero.db.EditModeModel.EDIT_MODE_NO);
			// The quick search matches the city column A001_OBEC by prefix, ignoring case.
			QuickSearchForm form = new QuickSearchForm();
			if (DefaultApp.getConn().getDbType() == 1) {
				form.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
			} else {
				form.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
			}
			form.setCaption("Hledat: Město");
			dataSource.addSearchForm(form);
			
			// Builds a pick list over N301TSUB using the server's low-level connection. It shows
			// N301_NAZTS, keyed by N301_KODTS, with the caption "Typ subjektu".
			PickList.createPickList(SQLBuilder.createBuilder("N301_KODTS,N301_NAZTS", "N301TSUB", "", "", ""),
					new String[]{"N301_NAZTS"}, "N301_KODTS", new String[][]{{"1", "Typ subjektu"}},
					dataServer.getConnection().getLowConnection());
			return dataSource;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Full-table form of the address source: every column and no filter.
	 */
	public static DataSource adresarMasterInit(){
		return adresarMasterInit("*", "");
	}
	
	/**
	 * Lazy accessor; a null result is retried on the next call.
	 */
	public static DataSource adresarMaster(){
		if( adresMaster == null ){
			adresMaster = adresarMasterInit();
		}
		return adresMaster;
	}

	/**
	 * The owner record is the P002STRED row with P002_ID 0.
	 */
	public static DataSource vlastnikMasterInit(){
		return getStrediskoInit(0); 
	}
	
	/**
	 * Builds a P002STRED source for one stredisko id. Only the name column is shown. P002_ columns
	 * without a table are bound to P002STRED, and formatters and pick lists are added for the
	 * address, ICO, DIC and bank columns. The server's DataSource is returned even when open
	 * fails, so a caller may get an unopened source.
	 */
	public static DataSource getStrediskoInit(int strediskoId ){
		// The id is an int concatenated into the text. For example, 0 gives the clause
		// "(P002_ID=0)".
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(	"*","P002STRED", "(P002_ID="+strediskoId +")", "", ""));
		server.addPrepare(new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				String name = column.getColumnName().toUpperCase();
				String fullName = column.getColumnFullName().toUpperCase();
				// Columns from the joined select may arrive without a table name. Any P002_ column
				// without one is assigned to P002STRED, so that table is the one written on save.
				if( name.startsWith("P002_") 
						&& ( column.getColumnTabulka() == null || column.getColumnTabulka().trim().length() == 0 )
				){
					column.setColumnTabluka( "P002STRED" );
				}
				if( name.equals("P002_A001_NAZEV") ){
					column.setVisible( true );
					if( column.getColumnTabulka() == null || column.getColumnTabulka().trim().length() == 0 ){
						column.setColumnTabluka( "P002STRED" );
					}
				}
				else{
					column.setVisible( false );
				}
				// The test is on the fully qualified name. Only P002STRED's own P002_ID gets the
				// default Integer 0; an equally named column from another table does not.
				if( fullName.equals("P002STRED.P002_ID") ){
					column.setDefaultValue( new Integer(0) );
				} 
				if( column.isIdentifiedBy( "P002_A900_ID_STAT" ) ){
					column.setPickList( PickListFactory.stat(false) );
				} 
				else if( column.isIdentifiedBy("P011_ID") ){
					column.setRequired(false);
					if( column.getColumnTabulka() == null || column.getColumnTabulka().trim().length() == 0 ){
						column.setColumnTabluka( "P002STRED" );
					}
					
				} else if( column.isIdentifiedBy("P002_A001_ICO") ){
					column.setMaskFormatter( PostOfficeFormatter.ICOFormatter() );
					if( column.getColumnTabulka() == null || column.getColumnTabulka().trim().length() == 0 ){
						column.setColumnTabluka( "P002STRED" );
					}
				} else if( column.isIdentifiedBy("P002_A001_DIC") ){
					column.setMaskFormatter( PostOfficeFormatter.DICFormatter() );
					if( column.getColumnTabulka() == null || column.getColumnTabulka().trim().length() == 0 ){
						column.setColumnTabluka( "P002STRED" );
					}
				} else if( column.isIdentifiedBy("P002_A903_ID") ){
					column.setPickList( PickListFactory.bankCode(false) );
				}
				else if( column.isIdentifiedBy("P004_UCET") ){
					column.setMaskFormatter( PostOfficeFormatter.BanUcetFormatter() );
				} else if( column.isIdentifiedBy("P004_KODBANKY") ){
					column.setMaskFormatter( PostOfficeFormatter.BanKodFormatter() );
				} else if( column.isIdentifiedBy("P004_ABO") ){
					column.setMaskFormatter( PostOfficeFormatter.ABOFormatter() );
				}else if( column.isIdentifiedBy("P004_IBAN") ){
					column.setMaskFormatter( PostOfficeFormatter.IBANFormatter() );
				} 
				
			}
			
			// Besides the edit mode and bulk fill, prepareDataSource passes the source to
			// AdressChecker.getInstance with the column prefix P002_A002_ and an empty suffix.
			public void prepareDataSource( DataSource ds ){
				ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
				ds.setAllowsVyplnitHromadne( true );
				AdressChecker.getInstance(ds, "P002_A002_", "");
			}
		});
		try {
			server.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return server.getDataSource();
	}
	/**
	 * Lazy cache of the owner row source from vlastnikMasterInit().
	 */
	public static DataSource vlastnikMaster(){
		if( vlastnikMaster == null ){
			vlastnikMaster = PostOfficeDataSource.vlastnikMasterInit();
		}
		return vlastnikMaster;
	}

	
	/**
	 * Builds a source over P004UCTY with P004_NAZEVU in the builder's final slot. The id is the
	 * hidden sequence column, the account number and bank code are required, and each account
	 * column gets its formatter. This method calls no open() on the server.
	 */
	public static DataSource uctyDataSourceInit(){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P004UCTY", "", "","P004_NAZEVU"); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare( 
				new String[]{"P004_NAZEVU", "P004_UCET", "P004_KODBANKY", "P004_ABO","P004_IBAN"},
				new int[]{150,150,80,150,200}){
			// This is the two-argument prepareColumn variant, which also receives the column
			// index. Every column is first made visible, and the branches then hide P004_ID and
			// P004_NAZEV_BANKY.
			public void prepareColumn( Column column, int index ){
				column.setVisible( true );
				if( column.isIdentifiedBy("P004_ID") ){
					column.setSequence(true);
					column.setVisible( false );
				}
				else if( column.isIdentifiedBy("P004_UCET") ){
					column.setRequired(true);
					column.setMaskFormatter( PostOfficeFormatter.BanUcetFormatter() );
				} else if( column.isIdentifiedBy("P004_KODBANKY") ){
					column.setRequired(true);
					column.setMaskFormatter( PostOfficeFormatter.BanKodFormatter() );
				} else if( column.isIdentifiedBy( "P004_ABO" ) ){
					column.setMaskFormatter( PostOfficeFormatter.ABOFormatter() );

				}
				else if( column.isIdentifiedBy( "P004_IBAN" ) ){
					column.setMaskFormatter( PostOfficeFormatter.IBANFormatter() );
				}
				else if( column.isIdentifiedBy( "P004_NAZEV_BANKY" ) ){
					column.setVisible( false );
				}
			}
			public void prepareDataSource( DataSource ds ){
				ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			}
		});
		try {
			return server.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Lazy accessor; a null result from the init is retried on the next call.
	 */
	public static DataSource uctyDataSource() {
		if( uctyDataSource == null ){
			uctyDataSource = PostOfficeDataSource.uctyDataSourceInit();
		}
		return uctyDataSource; 
	}
	
	/**
	 * Lazy accessor for the full P912CDOPS list.
	 */
	public static DataSource ciselnikVsechDoplnkovychSluzebDataSource() {
		if( ciselnikVsechDoplnkovychSluzebDataSource == null ){
			ciselnikVsechDoplnkovychSluzebDataSource = ciselnikVsechDoplnkovychSluzebDataSourceInit(); 
		}
		return ciselnikVsechDoplnkovychSluzebDataSource;
	}
	/**
	 * Opens all P912CDOPS rows with P912_POPIS in the builder's final slot, in EDIT_MODE_NO. It
	 * has no prepare. On failure it prints the exception and returns null.
	 */
	private static DataSource ciselnikVsechDoplnkovychSluzebDataSourceInit( ){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P912CDOPS", "", "","P912_POPIS"); 
		server.setSqlBuilder( builder );
		
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	private static DataSource ciselnikVsechDoplnkovychSluzebDataSource;


	private static DataSource ciselnikZasilekDataSource = null ;
	
	/**
	 * Same shape over P911CZAS with P911_POPIS. It is private, so getDataSource(String) cannot
	 * reach it by reflection.
	 */
	private static DataSource ciselnikZasilekDataSourceInit( ){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P911CZAS", "", "","P911_POPIS"); 
		server.setSqlBuilder( builder );
		
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
		
	}
	
	//vrati z aktivni typy zasilek pro dane strediskoId
	public static DataSource ciselnikAktivnichZasilekProStredisko( final  Object strediskoId ){
		// Not cached: each call queries P811ZAS2STRED for the P911_ID values whose P811_AKTIVNI is
		// 'A' for one stredisko. killEditMode is called on the result.
		DBDataServer server = new DBDataServer();
		Object pomId = strediskoId ; 
		// A null stredisko id is replaced by the Integer 0, so the pair is written against 0 and
		// matches the owner's entries.
		if( strediskoId == null ){
			pomId = new Integer(0);
		}
		SQLBuilder builder = SQLBuilder.createBuilder("P911_ID", "P811ZAS2STRED", 
				SQLBuilder.getWherePair("P002_ID",pomId) 
				+ " AND "
				+ SQLBuilder.getWherePair("P811_AKTIVNI","A")
				,"",""
				); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c) {
				if( c.isIdentifiedBy( "P911_ID" ) ){
					c.setRequired(true);
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.killEditMode();
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Opens the whole P811ZAS2STRED table as a detail of the shared strediska source on P002_ID.
	 * New rows default P811_AKTIVNI to 'N', and P911_ID is required.
	 */
	public static DataSource ciselnikZasilekProStrediskoDataSourceInit( ){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P811ZAS2STRED", "", "",""); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c) {
				
				if( c.isIdentifiedBy( "P811_AKTIVNI" ) ){
					c.setDefaultValue( "N" );
				}
				if( c.isIdentifiedBy( "P911_ID" ) ){
					c.setRequired(true);
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P002_ID"}, new String[]{"P002_ID"});
			ds.setMdConnection( mc );
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
		
	}

	private static DataSource ciselnikZasilekProStrediskoDataSource = null ;
	
	/**
	 * Lazy accessor. Caching also keeps the value-changed listener that the init adds to the
	 * shared strediska source from being added again on every call.
	 */
	public static DataSource smlouvaZasilkyProStrediskoDataSource() {
		if( smlouvaZasilkyProStrediskoDataSource == null ){
			smlouvaZasilkyProStrediskoDataSource  = smlouvaZasilkyProStrediskoDataSourceInit();
		}
		return smlouvaZasilkyProStrediskoDataSource;  
	}
	
	/**
	 * Opens P011SMLOZ as a detail of the shared strediska source on P011_ID. It also registers a
	 * listener that refilters by the master's current P011_ID on every value change, and attaches
	 * the listener from getSmlouvaDataSourceValueChangedListener(). The three P011_OBVOD,
	 * P011_ZAKCIS and P011_TYP_POD columns are read-only.
	 */
	public static DataSource smlouvaZasilkyProStrediskoDataSourceInit()
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P011SMLOZ", "", "", ""); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c) {
				if( c.isIdentifiedBy( "P011_ID" ) ){
					c.setSequence( true );
				}
				if( c.isIdentifiedBy( "P011_OBVOD" ) ){
					c.setEditable( false );
				}
				if( c.isIdentifiedBy( "P011_ZAKCIS" ) ){
					c.setEditable( false );
				}
				if( c.isIdentifiedBy( "P011_TYP_POD" ) ){
					c.setEditable( false );
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P011_ID"}, new String[]{"P011_ID"});
			ds.setMdConnection( mc );
			// A final copy is needed so the anonymous listener can refer to the source.
			final DataSource ds_f = ds;
			// Each call of this init adds one more listener to the shared strediska source. The
			// listener reacts to any column change, not only P011_ID. For example, when the
			// master's P011_ID is 7, it clears filter levels 0 and 1 and adds the pair for 7 on
			// level 0.
			PostOfficeDataSource.strediskaDataSource( false ).addDataSourceValueChangedListener( new DefaultDataSourceValueChangedListener(){
				@Override
				public void valueChanged( DataSourceValueChangedEvent e ){
					ds_f.getDataServer().clearAllFilters(0);
					ds_f.getDataServer().clearAllFilters(1);
					ds_f.addFilter( SQLBuilder.getWherePair("P011_ID", ((DataSource)e.getSource()).getActualValue("P011_ID") ), 0 );
				}

				public void beforeValueChanged(DataSourceValueChangedEvent e) {
					
				}

				public void reopened(DataSourceValueChangedEvent e) {
					
				}

				public void rowAdded(DataSourceValueChangedEvent e) {
					
				}

				public void rowDeleted(DataSourceValueChangedEvent e) {
					
				}
			});
			
			// The listener comes from a static getter on SmlouvaDataSourceValueChangedListener, so
			// every caller of this method gets whatever object that getter returns.
			ds.addDataSourceValueChangedListener( getSmlouvaDataSourceValueChangedListener() );
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	//vrací SmlouvaDataSourceValueChangedListener
	public static SmlouvaDataSourceValueChangedListener getSmlouvaDataSourceValueChangedListener() {
		// Delegates to the static getter of the listener class itself.
		return SmlouvaDataSourceValueChangedListener.getSmlouvaDataSourceValueChangedListener();
	}

	private static DataSource smlouvaZasilkyProStrediskoDataSource;
	
	/**
	 * Lazy accessor. strediskaDataSourceInit's createNewLineArrayList adds rows to this source
	 * whenever a stredisko line is created.
	 */
	public static DataSource smlouvaZasilkyDataSource() {
		if( smlouvaZasilkyDataSource == null ){
			smlouvaZasilkyDataSource = smlouvaZasilkyDataSourceInit();
		}
		return smlouvaZasilkyDataSource;
	}

	private static DataSource smlouvaZasilkyDataSource;
	/**
	 * Opens every P011SMLOZ row with P011_ID as the sequence column and no master link.
	 */
	public static DataSource smlouvaZasilkyDataSourceInit(){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P011SMLOZ", "", "","");  
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c) {
				if( c.isIdentifiedBy( "P011_ID" ) ){
					c.setSequence( true );
				}
			}
		});
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return server.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Lazy accessor for the private P911CZAS init.
	 */
	public static DataSource ciselnikZasilekDataSource() {
		if(ciselnikZasilekDataSource == null ){
			ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSourceInit();
		}
		return PostOfficeDataSource.ciselnikZasilekDataSource;
	}
	
	/**
	 * Lazy accessor for the P811ZAS2STRED detail bound to the shared strediska source.
	 */
	public static DataSource ciselnikZasilekProStrediskoDataSource() {
		if( ciselnikZasilekProStrediskoDataSource == null  ) {
			ciselnikZasilekProStrediskoDataSource = PostOfficeDataSource.ciselnikZasilekProStrediskoDataSourceInit();
		}
		return ciselnikZasilekProStrediskoDataSource;
	}
	
	/**
	 * Per-id cache for ciselnikZasilekDataSource(int), keyed by the boxed id.
	 */
	private static HashMap ciselnikZasilekCache = new HashMap();
	
	/**
	 * Returns the cached source for this P911_ID when present. Otherwise it opens a one-id source
	 * and caches it only after a successful open, so a failed id is retried next time. For
	 * example, id 5 queries "P911_ID = 5".
	 */
	public static DataSource ciselnikZasilekDataSource( int zasilkaId )
	{
		Integer key = new Integer( zasilkaId );
		if( ciselnikZasilekCache.containsKey( key ) ){
			return (DataSource)ciselnikZasilekCache.get( key );
		}
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P911CZAS", "P911_ID = " + zasilkaId, "", ""); 
		server.setSqlBuilder( builder );
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			ciselnikZasilekCache.put( key, ds );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	 
	/**
	 * Opens all P910CPOUK rows with P910_POUKAZKA in the builder's final slot.
	 */
	public static DataSource ciselnikPoukazekDataSourceInit(){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P910CPOUK", "", "","P910_POUKAZKA"); 
		server.setSqlBuilder( builder );
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
		
	}
	private static DataSource ciselnikPoukazekDataSource = null ;
    
	/**
	 * Lazy accessor; a null result is retried on the next call.
	 */
	public static DataSource ciselnikPoukazekDataSource(){
		if( PostOfficeDataSource.ciselnikPoukazekDataSource == null  ){
			PostOfficeDataSource.ciselnikPoukazekDataSource = PostOfficeDataSource.ciselnikPoukazekDataSourceInit();
		}
		return PostOfficeDataSource.ciselnikPoukazekDataSource;
	}
	
	/**
	 * Builds the stredisko master as an anonymous DataSource that is created without a server and
	 * then wired to one. P004_ columns are shown from P004UCTY, but that table is excluded from DB
	 * operations. The row with P002_ID 0 cannot be deleted.
	 */
	public static DataSource strediskaDataSourceInit()
	{
		DataSource strediskaDS = new DataSource( null ){
			// Every new stredisko line first adds a row at the end of the shared
			// smlouvaZasilkyDataSource. That new row's P011_ID is then copied into both the
			// p011_id and p011_id_stred cells of the new line, so each stredisko starts with its
			// own contract row.
			public Object[] createNewLineArrayList()
			{
				Object [] prepared = super.createNewLineArrayList();
				PostOfficeDataSource.smlouvaZasilkyDataSource().addRowMoveLast();
				prepared[ getColumnIndex("p011_id") ] = PostOfficeDataSource.smlouvaZasilkyDataSource().getActualValue("p011_id");
				prepared[ getColumnIndex("p011_id_stred") ] = PostOfficeDataSource.smlouvaZasilkyDataSource().getActualValue("p011_id");
				return prepared;
				
			}
			// The row whose P002_ID equals the Integer 0 (the owner row read by
			// getStrediskoInit(0)) cannot be deleted. The test uses Integer.equals, so it applies
			// only when the value is an Integer.
			@Override
			public boolean canDeleteRow( int index )
			{
				Object p002id = getValueAt( index, "P002_ID" );
				if( p002id != null && p002id.equals( new Integer(0) )  ){
					return false;
				}
				return super.canDeleteRow( index );
			}
		}; 
		// The server is created from the existing DataSource, and the DataSource is then told its
		// server. Both directions are set before the builder and prepare are added.
		DBDataServer server = new DBDataServer( strediskaDS );
		strediskaDS.setDataServer( server );
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P002STRED", "", "","P002_A001_NAZEV"); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare( 
				new String[]{"P021_ID", "P002_A001_NAZEV", "P002_A001_ULICE", "P002_A001_OSOBA", "P002_A001_CISO", "P002_A001_CISP", "P002_A001_OBEC", "P002_A001_PSC", "P004_ID", "P022_ID"}) {
			public void prepareColumn(Column column)
			{
				// Every p004_ column except P002STRED.P004_ID is assigned to P004UCTY. Together
				// with prepareTable, this lets account details be shown while writes go only to
				// P002STRED.
				if( column.getColumnName().toLowerCase().startsWith("p004_") && ! column.isIdentifiedBy("P002STRED.P004_ID") ){
					column.setColumnTabluka( "P004UCTY" );
				}
				if( column.isIdentifiedBy("P002_ID") ){
					column.setVisible( false );
					column.setSequence( true );
				}
				else if(  column.getColumnName().toUpperCase().startsWith("P011_") ){
					column.setVisible( false );
				} else if(  column.getColumnName().toUpperCase().startsWith("P021_ID") ){
					column.setVisible( false );
				}
				else if(  column.getColumnName().toUpperCase().startsWith("P022_ID") ){
					column.setVisible( false );
				}
				else if( column.isIdentifiedBy("P004_ID") ){
					column.setPickList( PostOfficePickList.uctyPickList(false) );
					column.setVisible( false );
				} else if( column.isIdentifiedBy("P002_A900_ID_STAT") ){
					column.setPickList( PickListFactory.stat(false) );
					column.setDefaultValue( "CZ" );
					column.setVisible( false );
				}
				else if( column.isIdentifiedBy("P002_A903_ID") ){
					column.setPickList( PickListFactory.bankCode(false) );
				} else if( column.isIdentifiedBy("P002_A001_PSC") ){
					column.setValueModifier( new PscValueModifier() );
				}  
			}
			// Turning off DB operations for P004UCTY keeps saves of this source from touching the
			// accounts table.
			public void prepareTable(DatabaseTable table)
			{
				if( table.getTableName().equalsIgnoreCase("P004UCTY") ){
					table.setCanPerformDBOperations( false );
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.setAllowsVyplnitHromadne( true );
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static DataSource strediskaDataSource;
	
	/**
	 * With newInstance true, this returns a fresh, uncached source. Details linked elsewhere in
	 * this class always use the cached instance from strediskaDataSource(false).
	 */
	public static DataSource strediskaDataSource( boolean newInstance ){
		if( newInstance ){
			return strediskaDataSourceInit();
		}
		if(  PostOfficeDataSource.strediskaDataSource == null ){
			PostOfficeDataSource.strediskaDataSource = PostOfficeDataSource.strediskaDataSourceInit();
		}
		return strediskaDataSource;
	}
	
	/**
	 * Builds a P021SMLPKA source and links it to the shared strediska master on P021_ID through
	 * DS2DSConnection.createConnection. This method calls no open() on the server.
	 */
	protected static DataSource smlouvaADataSourceInit()
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P021SMLPKA", "", "",""); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column column)
			{
				// P021_ID is both the sequence column and fed by smlouvyAPickList(false). Columns
				// whose names start with P023_ID get the nastaveniCrypta pick list and are shown.
				if( column.isIdentifiedBy("P021_ID") ){
					column.setSequence(true);
					column.setPickList( PostOfficePickList.smlouvyAPickList(false) );
				}
				if( column.getColumnName().toUpperCase().startsWith("P023_ID") ){
					column.setPickList( PostOfficePickList.nastaveniCrypta(false) );
					column.setVisible( true );
				}
			}
			// Tables whose lower-cased names start with "p023_" are excluded from DB operations,
			// so only P021SMLPKA is written.
			public void prepareTable(DatabaseTable table)
			{
				if( table.getTableName().toLowerCase().startsWith("p023_") ){
					table.setCanPerformDBOperations(false);
				}
			}			
		});
		try {
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			DS2DSConnection.createConnection( 
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P021_ID"}, new String[]{"P021_ID"});
			
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * newInstance true gives a fresh, unlinked-to-cache source; otherwise the shared one is
	 * returned.
	 */
	public static DataSource smlouvaADataSource( boolean newInstance )
	{
		if( newInstance ){
			return smlouvaADataSourceInit();
		}
		if( smlouvaADataSource == null ){
			smlouvaADataSource = smlouvaADataSourceInit();
		}
		return smlouvaADataSource;
	}
	
	/**
	 * Same shape as the P021 source, over P022SMLPKB linked on P022_ID. P023_ID gets the
	 * nastaveniCrypta pick list.
	 */
	protected static DataSource smlouvaBDataSourceInit()
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P022SMLPKB", "", "",""); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column column)
			{
				if( column.isIdentifiedBy("P022_ID") ){
					column.setSequence(true);
				}
				if( column.isIdentifiedBy("P023_ID")){
					column.setPickList( PostOfficePickList.nastaveniCrypta(false) );
				}
			}
		});
		try {
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			DS2DSConnection.createConnection(
					strediskaDataSource( false ),
					ds, 
					new String[]{"P022_ID"}, new String[]{"P022_ID"});
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	private static DataSource smlouvaBDataSource;
	/**
	 * Same cache rule as smlouvaADataSource.
	 */
	public static DataSource smlouvaBDataSource( boolean newInstance )
	{
		if( newInstance ){
			return smlouvaBDataSourceInit();
		}
		if( smlouvaBDataSource == null ){
			smlouvaBDataSource = smlouvaBDataSourceInit();
		}
		return smlouvaBDataSource;
	}

	private static DataSource smlouvaADataSource;
	
	/**
	 * Opens the P005NTISKU report definitions as a detail of the shared strediska master on
	 * P002_ID. When this source is empty and the owner source has rows, it copies every owner
	 * report with all its P006NTISKUPOLE items into this source.
	 */
	private static DataSource sestavyDataSourceInit( )
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P005NTISKU", "", "","P005_NAZEV_SESTAVY"); 
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c )
			{
				
				if( c.isIdentifiedBy( "P005_ID" ) ){
					c.setSequence( true );
				}
				else if( c.isIdentifiedBy( "P005_NAZEV_SESTAVY" ) ){
					c.setRequired( true );
				} 
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P002_ID"}, new String[]{"P002_ID"});
			ds.setMdConnection( mc );
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			
			DataSource sestavyVlastnikDS = PostOfficeDataSource.sestavyVlastnikDataSource( false );
			
			// Three cases: the owner has no more rows, so nothing happens; this source is empty,
			// so everything is copied; this source has some rows but fewer, so only a message is
			// printed. For example, with an owner count of 3 and a local count of 0, three reports
			// are copied.
			if( sestavyVlastnikDS.getRowCount() > ds.getRowCount()  ){
				if( ds.getRowCount() == 0 ){ // skopirovat vsecky sestavy
					for (int i = 0; i < sestavyVlastnikDS.getRowCount(); i++) {
						ds.addRowMoveLast();
						// startUpdateLater and commitUpdateLater bracket the writes for each
						// copied row. Column j is used for both sources, which works because both
						// select "*" from P005NTISKU and so share their column order.
						ds.startUpdateLater();
						Object idSestavaVzor = null;
						Object idSestavaCil = null;
						for (int j = 0; j < sestavyVlastnikDS.getColumnCount(); j++) {
							Column c = sestavyVlastnikDS.getColumn(j);
							if( ! c.isIdentifiedBy("P005_ID") && ! c.isIdentifiedBy("P002_ID") ){
								ds.setActualValue( sestavyVlastnikDS.getValueAt(i, j), j);
							}
							else if( c.isIdentifiedBy("P005_ID") ){
								idSestavaVzor = sestavyVlastnikDS.getValueAt(i, j);
								idSestavaCil = ds.getActualValue(j);
							}
							
						}
						ds.commitUpdateLater();
						// Each report gets two fresh item sources, filtered by the owner report's
						// id and by the new report's id.
						DataSource polozkyVzor = PostOfficeDataSource.polozkySestavyProSestavuDataSourceInit( idSestavaVzor );
						DataSource polozkyCil = PostOfficeDataSource.polozkySestavyProSestavuDataSourceInit( idSestavaCil );
						for (int rows = 0; rows < polozkyVzor.getRowCount(); rows++) {
							polozkyCil.addRowMoveLast();
							polozkyCil.startUpdateLater();
							for (int cols = 0; cols < polozkyVzor.getColumnCount(); cols++) {
								Column c = polozkyVzor.getColumn(cols);
								if( c.isIdentifiedBy( "P005_ID" ) ){
									polozkyCil.setActualValue( idSestavaCil, cols);
								}
								else if( ! c.isIdentifiedBy("P006_ID") ){
									polozkyCil.setActualValue( polozkyVzor.getValueAt(rows, cols ), cols);
								}
							}
							polozkyCil.commitUpdateLater();
						}						
					}
				}
				else { 
					System.err.println( "Stredisko ma mene tiskovych sestav nez vlastnik" );
				}
			}
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	
	private static DataSource sestavyDataSource;
	
	/**
	 * Lazy accessor. The copying in the init runs only when a source is actually built: once for
	 * the cached instance, and again on every newInstance call.
	 */
	public static DataSource sestavyDataSource( boolean newInstance )
	{
		if( newInstance ){
			return PostOfficeDataSource.sestavyDataSourceInit();
		}
		
		if( PostOfficeDataSource.sestavyDataSource == null ){
			PostOfficeDataSource.sestavyDataSource = PostOfficeDataSource.sestavyDataSourceInit();
		}
		return PostOfficeDataSource.sestavyDataSource;
	}

	private static DataSource sestavyVlastnikDataSource = null;
	
	/**
	 * Opens P005NTISKU filtered by the pair SQLBuilder.getWherePair builds for P002_ID with a null
	 * value, sorted slot P005_NAZEV_SESTAVY. It is used as the template set in
	 * sestavyDataSourceInit.
	 */
	private static DataSource sestavyVlastnikDataSourceInit( )
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	
				"*","P005NTISKU", SQLBuilder.getWherePair("P002_ID", null), "","P005_NAZEV_SESTAVY"); 
		server.setSqlBuilder( builder );
		
		try {
			server.open();
			DataSource ds = server.getDataSource(); 			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same cache rule as the other newInstance accessors that return early on true.
	 */
	public static DataSource sestavyVlastnikDataSource( boolean newInstance ){
		if( newInstance ){
			return sestavyVlastnikDataSourceInit();
		}
		if( sestavyVlastnikDataSource == null ){
			sestavyVlastnikDataSource = sestavyVlastnikDataSourceInit();
		}
		return sestavyVlastnikDataSource;
	}
	
	
	
	/**
	 * Opens every P006NTISKUPOLE row without a filter or prepare.
	 */
	private static DataSource polozkySestavyDataSourceInit(){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P006NTISKUPOLE", "", "","");
		server.setSqlBuilder( builder );

		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Not cached: it opens the items of one report, with P006_ID as the sequence column and
	 * P006_POLE required. The report copy in sestavyDataSourceInit relies on the sequence so that
	 * copied items get new keys.
	 */
	private static DataSource polozkySestavyProSestavuDataSourceInit(final Object idSestavy){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(
				"*", "P006NTISKUPOLE", SQLBuilder.getWherePair("P005_ID",idSestavy), "", "");
		server.setSqlBuilder( builder );
		
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column c )
			{
				
				if( c.isIdentifiedBy( "P006_ID" ) ){
					c.setSequence( true );
				}
				else if( c.isIdentifiedBy( "P006_POLE" ) ){
					c.setRequired( true );
				}
			}
		});
		
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static DataSource polozkySestavyDataSource;
	
	/**
	 * Lazy accessor for the unfiltered item list.
	 */
	public static DataSource polozkySestavyDataSource( boolean newInstance )
	{
		if( newInstance ){
			return PostOfficeDataSource.polozkySestavyDataSourceInit();
		}
		
		if( PostOfficeDataSource.polozkySestavyDataSource == null ){
			PostOfficeDataSource.polozkySestavyDataSource = PostOfficeDataSource.polozkySestavyDataSourceInit();
		}
		return PostOfficeDataSource.polozkySestavyDataSource;
	}
	
	/**
	 * Builds a P122PRZASSL detail of a new predplProZasilku(kodZasilky) source on P121_ID. The
	 * prepare and the master link are both set before open(). Any exception is shown with
	 * SPDialog.exception, and null is returned.
	 */
	public static DataSource doplSluzbyProStredisko( int kodZasilky )
	{
		
		DBDataServer server = new DBDataServer( SQLBuilder.createBuilder( "*", "P122PRZASSL", "", "", ""));
		
		try {
			DataSource ds = server.getDataSource();

			server.addPrepare( new DefaultDataSourcePrepare(){
				public void prepareColumn(Column c)
				{
					if( c.isIdentifiedBy( "p122_id" ) ){
						c.setSequence( true );
					}
				}
				
			});
			
			// predplProZasilku is called anew here, so each call creates its own P121 master,
			// itself bound to the shared strediska source.
			DS2DSConnection masterConnection = new DS2DSConnection( 
					PostOfficeDataSource.predplProZasilku( kodZasilky ), 
					ds, 
					new String[]{"P121_ID"}, new String[] {"P121_ID"}
			);
			ds.setMdConnection( masterConnection );
			
			server.open();
			server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			return ds;
		} catch (Exception ex) {
			SPDialog.exception(ex);
			return null;
		}
	}
	
	
	/**
	 * Opens P121PRZASTYP rows for one P911_ID as a detail of the shared strediska master on
	 * P002_ID. Only ClassNotFoundException and SQLException are caught, silently, giving null;
	 * other runtime exceptions propagate to the caller.
	 */
	public static DataSource predplProZasilku( int kodZasilky )
	{
		DBDataServer server = new DBDataServer(
						SQLBuilder.createBuilder("*", "P121PRZASTYP", 
								SQLBuilder.getWherePair("P121PRZASTYP.P911_ID",new Integer( kodZasilky )), 
								"", ""));
		try {
			server.addPrepare( new DefaultDataSourcePrepare(){
				public void prepareColumn( Column c ){
					if( c.isIdentifiedBy("p121_id")){
						c.setSequence(true);
					}
					if( c.isIdentifiedBy("p911_id") ){
						c.setRequired(true);
					}
				}
			});
			
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P002_ID"}, new String[]{"P002_ID"});
			ds.setMdConnection( mc );
			
			server.open();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return null;
	}
	
	private static DataSource doplSluzbyProTypZasilkyDetail = null;
	
	/**
	 * Cached on success only. It joins P912CDOPS with P123SLPROZ on P912_ID and binds the result
	 * to the shared postovniZasilkyDataSource() by mapping the master's P911_ID_TYP_ZASILKY to the
	 * detail's P911_ID.
	 */
	public static DataSource doplSluzbyProTypZasilkyDetail()
	{
		if( doplSluzbyProTypZasilkyDetail != null ){
			return doplSluzbyProTypZasilkyDetail;
		}
		DBDataServer server = null;
		// For database type 6, the join is written as an inner join in the from part. Otherwise it
		// is a comma join with the condition in the where part. Both select the same rows.
		if( DefaultApp.getDbType() == 6 ){
			server = new DBDataServer( 
					SQLBuilder.createBuilder("*", "P912CDOPS inner join P123SLPROZ on P912CDOPS.P912_ID=P123SLPROZ.P912_ID", "", "", ""));
		} else{
			server = new DBDataServer( 
				SQLBuilder.createBuilder("*", "P912CDOPS,P123SLPROZ", "P912CDOPS.P912_ID=P123SLPROZ.P912_ID", "", ""));
		}
		
		try {
			DataSource ds = server.getDataSource();
			
			DS2DSConnection mc = new DS2DSConnection(
					postovniZasilkyDataSource() ,
				ds,  
				new String[]{"P911_ID_TYP_ZASILKY"}, 
				new String[]{"P911_ID"},
				false
			);
			// Reload-without-change is switched off on the link, so the detail is not re-read
			// while the linked value stays the same.
			mc.setReloadWithoutChange(false);
			ds.setMdConnection( mc );
			server.open();
			server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			doplSluzbyProTypZasilkyDetail = ds;
			return ds;
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return null;
	}

	private static DataSource doplSluzbyProZasilkuDetail = null;
	
	/**
	 * Cached on success only. It opens the whole P105ZASL table, with a buffer size of 5000 and a
	 * buffer maximum of 8, and links it on P000_ID to the shared postovniZasilkyDataSource().
	 * P912_ID, P000_ID and P105_AKTIVNI are required.
	 */
	public static DataSource doplSluzbyProZasilkuDetail( )
	{
		if( doplSluzbyProZasilkuDetail != null ){
			return doplSluzbyProZasilkuDetail;
		}
		DBDataServer server = new DBDataServer( 
						SQLBuilder.createBuilder("*", "P105ZASL", "", "", ""));
		server.setBufferSize( 5000 );
		server.setBuffersMax( 8 );
		
		try {
			server.addPrepare( new DefaultDataSourcePrepare(){
				public void prepareColumn(Column c){
					
					if( c.isIdentifiedBy("p105_id")){
						c.setSequence(true);
					}
					else if( c.isIdentifiedBy("P912_ID") ){
						c.setRequired(true);
					}					
					else if (c.isIdentifiedBy("p000_id")){
						c.setRequired(true);
					}
					else if (c.isIdentifiedBy("p105_aktivni")){
						c.setRequired(true);
					}
				}
			});
			 
			server.open();
			DataSource ds = server.getDataSource();
			
			DS2DSConnection mc = new DS2DSConnection(
					PostOfficeDataSource.postovniZasilkyDataSource( ) ,
					ds,  
					new String[]{"P000_ID"}, 
					new String[]{"P000_ID"},
					false
				){
					// The override only delegates to the inherited mdChanged, so the link behaves
					// like a plain DS2DSConnection.
					public void mdChanged( MDEvent evt )
					{
						
						super.mdChanged(evt);
					}
				};
			mc.setReloadWithoutChange( false );
			ds.setMdConnection( mc );
			server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			doplSluzbyProZasilkuDetail = ds;
			return ds;
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return null;
	}
	
	/**
	 * Id of the item most recently opened by doplSluzbyProZasilkuDetail(Object). It is set only
	 * after that open succeeds.
	 */
	public static Object lastId = null;
	
	public static DataSource doplSluzbyProZasilkuDetailProId = null;
	/**
	 * Not cached: it opens the P105ZASL rows of one item. Column settings are applied after open,
	 * and P000_ID defaults to the given id so new rows belong to that item.
	 */
	public static DataSource doplSluzbyProZasilkuDetail( final Object idZasilky )
	{
		DBDataServer server = new DBDataServer( 
						SQLBuilder.createBuilder("*", "P105ZASL", SQLBuilder.getWherePair("P000_ID",idZasilky), "", ""));
		
		try {
			DataSource ds = server.getDataSource();
			server.open();
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			PostOfficeDataSource.lastId = idZasilky;
			ds.getColumn("P105_ID").setSequence( true );			
			ds.getColumn("P000_ID").setRequired( true );			
			ds.getColumn("P912_ID").setRequired( true );
			ds.getColumn("P105_AKTIVNI").setRequired( true );
			ds.getColumn("P000_ID").setDefaultValue( idZasilky );
			
			return ds;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Not cached: it lists the P912CDOPS services joined through P123SLPROZ for one P911_ID. The
	 * database type here is read from DefaultApp.getConn(); with type 6 the join is in the from
	 * part, and otherwise the join condition is ANDed before the P911_ID pair.
	 */
	public static DataSource doplSluzbyProZasilku( int kodZasilky )
	{
		DBDataServer server = null;
		if( DefaultApp.getConn().getDbType() == 6 ){
			server = new DBDataServer( 
					SQLBuilder.createBuilder("*", "P912CDOPS inner join P123SLPROZ on P912CDOPS.P912_ID=P123SLPROZ.P912_ID", 
							SQLBuilder.getWherePair( "P123SLPROZ.P911_ID",new Integer( kodZasilky ) ), "", ""));
		} else{
			server = new DBDataServer( 
				SQLBuilder.createBuilder("*", "P912CDOPS,P123SLPROZ", "P912CDOPS.P912_ID=P123SLPROZ.P912_ID AND " + 
						SQLBuilder.getWherePair( "P123SLPROZ.P911_ID",new Integer( kodZasilky ) ), "", ""));
		}
		
		try {
			DataSource ds = server.getDataSource();
			
			server.open();
			server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	
	private static DataSource nastaveniCislovaniDoslaPosta = null;

	/**
	 * Lazy accessor for the numbering settings.
	 */
	public static DataSource nastaveniCislovaniDoslaPosta()
	{
		if( nastaveniCislovaniDoslaPosta == null ){
			nastaveniCislovaniDoslaPosta = nastaveniCislovaniDoslaPostaInit(); 
		}
		return nastaveniCislovaniDoslaPosta;
	}
	
	/**
	 * Opens the P125NCISDOSLA rows with P125_TYP 'ODCHDOSLA' as a detail of the shared strediska
	 * master on P002_ID. The P125_ID key is hidden, and P915_ID gets its pick list.
	 */
	private static DataSource nastaveniCislovaniDoslaPostaInit(){

		DBDataServer server = new DBDataServer( 
				"*", "P125NCISDOSLA", "P125_TYP='ODCHDOSLA'", "", "");
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P125_ID")){
					column.setSequence( true );
					column.setVisible( false );
				} else if( column.isIdentifiedBy("P915_ID")){
					column.setPickList( PostOfficePickList.p915() );	 
				}
			}
		});
		
		try{
			server.open();
			
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection masterDSConn = new StrediskoMasterConnection(
					strediskaDataSource(false), ds, 
					new String[]{"P002_ID"},
					new String[]{"P002_ID"});
			ds.setMdConnection( masterDSConn );
			
			// The master's fireMasterValueChanged is called after setMdConnection, so the new
			// detail is already attached when the master announces its current value.
			strediskaDataSource( false ).fireMasterValueChanged( null  );
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			
			return ds;
		}
		catch( Exception e ){
			e.printStackTrace();
		}			
		return null;
	}
	
	/**
	 * Lazy accessor for the P120PRZAS prefill settings.
	 */
	public static DataSource predplneniUdajuDataSource(){
		if( predplneniUdajuDataSource == null ){
			predplneniUdajuDataSource = predplneniUdajuDataSourceInit();
		}
		return predplneniUdajuDataSource;
	}
	 
	private static DataSource predplneniUdajuDataSource = null;
	
	/**
	 * Opens P120PRZAS as a detail of the shared strediska master on P002_ID with auto-added detail
	 * rows. It sets pick lists for item and money-order types, and limits, formats and rounding
	 * for the weight and amount fields.
	 */
	private static DataSource predplneniUdajuDataSourceInit(){
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P120PRZAS", "", "", "");
		server.setSqlBuilder( builder );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				
				if( column.isIdentifiedBy("P120_ID") ){
					column.setSequence(true);
					column.setVisible( false );
				} else if( column.isIdentifiedBy("P911_ID_ZASTUZ") ){
					column.setPickList( PostOfficePickList.zasilkyTuzemskoPredplneniPickList(true) );
				} else if( column.isIdentifiedBy("P911_ID_ZASZAHR") ){
					column.setPickList( PostOfficePickList.zasilkyZahraniciPickList(true) );
				}

				else if( column.isIdentifiedBy("P910_ID_DOBPOUK") ){
					column.setPickList( PostOfficePickList.dobirkoveTuzemskePoukazkyPickList(false) );
				} else if( column.isIdentifiedBy("P910_ID_DOBPOUKZAHR") ){
					column.setPickList( PostOfficePickList.dobirkoveZahranicniPoukazkyPickList(false) );
				} else if( column.isIdentifiedBy("P910_ID_PENPOUK") ){
					column.setPickList( PostOfficePickList.poukazkyPickList(false) );
				} else if( column.isIdentifiedBy("P910_ID_PENPOUKZAHR") ){
					column.setPickList( PostOfficePickList.poukazkyPickList(false) );
				} else if (column.isIdentifiedBy("P120_HMOTNOST")) {
					// HRUBA HMOTNOST
					column.setValueModifier( ValueModifier.ZAOKROUHLINACELECISLO );
					// Weight is formatted as a decimal number with the arguments 10 and 2 and
					// limited to 0 to 50000. The two amount columns use the same format with a
					// limit of 0 to 10000000. All three round through
					// ValueModifier.ZAOKROUHLINACELECISLO.
					column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2)); 
					column.setMinValue(new Double(0d));
					column.setMaxValue(new Double(50000d));
					
				} else if (column.isIdentifiedBy("P120_UDANA")) {
					// CENNA HODNOTA
					column.setValueModifier( ValueModifier.ZAOKROUHLINACELECISLO );
					column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2)); 
					column.setMinValue(new Double(0d));
					column.setMaxValue(new Double(10000000d));
					
				} else if (column.isIdentifiedBy("P120_DOBIRKA")) {
					// castka
					column.setValueModifier( ValueModifier.ZAOKROUHLINACELECISLO );
					column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2)); 
					column.setMinValue(new Double(0d));
					column.setMaxValue(new Double(10000000d));
					
				}
				
				// These checks stand outside the else-if chain, so they run for every column after
				// it. The edit masks are passed to SPMaskFormatter exactly as written.
				if( column.isIdentifiedBy( "P120_KONSTSYM" ) ){
					SPMaskFormatter mf = new SPMaskFormatter();
					mf.setEditMask( "_$N,1,4$" );
					column.setMaskFormatter( mf );
				}
				if( column.isIdentifiedBy( "P120_SPECSYM" ) ){
					SPMaskFormatter mf = new SPMaskFormatter();
					mf.setEditMask( "_$N,1,10$" );
					column.setMaskFormatter( mf );
				}
				if( column.isIdentifiedBy("P915_ID")){
					column.setPickList( PostOfficePickList.p915() );	 
				}
			}
		});
		
		
		try {
			server.open();

			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection masterDSConn = new StrediskoMasterConnection(
					strediskaDataSource(false), ds, 
					new String[]{"P002_ID"},
					new String[]{"P002_ID"});
			ds.setMdConnection( masterDSConn );
			// Auto-adding detail rows is switched on before the master fires, so the first
			// notification can already create a row for a stredisko that has none.
			ds.setAutoAddRowInDetail( true );
			strediskaDataSource( false ).fireMasterValueChanged( null );
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Lazy accessor for P130NABCIS.
	 */
	public static DataSource nabizeneCiselneRadyDataSource(){
		if(nabizeneCiselneRadyDataSource == null ){
			nabizeneCiselneRadyDataSource = nabizeneCiselneRadyDataSourceInit(); 
		}
		return nabizeneCiselneRadyDataSource;
	}
	 
	private static DataSource nabizeneCiselneRadyDataSource = null;
	
	/**
	 * Returns the P130NABCIS source without calling open() on the server.
	 */
	private static DataSource nabizeneCiselneRadyDataSourceInit(){
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder( "*", "P130NABCIS", "", "", ""));
		try {
			return server.getDataSource();
		} catch (Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	
	
	/*
	 *  Vrát dataSource s čísly pro zadané číslo smlouvy
	 */
	public static DataSource cislovaniDataSource( final int kodZasilky, final int smlouvaId )
	{
		
		// Not cached: P012CISLA is filtered on P911_ID and P011_ID from the two ints through
		// getWherePart with parallel arrays. Open errors are swallowed and give null.
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder("*", "P012CISLA", SQLBuilder.getWherePart( new String[]{"P911_ID","P011_ID"}, new Object[]{new Integer(kodZasilky), new Integer(smlouvaId)}), "", ""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("p012_id")){
					column.setSequence( true );
				}
				if( column.isIdentifiedBy("P911_ID")){
					column.setRequired(true);
				}
			}
		});
		
		try {
			server.open();

			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );

			return server.getDataSource();
			
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return null;
	}
	
	/*
	 *  Vrat data source s cisly podle smlouvy vlastnika,
	 *  nebo podle smlouvy strediska zadaneho parametrem strediskoId 
	 */
	public static DataSource cislovaniDataSource( int zasilkaId, Integer strediskoId ){
		// Java picks this overload when the second argument is an Integer, such as
		// cislovaniDataSource(5, Integer.valueOf(3)). A call with two int literals binds to the
		// (int, int) overload without boxing.
		Integer smlouvaId = null;
		Integer pomId = new Integer( zasilkaId );
		// With no stredisko, the contract comes from the owner row in vlastnikMaster(). Otherwise
		// a one-column P002STRED query reads that stredisko's P011_ID. A null contract id ends the
		// method with null.
		if( strediskoId == null ){
			smlouvaId = (Integer) vlastnikMaster().getActualValue("P011_ID");
		}
		else{
			DBDataServer server = new DBDataServer( 
					SQLBuilder.createBuilder( "P011_ID", "P002STRED", SQLBuilder.getWherePair("P002_ID",strediskoId), "", ""));
			try {
				server.open();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			smlouvaId = (Integer)server.getDataSource().getActualValue("P011_ID");
		}
		if( smlouvaId == null ){
			return null;
		}
		// P013INTERVALY is left-joined on the stredisko pair and on matching P012_ID, so numbering
		// rows without intervals still appear. For example, with strediskoId null and contract 4,
		// the join uses P002_ID 0 and the where keeps P911_ID, P011_ID 4 and P012_AKTIVNI 'A'.
		SQLBuilder sqlBuilder = SQLBuilder.createBuilder("*",
				"P012CISLA left join P013INTERVALY on " + 
				SQLBuilder.getWherePair("P002_ID",(strediskoId != null ? strediskoId : new Integer(0 )) )
				+ " and P013INTERVALY.P012_ID = P012CISLA.P012_ID" 
					,  
		SQLBuilder.getWherePart(new String[]{"P012CISLA.P911_ID", "P011_ID", "P012_AKTIVNI"},
					new Object[]{new Integer(zasilkaId), (smlouvaId), "A"} )   
				,"",""); 
		
		DBDataServer server = new DBDataServer(sqlBuilder);
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("p012_id")){
					column.setSequence( true );
				}
				if( column.isIdentifiedBy("P911_ID")){
					column.setRequired(true);
				}
			}
		});
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return server.getDataSource();
		} catch (Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	
	private static DataSource cislovaniIntervalyDataSource = null;
	/**
	 * Lazy accessor for P013INTERVALY.
	 */
	public static DataSource cislovaniIntervalyDataSource(){
		if( cislovaniIntervalyDataSource == null ){
			cislovaniIntervalyDataSource = cislovaniIntervalyDataSourceInit();
		}
		return cislovaniIntervalyDataSource;
	}
	
	/**
	 * Opens every P013INTERVALY row with P002_ID, P911_ID and P913_ID required.
	 */
	public static DataSource cislovaniIntervalyDataSourceInit()
	{
		DBDataServer server = new DBDataServer( 
				SQLBuilder.createBuilder("*", "P013INTERVALY", "", "", ""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("p002_id") ){
					column.setRequired(true);
				}
				else if( column.isIdentifiedBy("P911_ID")){
					column.setRequired(true);
				}
				else if( column.isIdentifiedBy("P913_ID")){
					column.setRequired(true);
				}
			}
		});
		try {
			server.open();
			
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );

			return server.getDataSource();
			
		} catch (Exception ex ){
			ex.printStackTrace();
		}
		return null;
		
	}
	
	private static DataSource statyDataSource = null;
	
	/**
	 * Lazy accessor; the init always returns a non-null source, opened or not.
	 */
	public static DataSource statyDataSource(){
		if( statyDataSource == null ){
			statyDataSource = statyDataSourceInit();
		}
		return statyDataSource;
		
	}
	
	/**
	 * Opens N314STAT with a buffer size of 400 and marks every column required. The mode is set
	 * and the source returned even when open failed.
	 */
	private static DataSource statyDataSourceInit(){
		DBDataServer server = new DBDataServer( "*", "N314STAT", "", "", "");
		server.setBufferSize( 400 );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(	Column c ){
	      c.setRequired( true);		
			}
		});
		try{
			server.open();
		}
		catch( Exception e ){
			e.printStackTrace();
		}
		server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		
		return server.getDataSource();
	}
	
	/**
	 * Not cached: P012CISLA is filtered by P911_ID and linked to the shared strediska master on
	 * P011_ID. It also adds a listener that refilters when the master's P011_ID changes.
	 */
	public static DataSource cislovaniDataSourceProStredisko( final int kodZasilky ){
		
		DBDataServer server = new DBDataServer( 
				SQLBuilder.createBuilder("*", "P012CISLA", 
						SQLBuilder.getWherePart( new String[]{"P911_ID"}, new Object[]{new Integer( kodZasilky )}), 
						"", ""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("p012_id")){
					column.setSequence( true );
				}
				if( column.isIdentifiedBy("P911_ID")){
					column.setRequired(true);
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P011_ID"}, new String[]{"P011_ID"});
			ds.setMdConnection( mc );
			
			// Each call adds another listener to the shared strediska source. ds is captured
			// without being declared final, which Java allows because it is never reassigned.
			PostOfficeDataSource.strediskaDataSource( false ).addDataSourceValueChangedListener( new DefaultDataSourceValueChangedListener(){
				public void beforeValueChanged(DataSourceValueChangedEvent e) {
					
				}

				public void reopened(DataSourceValueChangedEvent e) {
					
				}

				public void rowAdded(DataSourceValueChangedEvent e) {
					
				}

				public void rowDeleted(DataSourceValueChangedEvent e) {
					
				}

				@Override
				public void valueChanged( DataSourceValueChangedEvent e ){
					
					// Only a change in the P011_ID column triggers the refilter. Filter levels 0
					// and 1 are cleared, then the P911_ID pair for kodZasilky and the P011_ID pair
					// for the master's current contract are added on level 0.
					if( e.getColumn().isIdentifiedBy("P011_ID") ){
						//Zmena smlouvy
						System.err.println( "-----VALUE CHANGED");
						ds.getDataServer().clearAllFilters(0);
						ds.getDataServer().clearAllFilters(1);
						ds.addFilter( SQLBuilder.getWherePair("P911_ID", new Integer(kodZasilky) ), 0 );
						ds.addFilter( SQLBuilder.getWherePair("P011_ID", ((DataSource)e.getSource()).getActualValue("P011_ID") ), 0 );
					}
				}

				
			});
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
		
		
	}

	/**
	 * Opens P003PRAC with the widths 500, 500, 200 and 150 for the listed columns. P003_ID is the
	 * sequence column, and G100_ID and P002_ID get their pick lists. Bulk fill is allowed.
	 */
	private static DataSource pracovniciDataSourceInit()
	{
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P003PRAC", "", "","");
		server.setSqlBuilder( builder );
		server.addPrepare(new DefaultDataSourcePrepare(
			new String[]{"G100_ID","P002_ID","P003_REF", "G006_ID_NODE"},
			new int[]{500,500,200,150}
		){
			public void prepareColumn(Column column) {
				if( column.isIdentifiedBy("G100_ID") ){
					column.setPickList(PostOfficePickList.osobaPickList());
					column.setSearchable( true );
				}
				else if( column.isIdentifiedBy("p002_id") ){
					column.setPickList( PostOfficePickList.strediskoSimplePickList( false ) );
				}
				else if( column.isIdentifiedBy("g006_id_node") ){
					// G006_ID_NODE is shown, right-aligned with alignment 2 and fed by the
					// org-structure pick list, only under one customization flag; otherwise it is
					// hidden.
					if( PostOfficeCustomizations.isJihomoravskePlynarny() ){
						column.setAlignment( 2 );
						column.setPickList( PostOfficePickList.orgStrukturaPickList( false ) );
						column.setVisible( true );
					}
					else{
						column.setVisible( false );
					}
				}
				else if( column.isIdentifiedBy("p003_id") ){
					column.setSequence( true );
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.setAllowsVyplnitHromadne( true );
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static DataSource pracovniciDataSource = null ;
		
	/**
	 * newInstance true gives a fresh, uncached source.
	 */
	public static DataSource pracovniciDataSource( boolean newInstance )
	{
		if( newInstance ){
			return PostOfficeDataSource.pracovniciDataSourceInit();
		}
	
		if( PostOfficeDataSource.pracovniciDataSource == null ){
			PostOfficeDataSource.pracovniciDataSource = PostOfficeDataSource.pracovniciDataSourceInit();
		}
		
		return PostOfficeDataSource.pracovniciDataSource;
	}
	
		private static DataSource obceDataSource;
		
		/**
		 * Lazy accessor for the P920COBCE list.
		 */
		public static DataSource obceDataSource(){
			if(PostOfficeDataSource.obceDataSource == null ){
				PostOfficeDataSource.obceDataSource = PostOfficeDataSource.obceDataSourceInit();
			}
			return PostOfficeDataSource.obceDataSource;
		}
		
			/**
			 * Selects four P920COBCE columns with widths for the first three. The server's buffer
			 * size is 2000 and its buffer maximum 20. This method calls no open() on the server.
			 */
			private static DataSource obceDataSourceInit()
			{
				DBDataServer server = new DBDataServer(
						SQLBuilder.createBuilder("P920_PSC, P920_OBEC, P920_COBCE, P920_ID", "P920COBCE", "", "","P920_COBCE"));
				server.setBufferSize( 2000 );
				server.setBuffersMax( 20 );
				server.addPrepare(new DefaultDataSourcePrepare(
					new String[]{"P920_PSC","P920_OBEC", "P920_COBCE"}, 
					new int[]{50,170,170}
				){
					public void prepareColumn( Column col ){
					}
					
					public void prepareDataSource(DataSource ds)
					{
						ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO_EDITING );
						// Position 1 in the select order is P920_OBEC, so the list is sorted
						// ascending by that column. allowSort(false) then stops users from
						// changing the order.
						ds.sort(1, true);
						ds.allowSort(false);
					}
				});
				try {
					return server.getDataSource();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}


	/**
	 * Shortcut that uses the per-id cache.
	 */
	public static DataSource p811ProStrediskoAZasilku( Integer zasilkaId ){		
		return p811ProStrediskoAZasilku( zasilkaId, false );
	}

	/**
	 * Per-id cache for p811ProStrediskoAZasilku. Since it is a HashMap, a null id is a valid key.
	 */
	private static HashMap p811ProStrediskoAZasilkuCache  = new HashMap();
	
	/**
	 * Opens P811ZAS2STRED for one P911_ID as a detail of the shared strediska master on P002_ID.
	 * P811_AKTIVNI and P811_IDENTVL default to 'N'.
	 */
	public static DataSource p811ProStrediskoAZasilku( final Integer zasilkaId, boolean newInstance ){
		if( ! newInstance && p811ProStrediskoAZasilkuCache.containsKey( zasilkaId ) ){
			return (DataSource)p811ProStrediskoAZasilkuCache.get( zasilkaId );
		}
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder(	"*","P811ZAS2STRED", 
				SQLBuilder.getWherePair("P911_ID", zasilkaId) , "",""); 
		server.setSqlBuilder( builder );
		 
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column c ){
				if( c.isIdentifiedBy("p811_aktivni") ){
					c.setDefaultValue( "N" );
				}					
				if( c.isIdentifiedBy("p811_identvl") ){
					c.setDefaultValue( "N" );
				}					
			}
		});
		
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			StrediskoMasterConnection mc = new StrediskoMasterConnection(
					PostOfficeDataSource.strediskaDataSource( false ),
					ds, 
					new String[]{"P002_ID"}, new String[]{"P002_ID"});
			ds.setMdConnection( mc );
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			// The put runs for newInstance true as well, so a fresh source also replaces the
			// cached one for that id.
			p811ProStrediskoAZasilkuCache.put( zasilkaId, ds );
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static DataSource nastEmailuDataSource;
	
	/**
	 * Opens P008NEMAIL filtered by the P002_ID pair, with P008_ID in the builder's final slot and
	 * widths 15 and 155 for the first two listed columns. It sets the protocol pick list, port
	 * defaults 25 and 110, and a marker column.
	 */
	public static DataSource nastEmailuDataSourceInit( Integer strediskoId ){
		DBDataServer server = new DBDataServer(
			SQLBuilder.createBuilder("*", "P008NEMAIL", SQLBuilder.getWherePair("P002_ID", strediskoId), "", "P008_ID")		
		);
		server.addPrepare(new DefaultDataSourcePrepare(
			new String[]{"P008_DEFAULT","P008_NAZEV"},
			new int[]{15,155}
		){
			public void prepareColumn(Column c)
			{
				
				if( c.isIdentifiedBy("P008_ID") ){
					c.setSequence( true );
				}
				else if( c.isIdentifiedBy("P008_INC_PROTO")){
					// The incoming protocol column offers exactly the two items POP3 and IMAP.
					PickList pl = new PickList();
					pl.setItems( new String[]{"POP3", "IMAP"} );
					c.setPickList( pl );
				}
				else if( c.isIdentifiedBy("P008_NAZEV")){
					c.setRequired(true);
				}
				else if( c.isIdentifiedBy("P008_OUTC_PROTO") ){
					c.setDefaultValue( "SMTP" );
				}
				
				else if( c.isIdentifiedBy("P008_OUTC_PORT") ){
					c.setDefaultValue( new Integer( 25 ) );
				}
				else if( c.isIdentifiedBy("P008_INC_PROTO") ){
					c.setDefaultValue( "POP3" );
				}
				else if( c.isIdentifiedBy("P008_INC_PORT") ){
					c.setDefaultValue( new Integer( 110 ) );
				}
				else if( c.isIdentifiedBy("P008_DEFAULT")){
					c.setCaption( "" );
					c.setEditable( false );
					c.setToolTip( "V?choz? ??et elektronick? po?ty" );
					c.setAlignment( 0 );
					
					// Shows "*" when the stored value equals "A" and nothing otherwise, so a "Y"
					// or null row shows blank. The column has an empty caption and cannot be
					// edited.
					ValueModifier vm = new ValueModifier(){
						@Override
						public Object getShowFormat(Object value) {
							return ( value != null && value.equals("A")? "*" : "" );
						}
					};
					c.setValueModifier( vm );
				}
			}
			
			public void prepareDataSource(DataSource ds)
			{
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			}
			 
		});
		
		try {
			server.open();
			return server.getDataSource();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The cached source is built with a null stredisko id, so its filter is whatever getWherePair
	 * gives for P002_ID with null.
	 */
	public static DataSource nastEmailuDataSource(){
		if( nastEmailuDataSource == null ){
			nastEmailuDataSource = nastEmailuDataSourceInit( null );
		}
		return nastEmailuDataSource;
	}
	
	/**
	 * Not cached: it opens P009ENOTIF for one stredisko and type. The same two values are the
	 * defaults for P002_ID and P009_TYPE, so a new row matches the filter. The source is opened
	 * through ds.open() rather than the server.
	 */
	public static DataSource nastEmailoveNotifikaceDatasourceInit( final Integer strediskoId, final String type )
	{
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder("*", "P009ENOTIF", 
						SQLBuilder.getWherePart(
								new String[]{"P002_ID","P009_TYPE"}, 
								new Object[]{strediskoId, type}
								), 
						"", "P009_ID")		
				);
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column c)
			{
				if( c.isIdentifiedBy("P009_ID") ){
					c.setSequence( true );
				}
				else if( c.isIdentifiedBy("P002_ID")){
					c.setDefaultValue( strediskoId );
				}
				else if( c.isIdentifiedBy("P009_TYPE" )){
					c.setDefaultValue( type );
				}
				
			}
			
			public void prepareDataSource( DataSource ds ){
				ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			}
		}); 
		try {
			DataSource ds = server.getDataSource();
			ds.open();
			return ds;
		} catch (Exception ex) {
			ex.printStackTrace();
		}			
		return null;
	}
	

	protected static DataSource druhTisku = null;
	
	/**
	 * Same cache rule as the other newInstance accessors.
	 */
	public static DataSource druhTisku( boolean newInstance ){
		if( druhTisku != null && ! newInstance ){
			return druhTisku;
		}
		DataSource ds = druhTiskuInit();
		if( ! newInstance ){
			druhTisku = ds;
		}
		return ds;
	}
	
	/**
	 * Opens all of P930TYPTISK. The source is returned even when open fails.
	 */
	protected static DataSource druhTiskuInit(){
		DBDataServer server = new DBDataServer("*", "P930TYPTISK", "", "", ""); 
		
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return server.getDataSource();
		
	}
	
	protected static DataSource evidencniListky = null;
	
	/**
	 * Same cache rule as the other newInstance accessors.
	 */
	public static DataSource evidencniListky( boolean newInstance ){
		if( evidencniListky != null && ! newInstance ){
			return evidencniListky;
		}
		DataSource ds = evidencniListkyInit(); 
		if( ! newInstance ){
			evidencniListky = ds;
		}
		return ds;
	}
	
	/**
	 * Builds a P301EVL source as an anonymous subclass, sorted slot P301_DATUM. P301_ID is the
	 * sequence column, P301_DATUM and P301_KOD_EVL are required, and the date defaults to
	 * SQLBuilder.getNow(false).
	 */
	protected static DataSource evidencniListkyInit(){
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P301EVL", "", "", "P301_DATUM"));
		DataSource ds = new DataSource( server ){
			@Override
			public boolean canEditRow( int index )
			{
				// The date is read through evidencniListky(false) at the given row index. A row is
				// uneditable once EvidDekDlg2.isDayOver reports its day over. A null date leaves
				// it editable, and the inherited check is never consulted.
				Date datum = (Date)evidencniListky(false).getValue("P301_DATUM", index );
				
				if( datum != null && EvidDekDlg2.isDayOver(datum) ){
					return false;
				}			
				return true;
			}
		};
		// The subclass is attached to the server before the prepare is added and the server is
		// opened.
		server.setDataSource( ds );
		server.addPrepare( new DefaultDataSourcePrepare(
				new String[]{"P301_DATUM","P301_KOD_EVL"}){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P301_ID") ){
					column.setSequence( true );
				} else if( column.isIdentifiedBy("P301_DATUM")){
					column.setRequired(true);
					column.setWidth( 70 );
					column.setDefaultValue( SQLBuilder.getNow( false ) );
				} else if( column.isIdentifiedBy("P301_KOD_EVL")){
					column.setRequired( true );
					column.setWidth( 128 );
				}				 
			}
		});
		try {
			server.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// These settings run even when open failed, so the source is always returned non-null.
		ds.setVysedniKdyzNejdeEditovat( true );
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}
	
	
	protected static DataSource polEvidencniListky = null;
	
	/**
	 * Same cache rule as the other newInstance accessors, over the unfiltered item list.
	 */
	public static DataSource polEvidencniListky( boolean newInstance ){
		if( polEvidencniListky != null && ! newInstance ){
			return polEvidencniListky;
		}
		DataSource ds = polEvidencniListkyInit();
		if( ! newInstance ){
			polEvidencniListky = ds;
		}
		return ds;
	}

	protected static DataSource polEvidencniListkyBezSazeb = null;
	
	/**
	 * Selects items with no positive P302_SAZBA, either null or 0. When built, it hides P302_SAZBA
	 * and shows count and price. The visibility changes apply only when a source is built, so a
	 * cached instance keeps what it had.
	 */
	public static DataSource polEvidencniListkyBezSazeb( boolean newInstance ){
		if( polEvidencniListkyBezSazeb != null && ! newInstance ){
			return polEvidencniListkyBezSazeb;
		}
		DataSource ds = polEvidencniListkyInit("(P302_SAZBA IS NULL OR P302_SAZBA=0)");
		if( ! newInstance ){
			polEvidencniListkyBezSazeb = ds;
		}
		if( ds.getColumn("P302_SAZBA") != null ){
			ds.getColumn("P302_SAZBA").setVisible( false );
		}
		if( ds.getColumn("P302_POCET") != null ){
			ds.getColumn("P302_POCET").setVisible( true );
		}
		if( ds.getColumn("P302_CENA") != null ){
			ds.getColumn("P302_CENA").setVisible( true );
			ds.getColumn("P302_CENA").setCaption("Cena");
		}
		return ds;
	}

	protected static DataSource polEvidencniListkySeSazbami = null;
	
	public static DataSource polEvidencniListkySeSazbami( boolean newInstance ){
		if( polEvidencniListkySeSazbami != null && ! newInstance ){
			return polEvidencniListkySeSazbami;
		}
		// Selects only items with P302_SAZBA above 0. It shows count and rate and keeps the price
		// column hidden, the reverse of the other view.
		DataSource ds = polEvidencniListkyInit("(P302_SAZBA IS NOT NULL AND P302_SAZBA>0)");
		if( ! newInstance ){
			polEvidencniListkySeSazbami = ds;
		}
		if( ds.getColumn("P302_POCET") != null ){
			ds.getColumn("P302_POCET").setVisible( true );
		}
		if( ds.getColumn("P302_SAZBA") != null ){
			ds.getColumn("P302_SAZBA").setVisible( true );
		}
		if( ds.getColumn("P302_CENA") != null ){
			ds.getColumn("P302_CENA").setVisible( false );
			ds.getColumn("P302_CENA").setCaption("Cena");
		}
		return ds;
	}

	
	/**
	 * No-argument form passes an empty where part.
	 */
	protected static DataSource polEvidencniListkyInit(){
		return polEvidencniListkyInit( "" );
	}
	
	/**
	 * Opens the listed P302POLEVL columns under the given where part. Every column is first
	 * hidden; description, rate and count are then shown with captions and widths. P301_ID and
	 * P302_POPIS are required.
	 */
	protected static DataSource polEvidencniListkyInit( String where ){
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder("P302_ID,P301_ID,P302_TYP,P302_POPIS,P302_SAZBA,P302_POCET,P302_CENA,P302_TYPINT","P302POLEVL", where, "", ""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn(Column column){
				column.setVisible( false );
				if( column.isIdentifiedBy("P302_ID")){
					column.setSequence( true );
				}
				if( column.isIdentifiedBy("P302_POPIS")){
					column.setRequired(true);
					column.setVisible(true);
					column.setCaption( "Popis" );
					column.setWidth( 168 );
				} if( column.isIdentifiedBy("P302_SAZBA")){
					column.setVisible(true);
					column.setWidth( 42 );
					column.setCaption( "Sazba" );
				} if( column.isIdentifiedBy("P302_POCET")){
					column.setVisible(true);
					column.setCaption( "Počet" );
					column.setWidth( 42 );
				} if( column.isIdentifiedBy("P302_CENA")){
					// P302_CENA gets a caption and width but stays hidden here. The two filtered
					// accessors decide whether it is shown.
					column.setCaption( "Cena" );
					column.setWidth( 42 );
				} if( column.isIdentifiedBy("P301_ID")){
					column.setRequired(true);
				}
			}
		});
		try {
			server.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}
	
	
	/**
	 * Opens the metadata columns of P600SOUB for one item, without P600_DATA, using prepared
	 * statements. The item id, name and type are required.
	 */
	public static DataSource dokumentyZasilkyDataSourceInit( Integer zasilkaId ){
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder("P600_ID, P000_ID, P600_NAZEV, P600_TYP, P600_VELIKOST, P600_DATVY, P600_DOKPID, P600_PRIMARY, P600_IKONA,P600_VISIBLE",
						"P600SOUB", SQLBuilder.getWherePair("P000_ID", zasilkaId), "", ""));
		server.setUsePreparedStatements( true );
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P600_ID") ){
					column.setSequence(true);
				}
				if( column.isIdentifiedBy("P000_ID") || column.isIdentifiedBy("P600_NAZEV") || column.isIdentifiedBy("P600_TYP") ){
					column.setRequired( true );
				}
			}
		});
		try {
			server.open();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
	
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}

	/**
	 * Loads only P600_ID and P600_DATA for one file id, so file content is read separately from
	 * the list in dokumentyZasilkyDataSourceInit.
	 */
	public static DataSource dokumentZasilkyDataInit( Integer p600_id ){
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder("P600_ID, P600_DATA", "P600SOUB", SQLBuilder.getWherePair("P600_ID", p600_id), "", ""));
		server.setUsePreparedStatements( true );
		try {
			server.open();
			DataSource ds = server.getDataSource();
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return null;
	}


	/**
	 * Reads "id" from DefaultApp.getUserInfo() as an Integer. With no id, the method returns null
	 * instead of querying.
	 */
	public static DataSource schrankyREPProAktualnihoUzivatele(){
		HashMap hm = DefaultApp.getUserInfo();
		Integer id = (Integer)hm.get( "id" );
		if( id != null ){
			return schrankyREPProUzivatele( id );
		}
		return null;
		
	}
	
	/**
	 * Joins P311UZIV2REP with P310REP by a comma join, with P310_ID matched and ID_G001 equal to
	 * the user's id. userId must not be null, because intValue() is called on it.
	 */
	public static DataSource schrankyREPProUzivatele( Integer userId ){
		DBDataServer server = new DBDataServer(
						"*",
						"P311UZIV2REP, P310REP",
						"(P310REP.P310_ID=P311UZIV2REP.P310_ID "
						+ "AND "
						+ "ID_G001=" + userId.intValue()+")",
						"",
						"");
		try
		{ 
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return server.getDataSource();
		}
		catch ( ClassNotFoundException e ){
			e.printStackTrace();
		}
		catch ( SQLException e ){
			e.printStackTrace();
		}
		return null;		
	}

	private static DataSource repSchranky = null ;

	/**
	 * Same cache rule written as one test: build when there is no cache or a new instance is asked
	 * for, and return a new instance without storing it.
	 */
	public static DataSource repSchranky( boolean newInstance ){
		if( repSchranky == null || newInstance ){
			DataSource ds = repSchrankyDataSourceInit();
			if( newInstance ){
				return ds;
			}
			repSchranky = ds;
		}
		return repSchranky;
	}
	
	
	/**
	 * Opens P310REP with P310_ID as primary key and sequence column.
	 */
	private static DataSource repSchrankyDataSourceInit(){
		
		DBDataServer server = new DBDataServer( "*", "P310REP", "", "","");
		server.addPrepare( new DefaultDataSourcePrepare(
				new String[]{"P310_NAZEV", "P310_ADRESA"},
				new String[]{"P310_ID"}
		){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P310_ID")){
					column.setPrimaryKey(true);
					column.setSequence(true);
				}
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	private static DataSource uzivateleProREP = null ;

	/**
	 * Only the cached instance is linked to the shared repSchranky(false) master on P310_ID. A
	 * newInstance result is returned before the link and stays independent.
	 */
	public static DataSource uzivateleProREP( boolean newInstance ){
		if( uzivateleProREP == null || newInstance){
			DataSource ds = uzivateleProREPDataSourceInit();
			if( newInstance ){
				return ds;
			}
			uzivateleProREP = ds;
			final DataSource tmpSchranky =  repSchranky( false );
			final DataSource tmpUziv = uzivateleProREP;
			DS2DSConnection.createConnection(	tmpSchranky, tmpUziv, new String[]{"P310_ID"}, new String[]{"P310_ID"} );
		}
		return uzivateleProREP;
	}
	
	/**
	 * Left-joins G001UZIV to P311UZIV2REP so each row shows the login. ID_G001 is required,
	 * G001_LOGIN is searchable but read-only, and the password column uses its own renderer.
	 */
	private static DataSource uzivateleProREPDataSourceInit(){
		
		DBDataServer server = new DBDataServer(
					"P310_ID,P311UZIV2REP.ID_G001,P311_LOGIN,P311_PASSWORD,G001_LOGIN"
							,"P311UZIV2REP left join G001UZIV on G001UZIV.ID_G001=P311UZIV2REP.ID_G001","","","");
		server.addPrepare( new DefaultDataSourcePrepare(
				new String[]{"G001_JMEN","G001_LOGIN","P311_LOGIN","P311_PASSWORD"}
		){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("ID_G001")){
					column.setRequired( true );
				}
				else if( column.isIdentifiedBy("G001_LOGIN")){
					column.setSearchable( true );
					column.setEditable( false );
				}
				else if( column.isIdentifiedBy("P311_PASSWORD") ){
					column.setTableCellRenderer( new NastaveniRepUzivateleTableRendere() );
				}
			}
			// G001UZIV is excluded from DB operations, so saves only write P311UZIV2REP.
			public void prepareTable( DatabaseTable table ){
				if( table.getTableName().toUpperCase().equals("G001UZIV")){
					table.setCanPerformDBOperations( false );
				}
			}
			
			public void prepareDataSource( DataSource ds ){
			}
		});
		try {
			server.open();
			DataSource ds = server.getDataSource();
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			return ds;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	
	
		
	
	private static DataSource pausalDataSource = null;
	
	/**
	 * Same cache rule as the other newInstance accessors.
	 */
	public static DataSource pausalDataSource( boolean newInstance ){
		if( pausalDataSource != null && ! newInstance ){
			return pausalDataSource;
		}
		DataSource ds = pausalDataSourceInit();
		if( ! newInstance ){
			pausalDataSource = ds;
		}
		return ds;
	}
	
	/**
	 * Opens P124PAUSAL with P124_RAZENI in the builder's final slot and P124_ID as primary key. It
	 * is returned even when open fails.
	 */
	private static DataSource pausalDataSourceInit(){
		DBDataServer server = new DBDataServer( "*", "P124PAUSAL", "", "","P124_RAZENI");
		server.addPrepare(new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				
				if( col.isIdentifiedBy("P124_ID")){
					col.setPrimaryKey(true);
				}
				
			}
		});
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}
	
	/**
	 * Not cached: it delegates straight to the init.
	 */
	public static DataSource pausalHodnotaDataSource( 
			final String[] columnNames, final Object[] columnValues
	){
		return pausalHodnotaDataSourceInit( columnNames, columnValues );
	}
	
	/**
	 * Filters P121PRZASTYP by parallel arrays of column names and values. For example,
	 * {"P911_ID","P002_ID"} with {5,1} passes both pairs to getWherePart. P121_ID is primary key
	 * and sequence column.
	 */
	private static DataSource pausalHodnotaDataSourceInit( 
			final String[] columnNames, final Object[] columnValues  
	){
		DBDataServer server = new DBDataServer( "*", "P121PRZASTYP"
						, SQLBuilder.getWherePart(columnNames, columnValues),"", "");
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				if( col.isIdentifiedBy("P121_ID")){
					col.setPrimaryKey( true ); 
					col.setSequence( true );
				}
			}
		});
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}

	private static DataSource spadoveOblastiDataSource = null;
	
	/**
	 * Same cache rule as the other newInstance accessors.
	 */
	public static DataSource spadoveOblastiDataSource( boolean newInstance )
	{
		if( spadoveOblastiDataSource != null && ! newInstance ){
			return spadoveOblastiDataSource;
		}
		DataSource ds = spadoveOblastiDataSourceInit();
		if( ! newInstance ){
			spadoveOblastiDataSource = ds;
		}
		return ds;		
	}

	/**
	 * Opens only P927CSPADOBL rows with P927_AKTIVNI 'A', with a buffer size of 5000 and a buffer
	 * maximum of 10. P927_ID is the hidden primary-key sequence column, and P927_OBEC is required
	 * and searchable. On open failure it returns null.
	 */
	private static DataSource spadoveOblastiDataSourceInit(  
	){
		DBDataServer server = new DBDataServer( "*", "P927CSPADOBL", "P927_AKTIVNI='A'",""
						,"" );
		server.setBufferSize(5000);
		server.setBuffersMax(10);
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				if( col.isIdentifiedBy("P927_ID")){
					col.setVisible( false );
					col.setSequence( true );
					col.setPrimaryKey( true );
				} 
				else if( col.isIdentifiedBy("P927_OBEC") ){
					col.setRequired(true);
					col.setSearchable( true );					
				}
				if( col.isIdentifiedBy("P002_ID")){
					col.setPickList( PostOfficePickList.strediskoBezAdresyPickList( false ) );
				}
			}
		});
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}
	
	
	private static DataSource katastryDataSource = null;
	
	/**
	 * Same cache rule as the other newInstance accessors.
	 */
	public static DataSource katastryDataSource( boolean newInstance )
	{
		if( katastryDataSource != null && ! newInstance ){
			return katastryDataSource;
		}
		DataSource ds = katastryDataSourceInit();
		if( ! newInstance ){
			katastryDataSource = ds;
		}
		return ds;		
	}

	private static DataSource katastryDataSourceForShowValue = null;
	
	/**
	 * A second cached object built by the same init. It is kept apart from katastryDataSource, so
	 * each has its own rows and position.
	 */
	public static DataSource katastryDataSourceForShowValue( boolean newInstance )
	{
		if( katastryDataSourceForShowValue != null && ! newInstance ){
			return katastryDataSourceForShowValue;
		}
		DataSource ds = katastryDataSourceInit();
		if( ! newInstance ){
			katastryDataSourceForShowValue = ds;
		}
		return ds;		
	}
	
	private static DataSource katastryDataSource2 = null;
	
	/**
	 * Builds a new P921CKATASTR2 source on every call.
	 */
	public static DataSource katastryDataSource2( boolean newInstance )
	{
		return katastryDataSourceInit2();		
	}
	
	/**
	 * Opens P921CKATASTR with a buffer size of 5000 and a buffer maximum of 5. The id is the
	 * hidden primary-key sequence column, P921_OBEC is required and searchable, and P002_ID gets
	 * the stredisko pick list. The source is returned even when open fails.
	 */
	private static DataSource katastryDataSourceInit(  
	){
		DBDataServer server = new DBDataServer( "*", "P921CKATASTR", "", "","");
		server.setBufferSize(5000);
		server.setBuffersMax(5);
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				if( col.isIdentifiedBy("P921_ID")){
					col.setVisible( false );
					col.setSequence( true );
					col.setPrimaryKey( true );
				} 
				else if( col.isIdentifiedBy("P921_OBEC") ){
					col.setRequired(true);
					col.setSearchable( true );					
				}
				if( col.isIdentifiedBy("P002_ID")){
					col.setPickList( PostOfficePickList.strediskoBezAdresyPickList( false ) );
				}
			}
		});
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}

	/**
	 * Same column setup over P921CKATASTR2 with a buffer maximum of 10. Unlike the first variant,
	 * it returns null when open fails.
	 */
	private static DataSource katastryDataSourceInit2(  
	){
		DBDataServer server = new DBDataServer( "*", "P921CKATASTR2", "", "","");
		server.setBufferSize(5000);
		server.setBuffersMax(10);
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				if( col.isIdentifiedBy("P921_ID")){
					col.setVisible( false );
					col.setSequence( true );
					col.setPrimaryKey( true );
				} 
				else if( col.isIdentifiedBy("P921_OBEC") ){
					col.setRequired(true);
					col.setSearchable( true );					
				}
				if( col.isIdentifiedBy("P002_ID")){
					col.setPickList( PostOfficePickList.strediskoBezAdresyPickList( false ) );
				}
			}
		});
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		DataSource ds = server.getDataSource();
		ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		return ds;
	}

	private static DataSource p016 = null;
	/**
	 * Cached on first call: all of P016CISLOKZASILCE with editing killed. A failed open still
	 * fills the cache with the unopened source.
	 */
	public static DataSource p016(){
		if( p016 != null ){
			return p016;
		}
		DBDataServer server = new DBDataServer("*", "P016CISLOKZASILCE",
				"","","");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		p016 = server.getDataSource();
		p016.killEditMode();
		return p016;		
	}
	
	/**
	 * Not cached: it opens the rows for one P016_ID and prints the row count to standard output.
	 */
	public static DataSource p016( Object p016_id ){
		DBDataServer server = new DBDataServer("*", "P016CISLOKZASILCE",
				SQLBuilder.getWherePair("P016_ID", p016_id),"","");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println( "PostOfficeDataSource.p016() " + server.getDataSource().getRowCount() );
		return server.getDataSource();		
	}

	private static DataSource p124 = null;
	
	/**
	 * Built once through DataSource.createTableDataSource over P124PAUSAL. It is a separate object
	 * from pausalDataSource.
	 */
	public static DataSource p124(){
		if( p124 != null ){
			return p124;
		}
		p124 = DataSource.createTableDataSource("P124PAUSAL");

		return p124;		
	}

	private static DataSource p924 = null;
	
	/**
	 * Cached on first call: all of P924CFRMATCISLA with editing killed.
	 */
	public static DataSource p924(){
		if( p924 != null ){
			return p924;
		}
		DBDataServer server = new DBDataServer("*", "P924CFRMATCISLA",
				"","","");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		p924 = server.getDataSource();
		p924.killEditMode();
		return p924;		
	}
	
	private static DataSource p120 = null;
	
	/**
	 * Cached on first call: all of P120PRZAS with editing killed. It is a separate object from
	 * predplneniUdajuDataSource.
	 */
	public static DataSource p120(){
		if( p120 != null ){
			return p120;
		}
		DBDataServer server = new DBDataServer("*", "P120PRZAS",
				"","","");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		p120 = server.getDataSource();
		p120.killEditMode();
		return p120;		
	}
	
	// Frankovaci stroj
	
	private static DataSource frankMachineDataSource = null;
	
	/**
	 * Cached only after a successful open, with P065_NAME in the builder's final slot. On
	 * ClassNotFoundException or SQLException the method returns null, and the next call tries
	 * again.
	 */
	public static DataSource frankMachineDataSource(){
		if(frankMachineDataSource != null){
			return frankMachineDataSource;
		}
		DBDataServer server = new DBDataServer( SQLBuilder.createBuilder(
				"*", "P065FRANKSTROJ", "", "", "P065_NAME"));
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			frankMachineDataSource = server.getDataSource();
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		return frankMachineDataSource;
	}
	
	/**
	 * Per-user cache for frankMachineProperties, keyed by the id object passed in.
	 */
	private static Map frankMachinePropertiesDataSource = new HashMap(); 
	
	/**
	 * Returns the cached source when the map holds a non-null value for this user. Otherwise it
	 * opens P064NFRANKSTROJ filtered by G100_ID and stores it only after a successful open. After
	 * a failure, the final get returns null.
	 */
	public static DataSource frankMachineProperties( Object idUser )
	{
		if( frankMachinePropertiesDataSource.get( idUser) != null ){
			return (DataSource)frankMachinePropertiesDataSource.get( idUser );
		}
		DBDataServer server = new DBDataServer( 
				SQLBuilder.createBuilder("*","P064NFRANKSTROJ", 
						SQLBuilder.getWherePair("G100_ID", idUser),"",""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column column ){
				if( column.isIdentifiedBy("P064_ID")){
					column.setSequence( true );
				}
			}
		});
		
		try { 
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
			frankMachinePropertiesDataSource.put( idUser, server.getDataSource() );
		} catch (ClassNotFoundException ex) {
		} catch (SQLException ex) {
		}
		
		return (DataSource)frankMachinePropertiesDataSource.get( idUser );
	}
	
	/**
	 * Uses DefaultApp.activeIdUser() as the cache key.
	 */
	public static DataSource frankMachinePropertiesActiveUser(  )
	{
		return frankMachineProperties( DefaultApp.activeIdUser() );
	}

	// P066STAVZASHISTORY
	
	public static  DataSource stavZasilekHistoryDataSourceInit(){
		
		// Not cached: it opens all of P066STAVZASHISTORY with P066_ID as primary key and sequence
		// column and P000_ID required. Open errors are swallowed, and the server's source is still
		// returned.
		DBDataServer server = new DBDataServer(
				SQLBuilder.createBuilder( "*", "P066STAVZASHISTORY", "", "",""));
		server.addPrepare( new DefaultDataSourcePrepare(){
			public void prepareColumn( Column col ){
				
				if( col.isIdentifiedBy("P066_ID")){
					col.setPrimaryKey(true);
					col.setSequence(true);
				}
				if( col.isIdentifiedBy("P000_ID")){
					col.setRequired(true);
				}
			}
		});
		try {
			server.open();
			server.getDataSource().getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO );
		} catch (ClassNotFoundException ex)
		{
		} catch (SQLException ex)
		{
		}
		
		return server.getDataSource();
	}

	// P917 - zpracovani zasilky
	private static DataSource stavZpracovaniZasilkyDoslaDataSource = null;
	/**
	 * Caches for the two processing-state lists, one built with odchozi false and one with true.
	 */
	private static DataSource stavZpracovaniZasilkyOdchoziDataSource = null;
	
	/**
	 * Returns the one cached instance built with odchozi false; the first call builds it.
	 */
	public static DataSource stavZpracovaniZasilkyDoslaDataSource( boolean newInstance ){
		if ( stavZpracovaniZasilkyDoslaDataSource != null )
		{
			return stavZpracovaniZasilkyDoslaDataSource;
		}
		stavZpracovaniZasilkyDoslaDataSource = stavZpracovaniZasilkyDataSourceInit( false );
		return stavZpracovaniZasilkyDoslaDataSource;
	}	
	
	/**
	 * Same cache rule as the other newInstance accessors, with odchozi true.
	 */
	public static DataSource stavZpracovaniZasilkyOdchoziDataSource( boolean newInstance )
	{
		if( stavZpracovaniZasilkyOdchoziDataSource != null && ! newInstance )
		{
			return stavZpracovaniZasilkyOdchoziDataSource;
		}
		DataSource ds = stavZpracovaniZasilkyDataSourceInit( true );
		if( newInstance )
		{
			return ds;
		}
		stavZpracovaniZasilkyOdchoziDataSource = ds;
		return stavZpracovaniZasilkyOdchoziDataSource;
	}
	
	/**
	 * Opens P917STAVZPRACOVANI filtered by P917_ODCHOZI, 'A' or 'N', and by a client code chosen
	 * from the customization flags. The list is ordered by P917_RAZENI, P917_POPIS is not
	 * sortable, and no editing is allowed.
	 */
	private static DataSource stavZpracovaniZasilkyDataSourceInit( boolean odchozi )
	{
		DBDataServer server = new DBDataServer();
	
		String odchoziValue = odchozi ? "A" : "N";
		String kodKlienta = null;
		// The checks run in sequence and a later match overwrites an earlier one. With no match,
		// the code stays null and is still passed to getWherePart.
		if( PostOfficeCustomizations.isVltavaStores() ) {
			kodKlienta = "VLTAVA";
		}
		if( PostOfficeCustomizations.isNaturalMedicaments() ) {
			kodKlienta = "NM";
		}
		if( PostOfficeCustomizations.isSSMP() ) {
			kodKlienta = "SSMP";
		}
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P917STAVZPRACOVANI", 
				SQLBuilder.getWherePart( new String[]{"P917_ODCHOZI", "P917_KLIENT"}, new Object[]{odchoziValue,kodKlienta} ), 
				"", "P917_ID"); 
		server.setSqlBuilder( builder );
		// setOrderBy is called on the builder already handed to the server, and that builder is
		// the object the server uses.
		builder.setOrderBy( "P917STAVZPRACOVANI.P917_RAZENI", 1 );
		try
		{
			server.addPrepare( new DefaultDataSourcePrepare( 
					new String[]{"P917_POPIS"},
					new int[]{200}){
				public void prepareColumn( Column col )
				{
					if( col.isIdentifiedBy("P917_POPIS")){
						col.setSortable( false );
					}
				}
			});			
			
			server.open();
			
			DataSource ds = server.getDataSource();	
			
			ds.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO_EDITING );
			
			return ds;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Builds a read source for the given item ids. Its where part is one P000_ID pair per id
	 * joined by OR; for example, ids 3 and 8 give "pair(3) OR pair(8)". Its select lists the
	 * assigned number, 21 address columns under each of the P000_OD_ and P000_AD_ prefixes, and
	 * further item columns.
	 */
	public static DataSource zasilkaIntegDS(ArrayList<Integer> idZasilky){
		ArrayList<String> whereParts = new ArrayList<String>();
		for(int i=0; i<idZasilky.size(); i++){
			whereParts.add(SQLBuilder.getWherePair("P000_ID",idZasilky.get(i)));
		}
		String[] addressColumnPom = {"A001_NAZEV","A001_JMENO","A001_PRIJMENI",
				"A001_ULICE","A001_CISO","A001_CISP","A001_OBEC","A001_CASTOBCE","A001_KRAJ",
				"A001_OKRES","A001_PSC","A001_POSTA","A001_EMAIL","A001_REP","A001_WWW","A001_TELEFON",
				"A001_TELEFONDOMU","A001_TELEFONZAM","A001_MOBIL","A001_FAX","A900_ID_STAT"};
		String[] prefixPom = {"P000_OD_", "P000_AD_"};
		ArrayList<String> addresscolumn = new ArrayList<String>();
		addresscolumn.add("P000_PRIDELENE_CISLO");
		// Fills the select list: P000_PRIDELENE_CISLO first, then all 21 names with the P000_OD_
		// prefix, then all 21 with the P000_AD_ prefix, for 43 entries. For example,
		// P000_OD_A001_NAZEV is followed later by P000_AD_A001_NAZEV.
		for (int i = 0; i < prefixPom.length; i++) {
			for (int j = 0; j < addressColumnPom.length; j++) {
				addresscolumn.add(prefixPom[i]+addressColumnPom[j]);
			}
		}		

		String wherePart = ArrayUtil.implode(whereParts, " OR ");
		// The left join keeps items whose P002_ID has no P002STRED row. For those rows,
		// P002STRED.P002_A001_KODZNAK comes back null.
		String leftJoin = " LEFT JOIN P002STRED ON P002STRED.P002_ID = P000KORESP.P002_ID ";
		return DataSource.createTableDataSource(ArrayUtil.implode(addresscolumn, ",") +
				",P002STRED.P002_A001_KODZNAK,P000_UDANA,P000_VS,P000KORESP.P002_ID,P000_DATUM,P000_DODACI_PSC,P000_PODACI_CISLO," +
				"P911_ID_TYP_ZASILKY,P000_ID,P000_HMOTNOST,P000_DATUM_ODESLANO",
				"P000KORESP " + leftJoin, wherePart, "", "");
	}
	
	
	/**
	 * Reads the 21 address columns of one row from any table, selected by nameIdAttribute equal to
	 * valueIdAttribute. Column names get the prefix and suffix around them; for example, prefix
	 * "P002_" with suffix null gives "P002_A001_NAZEV".
	 */
	public static DataSource adresa( 
			String nameTable, String nameIdAttribute, Object valueIdAttribute, 
			String prefix, String suffix )
	{
		String[] nameColumnsInit = 
			{"A001_NAZEV", "A001_JMENO", "A001_PRIJMENI", "A001_ULICE", "A001_CISO", "A001_CISP",
			"A001_OBEC", "A001_CASTOBCE", "A001_KRAJ", "A001_OKRES", "A001_PSC", "A001_POSTA",
			"A001_EMAIL", "A001_REP", "A001_WWW", "A001_TELEFON", "A001_TELEFONDOMU", "A001_TELEFONZAM",
			"A001_MOBIL", "A001_FAX", "A900_ID_STAT"
		
			};
		
		String[] nameColumns = new String[nameColumnsInit.length]; 
		// Only when both prefix and suffix are null are the plain names used. If just one is null,
		// removeNull turns it into "" in the loop below.
		if( prefix == null && suffix == null ){
			nameColumns = nameColumnsInit;
		}
		else{
			for (int i = 0; i < nameColumnsInit.length; i++) {
				nameColumns[i] = removeNull(prefix) + nameColumnsInit[i] + removeNull(suffix);
			}
		}
		return DataSource.createTableDataSource(
				ArrayUtil.implode(nameColumns,", ")
				, nameTable, SQLBuilder.getWherePair(nameIdAttribute, valueIdAttribute),"","" 
		);
	}
	
	/**
	 * Turns null into "" so string concatenation never produces the text "null".
	 */
	private static String removeNull( String value ){
		if( value == null ){
			return "";
		}
		return value;
	}
	
	private static DataSource osobyDataSource = null;
	/**
	 * Same cache rule as repSchranky.
	 */
	public static DataSource osobyDataSource( boolean newInstance ) {
		if( osobyDataSource == null || newInstance ){
			DataSource ds = osobyDataSourceInit();
			if( newInstance ){
				return ds;
			}
			osobyDataSource = ds;
		}
		return osobyDataSource;
	}
	/**
	 * Opens the G100_ID, G100_PRIJMENI and G100_JMENO columns of G100OSOBA with G100_PRIJMENI in
	 * the final slot. G100_ID is required, primary key and sequence column, and editing is killed.
	 */
	private static DataSource osobyDataSourceInit( ){
		DataSource ds = DataSource.createTableDataSource(
				"G100_ID,G100_PRIJMENI,G100_JMENO", "G100OSOBA", "", "",  "G100_PRIJMENI"
				,new DefaultDataSourcePrepare( 
						new String[]{"G100_PRIJMENI", "G100_JMENO"} ){
					public void prepareColumn( Column column ){
						if( column.isIdentifiedBy("G100_ID")){
							column.setRequired(true);
							column.setPrimaryKey(true);
							column.setSequence(true);
						}
					}
				});
		ds.killEditMode();
		return ds;
	}
	
	private static DataSource simpleKorespDataSource = null;
	/**
	 * Same cache rule as repSchranky.
	 */
	public static DataSource simpleKorespDataSource( boolean newInstance ){
		if( simpleKorespDataSource == null || newInstance ){
			DataSource ds = simpleKorespDataSourceInit();
			if( newInstance ){
				return ds;
			}
			simpleKorespDataSource = ds;
		}
		return simpleKorespDataSource;
	}
	
	/**
	 * Opens the whole P000KORESP table through DataSource.createTableDataSource. P000_ID is
	 * required, primary key and sequence column, and editing is killed.
	 */
	private static DataSource simpleKorespDataSourceInit(){
		DataSource ds = DataSource.createTableDataSource(
				"P000KORESP", 
				new DefaultDataSourcePrepare( new String[]{"P000_ID" } ){
					public void prepareColumn( Column column ){
						if( column.isIdentifiedBy("P000_ID")){
							column.setRequired(true);
							column.setPrimaryKey(true);
							column.setSequence(true);
						}
					}
				});
		ds.killEditMode();
		return ds;
		
	}
}
