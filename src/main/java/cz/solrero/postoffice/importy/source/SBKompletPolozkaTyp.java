/*
 * Holds one row of table P089SBKOMPLET, made of a prefix, two file names, the indexes of the name,
 * quantity, price and code columns, and a code size. It moves that row between the database, a
 * DataSource and an SQL insert. createFromDB and createFromDataSource read a row into a new
 * object, storeToDataSource appends the fields as a new DataSource row, and storeToDB inserts them
 * under a given P070_ID. Each int field uses -1 for "not set": a NULL column is read as -1, and
 * any negative value is written back as null.
 */
package cz.solrero.postoffice.importy.source;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

/**
 * All fields are public and mutable, so callers may fill them directly before calling a store
 * method.
 */
class SBKompletPolozkaTyp {
	public Object  p089_id = null;
	public String  prefix  = null;
	public String fileName = null;
	public String copyFileName = null;
	public int columnNazev    = -1;
	public int columnKod      = -1;
	public int columnCena     = -1;
	public int columnMnozstvi = -1;
	public int columnKodSize  = -1;//// velikost kodu


	/**
	 * Looks the row up by P089_ID and returns null when the query yields no DataSource or no rows;
	 * otherwise the first row is mapped.
	 */
	public static SBKompletPolozkaTyp createFromDB(Object p089_id) {
		DataSource ds = DataSource.createTableDataSource(
			"*", "P089SBKOMPLET", SQLBuilder.getWherePair("P089_ID", p089_id),"","");
		if (ds == null || ds.getRowCount()==0) return null;
		return createFromDataSource(ds, 0);
	}

	/**
	 * rowIndex must be a valid row of ds. Each numeric column is read twice, once for the null
	 * test and once for the value, and a non-null value must be a Number or the cast throws
	 * ClassCastException. For example, P089_COL_CENA holding 3 gives columnCena 3, and NULL gives
	 * -1.
	 */
	public static SBKompletPolozkaTyp createFromDataSource(DataSource ds, int rowIndex) {
		SBKompletPolozkaTyp navrat = new SBKompletPolozkaTyp();

		navrat.p089_id       = ds.getValueAt(rowIndex, "P089_ID");
		navrat.prefix        = (String)(ds.getValueAt(rowIndex, "P089_PREFIX"));
		navrat.fileName      = (String)(ds.getValueAt(rowIndex, "P089_DB_FILE"));
		navrat.copyFileName  = (String)(ds.getValueAt(rowIndex, "P089_DB_NICKNAME"));
		navrat.columnNazev   = ds.getValueAt(rowIndex, "P089_COL_NAZEV") != null ?
									((Number)(ds.getValueAt(rowIndex, "P089_COL_NAZEV"))).intValue() : -1;
		navrat.columnMnozstvi   = ds.getValueAt(rowIndex, "P089_COL_MNOZSTVI") != null ?
									((Number)(ds.getValueAt(rowIndex, "P089_COL_MNOZSTVI"))).intValue() : -1;
		navrat.columnCena   = ds.getValueAt(rowIndex, "P089_COL_CENA") != null ?
									((Number)(ds.getValueAt(rowIndex, "P089_COL_CENA"))).intValue() : -1;
		navrat.columnKod   = ds.getValueAt(rowIndex, "P089_COL_KOD") != null ?
									((Number)(ds.getValueAt(rowIndex, "P089_COL_KOD"))).intValue() : -1;
		navrat.columnKodSize   = ds.getValueAt(rowIndex, "P089_COL_KOD_SIZE") != null ?
									((Number)(ds.getValueAt(rowIndex, "P089_COL_KOD_SIZE"))).intValue() : -1;
	return navrat;
	}

	/**
	 * Always appends a fresh row with addRowMoveLast and then writes into that current row, so
	 * calling twice yields two rows. Index 0 counts as set: columnNazev 0 is stored as 0, while -1
	 * is stored as null.
	 */
	public void storeToDataSource(DataSource ds) {
		ds.addRowMoveLast();
		ds.setActualValue(p089_id, "P089_ID");
		ds.setActualValue(prefix, "P089_PREFIX");
		ds.setActualValue(fileName, "P089_DB_FILE");
		ds.setActualValue(copyFileName, "P089_DB_NICKNAME");
		if (columnNazev>=0)
			ds.setActualValue(new Integer(columnNazev), "P089_COL_NAZEV");
		else
			ds.setActualValue(null, "P089_COL_NAZEV");

		if (columnMnozstvi>=0)
			ds.setActualValue(new Integer(columnMnozstvi), "P089_COL_MNOZSTVI");
		else
			ds.setActualValue(null,  "P089_COL_MNOZSTVI");

		if (columnCena>=0)
			ds.setActualValue(new Integer(columnCena), "P089_COL_CENA");
		else
			ds.setActualValue(null, "P089_COL_CENA");

		if (columnKod>=0)
			ds.setActualValue(new Integer(columnKod), "P089_COL_KOD");
		else
			ds.setActualValue(null, "P089_COL_KOD");

		if (columnKodSize>=0)
			ds.setActualValue(new Integer(columnKodSize), "P089_COL_KOD_SIZE");
		else
			ds.setActualValue(null, "P089_COL_KOD_SIZE");
	}

	/**
	 * Inserts only; nothing here updates or deletes an existing row with the same P089_ID.
	 */
	public void storeToDB(Object p070_id) {
		// A null or blank prefix stops the insert with only a message on stderr.
		if(prefix==null || prefix.trim().length() == 0 ) {
			System.err.println("Prefix neni zadan !!!");
			return;
		}
		SQLBuilder builder = SQLBuilder.createBuilder();

		// A missing id is drawn from the sequence and kept in p089_id, so a later call reuses that
		// id instead of drawing a new one.
		if (p089_id == null)
			p089_id = builder.genId("SEQ_P089SBKOMPLET_P089_ID");
		// genId can itself give null, which is checked separately here.
		if (p089_id == null) {
			System.err.println("P089_ID je null .... nemuzu vkladat");
			return;
		}

		String insert = builder.buildInsert( "P089SBKOMPLET",
			new String[] { "P089_ID", "P070_ID",
							"P089_PREFIX", "P089_DB_FILE",
							"P089_DB_NICKNAME",
							"P089_COL_NAZEV",
							"P089_COL_MNOZSTVI",
							"P089_COL_CENA",
							"P089_COL_KOD",
							"P089_COL_KOD_SIZE"},
			new Object[]{ p089_id, p070_id,
						   prefix, fileName, copyFileName,
						   columnNazev<0 ? null : new Integer(columnNazev),
						   columnMnozstvi<0 ? null : new Integer(columnMnozstvi),
						   columnCena<0 ? null : new Integer(columnCena),
						   columnKod<0 ? null : new Integer(columnKod),
						   columnKodSize<0 ? null : new Integer(columnKodSize)}
		 );
		// SQL failures are printed and swallowed, so the caller gets no signal whether the row was
		// inserted.
		try {
			 DefaultApp.getConn().executeSQL(insert);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
