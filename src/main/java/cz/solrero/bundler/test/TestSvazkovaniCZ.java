/*
 * Exercises SvazkovacCZ against the "bundler" and "checkcz" databases. It covers postal-code
 * lookups, the bundle-count helper pocetSvazku, and a full svazkuj run over one mailing. setUp
 * makes "bundler" the default connection before each test and registers "checkcz" under the name
 * "check". testSvazkovani2 seeds mailing 99999 with 80 items that have negative ids. It then runs
 * svazkuj and checks each item's bundle number, its order within the bundle, and each bundle's
 * size.
 */
package cz.solrero.bundler.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.bundler.AbstractSvazkovac;
import cz.solrero.bundler.SvazkovacCZ;
import cz.solrero.bundler.Uzel;

import java.sql.ResultSet;

import junit.framework.TestCase;

public class TestSvazkovaniCZ extends TestCase {
	AbstractSvazkovac sv = new SvazkovacCZ();

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		DefaultApp.setConn(DefaultApp.getConn("bundler"));
		// Any code that asks for the "check" connection receives the "checkcz" connection during
		// these tests.
		DefaultApp.putConn("check", DefaultApp.getConn("checkcz"));
	}

	/*
	 * Test method for 'cz.solrero.bundler.AbstractSvazkovac.getPSCPodaci(String)'
	 */
	public void testPSCPodaci() {
		Object o = null;
		String pscStr = null;
		
		o = sv.getPSCPodaci("61200");
		pscStr = String.valueOf(o);
		assertEquals("61200", pscStr);
		
		// A space inside the code is accepted, so "612 00" gives the same result as "61200".
		o = sv.getPSCPodaci("612 00");
		pscStr = String.valueOf(o);
		assertEquals("61200", pscStr);
		
		o = sv.getPSCPodaci("XXXXX");
		assertNull(o);
		
		// "142 70" is expected to map to "14200", so the result is a looked-up value and not just
		// the input with its space removed.
		o = sv.getPSCPodaci("142 70");
		pscStr = String.valueOf(o);
		assertEquals("14200", pscStr);
	}

	/*
	 * Test method for 'cz.solrero.bundler.AbstractSvazkovac.getNazevPosty(String)'
	 */
	public void testGetNazevPosty() {
		Object o = null;
		o = sv.getNazevPosty("61200");
		assertEquals("Brno 12", o);
		o = sv.getNazevPosty("612 00");
		assertEquals("Brno 12", o);
		
		// Trailing whitespace is tolerated, while a string that is not a code yields null.
		o = sv.getNazevPosty("61200 ");
		assertEquals("Brno 12", o);
		
		o = sv.getNazevPosty("asdfasef ");
		assertNull(o);
	}

	public void testGetUzel() {
		Uzel u = sv.getUzel("61200");
		assertEquals("Brno 02 m.p.", u.getPosta());
		u = sv.getUzel("11050");
		assertEquals("Praha 1", u.getPosta());
		Uzel u1 = sv.getUzel("61400");
		Uzel u2 = sv.getUzel("63400");
		// 61400 and 63400 are expected to resolve to the same node id, so different codes can
		// share one Uzel.
		assertEquals(u1.getId(),u2.getId());
	}
	
	public void testPocetSvazku() {
		int p = 0;
		// With the other arguments unchanged, the boolean matters for 50 items (3 bundles when
		// true, 4 when false) but not for 55 items, which give 4 either way; 5 items give 0.
		p = AbstractSvazkovac.pocetSvazku(50,5,15,15000,true);
		assertEquals(3,p);
		p = AbstractSvazkovac.pocetSvazku(5,5,15,15000,true);
		assertEquals(0,p);
		p = AbstractSvazkovac.pocetSvazku(55,5,15,15000,true);
		assertEquals(4,p);
		p = AbstractSvazkovac.pocetSvazku(55,5,15,15000,false);
		assertEquals(4,p);
		p = AbstractSvazkovac.pocetSvazku(50,5,15,15000,false);
		assertEquals(4,p);
	}

	public void testSvazkovani2() {
		try {
			int counter;
			String spatnePSC = "as152";
			
			// The old mailing row is removed first, so the insert of id 99999 below cannot collide
			// with a row from an earlier run.
			String sql = "DELETE FROM P401MAILINGY WHERE P401_ID=99999";
			DefaultApp.getConn().executeSqlUpdate(sql);
			// Test rows use negative ids, so this removes leftovers from earlier
			// runs.
			sql = "DELETE FROM P000KORESP WHERE P000_ID<0";
			DefaultApp.getConn().executeSqlUpdate(sql);
			
			sql = "INSERT INTO P401MAILINGY(P401_ID,P002_ID,P401_POPIS,P401_DATUM,P401_HMOTNOST,P401_POCET," +
					"P401_PLACPREV,P401_PSCPODACI,P401_NAZEVPODACI,P401_NEVRACET,P401_POZNAMKA) VALUES " +
					"(99999,0,'test1','01.01.01',20,15,'N','415 02','Teplice 1','A','O.P.')";
			DefaultApp.getConn().executeSqlUpdate(sql);
			
			// Ids count down from -1000 and produce 80 items: 19 with 11150, 41 with 12000, 7 with
			// 61200, 5 with 63500, 3 with 30000 and 5 with 30100.
			counter = -1000;
			for(int i=0; i<19; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','11150')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}

			for(int i=0; i<41; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','12000')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}
			
			for(int i=0; i<7; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','61200')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}

			for(int i=0; i<5; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','63500')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}
			
			for(int i=0; i<3; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','30000')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}			

			for(int i=0; i<5; i++) {
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY," +
					"P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC)" +
					" VALUES (" + counter + ",'01.01.01',99999,'OP','n" + counter + "','nx" + counter + "','o" + counter + "','u" + counter + "','o" +counter + "','30100')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter--;
				
			}

			// The query below reads P000_SVAZEK and P000_PORADI, which svazkuj is expected to have
			// filled for every item of mailing 99999.
			sv.svazkuj(null, 99999);

			sql = "SELECT P000_ID,P000_SVAZEK,P000_PORADI,P000_AD_A001_PSC FROM P000KORESP " +
			   "WHERE (P000_TYP='OP') AND (P401_ID=99999) " +
			   " ORDER BY P000_SVAZEK ASC,P000_PORADI ASC";
	
			ResultSet rs = DefaultApp.getConn().executeSQL(sql);
			counter = 0;
			// Holds one counter for each bundle number from 1 to 6; a bundle number outside that
			// range makes svazek[s-1] throw, and the catch turns that into a failure.
			int[] svazek = new int[6];
			while(rs.next()) {
				 counter ++;
				 int s = rs.getInt(2);
				 int poradi = rs.getInt(3);
				 String psc = rs.getString(4);
				 assertNotNull(psc);
				 // Only rows whose trimmed code equals "as152" are exempt from the check that
				 // bundle and order are positive.
				 if(!psc.trim().equals(spatnePSC)) {
					 assertTrue("neni zadane cislo svazku (" + psc + ")",s>0);
					 assertTrue(poradi>0);
				 }
				 
				 // Expected split: bundle 1 holds the 19 items of 11150, and bundles 2 to 4 take
				 // the 41 items of 12000 as 15, 15 and 11. Bundle 5 takes the 8 items of 30000 and
				 // 30100, and bundle 6 the 12 items of 61200 and 63500. Each order bound is one
				 // more than the bundle's size.
				 if(s==1){
				 	assertTrue(poradi<20);
					assertEquals("11150", psc.trim());
				 }
				 if(s==2){
				 	assertTrue(poradi<16);
					assertEquals("12000", psc.trim());
				 }
				 if(s==3){
				 	assertTrue(poradi<16);
					assertEquals("12000", psc.trim());
				 }
				 if(s==4){
				 	assertTrue(poradi<12);
					assertEquals("12000", psc.trim());
				 }
				 if(s==5){
				 	assertTrue(poradi<9);
					assertTrue(psc.trim().equals("30000") || psc.trim().equals("30100"));
				 }
				 if(s==6){
				 	assertTrue(poradi<13);
					assertTrue(psc.trim().equals("61200") || psc.trim().equals("63500"));
				 }
				 svazek[s-1]++;
			}
			// The bundle sizes add up to 19+15+15+11+8+12 = 80, which matches the total row count
			// asserted below.
			assertEquals(19,svazek[0]);
			assertEquals(15,svazek[1]);
			assertEquals(15,svazek[2]);
			assertEquals(11,svazek[3]);
			assertEquals(8,svazek[4]);
			assertEquals(12,svazek[5]);
			
			assertEquals(80,counter);
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
	}
}
