/*
 * Copies a shipment status record and its items into tables on the "netdirect" connection.
 * saveDataToEshop inserts one tbl_ZASILKA row from the fields in data and the current values of
 * ds. It then reads this shipment's "Zp" rows from P000KORESP on the default connection and sends
 * one tbl_POLOZKA insert per row in a single batch. SQL errors from the update and the query are
 * rethrown unchecked, which stops the remaining steps.
 */
package cz.solrero.postoffice.customizations.compex;

import cz.solrero.application.DefaultApp;
import cz.solrero.check.Adresa;
import cz.solrero.db.Connection;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.ImportSouboruPohybZasilek;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CompexService {
	private static final String TABLE_ZASILKA = "tbl_ZASILKA";
	private static final String TABLE_POLOZKA = "tbl_POLOZKA";
	
	public static void saveDataToEshop(String data[], Object idZasilka, DataSource ds){
		saveZasilku(data, idZasilka, ds);
	}
	
	private static void saveZasilku(String data[], Object idZasilka, DataSource ds){
		SQLBuilder builder = sqlBuilder();
		String sql;
		// With no netdirect connection nothing is written, and the item step is skipped as well.
		if (builder == null) return;

		Adresa adresa = new Adresa();
		adresa.setPsc(data[2]);

		//TODO zjistit nazev posty
		Object nazevPosty = "";
		
		//pripravit data pro sql
		String sloupce[] = {"CISLO_ZASILKY", 
				"KOD_ZAKAZNIKA", 
				"KOD_STAVU", 
				"HODNOTA_STAVU",
				"DATUM",
				"NAZEV_POSTY",
				"OBJEDNAVKA"
		};
		
		// data needs at least five elements: index 0 is the shipment number, 1 the status code, 2
		// the status value (also set as the psc), and 3 and 4 the date and time passed to
		// generateDate.
		String dateString = builder.getSQLDateFormat(formatDate(data[3], data[4]));
		// Keeps the builder's date literal without its first character and last two characters;
		// for example, a 12-character result keeps characters 1 through 9.
		dateString = dateString.substring(1, dateString.length()-2);
		
		Object hodnoty[] = {
				data[0],
				ds.getActualValue("P000_AD_A001_KODZNAK"),
				data[1],
				data[2],
				dateString,
				nazevPosty,
				ds.getActualValue("P000_UCEL_PLATBY")
				
		};
		
		sql = builder.buildInsert(TABLE_ZASILKA, sloupce, hodnoty);
		executeSqlUpdate(sql);

		// Runs only after the header insert succeeds, because executeSqlUpdate throws on failure.
		savePolozku(data, idZasilka);
		
	}
	
	private static void savePolozku(String data[], Object idZasilka){
		// Selects item rows of type "Zp" whose P000_MASTER equals idZasilka. This is the same
		// default that PolozkyZasilekDataSourcePrepareCompex gives new rows.
		String wherePart = SQLBuilder.getWherePart(new String[]{"P000_TYP", "P000_MASTER"}, new Object[]{"Zp", idZasilka}); 
		SQLBuilder builder = SQLBuilder.createBuilder("P000_VS,P000_PORADI ", 
				"P000KORESP", 
				wherePart, 
				null,
				null);
		
		String sql[] = builder.getQuery();
		ArrayList<String> insertPolozky = new ArrayList<String>();

		try {
			// The query goes to the default application connection, while the inserts it produces
			// go to netdirect.
			ResultSet result = DefaultApp.getConn().executeSQL(sql);
			while (result.next()){
				Object variabilniSymbol = result.getObject("P000_VS");
				String insert = insertSQLPolozka(	data[0],//cislo zasilky
													data[1],//stavu 
													variabilniSymbol,//kod polozky
													result.getObject("P000_PORADI")//pocet
													);
				// insertSQLPolozka returns null when there is no netdirect builder, so those rows
				// are left out of the batch.
				if (insert != null){
					insertPolozky.add(insert);
				}
			}
			
			// Runs after every row has been read; when no rows match, the batch list is empty.
			executeInsertPolozky(insertPolozky);
			
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * P000_VS becomes KOD_POLOZKY and P000_PORADI becomes POCET.
	 */
	private static String insertSQLPolozka(Object cisloZasilky, Object kodStavu, Object kodPolozky, Object pocet){
		SQLBuilder builder = sqlBuilder();
		
		if (builder == null) return null;

		Object values[] = {
				cisloZasilky,
				kodStavu,
				kodPolozky,
				pocet
		};
		
		return builder.buildInsert(TABLE_POLOZKA, 
				new String[]{"CISLO_ZASILKY", "KOD_STAVU", "KOD_POLOZKY", "POCET"}, 
				values
		);
		
	}
	
	private static void executeInsertPolozky(ArrayList<String> insert){
		executeSQL(insert);
	}
	
	
	
	private static Date formatDate(String date, String time){
		return ImportSouboruPohybZasilek.generateDate(date, time); 
	}
	
	/**
	 * Errors are rethrown unchecked, so the caller does not carry on.
	 */
	private static void executeSqlUpdate(String sql){
		try {
			connection().executeSqlUpdate(sql);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	private static void executeSQL(ArrayList<String> sql){
		connection().executeBatch(sql);
	}
	
	/**
	 * Looks up the "netdirect" connection again on every call; sqlBuilder makes two lookups.
	 */
	private static Connection connection(){
		return DefaultApp.getConn("netdirect");
	}
	
	/**
	 * The SQL dialect follows the netdirect database type. A null result tells callers to skip
	 * their insert.
	 */
	private static SQLBuilder sqlBuilder(){
		if (connection() != null){
			return SQLBuilder.createBuilder(connection().getDbType());
		} else {
			return null;
		}
	}
	

}
