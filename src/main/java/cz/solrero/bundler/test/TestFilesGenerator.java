/*
 * Writes a semicolon-separated test file of recordCount rows, each with numbered name, street and
 * town fields followed by a postal code read from table C025PSC on the "check" connection.
 * initRandomPSC must run first to store the table's row count. getRandomPSC then draws a random
 * offset and reads one code at that offset with FIRST 1 SKIP.
 */
package cz.solrero.bundler.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.sql.ResultSet;

public class TestFilesGenerator {

	public static String path = "c:\\testdata";
	public static String filename = "bundlerTest.cvs";
	private static int pscCount = -1;
	public static int recordCount = 50000;
	
	public static void initRandomPSC() {
		ResultSet rs;
	    try {
	      	  Connection c = DefaultApp.getConn("check");
	    	  rs = c.executeSQL("select count(*) from C025PSC");
	    	  if(rs.next()) {
	    	  	pscCount = rs.getInt(1); 
	    	  }
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }		
	}
	
	public static String getRandomPSC() {
		int index = Integer.MAX_VALUE;
		// Retries until index is at most pscCount, so the offset lies between 0 and the smaller of
		// 999 and pscCount.
		while(index > pscCount) {
			index = (int)(Math.random() * 1000);
		}
		String navrat = "";
	    try {
	      	  Connection c = DefaultApp.getConn("check");
	      	  ResultSet rs = c.executeSQL("select FIRST 1 SKIP " + index + " C025_ID from C025PSC");
	    	  if(rs.next()) {
	    	  	navrat = String.valueOf(rs.getObject(1)); 
	    	  }
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
		// Left-pads with zeros to five characters, so a stored value of 1150 becomes "01150".
		if(navrat != null) {
			while(navrat.length() < 5) {
				navrat = "0" + navrat;
			}
		}
		
		return navrat;
		
	}
	
	public static void main(String[] args) {
		initRandomPSC();
		try {
		
			FileOutputStream fos = new FileOutputStream(path + "\\" + filename);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			for(int i=0; i < recordCount; i++) {
				String psc = getRandomPSC();
				String row = "nazev"+i+";ulice"+i+";obec"+i+";"+ psc;
				if(i % 100 == 0) System.out.println("Row " + i);
				bos.write(row.getBytes());
				bos.write('\n');
				
			}
			bos.close();
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

}
