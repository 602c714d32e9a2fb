/*
 * Imports shipments from SB Komplet dBase tables over ODBC into the post-office shipment target,
 * and can attach line items to each saved shipment. The base query reads the VYDANE records joined
 * with ADRESY, and getQuery narrows it by issue date or by invoice-number range. Calls must come
 * in order: importStarting loads the optional code and card tables and copies each item file,
 * getMappings records the DOKLAD and SEKUNDY column positions, and then rowSaved uses both to
 * query the item copies for every saved shipment. importFinished deletes those copies afterwards.
 * putSelfIntoDataSource and readSelfFromDatasource store and restore the settings in a P070 row.
 */
package cz.solrero.postoffice.importy.source;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.DataSourceSerializable;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ValueConverter;
import cz.solrero.importy.source.MultipleFileImportSource;
import cz.solrero.importy.source.ODBCImportSource;
import cz.solrero.importy.source.PresetImportSource;
import cz.solrero.importy.target.RowSavedListener;
import cz.solrero.importy.ui.ImportRozsahDialog;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.SBKompletPolozkyDetailPanel;
import cz.solrero.postoffice.importy.target.ZasilkyImportTarget;
import cz.solrero.postoffice.importy.ui.SBKompletParametersPanel;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.tools.Stopwatch;
import cz.solrero.ui.CenterDialog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SBKompletImportSource extends ODBCImportSource 
														implements PresetImportSource,
																	RowSavedListener,
																	DataSourceSerializable {

	/**
	 * Maps a document-number prefix to the item table types tried for it; importStarting, rowSaved
	 * and importFinished all read it.
	 */
	private SBKompletPolozkyInfo polozkyInfo=new SBKompletPolozkyInfo();

	public SBKompletImportSource(String odbcSource) {
		// Fixed table names and join columns of the SB Komplet data; only the ODBC source name
		// varies.
		super(odbcSource,"VYDANE","ADRESY","DOD_ODB","KLIC","",new char[0]);
	}
	
	public SBKompletImportSource() {
		this("");
	}
	
	private String sbKompletDirectory="";
	private boolean importPolozky=true;
	private int omezeniImportu=MultipleFileImportSource.OMEZENI_VSECHNY;
	private java.util.Date datumOd=null;
	private java.util.Date datumDo=null;
	private String vsOd=null;
	private String vsDo=null;
	/**
	 * One entry per item type of each polozkyInfo key, rebuilt by importStarting; rowSaved
	 * searches it against the document number.
	 */
	ArrayList<String> prefixes=new ArrayList<String>();
	/**
	 * Card table loaded from the KARTYPO copy: code to description, used only under the Compex
	 * customization.
	 */
	Properties propKarty=new Properties();
	
	/**
	 * Code substitutions read from product_table.properties, only under the Compex customization.
	 */
	HashMap<String, String> mapReplacingCodes=new HashMap<String,String>();
	/**
	 * Source column name to target column name; getMappings turns each entry found in the source
	 * into a ColumnMapping.
	 */
	private static Map columnMapping=new HashMap();
	private ZasilkyImportTarget target=null;
	
	/**
	 * Created lazily so the listener is registered once and every later call returns the same
	 * target.
	 */
	public ImportTarget getImportTarget() {
		if (target==null)		
			{
			target=new ZasilkyImportTarget(true);
			target.setVyplnovatPodaci(false);
			target.getRowSaver().addRowSavedListener(this);
		}
		return target;
	}
	/**
	 * Positions of DOKLAD and SEKUNDY in the source row, set only inside getMappings, so rowSaved
	 * needs getMappings to have run first.
	 */
	private int indexDoklad=-1;
	private int indexSekundy=-1;
	private ColumnMapping[] mapping=null;
	static {
		columnMapping.put("CASTKA","P000_UDANA");
		columnMapping.put("CIS_FAKT","P000_VS");
		columnMapping.put("OBJEDNAVKA","P000_UCEL_PLATBY");
		columnMapping.put("NAZEV","P000_AD_A001_NAZEV");
		columnMapping.put("NAZEV2","P000_AD_A001_ORGJEDNOTKA");
		columnMapping.put("KLIC","P000_AD_A001_KODZNAK");
		columnMapping.put("ULICE","P000_AD_A001_ULICE");
		columnMapping.put("PSC","P000_AD_A001_PSC");
		columnMapping.put("POSTA","P000_AD_A001_OBEC");
		columnMapping.put("OSOBA","P000_AD_A001_OSOBA");
		columnMapping.put("TELFAX","P000_AD_A001_TELEFON");
		columnMapping.put("ICO","P000_AD_A001_ICO");
		columnMapping.put("DIC","P000_AD_A001_DIC");
		columnMapping.put("E_MAIL","P000_AD_A001_EMAIL");
		columnMapping.put("CIS_UCTU","P000_AD_A001_UCET");
	}

	/**
	 * Built once and cached. The array has one slot per columnMapping entry, filled in
	 * source-column order, so slots for mapped names the source lacks stay null. The target's data
	 * source is opened before getColumnIndex looks up target columns.
	 */
	public ColumnMapping[] getMappings() {
		int counter=0;
		if (mapping==null)
			{
			mapping=new ColumnMapping[columnMapping.size()];
			String[] sourceColumns=this.getColumnNames();
			ZasilkyImportTarget tar=(ZasilkyImportTarget)getImportTarget();	
			tar.openDataSource();
			ValueConverter converter;
			ValueConverter[] vc;
			if (sourceColumns!=null)
				for (int i=0;i<sourceColumns.length;i++) {
					if ("DOKLAD".equals(sourceColumns[i]))
						indexDoklad=i;
					if ("SEKUNDY".equals(sourceColumns[i]))
						indexSekundy=i;
					
					if (columnMapping.containsKey(sourceColumns[i]))
						{
						vc=null;
						// PSC and NAZEV get a converter that turns null or a blank string into
						// "_", so "   " is stored as "_"; other values pass unchanged.
						if ("PSC".equals(sourceColumns[i]) || "NAZEV".equals(sourceColumns[i]))
							{
							converter=new ValueConverter()
								{
	
								public Object convert(Object value) {
									if (value==null)
										return "_";
									if (value!=null && value instanceof String)
										if (((String)value).trim().length()==0)
											return "_";
									return value;
								}
	
								public Set getConvertedSourceValues() {
									return null;
								}
							};
							vc=new ValueConverter[1];
							vc[0]=converter;
							}
						mapping[counter]=new ColumnMapping(
										tar.getColumnIndex((String)columnMapping.get(sourceColumns[i])),
												i,
												null,
												vc
												);
						counter++;
						}
				}
			}
		return mapping;
	}
	
	/**
	 * user, passwd and dataSource come from the ODBC base class. A named ODBC source wins; only
	 * when dataSource is null does it open the dBase files in sbKompletDirectory directly,
	 * read-only and non-exclusive.
	 */
	protected void connect() throws SQLException {
		Properties properties = new Properties();
	    if (user!=null)
	    	{
			properties.put("user",user);
			if (passwd!=null)
				properties.put("password",new String(passwd));
	    }
	    // The driver decodes text as Cp1250.
	    properties.put("charSet", "Cp1250");
	    if (dataSource!=null)
			connection = DriverManager.getConnection("jdbc:odbc:"+dataSource,properties);
	    else
	    	if (sbKompletDirectory!=null)
	    		connection = DriverManager.getConnection("jdbc:odbc:Driver={Microsoft dBase Driver (*.DBF)};Exclusive=No;READONLY=TRUE;Dbq="+sbKompletDirectory+";",properties);
	}
	
	public String toString() {
		return getType();
	}
	
	// ODBC date escape literal {d 'yyyy-MM-dd'}
	protected static String getDateAsODBCString(java.util.Date date) {
		// Calendar.MONTH counts from zero, so March (2) becomes "03" and day 7 becomes "07",
		// giving {d 'yyyy-03-07'}.
		java.util.Calendar c=java.util.Calendar.getInstance();
		c.setTime(date);
		String navrat="{d '";
		navrat+=c.get(java.util.Calendar.YEAR);
		navrat+="-";
		navrat+=(c.get(java.util.Calendar.MONTH)+1<10?"0"+(c.get(java.util.Calendar.MONTH)+1):""+(c.get(java.util.Calendar.MONTH)+1));
		navrat+="-";
		navrat+=c.get(java.util.Calendar.DATE)<10?"0"+c.get(java.util.Calendar.DATE):""+c.get(java.util.Calendar.DATE);
		navrat+="'}";
		
		return navrat;
	}
	
	// Doubles single quotes so the value can be placed inside an SQL string literal
	private static String escapeSqlLiteral(Object value) {
		// String.valueOf makes a null value the text "null"; O'Brien becomes O''Brien.
		return String.valueOf(value).replace("'","''");
	}
	
	public String getQuery() {
		String query=super.getQuery();
		// The date range is inclusive at both ends and needs datumOd and datumDo set, as reopen
		// does.
		if (getOmezeniImportu()==MultipleFileImportSource.OMEZENI_DATUM)
			{
			String where=" WHERE (DAT_VYST>="+SBKompletImportSource.getDateAsODBCString(datumOd)+" AND DAT_VYST<="+SBKompletImportSource.getDateAsODBCString(datumDo)+")";
			query+=where;
		}
		if (getOmezeniImportu()==MultipleFileImportSource.OMEZENI_VS)
			{
			// CIS_FAKT is compared as text, so the range follows string order rather than numeric
			// order.
			String where=" WHERE (CIS_FAKT>='"+escapeSqlLiteral(this.getVsOd())+"' AND CIS_FAKT<='"+escapeSqlLiteral(this.getVsDo())+"')";
			query+=where;
		}
		
		System.out.println("SBKompletImportSource.getQuery() "+query);
		return query;
	}
	
	/**
	 * Called after each shipment row is saved. The declared amount is always copied into the
	 * cash-on-delivery column; item import follows only when enabled and the current source row
	 * has a document number.
	 */
	public void rowSaved(DataSource dataSource, int savedRowIndex) {
		dataSource.setValueAt(dataSource.getValueAt(savedRowIndex,"P000_UDANA"),savedRowIndex,"P000_DOBIRKA");
		if (!isImportPolozky())
			return;
		
		String dokladId=(String)getValue(indexDoklad);
		Object sekundy=getValue(indexSekundy);
		if (dokladId==null)
			return;
		int index=-1;
		// The last prefix that the document number starts with wins.
		for (int i=0;i<prefixes.size();i++)
			{
			if (dokladId.startsWith(prefixes.get(i)))
				{
				index=i;
				
			}
		}
		if (index>=0)
			{
			SBKompletPolozkaTyp[] typy=polozkyInfo.get(prefixes.get(index));
			if (typy!=null)
				{
				boolean tryNext=true;
				// Item types are tried in order until one returns at least one row; a null entry
				// ends the search. A failed query leaves tryNext true, so the next type is still
				// tried.
				typeloop:for (int j=0;j<typy.length && tryNext;j++)
					{
					SBKompletPolozkaTyp typ=typy[j];
					if (typ==null)
						break typeloop;
					// The copy made by importStarting is queried when one exists; otherwise the
					// original file name is used without its .dbf ending.
					String table=typ.copyFileName;
					if (table==null)
						{
						table=typ.fileName;
					
						if (table!=null)
							if (table.toLowerCase().endsWith(".dbf"))
								table=table.substring(0,table.length()-4);
					}
					String select="SELECT * FROM "+table+" WHERE ((DOKLAD='"+escapeSqlLiteral(dokladId)+"') AND (SEKUNDY='"+escapeSqlLiteral(sekundy)+"'))";
					System.out.println(select);
					Statement st=null;
					try {
						st=getConnection().createStatement();
						
						if (st.execute(select))
							{
							System.out.println("SBKompletImportSource.rowSaved(dataSource, savedRowIndex) Dotaz OK");	
							ResultSet rs=st.getResultSet();
							Object masterId=dataSource.getValueAt(savedRowIndex,"P000_ID");
							Object nazev,mnozstvi,cena,kod;
							String popis;
							while (rs.next())
								{
								tryNext=false;
								// A column index below zero means the type has no such column and
								// the value stays null.
								nazev=typ.columnNazev>=0?rs.getObject(typ.columnNazev):null;
								mnozstvi=typ.columnMnozstvi>=0?rs.getObject(typ.columnMnozstvi):null;
								cena=typ.columnCena>=0?rs.getObject(typ.columnCena):null;
								kod=typ.columnKod>=0 && typ.columnKod!=typ.columnNazev?rs.getObject(typ.columnKod):null;
								popis=null;
								if (nazev!=null && nazev instanceof String)
									if (typ.columnKod==typ.columnNazev)
										{
										String nazevStr=(String)nazev;
										if (nazevStr.length()>typ.columnKodSize)
											{
											kod=nazevStr.substring(0,typ.columnKodSize);
											popis=nazevStr.substring(typ.columnKodSize);
											}
										else {
											kod=nazevStr;
											popis=nazevStr;
										}
									}
									
								if (PostOfficeCustomizations.isCompex())
										if (kod!=null && kod.toString()!=null)
											{
											// A replacement code is applied only when it is
											// non-blank. The card description then overrides popis
											// only when non-blank, so the " " stored for empty
											// card values is ignored.
											if (isReplaced(kod.toString()))
												{
												String newKod=getReplacingCode(kod.toString());
												if (newKod!=null)
													if (newKod.trim().length()>0)
														{
														kod=newKod;
													}
											}
											String propValue=propKarty.getProperty(kod.toString());
											if (propValue!=null)
												if (propValue.trim().length()>0)
													{
													popis=propValue;
												}
								}
								
									// Each item row gets a fresh item data source and one appended
									// row, committed as one batched update and linked to the
									// shipment through its P000_ID.
									DataSource polozky=PolozkyZasilkyDSFactory.polozkyZasilky(false);
									polozky.addRowMoveLast();
									polozky.startUpdateLater();
									polozky.setActualValue(kod,"P000_VS");
									polozky.setActualValue(cena,"P000_UDANA");
									polozky.setActualValue(popis,"P000_POZNAMKA");
									polozky.setActualValue(mnozstvi,"P000_PORADI");
									polozky.setActualValue(masterId,"P000_MASTER");
									polozky.commitUpdateLater();
								}
							}
	
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						if (st!=null)
							try {
								st.close();
							} catch (SQLException ex) {
								ex.printStackTrace();
							}
					}
				}
			}
		}
	}
	
	/**
	 * A null code is never treated as replaced.
	 */
	protected boolean isReplaced(String kod) {
		if (kod==null)
			return false;
		return mapReplacingCodes.containsKey(kod);
	}
	
	protected String getReplacingCode(String kod) {
		if (kod==null)
			return null;
		return mapReplacingCodes.get(kod);
	}
	
	/**
	 * Copies sourceFile to targetFile plus ".dbf", both inside sbKompletDirectory; a null name
	 * skips the copy and a copy failure is only printed.
	 */
	protected void copyFileFromSource(String sourceFile,String targetFile) {
		{
		if (sourceFile==null || targetFile==null)
			return;
		System.out.println("Copying:"+sourceFile+" -> "+targetFile+".dbf");
		File f=new File(sbKompletDirectory+sourceFile);
		String directory=AppManager.getConfig().get("sbkomplet.copy.dir");
		if (directory==null)
			directory=sbKompletDirectory;
		File targetPolozkyFile=new File(sbKompletDirectory+targetFile+".dbf");
		try {
			copy(f,targetPolozkyFile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
	
	/**
	 * Must run before rows are read: it fills the Compex lookup tables, then rebuilds prefixes and
	 * makes the working copies of every item file.
	 */
	public void importStarting() {
		System.out.println("SBKompletImportSource.importStarting()");
		if (PostOfficeCustomizations.isCompex())
			{
			try
				{
				BufferedReader reader=new BufferedReader(new FileReader("product_table.properties"));
				String line=null;
				String[] splitted;
				while ((line=reader.readLine())!=null)
					{
					// Splits at the first '=' only, so "A1=B=2" maps A1 to "B=2"; lines without
					// '=' are skipped.
					splitted=line.split("=",2);
					if (splitted!=null && splitted.length>1)
						mapReplacingCodes.put(splitted[0],splitted[1]);
				}
				System.out.println("SBKompletImportSource.importStarting() Replacing codes count:"+mapReplacingCodes.size());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The copy is named kartyPO.dbf, so the following query reads table KARTYPO.
			copyFileFromSource("karty.dbf","kartyPO");




			propKarty.clear();
			String select="SELECT * FROM \"KARTYPO\"";

			try {

				BufferedOutputStream bous=new BufferedOutputStream(new FileOutputStream("karty"));
				Stopwatch.start("karty");
				Statement st=getConnection().createStatement();


				st.execute(select);
				ResultSet rs=st.getResultSet();
				String key="";
				String value="";
				int counter=0;
				while (rs.next())
					{
					// Column 2 holds the card code and column 3 its description; rows without a
					// code are skipped and a null description is stored as " ".
					key=rs.getString(2);
					value=rs.getString(3);
					if (value==null)
						value=" ";
					if (key!=null)
						{
						counter++;
						propKarty.setProperty(key,value);
					}
				}
				System.out.println("SBKompletImportSource.importStarting() Karet:"+counter+" "+propKarty.size());
				bous.flush();
				bous.close();
				Stopwatch.stop("karty");
				st.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
				
		// Cleared even when items are off, so rowSaved and importFinished never see prefixes from
		// an earlier run.
		prefixes.clear();
		if (!isImportPolozky())
			return;
		if (polozkyInfo==null)
			return;
		
		Set<String> klice=polozkyInfo.keySet();
		Iterator<String> iter=klice.iterator();
		String item;
		SBKompletPolozkaTyp[] typy;
		SBKompletPolozkaTyp typ;
		while (iter.hasNext()) {
			item=iter.next();
			typy=polozkyInfo.get(item);
			for (int i=0;i<typy.length;i++)
				{
				typ=typy[i];
				// The key is added once per item type, so a key with two types appears twice.
				prefixes.add(item);
				copyFileFromSource(typ.fileName,typ.copyFileName);
			}
		}
	}
	
	/**
	 * Deletes the working copies of item files, keyed by copyFileName; a failed delete is only
	 * reported.
	 */
	public void importFinished()
		{
		System.out.println("SBKompletImportSource.importFinished()");
		if (!isImportPolozky())
			return;
		for (int i=0;i<prefixes.size();i++)
			{
			SBKompletPolozkaTyp[] typy=polozkyInfo.get(prefixes.get(i));
			for (int j=0;j<typy.length;j++)
				{
				SBKompletPolozkaTyp typ=typy[j];
				if (typ.copyFileName!=null)
					{
					File targetPolozkyFile=new File(sbKompletDirectory+typ.copyFileName+".dbf");
					if (targetPolozkyFile!=null)
						if (!targetPolozkyFile.delete())
							System.err.println("Nepodarilo se odstranit "+targetPolozkyFile.getAbsolutePath());
				}
			}
		}
	}
	
	/**
	 * Copies in 1024-byte chunks until read signals end of stream.
	 */
	void copy(File src, File dst) throws IOException {
	    InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(dst);

	    // Transfer bytes from in to out
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}
	
	public void setSbKompletDirectory(String sbKompletDirectory) {
		this.sbKompletDirectory = sbKompletDirectory;
	}
	public void setImportPolozky(boolean importPolozky) {
		this.importPolozky = importPolozky;
	}
	public void setOmezeniImportu(int omezeniImportu) {
		this.omezeniImportu = omezeniImportu;
	}
	public void setDatumOd(java.util.Date datumOd) {
		this.datumOd = datumOd;
	}
	public void setDatumDo(java.util.Date datumDo) {
		this.datumDo = datumDo;
	}
	public void setVsOd(String vsOd) {
		this.vsOd = vsOd;
	}
	public void setVsDo(String vsDo) {
		this.vsDo = vsDo;
	}
	public void setPolozkyInfo(SBKompletPolozkyInfo polozkyInfo) {
		this.polozkyInfo = polozkyInfo;
	}
	public String getSbKompletDirectory() {
		return sbKompletDirectory;
	}
	public boolean isImportPolozky() {
		return importPolozky;
	}
	public int getOmezeniImportu() {
		return omezeniImportu;
	}
	public java.util.Date getDatumOd() {
		return datumOd;
	}
	public java.util.Date getDatumDo() {
		return datumDo;
	}
	public String getVsOd() {
		return vsOd;
	}
	public String getVsDo() {
		return vsDo;
	}
	
	public SBKompletPolozkyInfo getPolozkyInfo() {
		return polozkyInfo;
	}

	public String getType() {
		return "SB Komplet";
	}

	/**
	 * HTML summary showing the directory and whether items are imported.
	 */
	public String getLongDescription() {
		String res="<b>Import z ekonomického systému SB Komplet </b><br>" +
				"Umístění: "+getSbKompletDirectory()+"<br>" +
				"Import položek: "+(isImportPolozky()?"Ano":"Ne");
		
		return res;
	}

	/**
	 * The first super.reopen runs the unfiltered query. If the dialog is confirmed with a date or
	 * invoice-number limit, the bounds are stored, importStarting rebuilds the lookups and copies,
	 * and the second reopen runs getQuery with the new WHERE clause. Cancel returns before the
	 * limit is changed.
	 */
	public void reopen()  throws Exception{
		super.reopen();
		
		ImportRozsahDialog rozsahDialog=new ImportRozsahDialog();
		rozsahDialog.show();
		
		if (rozsahDialog.getReturnValue()==CenterDialog.CANCEL)
			return;
		setOmezeniImportu(rozsahDialog.getOmezeni());
		if (rozsahDialog.getOmezeni()==MultipleFileImportSource.OMEZENI_DATUM)
			{
			setDatumOd(rozsahDialog.getDateOd());
			setDatumDo(rozsahDialog.getDateDo());
			try {
				importStarting();
				super.reopen();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else
			if (rozsahDialog.getOmezeni()==MultipleFileImportSource.OMEZENI_VS)
				{
				setVsOd(rozsahDialog.getVSOd());
				setVsDo(rozsahDialog.getVSDo());
				try {
					importStarting();
					super.reopen();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
	}

	public void close() throws SQLException{
		super.close();
	}
	public void putSelfIntoDataSource(DataSource src, int row) {
		
		// Master-detail updates are postponed and the writes batched so the row is committed in
		// one step; the postponement is lifted at the end.
		src.setMdPostponed(true);
		try {
			src.startUpdateLater();
		} catch (Exception ex) {ex.printStackTrace();}
		
		src.setValueAt(getDataSource(),row,"P070_ODBC_DATASOURCE");
		src.setValueAt(getTableName(),row,"P070_ODBC_TABLE");
		src.setValueAt(getJoinTableName(),row,"P070_ODBC_TABLE2");
		src.setValueAt(getMasterJoinColumnName(),row,"P070_ODBC_TABLE1_PAIR_COL");
		src.setValueAt(getDetailJoinColumnName(),row,"P070_ODBC_TABLE2_PAIR_COL");
		try {
			src.setValueAt(getSbKompletDirectory(),row,"P070_SBKOMPLET_DIRECTORY");
			// The items flag is stored as "A" or "N".
			src.setValueAt(isImportPolozky()?"A":"N",row,"P070_SBKOMPLET_POLOZKY");
			
			if (isImportPolozky())
				{
				SBKompletPolozkyInfo pInfo=getPolozkyInfo();
				
				Object id=src.getValueAt(row,"P070_ID");
				
				// Item type settings are stored separately, keyed by this row's P070_ID, and only
				// when item import is on.
				pInfo.storeToDB(id);
			}
		} catch (Exception ex) {ex.printStackTrace();}
		
		try {
			src.commitUpdateLater();
		} catch (Exception ex) {ex.printStackTrace();}
		
		src.setMdPostponed(false);
		
	}

	public void readSelfFromDatasource(DataSource src, int rowIndex) {
		String sourceName=(String)src.getValueAt(rowIndex,"P070_ODBC_DATASOURCE");
		String tabName=(String)src.getValueAt(rowIndex,"P070_ODBC_TABLE");
		String table2=(String)src.getValueAt(rowIndex,"P070_ODBC_TABLE2");
		String pairCol1=(String)src.getValueAt(rowIndex,"P070_ODBC_TABLE1_PAIR_COL");
		String pairCol2=(String)src.getValueAt(rowIndex,"P070_ODBC_TABLE2_PAIR_COL");
		String usr=(String)src.getValueAt(rowIndex,"P070_ODBC_USER");
		
		Object passwdord=src.getValueAt(rowIndex,"P070_ODBC_PASSWD");
		if (passwdord!=null)
			passwdord=passwdord.toString().toCharArray();
		setDataSource(sourceName);
		try {
			setSbKompletDirectory((String)src.getValueAt(rowIndex,"P070_SBKOMPLET_DIRECTORY"));
			Object polozkyO=src.getValueAt(rowIndex,"P070_SBKOMPLET_POLOZKY");
			// Only the exact value "A" turns item import on; null or anything else turns it off.
			if (polozkyO!=null && polozkyO.toString().equals("A"))
				setImportPolozky(true);
			else
				setImportPolozky(false);
			
			Object id=src.getValueAt(rowIndex,"P070_ID");
			// Item settings are restored by the row's P070_ID whether or not item import is on.
			setPolozkyInfo(SBKompletPolozkyInfo.restoreFromDB(id));
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	/**
	 * Two panels in fixed order: general parameters first, then item details.
	 */
	public List<ImportSettings> getSettingsPanels() {
		List<ImportSettings> res=new ArrayList<ImportSettings>();
		res.add(new SBKompletParametersPanel());
		res.add(new SBKompletPolozkyDetailPanel());
		return res;
	}
}
