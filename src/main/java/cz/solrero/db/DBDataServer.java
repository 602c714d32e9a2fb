package cz.solrero.db;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.template.NastaveniDatovychListuTemplate;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;

public class DBDataServer implements SqlDataServer {
	private boolean smazat=false;     
	 
	private boolean usePreparedStatements = false;

	private boolean storeBlobsAsInputStreams = false;

	private boolean vzor = false;

	public boolean isUsePreparedStatements() {
		return usePreparedStatements;
	}

	public void setUsePreparedStatements(boolean usePreparedStatements) {
		this.usePreparedStatements = usePreparedStatements;
	}

	public boolean isStoreBlobsAsInputStreams() {
		return storeBlobsAsInputStreams;
	}

	public void setStoreBlobsAsInputStreams(boolean storeBlobsAsInputStreams) {
		this.storeBlobsAsInputStreams = storeBlobsAsInputStreams;
	}

	/** nastavuje data builder
	 */
	public void setSqlBuilder(SQLBuilder sqlBuilder) {
    this.sqlBuilder = sqlBuilder;
    // setSqlBuilder and setDataSource each push the data source to the builder, so either call
    // order links them.
    if (sqlBuilder!=null)
      sqlBuilder.setDataSource(getDataSource());
  }

  /**
   * Vrací builder tohoto objektu
   */
  public SQLBuilder getSqlBuilder() {
    return sqlBuilder;
  }

  public DBDataServer() {
		this(DefaultApp.getConn());
	}

	/** konstruktovani z pripojeni
	 * @param c
	 */
	public DBDataServer(Connection c) {
		this(c,null);
	}

	/** konstruktovani serveru z pripojeni a nastaveni builderu
	 * @param c
	 * @param sqlBuilder
	 */
	public DBDataServer(Connection c, SQLBuilder sqlBuilder) {
		// The data source must exist before the builder is set, because setSqlBuilder hands it to
		// the builder.
		if (getDataSource()==null) setDataSource(new DataSource(this));
		setConnection(c);
		setSqlBuilder(sqlBuilder);
		// Configured sizes replace the field defaults; 200 and 10 are the fallbacks.
		bufferSize=SPConfigure.getConfig().getInt("dbdataserver.bufferSize",200);
		buffersMax=SPConfigure.getConfig().getInt("dbdataserver.buffersMax",10);
	}

	/** konstruktovani serveru z nastaveni
	 * @param   sqlBuilder  builder
	 */
	public DBDataServer(SQLBuilder sqlBuilder) {
	    this(DefaultApp.getConn(), sqlBuilder);
	}

	/** konstruktovani serveru z nastaveni a jednotlivych casti sql dotazu
	 *  obsahuje default implementaci SQLBuilderu
	 * @param select
	 * @param from
	 * @param where
	 * @param groupBy
	 * @param orderBy
	 */
	public DBDataServer(String select, String from, String where, String groupBy, String orderBy) {
		this(DefaultApp.getConn(),select, from, where, groupBy, orderBy);
	}

	/** konstruktovani serveru z pripojeni a nastaveni a jednotlivych casti sql dotazu
	 *  obsahuje default implementaci SQLBuilderu
	 * @param c
	 * @param select
	 * @param from
	 * @param where
	 * @param groupBy
	 * @param orderBy
	 */
	public DBDataServer(Connection c, String select, String from, String where, String groupBy, String orderBy) {
		// c must not be null, because its database type selects the builder.
		this(c,SQLBuilder.createBuilder(select,from,where,groupBy,orderBy,c.getDbType()));
	}

	/** konstruktovani serveru z vychoziho pripojeni a NEinicializovaneho datoveho modelu
	 * @param ds
	 */
	public DBDataServer(DataSource ds) {
    // This path creates no DataSource; ds is attached as given.
    setConnection(DefaultApp.getConn());
		bufferSize=SPConfigure.getConfig().getInt("dbdataserver.bufferSize",200);
		buffersMax=SPConfigure.getConfig().getInt("dbdataserver.buffersMax",10);
		setDataSource(ds);
	}
	
	/** konstruktovani serveru z NEinicializovaneho datoveho modelu a nastaveni builderu
	 * @param sqlBuilder
	 * @param ds
	 */
	public DBDataServer(SQLBuilder sqlBuilder, DataSource ds) {
	    this(ds);
	    setSqlBuilder(sqlBuilder);
	    
	}

	// velikost jednoho bufferu
	protected int bufferSize = 200;

	// maximalni pocet bufferu
	protected int buffersMax = 10;

  	/**
  	 * data builder
  	 */
  	protected SQLBuilder sqlBuilder = null;

  	// pole bufferu
    private ArrayList buffers;
    
    // doplnovaci buffer - obcas ho potrebuju k attachnuti nebo vyplneni defaultnich hodnot novych zaznamu
    // typicky pri tvorbe noveho zaznamu
    // jeho obsah musim jakkoliv uchovat - tj. musim si ho pamatovat i pri posuvani bufferu
    protected HashMap<Integer,Object[]> addBuffer = new HashMap<>();

	// mapa tabulek pro zapis
  	protected HashMap<String,DatabaseTable> tables    = new HashMap<>();

  	// hlídač tabulek, kolonek a datasetu, které se inicializují před použitím
	private ArrayList<DataSourcePrepare> dbPrepare = new ArrayList<>();

	public void addPrepare(DataSourcePrepare prepare) {
		dbPrepare.add(prepare);
	}

	public void removePrepare(DataSourcePrepare prepare) {
		dbPrepare.remove(prepare);
	}
	
	/**
	 * Listeners run in registration order, and an exception in one stops the rest.
	 */
	public void firePrepareColumn(Column c, int index) {
		for (int i=0;i<dbPrepare.size();i++) {
			dbPrepare.get(i).prepareColumn(c,index);
		}
	}

	public void firePrepareColumnHromadneVyplneni(Column c, int index) {
		for (int i=0;i<dbPrepare.size();i++) {
			dbPrepare.get(i).prepareColumnHromadneVyplneni(c,index);
		}
	}

	public void firePrepareTable(DatabaseTable t) {
		for (int i=0;i<dbPrepare.size();i++) {
			dbPrepare.get(i).prepareTable(t);
		}
	}

	public void firePrepareDataSource(DataSource ds) {
		for (int i=0;i<dbPrepare.size();i++) {
			dbPrepare.get(i).prepareDataSource(ds);
		}
	}

	protected ArrayList<Integer> insertedAddBufferIndices = new ArrayList<>();

	/**
	 * Take added rows at keys 2 and 5: row 7 maps to buffer row 5, and row 5 itself gives -1. Key
	 * order does not matter, because every smaller key is counted once.
	 */
	public int getIndex(int index) {
		// prepocet indexu radku na index v nactenych bufferech - radky z add bufferu v nich nejsou ulozene,
		// proto se index snizi o kazdy pridany radek pred nim; pro pridany radek samotny vraci -1
		Set klice = addBuffer.keySet();
		int retVal = index;
		for (Iterator i = klice.iterator();i.hasNext();) {
			try {
				Integer ndx = (Integer)i.next();
				if (ndx.intValue()<index) retVal--;
				if (ndx.intValue()==index) return -1;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return retVal;
	}

	/** Umoznuje vybrat data pro aktualni index
	 * @return Object
	 */
 	public Object[] get(int rowIndex) {
 		int realIndex = getIndex(rowIndex);
		if (realIndex<0) return addBuffer.get(new Integer(rowIndex));
		if (totalRowCount>=0 && realIndex>=totalRowCount) return null;
		SlidingBuffer b = null;
		// This call sits outside the try, so a failure while loading a page propagates instead of
		// returning null.
		b=findBufferForRow(realIndex);
		try {
			// All buffers are aged before the hit one is used, and findBufferForRow evicts the
			// lowest getUseCount, so this order decides which page is replaced next.
			getAllBuffersOld(1);
			b.use(2);
			return b.get(realIndex);
		} catch(Exception ex) {
			return null;
		}
	}

	public void getAllBuffersOld(int howMuch) {
		for (int i=0;i<buffers.size();i++)
			((SlidingBuffer)buffers.get(i)).getOld(howMuch);
	}

	/** pokud je v bufferech ten rekord, tak vybere, jinak jej nacte do toho stareho
	 * @param rowIndex
	 * @return SlidingBuffer
	 */
	public SlidingBuffer findBufferForRow(int rowIndex) {
		SlidingBuffer oldest = null;
		if (buffers==null) {
			buffers = new ArrayList<>(buffersMax);
		} else {
			for (int i=0;i<buffers.size();i++) {
				SlidingBuffer b = (SlidingBuffer)buffers.get(i);
				if (b.contains(rowIndex)) {
					if (Debugger.isDebug() && infoLastUsedBuffer!=i) { infoLastUsedBuffer=i;}
					return b;
				}
				if (oldest==null || b.getUseCount()<oldest.getUseCount())
					oldest = b;
			}
		}
		SlidingBuffer newBuffer = createBuffer(bufferGetPageNoForRow(rowIndex));
		// A short first page means the whole result fits in it. With bufferSize 200 and 57 rows,
		// totalRowCount becomes 57 without a count query.
		if (rowIndex==0) {
			if (newBuffer.getSize()<newBuffer.getCapacity()) totalRowCount = newBuffer.getSize();
		}
		if (buffers.size()<buffersMax) {
			buffers.add(newBuffer);
			newBuffer.setId(buffers.indexOf(newBuffer));
			if (Debugger.isDebug()) { }
		} else {
			buffers.set( buffers.indexOf(oldest), newBuffer);
		}
		return newBuffer;
	}

	private int infoLastUsedBuffer = -1;

	/**
	 * rowIndex/bufferSize is already integer division. With bufferSize 200, row 450 lies on page
	 * 2, whose base is 400.
	 */
	private int bufferGetPageNoForRow(int rowIndex) {
		return (int)(Math.floor(rowIndex/bufferSize));
	}

	/**
	 * @param pageNo
	 * @return SlidingBuffer
	 */
	protected SlidingBuffer createBuffer(int pageNo) {
 	  SlidingBuffer b = new SlidingBuffer();
 	  b.setCapacity(bufferSize);
 	  int bufferBase = pageNo*b.getCapacity();
 	  b.setBase(bufferBase);
 	  ResultSet rs=null;
	  try {
	  	// Reverse paging counts the offset from the end: with size() 1000 and base 400 the query
	  	// gets 600.
	  	if (getSqlBuilder().isUseReversePaging())
	  		rs=connection.executeSQL(getSqlBuilder().getQuery(bufferSize,this.size()-bufferBase));
	  	else
	  		rs=connection.executeSQL(getSqlBuilder().getQuery(bufferSize,bufferBase));
	  } catch(SQLException sqlEx) {
	  	sqlEx.printStackTrace();
	  }catch (Exception ex) {
	  	ex.printStackTrace();
	  	if (ex instanceof IllegalStateException) {
	  		System.out.println("Je to IllegelStateException");
	  		rs=null;
	  		boolean ok = false;
	  		int counter=0;
	  		// Only IllegalStateException is retried, up to 5 times 500 ms apart, always with the
	  		// forward offset bufferBase. Any other failure leaves rs null.
	  		while (!ok && counter<5) {
				try {
					String pokus = "It's time to sleep";
					try {
						System.out.println(pokus);
						Thread.sleep(500);
					} catch (Exception ex2) {
						ex2.printStackTrace();
					}
					counter++;
					rs=connection.executeSQL(getSqlBuilder().getQuery(bufferSize,bufferBase));
					ok=true;
				} catch (Exception ex1) {
					System.err.println("Exception "+counter);
					rs=null;
				}
			}
	  	} else
	  	{
	  		System.out.println("Neni to IllegalStateException");
	  		rs=null;
	  	}

	  	// If every attempt failed, the unpaged query getQuery(0,0) is tried once more so column
	  	// metadata can still be read.
	  	if (rs==null)
			try {
				rs=connection.executeSQL(getSqlBuilder().getQuery(0,0));
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	  }
	  Object[] tmpb = new Object [b.getCapacity()];
	  int columnCount=0;
	  // Reached after an SQLException from the first query, which bypasses the retry block above.
	  if (rs==null) {
			try {
					rs = connection.executeSQL(getSqlBuilder().getQuery(0,0));
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	  }
		try { columnCount = rs.getMetaData().getColumnCount(); } catch (SQLException sqlEx) { sqlEx.printStackTrace(); } catch (Exception ex) { ex.printStackTrace(); }
		boolean allowSkip = getSqlBuilder().allowSkipFunction();
		try {
		int lines=0;
	  	int counter=0;
		if (rs!=null) {
			while (rs.next()) {
				// Without skip support the result starts at row 0, so the first bufferBase rows
				// are read and dropped. counter counts those rows too.
				if (!allowSkip && counter<bufferBase) { counter++; continue; }
				counter++;
				Object[] row = new Object[columnCount];
				for (int i=1;i<=columnCount; i++) {
					Object o = null;
					int colType=Types.OTHER;
					if (rs.getMetaData()!=null)
						colType=rs.getMetaData().getColumnType(i);
					// BLOBs are copied whole with getBytes from position 1, since JDBC blob
					// positions start at 1. The int cast limits the length to Integer.MAX_VALUE.
					if (colType==Types.BLOB) { //Megahack - kvuli BLOBum.
						Blob blob=rs.getBlob(i);
						if (blob!=null) {
							if (isStoreBlobsAsInputStreams())
								o=blob.getBinaryStream();
							else
								o=blob.getBytes(1L, (int)blob.length());
						}
					} else if (colType==Types.LONGVARBINARY && isStoreBlobsAsInputStreams()) {
						o = rs.getBinaryStream(i);
					} else {
						try {
							o=rs.getObject(i);
						} catch (Exception objEx) {
							objEx.printStackTrace();
							o=null;
						}
					}
					// Strings are trimmed, so padded CHAR values reach the model and later update
					// comparisons without trailing spaces.
					if (o!=null && o instanceof String) o = ((String)o).trim();
					row[i-1]=o;
				}
				// tmpb has capacity slots, so the rows left after skipping must not exceed
				// bufferSize. Otherwise this store fails outside the SQLException handler.
				tmpb[lines] = row;
				lines++;
			}
			// Set only while the count is still unknown and fewer rows than one page came back.
			if (totalRowCount<0)
				if (counter<b.getCapacity()) totalRowCount=counter;
		}

		// createMetaData clears this flag itself, so columns are built from the first page loaded
		// and never again.
		if (createMetaData)
			createMetaData(rs);
		} catch(SQLException sqlEx) { sqlEx.printStackTrace(); }
	  b.setBuffer( tmpb );
		return b ;
 }

  	/**
  	 * Přidá tabulku do mapy
  	 */
  	public void addTable(DatabaseTable table) {
			if (table==null) return;
  		String name = table.getTableName();
  		// The first table registered under a name is kept.
  		if (tables.get(name)==null) {
  			tables.put(name, table);
  		}
  	}

  	/** odstrani tabulku z mapy tabulek
  	 * @param table
  	 */
  	protected void removeTable(DatabaseTable table) {
  		tables.remove(table.getTableName());
  	}

 	/** mazani - smazani dat
 	 * @see DataSourceBase
 	 */
	public void clear() {
  		// Added rows are kept; reopen clears them separately.
  		buffers = new ArrayList<>(buffersMax);
  		totalRowCount = -1;
	}

  	public void add(Object[]radek) {
  		add(this.size(),radek);
  	}

  	public void add(int index, Object[]radek) {
  		for (int i=0; i<radek.length; i++) {
  			Column c = dataSource.getColumn(i);
  			//pokud je sequence, je toto insert a nastavujeme generovane hodnoty, neni to jiz uz
  			if (c.isSequence() && !c.isGenerujPriInsertu()) {
				int genID = getSequence(c);
				Integer gI = new Integer(genID);
				radek[i] = gI;
				for (int j=0;j<c.getDependColumnsCount();j++) {
					Column dc = c.getDependColumn(j);
					int depColIndex = dataSource.getColumnIndex(dc.getColumnFullName());
				    radek[depColIndex] = gI;
				}
  			}
  		}
  		addBuffer.put(new Integer(index),radek);
  	}

  	/**
  	 * Without an explicit name the sequence is SEQ_<table>_<column>. -1 is returned when the
  	 * connection yields no id.
  	 */
  	public int getSequence(Column c) {
  		String seqName = null;
  		if (c.getSequenceName()!=null)
  			seqName = c.getSequenceName();
  		else
  			seqName = "SEQ_"+c.getColumnTabulka()+"_"+c.getColumnName()+"";
  		Integer genId = connection.genId(seqName);
  		if (genId!=null) {
  			return genId.intValue();
  		}

  		return -1;
  	}

   /**
  	 * Vrací celkový počet řádků
  	 * @return int
  	 */
	public int size()    {
  		// Added rows are counted on top of the database count. A failed count query returns 0 and
  		// leaves the count unknown, so the next call retries.
  		if (totalRowCount>=0) return totalRowCount+addBuffer.size();
  		try {
  			if (connection==null) return 0;
  			ResultSet rs=connection.executeSQL(getSqlBuilder().getRowCountQuery());
  			rs.next(); totalRowCount=rs.getInt(1);
  			return totalRowCount+addBuffer.size();
  		} catch(Exception ex) { ex.printStackTrace(); }
  		return 0;
  	}

  	// pomocna promenna pro rychle ziskani celkoveho poctu radku - funkce ne vsude je
	protected int totalRowCount = -1;

	// pomocna promenna k urceni, zda se maji automaticky vytvaret metaData
	protected boolean createMetaData = true;

  	// datovy model
  	protected DataSource dataSource = null;

  	// pripojeni
	protected Connection connection = null;
  	// otevrenost
	protected boolean bOpen=false;

    // ---------------------------   SQLBuilder functions ---------------------------

	/**
  	 * Vrací sql dotaz
  	 * @return sql[]
  	 */
  	public String[] getSql() {
  		return sqlBuilder.getQuery();
  	}


  	/**
  	   * Navazuje připojení na databázi.
  	   */
  	public void setConnection(String driverClass, String url, Properties properties) throws SQLException, ClassNotFoundException {
    	connection = new Connection(driverClass, url, properties);
  	}

  	/** zmena pripojeni
  	 * @param con
  	 */
  	public void setConnection(Connection con) {
  		connection = con;
  	}

  	/**
  	 * nastavení datového modelu - musí ho nastavit jinak nelze provádět dotazy (vis get z konstruktoru)
  	 * */
  	public void setDataSource(DataSource dataSource)    {
    	this.dataSource = dataSource;
		if (getSqlBuilder()!=null)
			getSqlBuilder().setDataSource(dataSource);
  	}

  	
  	/** nastavení velikosti bufferu
  	 * @param bufferSize
  	 */
  	public void setBufferSize(int bufferSize) {
  		this.bufferSize = bufferSize;
  	}

  	/**
  	 * nastavení maximálního počtu bufferů
  	 */
  	public void setBuffersMax(int buffersMax) {
  		this.buffersMax = buffersMax;
  	}

  	/**
  	 * vrací aktuální připojení
  	 * @return Connection
  	 */
  	public Connection getConnection() {
  		return connection;
  	}

  	/**
  	 * Vrací true, pokud jsou data otevřena
  	 * @return boolean
  	 */
  	public boolean isOpen() {
  		return bOpen;
  	}

  	/** Vykona se pri otevirani zdroje dat
  	*/
  	public void open() throws SQLException, ClassNotFoundException {
     	if (connection==null) return;
     	bOpen = true;
     	totalRowCount = -1;
     	clearAddBuffer();
     	get(0);
     	// size() runs after get(0) so that a short first page can supply the count and skip the
     	// count query.
     	size();
		if (getDataSource()!=null)
			getDataSource().setLastRefreshTime();
     	// Runs only when loading page 0 did not already build the columns. The data source is
     	// cleared first so columns are not added twice.
     	if (createMetaData) {
     		ResultSet set = connection.executeSQL(getSqlBuilder().getQuery(0,0));
     		dataSource.clear();
     		createMetaData(set);
     	}
  	}

	protected void clearAddBuffer() {
  		addBuffer.clear();
  		insertedAddBufferIndices.clear();
  	}

    // ---------------------------   Interface functions ---------------------------

    public void reopen() throws ClassNotFoundException, SQLException {
      	// MAZEME VSE
     	clear();
     	clearAddBuffer();
     	// open() rebuilds columns only while createMetaData is set. Nothing here resets it, so the
     	// column list from the first open stays.
     	open();
      	dataSource.fireTableChanged(new TableModelEvent(dataSource));
  	}

  	// ---------------------------   Getter functions ---------------------------
  	/** Vraci data source k teto datove komponente
  	 * @return DataSource DataSource k DBDataSeveru - vychozi implemenatce
  	 */
  	public DataSource getDataSource()  { return dataSource; }

  	/**
  	 * Vrací aktuální velikost bufferu
  	 * @return int
  	 */
  	public int getBufferSize() {
  		return bufferSize;
  	}

  	/**
  	 * Vrací maximální počet bufferů
  	 * @return int
  	 */
  	public int getBuffersMax() {
  		return buffersMax;
  	}

  	/**
  	 * @param set
  	 */
  	public void createMetaData(ResultSet set) {
  		// The flag is cleared before any work, so a failed build is not retried on later loads.
  		createMetaData = false;

			ResultSetMetaData metaData = null;

  		try { metaData = set.getMetaData(); } catch(SQLException sqlEx) {
  		} catch(Exception ex) {}

		if (metaData!=null) {
  		try {
  			ArrayList depends = new ArrayList();
  			for (int i=1;i<=metaData.getColumnCount(); i++) //iterace pres vsechny sloupce
  			{
				Column column = new Column();
				try {
					column.setColumnClass(Class.forName(metaData.getColumnClassName(i)));
					if (Number.class.isAssignableFrom(column.getColumnClass())) {
						column.setAlignment(SwingConstants.RIGHT);
					}
				} catch (ClassNotFoundException cnfEx) {
					column.setColumnClass(null);
				}
  				column.setMetaOriginalName(metaData.getColumnName(i));
  				// zachovavam puvodni nastaveni kvuli parseru
        String columnName = sqlBuilder.getColumnName(i-1);
        column.setColumnName( columnName );
				// ROWNUMCOLUMN gets no Column here, though createBuffer still copies it into every
				// row array.
				if (metaData.getColumnName(i)!=null && metaData.getColumnName(i).equals("ROWNUMCOLUMN")) {
					// experimentalne SKIPUJU ROWNUMCOLUMN
					continue;
				}
  				if (column.getColumnName()==null || column.getColumnName().length()<1) {
  					column.setColumnName( metaData.getColumnName(i) );
  				}
  				column.setColumnTabluka(metaData.getTableName(i));
			// ! pouzivam SQL parser protoze databaze ne vzdy dodava metaData
  				if (column.getColumnTabulka()==null || column.getColumnTabulka().length()<1)
  					column.setColumnTabluka(sqlBuilder.getTableName(i-1));
  				String tName = column.getColumnTabulka();
  				// Listeners prepare each new table before it enters the map.
  				if (tName!=null && tName.length()>0 && tables.get(tName)==null) {
  					DatabaseTable table = new DatabaseTable();
  					table.setTableName(tName);
						firePrepareTable(table);
  					addTable(table);
  				}

				String colName = column.getColumnName();
				if (column.getColumnClass()==String.class)
					column.setPrecision(metaData.getPrecision(i));
				String capt = DBFields.getCaptionFor(tName, colName);
				// getCaptionFor returning the bare column name means no caption is configured. The
				// builder's caption is used instead, then the column name.
				if (capt.equals(colName)) {
					// pokud nemam nastaveny caption, tak nastavuju puvodni ze sqlBuilderu
					column.setCaption((sqlBuilder.getDefaultColumnCaption(i-1)));
					if (column.getCaption()==null || column.getCaption().length()<1)
						column.setCaption(column.getColumnName());
				} else {
					column.setCaption(capt);
				}
				String[] zavisle = sqlBuilder.getDependColumnsName(column);
				// Only groups with a master and at least one dependent are kept; the first name is
				// the master.
				if (zavisle!=null && zavisle.length>1) {
					depends.add(zavisle);
				}
				dataSource.addColumn(column);
  			}
  			// projdi kolonky, pokud maji zavislosti, tak vyhledej podle nazvu a zavislosti pridej
  			for (int i=0;i<depends.size();i++) {
  				String[] d = (String[])depends.get(i);
  				Column c1 = dataSource.getColumn(dataSource.getColumnIndex(d[0]));
  				for (int j=1;j<d.length;j++) {
  					Column c2 = dataSource.getColumn(dataSource.getColumnIndex(d[j]));
  					// Dependents are linked to their master and hidden. A name that resolves to
  					// the master itself is skipped.
  					if (c1!=null && c2!=null && c1 != c2) {
  						c1.addDependColumn(c2);
  						c2.setVisible(false);
  					}
  				}
  			}
			
			// initPrepare runs before the per-column callbacks below.
			for (int i=0;i<dbPrepare.size(); i++) {
				if (dbPrepare.get(i) instanceof DefaultDataSourcePrepare) {
					((DefaultDataSourcePrepare)dbPrepare.get(i)).initPrepare();
				}
			}
  			for (int i=0;i<dataSource.getColumnCount();i++) {
				firePrepareColumn(dataSource.getColumn(i),i);
  			}
  		} catch(SQLException sqlEx) { sqlEx.printStackTrace(); }
		}
		firePrepareDataSource(dataSource);
		try {
//			OPRAVA uzivatelskeho nastaveni se da provadet pouze v pripade, ze neni zapnuty vzor, ten to resi sam pri pohledu na templaty, jinak to bude delat nastaveni pri nacitani uzivatelskych dat
			if (!isVzor() && DefaultApp.getUserInfo()!=null) 
				NastaveniDatovychListuTemplate.upravDataSource(dataSource, (String)DefaultApp.getUserInfo().get("login"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
  		// Runs even when no metadata was read. set is null when the first page query failed
  		// entirely.
  		buildPrimaryKeysMap(set);
  	}

	protected Object[] getWherePairsSeparated(String tableName, int rowIndex, Object[] row) {
		// Rows are matched by primary key only when every key column is present in the data
		// source. Otherwise all of the table's columns form the WHERE condition.
		String[] keys = getPrimaryKeys(tableName);
		int[] whereSloupce = null;
		if (keys==null || keys.length==0)
			whereSloupce=dataSource.getColumnsForTable(tableName);
		else {
			whereSloupce = dataSource.getColumnsForNames(tableName, keys);
			if (whereSloupce==null || whereSloupce.length<keys.length)
				whereSloupce = dataSource.getColumnsForTable(tableName);
		}

		String[] whereCols = new String[whereSloupce.length];
		Object[] whereVals = new Object[whereSloupce.length];
		// With row null the current buffered values are used. update passes the pre-edit values,
		// so the row is found by its old key.
		Object[] values = row==null?get(rowIndex):row;
		for (int j=0;j<whereSloupce.length;j++) {
			Object oldVal = values[whereSloupce[j]];
			whereCols[j]=dataSource.getColumn(whereSloupce[j]).getColumnName();
			whereVals[j]=oldVal;
		}
		return new Object[] {whereCols,whereVals}; 
	}

    protected void buildPrimaryKeysMap(ResultSet set) {
        try {
            sqlBuilder.buildPrimaryKeysMap(set, this );
        } catch(Exception ex) {ex.printStackTrace();}
    }

/// --------------------------------------------------------------UPDATING DATA SECTION --------------------------------------------------------------

	/** maze radky z BD
	 * @param rows
	 * @return
	 * @throws
	 */
	public boolean delete(int[] rows) throws SQLException, ClassNotFoundException {
	System.out.println("DBDataServer.delete(rows) ");
		if (rows==null || rows.length==0) return false;
		String[] tabs = dataSource.getTables();
		if (tabs==null || tabs.length==0) return false;
		boolean necoJizBylo = false;
		for (int i=0;i<tabs.length;i++) {
			DatabaseTable tab = tables.get(tabs[i]);
			if (tab!=null && !tab.isCanPerformDelete()) continue;
			String deleteString = "delete from "+tabs[i]+" where ";
			for (int j=0; j<rows.length; j++) {
				// The flag restarts for every row so that row's first pair gets no AND. With two
				// key columns the text becomes pair(A,1) AND pair(B,2) OR pair(A,3) AND pair(B,4),
				// which SQL groups by row because AND binds tighter than OR.
				necoJizBylo=false;
				if (j>0) deleteString+=" OR ";
				int row = rows[j];
				Object[] bothParts = getWherePairsSeparated(tabs[i],row,null);
				// Returning here leaves the statements for earlier tables already executed.
				if (bothParts==null || bothParts.length!=2) return false; 
				String[] whereCols = (String[])bothParts[0];
				Object[] whereVals = (Object[])bothParts[1];
				if (whereCols!=null && whereCols.length>0 && whereCols[0].equals("P000_ID")) {
					Debugger.printCaller("Mazani zaznamu:");
				}
				for (int m=0;m<whereCols.length;m++) {
					if (necoJizBylo) deleteString+=" AND ";
					deleteString+=SQLBuilder.getWherePair(whereCols[m],whereVals[m]);
					necoJizBylo=true;
				}
			}
			if (necoJizBylo)
				executeSQL(deleteString);
		}
		// reopen reloads all pages and discards every added row, including unsaved ones.
		reopen();
		return true;
	}

	/** smaze radek
	 * @param row
	 * @return
	 * @throws
	 */
	public boolean delete(int row) throws SQLException, ClassNotFoundException {
System.out.println("DBDataServer.delete(row) "+row);
		int realIndex = getIndex(row);
		// An added row that was never inserted is dropped locally and later keys move down. With
		// keys 3, 5 and 8, deleting 5 leaves 3 and 7.
		if (realIndex<0 && !insertedAddBufferIndices.contains(new Integer(row))) { // neco, co jeste nebylo ulozeno jeste do DB - necham vymazat 
			addBuffer.remove(new Integer(row));
			HashMap<Integer,Object[]> posunuty = new HashMap<>();
			for (Integer k : addBuffer.keySet())
				posunuty.put(k.intValue()>row ? new Integer(k.intValue()-1) : k, addBuffer.get(k));
			addBuffer.clear();
			addBuffer.putAll(posunuty);
			for (int k=0;k<insertedAddBufferIndices.size();k++) {
				Integer v = insertedAddBufferIndices.get(k);
				if (v.intValue()>row) insertedAddBufferIndices.set(k, new Integer(v.intValue()-1));
			}
			return true;
		}
		if (!getSqlBuilder().isLeftJoin() && !checkRow(row,null)) return false;
		String[] tabs = dataSource.getTables();
		for (int i=0;i<tabs.length;i++) {
			DatabaseTable tab = tables.get(tabs[i]);
			if (tab!=null && !tab.isCanPerformDelete()) continue;
			Object[] bothParts = getWherePairsSeparated(tabs[i],row,null);
			if (bothParts==null || bothParts.length!=2) return false;
			String[] whereCols = (String[])bothParts[0];
			Object[] whereVals = (Object[])bothParts[1];
			String deleteString = getSqlBuilder().buildDelete(tabs[i],  whereCols, whereVals);
			executeSQL(deleteString);
		}
		reopen();
		return true;
	}

	/**
	 * Writes an added row to every insertable table, then records it as inserted so later updates
	 * no longer route it here. Tables missing from the map count as insertable.
	 */
	public boolean insert(int row) throws SQLException, ClassNotFoundException {
		// nejake kontroly provedu..
		if (!checkRow(row,null)) return false;
		String[] tabs = dataSource.getTables();
		for (int i=0;i<tabs.length;i++) {
			if (tabs[i]==null) continue;
			DatabaseTable tab = tables.get(tabs[i]);
			if (tab!=null && !tab.isCanPerformInsert()) continue;
			int[] sloupce = dataSource.getColumnsForTable(tabs[i]);
			String[] cols = new String[sloupce.length];
			Object[] vals = new Object[sloupce.length];
			for (int j=0;j<sloupce.length; j++) {
				cols[j] = dataSource.getColumn(sloupce[j]).getColumnName();
				vals[j] = dataSource.getRealValAt(row,sloupce[j]);
			}
			if (!isUsePreparedStatements()) {
				// A table with no columns aborts the whole insert after earlier tables were
				// already written.
				if (cols.length==0) return false;
				String insertString = getSqlBuilder().buildInsert(tabs[i],cols,vals);
				if (insertString==null) continue;
				executeSQL(insertString);
			} else {
				
				ArrayList indexyHodnot = new ArrayList();
				String preparedQuery = getSqlBuilder().prepareInsert(tabs[i],cols,vals,indexyHodnot);
				System.out.println("INSERT prepared query: "+preparedQuery);
				PreparedStatement preparedStatement = connection.prepareStatement(preparedQuery);
				// indexyHodnot maps each placeholder to a position in vals. JDBC parameters start
				// at 1, hence j+1.
				for (int j=0;j<indexyHodnot.size();j++) {
					int valIndex = ((Integer)indexyHodnot.get(j)).intValue();

					System.out.println("setting val "+(j+1)+" to ("+(vals[valIndex]!=null?vals[valIndex].getClass().getName():"null type")+") "+vals[valIndex]);
					
					if (vals[valIndex] instanceof byte[]) {								
						preparedStatement.setBytes(j+1, (byte[])vals[valIndex]);
					} else if (vals[valIndex] instanceof InputStream) {
						try {
							preparedStatement.setBinaryStream(j+1, (InputStream)vals[valIndex], ((InputStream)vals[valIndex]).available());
						} catch(Exception ex) {
							preparedStatement.setObject(j+1,null);
						}
					} else if(vals[valIndex] instanceof Date) {
						preparedStatement.setObject(j+1,new Timestamp(((Date)vals[valIndex]).getTime()));
					} else {
						preparedStatement.setObject(j+1,vals[valIndex]);
					}
				}
				System.out.println("Preparing query: "+preparedQuery+" ["+preparedStatement+"]");
				
				connection.execute(preparedStatement);
			}
		}
		// radek je jiz vlozen do DB
		if (!insertedAddBufferIndices.contains(new Integer(row)))
			insertedAddBufferIndices.add(new Integer(row));
		return true;
	}

	  public void executeSQL(String sql) throws SQLException, ClassNotFoundException {
	    connection.executeSQL(sql);
	  }
		
	  public int uninsertedLinesCount() {
		  // Added rows minus those already inserted: 4 added with 1 saved gives 3.
		  return addBuffer.size()-insertedAddBufferIndices.size();
	  }

	  public boolean isUninserted(int rowIndex) {
		  if (addBuffer.containsKey(rowIndex) && !insertedAddBufferIndices.contains(rowIndex)) return true;
		  return false;
	  }


	/**
	 * Checks row to check if it contains all mandatory values
	 * @param row int row index
	 * @param duvody ArrayList - dynamicka kolekce, aby bylo mozne pouzit hodnotu nedefinovaneho poctu, do ktere jsou davany duvody toho, proc dany radek nevyhovuje
	 * @param table kontrolovana tabulka, null pro vsechny tabulky
	 * @return boolean
	 */
	public boolean checkRowTable(int row, ArrayList<String> duvody, DatabaseTable table) {
		// Reasons from a previous call are dropped. All failing columns are collected rather than
		// stopping at the first.
		if (duvody!=null) duvody.clear();
		boolean bNavrat = true;
		String[] tables = null;
		if (table==null)
			tables=dataSource.getTables();
		else
			tables = new String[] {table.getTableName()};
		// kontroluju primary key
		for (int i=0;i<tables.length;i++) {
			String[] pk = getPrimaryKeys(tables[i]);
			if (pk!=null) {
				for (int j=0;j<pk.length;j++) {
					Column c = dataSource.getColumn(dataSource.getColumnIndex(pk[j]));
					if (c==null) continue;
					// Sequence key columns are exempt, here and in the required check below.
					if (!c.isSequence() && !dataSource.notEmpty(row,dataSource.getColumnIndex(pk[j]))) {
						if (duvody!=null) { duvody.add("Sloupec "+DBFields.getCaptionFor(pk[j])+" není vyplněn"); }
						if (Debugger.getDebugLevel()>1) {
						}
						bNavrat = false;
					}
				}
			}
		}
	
		// kontroluju obycejne povinne hodnoty
		for (int i=0;i<dataSource.getColumnCount();i++) {
			Column c = dataSource.getColumn(i);
			if (c.isRequired() && !c.isSequence() && dataSource.getValueAt(row,i)==null) {
				if (duvody!=null) { duvody.add("Sloupec "+DBFields.getCaptionFor(c.getColumnName())+" není vyplněn"); }
				if (Debugger.getDebugLevel()>1) {
					System.out.println("Nemuzu vkladat, pac "+c.getColumnName()+" je prazdny");
				}
				bNavrat = false;
			}
		}
		return bNavrat;
	}
	  
	/**
	 * @param row
	 * @param duvody ArrayList - dynamicka kolekce, aby bylo mozne pouzit hodnotu nedefinovaneho poctu, do ktere jsou davany duvody toho, proc dany radek nevyhovuje
 	 * @return boolean
	 */
	public boolean checkRow(int row, ArrayList duvody) {
			return checkRowTable(row, duvody, null);
	}

	/** vraci true, pokud je radek pridany a jeste nebyl vlozen do DB
	 * @return boolean
	 */
	public boolean needsInsert(int row) {
		if (insertedAddBufferIndices.contains(new Integer(row))) return false;
		int realIndex = getIndex(row);
		if (realIndex<0) return true;
		return false;
	}
  	/**
 	 * @param ar1
	 * @param ar2
	 * @return boolean
	 */
	public boolean compareRows(ArrayList ar1, ArrayList ar2) {
	  if (ar1==null || ar2==null) return false;
	  // Only the common prefix is compared, so [1,2] and [1,2,3] count as equal.
	  int maxIndex = Math.min(ar1.size(),ar2.size());
	  for (int i=0;i<maxIndex;i++) {
		Object o1 = ar1.get(i);
		Object o2 = ar2.get(i);
		if ((o1==null && o2!=null) || (o2==null && o1!=null))  return false;
		if (o1!=null && o2!=null) {
			if (!o1.equals(o2))  return false;
		}
	  }
	  return true;
	}

  	/** obecna modifikace radku podle starych a novych hodnot
  	@param rowIndex
  	@param oldValues
  	@param newValues
  	@see DBDataServer
  	*/
	public boolean update(int rowIndex, Object[]oldValues, Object[]newValues) throws SQLException, ClassNotFoundException {
		// Added rows not yet saved are inserted instead, and oldValues and newValues are not used.
		if (needsInsert(rowIndex)) {
			return insert(rowIndex);
		}
		if (newValues==null || oldValues==null) return false;
		// pomocne promenne a kontroly
		if (!checkRow(rowIndex,null)) return false;
		// vyber databazovych tabulek, ktere bych mel zobrazovat
		String[] tabs = dataSource.getTables();
		// jdu po tabulkach
		for (int i=0;i<tabs.length;i++) {
			DatabaseTable tab = tables.get(tabs[i]);
			// A table missing from the map is treated as updatable.
			if (tab==null || tab.isCanPerformUpdate()) {
			// sloupce, ktere bude dotycena dana hodnota, musi to byt jen ve vztahu k te zadane tabulce
			int[] sloupce = null;
			sloupce=dataSource.getColumnsForTable(tabs[i]);
			String[] cols = new String[sloupce.length];
			Object[] vals = new Object[sloupce.length];
			Object[] bothParts = getWherePairsSeparated(tabs[i],rowIndex,oldValues);
			if (bothParts==null || bothParts.length!=2) return false;
			String[] whereCols = (String[])bothParts[0];
			Object[] whereVals = (Object[])bothParts[1];
			boolean alesponJednaZmena = false;
			for (int j=0;j<sloupce.length;j++) {
				Object oldVal = oldValues[sloupce[j]];
				Object newVal = newValues[sloupce[j]];
				// Null-safe change test. Unchanged columns stay null in cols and vals, so the
				// builder must skip null names.
				if ((newVal!=null && oldVal==null) || (newVal==null && oldVal!=null) || (newVal!=null && !newVal.equals(oldVal)))
				{	
				alesponJednaZmena = true;
				cols[j]=dataSource.getColumn(sloupce[j]).getColumnName();
				vals[j] = newValues[sloupce[j]];
				}	else {
					cols[j]=null;
					vals[j]=null;
				}
			}
			if (alesponJednaZmena) {
				if (!isUsePreparedStatements()) {
					String updateString = getSqlBuilder().buildUpdate(tabs[i], cols,vals,whereCols,whereVals);
					executeSQL(updateString);
				} else {
					ArrayList indexyHodnot = new ArrayList();
					String preparedQuery = getSqlBuilder().prepareUpdate(tabs[i],cols,indexyHodnot,whereCols,whereVals);
					System.out.println("Query to prepare: "+preparedQuery);
					PreparedStatement preparedStatement = connection.prepareStatement(preparedQuery);
					for (int j=0;j<indexyHodnot.size();j++) {
						int valIndex = ((Integer)indexyHodnot.get(j)).intValue();

						System.out.println("setting val "+(j+1)+" to "+vals[valIndex]);
						
						if (vals[valIndex] instanceof byte[]) {								
							preparedStatement.setBytes(j+1, (byte[])vals[valIndex]);
						} else if (vals[valIndex] instanceof InputStream) {
							try {
								preparedStatement.setBinaryStream(j+1, (InputStream)vals[valIndex], ((InputStream)vals[valIndex]).available());
							} catch(Exception ex) {
								preparedStatement.setObject(j+1,null);
							}
						} else if(vals[valIndex] instanceof Date) {
							preparedStatement.setObject(j+1,new Timestamp(((Date)vals[valIndex]).getTime()));
						} else {
						
							preparedStatement.setObject(j+1,vals[valIndex]);
						}
					}
					System.out.println("Preparing query: "+preparedQuery+" ["+preparedStatement+"]");
					connection.execute(preparedStatement);
				}
			}
			}
		}
		return true;
	}

  	/** modifikace jedne hodnoty v radku
  	@param row
  	@param column
  	@param newValue
  	*/
	public boolean update(int row, Column column, Object newValue) throws SQLException, ClassNotFoundException {
		// The row must be loadable, because get returns null past the end and the copy below then
		// fails.
		Object[] oldVals = get(row);
		Object[] newVals = new Object[oldVals.length];
		for (int i=0;i<newVals.length;i++) {
			newVals[i]=oldVals[i];
		}
		newVals[dataSource.getColumnIndex(column.getColumnFullName())]=newValue;
		return update(row, oldVals, newVals);
	}

	/**
	 * Table names match case-insensitively. The result is an empty array, never null, when no key
	 * column exists.
	 */
	protected String[] getPrimaryKeys(String tableName) {
            ArrayList<String> al = new ArrayList<>();
            for (int i=0;i<getDataSource().getColumnCount();i++) {
                Column c = getDataSource().getColumn(i);
                if (c.isPrimaryKey() && c.getColumnTabulka()!=null && c.getColumnTabulka().toLowerCase().equals(tableName.toLowerCase())) {
                    al.add(c.getColumnName());
                }
            }
            if (al!=null)
                {            	
                String[] names = new String[al.size()];
                for (int i=0;i<al.size();i++) {
                    names[i]=al.get(i);
                }
                return names;
            }
            return null;
        }

	/** prida filtr
	 * @param   filter  filtr
	 */
	public int addFilter(Object filter) {
		return addFilter(filter, 1);
	}

	public void clearAllFilters() {
		sqlBuilder.clearAllFiltering();
	}


// --------------- sorting section -------------------

	public void setSort(int columnIndex, int sortType)  throws Exception {
		// Sorting again by the current column and direction does nothing.
		if (dataSource.getColumn(columnIndex).isIdentifiedBy(sqlBuilder.getCurrentSortColumn())){
			if (sqlBuilder.getCurrentSortType()==sortType) return;
		}
		sqlBuilder.setOrderBy(dataSource.getColumn(columnIndex).getColumnFullName(),sortType);
		// With postponing on, the new order takes effect on the next reopen.
		if (!isPostponeSortReopen())
			reopen();
	}

	protected boolean postponeSortReopen = false;

	public void setPostponeSortReopen(boolean postpone) {
		postponeSortReopen = postpone;
	}

	/**
	 * @param vzor the vzor to set
	 */
	public void setVzor(boolean vzor) {
		this.vzor = vzor;
	}
	/**
	 * @return the postponeSortReopen
	 */
	public boolean isPostponeSortReopen() {
		return postponeSortReopen;
	}

	/**
	 * @return the vzor
	 */
	public boolean isVzor() {
		return vzor;
	}

	public int getSortColumn() {
		String columnName = sqlBuilder.getCurrentSortColumn();
		if (columnName==null)
			return -1;
		return dataSource.getColumnIndex(columnName);
	}

	public int getSortType() {
		return this.sqlBuilder.getCurrentSortType();
	}

	public void clearAllSorting() throws Exception {
		sqlBuilder.clearAllOrdering();
		reopen();
	}

	public ArrayList getFilters() {
		return sqlBuilder.getFilters();
	}

	public List removeFilter(int filterId) {
		return sqlBuilder.removeFilter(filterId);
	}

	public int addFilter(Object filter, int filterClass) {
		// Only String filters are accepted; other objects give -1 and change nothing.
		if (!(filter instanceof String)) return -1;
		// Forces size() to re-run the count query under the new filter.
		totalRowCount=-1;
		return sqlBuilder.addFilter((String)filter, filterClass);
	}

	public void clearAllFilters(int filterClass) {
		sqlBuilder.clearAllFiltering(filterClass);
	}
	/** vraci vsechny filtry, ktere maji danou tridu - whery, having... 
	 * @param   filterClass  trida filtru
	 * @return          seznam filtru
	 */
	public ArrayList getFilters(int filterClass) {
		return sqlBuilder.getFilters(filterClass);
	}

	public List removeFilter(int filterId, int filterClass) {
		return sqlBuilder.removeFilter(filterId, filterClass);
	}
}
