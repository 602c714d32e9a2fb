/*
 * Exercises the Slovak bundler and its node manager against live database connections. Before each
 * test, setUp makes the "bundler" connection the default and registers "checksk" under the name
 * "check". The lookup tests call the bundler's postcode helpers directly. Each bundling test first
 * deletes earlier test rows, then inserts mailing 99999 with addresses at negative ids, runs
 * svazkuj on it and reads back each address's bundle number and order. The node tests compare
 * nodes from getNodeFor at levels 0, 1 and 2 and walk their parent links, and testDatabaze checks
 * fixed row counts in two reference tables.
 */
package cz.solrero.bundler.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.bundler.AbstractSvazkovac;
import cz.solrero.bundler.NodeManagerSK;
import cz.solrero.bundler.SvazkovacSK;
import cz.solrero.bundler.SvazkovaciNode;
import cz.solrero.db.Connection;

import java.sql.ResultSet;

import junit.framework.TestCase;

public class TestSvazkovaniSK extends TestCase
{
	
	
	
	
	/**
	 * JUnit 3 builds a fresh TestCase object for each test method, so each test gets its own
	 * bundler and no state carries between tests through this field.
	 */
	AbstractSvazkovac sv = new SvazkovacSK();
	
	
	
	protected void setUp() throws Exception 
	{
		super.setUp();
		// The default connection must be in place before any test runs, because every database
		// call below uses DefaultApp.getConn() with no name.
		DefaultApp.setConn (DefaultApp.getConn("bundler"));
		// Registered under the name "check" for code outside this class; nothing in this file
		// reads it by that name.
		DefaultApp.putConn("check",DefaultApp.getConn("checksk"));
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception 
	{
		super.tearDown();
		try
		{
			// Any exception from stopping the auto batch is discarded, so teardown itself never
			// fails a test.
			DefaultApp.getConn().stopAutoBatch();
		}
		catch (Exception e)
		{}
	}

	public void testPSCPodaci()
	{
		Object o=null;
		String pscStr=null;
		
		// String.valueOf turns the returned object into text, so the assertion holds whatever type
		// is returned; the leading zero disappears, "01854" giving "1854".
		o = sv.getPSCPodaci("01854");
		pscStr =  String.valueOf(o);
		assertEquals("1854",pscStr);
	
		// An inner space is accepted and gives the same result as the compact form.
		o = sv.getPSCPodaci("018 54");
		pscStr =  String.valueOf(o);
		assertEquals("1854",pscStr);
	
		// Null is checked directly here, because String.valueOf would turn null into the text
		// "null".
		o = sv.getPSCPodaci("XXXXX");
		assertNull(o);
		
		// The result need not equal the input: "821 03" is expected to give 82000.
		o = sv.getPSCPodaci("821 03");
		pscStr =  String.valueOf(o);
		assertEquals("82000",pscStr);
		
	}
	
	public void testGetNazevPosty()
	{
		
		Object o = null;
		
		// The lines below check that an inner space and a trailing space give the same post office
		// name as the compact postcode.
		o = sv.getNazevPosty("97669");
		assertEquals("Pohorelá",o);
	
		o = sv.getNazevPosty("976 69");
		assertEquals("Pohorelá",o);
	
		o = sv.getNazevPosty("82103 ");
		assertEquals("Bratislava 2",o);
	
		o = sv.getNazevPosty("821 03");
		assertEquals("Bratislava 2",o);
	
		o = sv.getNazevPosty("09431");
		assertEquals("Hanušovce nad Topľou",o);
	
		// Non-numeric input, even with a trailing space, must give null.
		o = sv.getNazevPosty("asdfasef ");
		assertNull(o);
		
		
	}
	
	
	public void testPocetSvazku()
	{
		
		int p = 0;
		// 1  2  3  4  5  6  7  8  9  10 11 12 13 14
		// x  x  x  x  x  x  x  x  x  x  x  x  x  x 
		// ---x  ---x  ---x 
		//    ---x     ---x 
		//       ---x     ---x 
		//          ---x      

		 p = sv.pocetSvazku(50,5,15,15000,true);
		// With the other arguments fixed at 5, 15, 15000 and true, a first argument of 50 is
		// expected to give 3.
		assertEquals(3,p);
		 p = sv.pocetSvazku(5,5,15,15000,true);
		// A first argument of 5 gives 0, so no bundle is expected.
		assertEquals(0,p);
		 p = sv.pocetSvazku(55,5,15,15000,true);
		assertEquals(4,p);
		 p = sv.pocetSvazku(55,5,15,15000,false);
		// Flipping the flag to false leaves the result for 55 at 4 but raises the result for 50
		// from 3 to 4, so the flag matters only for some inputs.
		assertEquals(4,p);
		 p = sv.pocetSvazku(50,5,15,15000,false);
		assertEquals(4,p);
		
	}
	
	/**
	 * test musí projít.
	 */
	public void testSvazkovaniBratislava()
	{
		try
		{
			/**
			 * uklid po posledni 
			 */
			String sql = "DELETE FROM P401MAILINGY WHERE P401_ID=99999";
				
			// Deleting first means each run starts without a mailing 99999 left over, whichever
			// test ran before.
			DefaultApp.getConn().executeSqlUpdate(sql);

			// Test addresses use ids from -1000 downward, so this delete covers them.
			sql = "DELETE FROM P000KORESP WHERE P000_ID<0";

			DefaultApp.getConn().executeSqlUpdate(sql);


			/**
			 * založení mailingu testovacího
			 */
			
			sql = "INSERT INTO P401MAILINGY(P401_ID,P002_ID,P401_POPIS,P401_DATUM,P401_HMOTNOST,P401_POCET,P401_PLACPREV,P401_PSCPODACI,P401_NAZEVPODACI,P401_NEVRACET,P401_POZNAMKA) VALUES (99999,0,'test1','01.01.01',20,15,'N','415 02','Teplice 1','A','O.P.')";

			// The addresses inserted next point at this mailing through P401_ID=99999, which is
			// also the filter of the final query.
			DefaultApp.getConn().executeSqlUpdate(sql);

			/**
			 * vložíme 24 adres do testovacího mailingu - PSČ 82108, 82109, 83107, 84101
			 */
			int counter = -1000;
			// Each loop inserts one postcode; counter supplies the id and makes every name,
			// person, street and town value distinct, stepping from -1000 down to -1023 over the
			// 24 rows (7+5+7+5).
			for (int i=0;i<7;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','82108')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','82109')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}


			for (int i=0;i<7;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','83107')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','84101')";


				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			/**
			 * zkusíme zasvázkovat
			 */
			sv.svazkuj(null,99999);

			/**
			 * jestli je to tak ?
			 */
				sql = "SELECT P000_ID,P000_SVAZEK,P000_PORADI,P000_AD_A001_PSC FROM P000KORESP WHERE (P000_TYP='OP') AND (P401_ID=99999)  ORDER BY P000_SVAZEK ASC,P000_PORADI ASC"; 
			
			// Rows come back grouped by bundle and then by order, but each check below looks at a
			// single row, so the checks do not depend on that order.
			ResultSet rs =DefaultApp.getConn().executeSQL(sql);
			// counter is reused from here on to count the rows read back.
			counter =0;
			
			// One slot per expected bundle; a bundle number above 2 makes svazek[s-1] throw, and
			// the catch turns that into a failure.
			int [] svazek = new int[2];
			
			while (rs.next())
			{
				counter++;
				int s = rs.getInt(2);
				assertTrue("neni zadane cislo svazku",s>0);
				int poradi = rs.getInt(3);
				assertTrue(poradi>0);
				String psc = rs.getString(4);
				assertNotNull(psc);
				if (s==1)
				{
					// Order within a bundle must lie between 1 and 12, the 7+5 addresses each
					// bundle is expected to hold.
					assertTrue(poradi<5 +7 +1);
					// Postcodes are trimmed before comparing, so any padding in the stored value
					// does not affect the check.
					assertTrue(psc.trim().equals("82108")||psc.trim().equals("82109"));
				}
				
				if (s==2)
				{
					assertTrue(poradi<5+7+1);
					// Bundle 2 must hold only the 83107 and 84101 addresses, so the four postcodes
					// split into exactly two pairs.
					assertTrue(psc.trim().equals("83107")||psc.trim().equals("84101"));
				}
				svazek[s-1] ++;
			}

			// Twelve rows in each bundle and 24 in total mean every inserted address received
			// bundle 1 or 2.
			assertEquals(12,svazek[0]);
			assertEquals(12,svazek[1]);
			
			assertEquals(24,counter);

			
		}
		catch (Exception e)
		{
			// Any exception, including a SQLException from the result set, ends here; the trace is
			// printed and the test fails with its message.
			e.printStackTrace();
			fail(e.getMessage());
		}
		
		
	}
	
	/**
	 * v mailingu jsou adresy s poštama 01701, 09403, 90501, 90601, 91441
	 * v počtech 5, 5, 50, 5 a 5; čísla svazků musí být menší než 7
	 */
	
	public void testSvazkovaniNespojiteIntervaly()
	{
		
		try
		{
			
			/**
			 * uklid po poslednim testu
			 */
			
			String sql = "DELETE FROM P401MAILINGY WHERE P401_ID=99999";
			DefaultApp.getConn().executeSqlUpdate(sql);
			sql = "DELETE FROM P000KORESP WHERE P000_ID<0";
			DefaultApp.getConn().executeSqlUpdate(sql);
			/**
			 * založení testovacího mailingu
			 */
			sql = "INSERT INTO P401MAILINGY(P401_ID,P002_ID,P401_POPIS,P401_DATUM,P401_HMOTNOST,P401_POCET,P401_PLACPREV,P401_PSCPODACI,P401_NAZEVPODACI,P401_NEVRACET,P401_POZNAMKA) VALUES (99999,0,'test1','01.01.01',20,15,'N','415 02','Teplice 1','A','O.P.')";
			DefaultApp.getConn().executeSqlUpdate(sql);

			/**
			 * vkládání adres do mailingu
			 */
			int counter = -1000;
			// Five postcode groups of 5, 5, 50, 5 and 5 rows, 70 in all, with ids from -1000 down
			// to -1069.
			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','01701')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','09403')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			
			for (int i=0;i<50;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','90501')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','90601')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','91441')";
				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			// Only the range of bundle numbers is checked afterwards, not which postcodes share a
			// bundle.
			sv.svazkuj(null,99999);

			sql = "SELECT P000_ID,P000_SVAZEK,P000_PORADI,P000_AD_A001_PSC FROM P000KORESP WHERE (P000_TYP='OP') AND (P401_ID=99999)  ORDER BY P000_SVAZEK ASC,P000_PORADI ASC"; 
			
			ResultSet rs =DefaultApp.getConn().executeSQL(sql);
			counter =0;
			
			// This array is never filled here; the assertion s<7 in the loop below is what limits
			// bundle numbers to 1 to 6.
			int [] svazek = new int[6];
			
			while (rs.next())
			{
				counter++;
				int s = rs.getInt(2);
				assertTrue("neni zadane cislo svazku",s>0);
				int poradi = rs.getInt(3);
				assertTrue(poradi>0);
				String psc = rs.getString(4);
				assertNotNull(psc);
				
				assertTrue(s<7);
			}

			// All 70 inserted addresses must come back for mailing 99999.
			assertEquals(70,counter);

			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * 92 adres v osmi PSČ, čísla svazků musí být menší než 8
	 */
	public void testSvazkovani()
	{
		
		
		try
		{
			
			
			/**
			 * uklid po posledním testu
			 */
			String sql = "DELETE FROM P401MAILINGY WHERE P401_ID=99999";
				
			DefaultApp.getConn().executeSqlUpdate(sql);

			sql = "DELETE FROM P000KORESP WHERE P000_ID<0";

			DefaultApp.getConn().executeSqlUpdate(sql);


			/**
			 * vytvoření mailingu
			 */
			sql = "INSERT INTO P401MAILINGY(P401_ID,P002_ID,P401_POPIS,P401_DATUM,P401_HMOTNOST,P401_POCET,P401_PLACPREV,P401_PSCPODACI,P401_NAZEVPODACI,P401_NEVRACET,P401_POZNAMKA) VALUES (99999,0,'test1','01.01.01',20,15,'N','415 02','Teplice 1','A','O.P.')";

			DefaultApp.getConn().executeSqlUpdate(sql);

			/**
			 * 1 04424 					19
			 * 2 05323 					41
			 * 3 82108 					7
			 * 4 82109					5
			 * 5 83107					7
			 * 6 84101					5
			 * 7 90622					3
			 * 8 90861					5 
			 */
			int counter = -1000;
			// Ids run from -1000 down to -1091 across the eight groups below, in the counts listed
			// above.
			for (int i=0;i<19;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','04424')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<41;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','05323')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			
			for (int i=0;i<7;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','82108')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','82109')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}


			for (int i=0;i<7;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','83107')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','84101')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}

			for (int i=0;i<3;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','90622')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			

			for (int i=0;i<5;i++)
			{
				sql = "INSERT INTO P000KORESP(P000_ID,P000_DATUM,P401_ID,P000_TYP,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC) VALUES ("+counter+",'01.01.01',99999,'OP','n"+counter+"','nx"+counter+"','o"+counter+"','u"+counter+"','o"+counter+"','90861')";

				DefaultApp.getConn().executeSqlUpdate(sql);
				counter --;
			}
			
			


			// Bundling runs on all 92 addresses at once; the checks afterwards bound only bundle
			// numbers, order and the row total.
			sv.svazkuj(null,99999);

			sql = "SELECT P000_ID,P000_SVAZEK,P000_PORADI,P000_AD_A001_PSC FROM P000KORESP WHERE (P000_TYP='OP') AND (P401_ID=99999)  ORDER BY P000_SVAZEK ASC,P000_PORADI ASC"; 
			
			ResultSet rs =DefaultApp.getConn().executeSQL(sql);
			counter =0;
			
			// Seven slots hold bundle numbers 1 to 7; the loop below asserts s is below 8 before the
			// index is used.
			int [] svazek = new int[7];
			
			while (rs.next())
			{
				counter++;
				int s = rs.getInt(2);
				assertTrue("neni zadane cislo svazku",s>0);
				int poradi = rs.getInt(3);
				assertTrue(poradi>0);
				String psc = rs.getString(4);
				assertNotNull(psc);
				
				assertTrue(s<8);
				
				svazek[s-1] ++;
			}

			// 19+41+7+5+7+5+3+5 = 92, so every inserted row must be returned.
			assertEquals(92,counter);

			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
		
		
	}

	
	public void testNodeManagerSKNamesL0Posta()
	{
		NodeManagerSK nm = new NodeManagerSK ();

		// The third argument of getNodeFor selects the level; at level 0 this node's name is
		// expected to be a post office name.
		SvazkovaciNode sn1 = nm.getNodeFor("053 23","053 23",0);
		assertEquals("Rudňany",sn1.getNazevPosty());

		SvazkovaciNode sn2 = null;
		SvazkovaciNode sn3 = null;
		
		// Postcodes padded with trailing spaces, by different amounts in the two arguments, are
		// accepted.
		sn2 = nm.getNodeFor("02301       ","02301        ",0);
		sn3 = nm.getNodeFor("91441       ","91441        ",0);

		// The level-0 nodes for 02301 and 91441 must meet two parent steps up; the level-2 test
		// checks the same pair directly.
		assertEquals(sn2.getParentNode().getParentNode(),sn3.getParentNode().getParentNode());
		
	}
	
	
	public void testNodeManagerSKNamesL1OSS()
	{
		NodeManagerSK nm = new NodeManagerSK ();
		
		SvazkovaciNode sn1 = null;
		
		sn1 = nm.getNodeFor("053 23","053 23",1);
		// At level 1 the name carries the OSS prefix.
		assertEquals("OSS Spišská Nová Ves 1",sn1.getNazevPosty());
		sn1 = nm.getNodeFor("821 05","821 05",1);
		// The colons around the name make leading or trailing spaces visible in the console
		// output.
		System.out.println(":::"+sn1.getNazevPosty()+":::");
		assertEquals("OSS Bratislava 022 m. p.",sn1.getNazevPosty());
	}
	

	
	public void testNodeManagerSKNamesL2HSS()
	{
		NodeManagerSK nm = new NodeManagerSK ();
		
		SvazkovaciNode sn1 = null;
		SvazkovaciNode sn2 = null;
		SvazkovaciNode sn3 = null;
		SvazkovaciNode sn4 = null;
		
		sn1 = nm.getNodeFor("053 23","053 23",2);
		// At level 2 the name carries the HSS prefix.
		assertEquals("HSS Košice 022",sn1.getNazevPosty());
		sn1 = nm.getNodeFor("914 41","914 41",2);
		sn2 = nm.getNodeFor("02301       ","02301        ",2);
		sn3 = nm.getNodeFor("91441       ","91441        ",2);
		sn4 = nm.getNodeFor("91441","91441",2);

		// assertEquals compares with equals, so the spaced, padded and compact forms of 91441 must
		// give equal nodes, and 02301 must fall under the same node.
		assertEquals(sn1,sn3);		
		assertEquals(sn2,sn3);		
		assertEquals(sn4,sn3);
		
		

	}
	
	
	public void testDatabaze()
	{
		try
		{
			Connection c = DefaultApp.getConn();

			ResultSet rs = null;
			
			rs = c.executeSQL("select count(*) from P908CUZLYSK");
			if (rs.next())
			{
				int count =rs.getInt(1);
				// The table must hold exactly 50 rows; any change to the reference data means
				// updating these counts.
				assertEquals(50,count);
			}
			else
			{
				fail ("Žádná data v P908CUZLYSK");
			}

			rs = c.executeSQL("select count(*) from P908CUZLYSK where P908_TYP='HSS'");
			if (rs.next())
			{
				int count =rs.getInt(1);
				// The 5 HSS rows and the 45 OSS rows below together make the 50 counted above, so
				// no row of any other type is expected.
				assertEquals(5,count);
			}
			else
			{
				fail ("Chybný počet HSS v P908CUZLYSK");
			}
			
			
			rs = c.executeSQL("select count(*) from P908CUZLYSK where P908_TYP='OSS'");
			if (rs.next())
			{
				int count =rs.getInt(1);
				assertEquals(45,count);
			}
			else
			{
				fail ("Chybný počet OSS v P908CUZLYSK");
			}

			

			rs = c.executeSQL("select count(*) from P909UZLYSKROZSAH");
			if (rs.next())
			{
				int count =rs.getInt(1);
				// The range table is expected to hold exactly 54 rows.
				assertEquals(54,count);
			}
			else
			{
				fail ("Chybný počet rozsahů v P909UZLYSKROZSAH");
			}
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
		
	}

	
	public void testNodeManagerSK()
	{
		NodeManagerSK nm = new NodeManagerSK();
		SvazkovaciNode sn1; 
		SvazkovaciNode sn2;
		SvazkovaciNode sn3;
		SvazkovaciNode sn4;
		SvazkovaciNode sn5;
		SvazkovaciNode sn6;
		
		sn1 = nm.getNodeFor("053 23", "053 23", 0);
		// Different postcodes in both arguments must give distinct nodes that share one level-1
		// parent.
		sn2 = nm.getNodeFor("055 66", "055 26", 0);

		// A level-0 node's parent must equal the level-1 node for the same postcodes.
		assertEquals(sn1.getParentNode(),nm.getNodeFor("053 23", "053 23", 1));
		
		assertEquals(sn1.getParentNode(),sn2.getParentNode());
		// assertNotSame compares references, so it requires two distinct objects rather than
		// unequal ones.
		assertNotSame(sn1,sn2);
		
		sn3 = nm.getNodeFor("821 06", "820 14", 0);
		sn4 = nm.getNodeFor("821 10", "820 14", 0);
		sn5 = nm.getNodeFor("821 08", "820 00", 0);
		sn6 = nm.getNodeFor("821 09", "820 00", 0);

		// Pairs that share the second argument (820 14, then 820 00) must give equal nodes
		// although their first arguments differ, while the two groups still share one parent.
		assertEquals(sn3,sn4);
		assertEquals(sn5,sn6);
		assertNotSame(sn3,sn5);
		assertEquals(sn3.getParentNode(),sn5.getParentNode());

		sn1 = nm.getNodeFor("90000", "90000", 1);

		sn2 = nm.getNodeFor("90800", "90800", 1);
		
		// A level-1 node must have a non-null parent, and these two nodes must share it.
		assertNotNull(sn1.getParentNode());
		assertEquals(sn1.getParentNode(),sn2.getParentNode());
		
		sn1 = nm.getNodeFor("90000", "90000", 2);
		sn2 = nm.getNodeFor("90800", "90800", 2);
		sn3 = nm.getNodeFor("91600", "91600", 2);
		sn4 = nm.getNodeFor("94500", "94500", 2);
		sn5 = nm.getNodeFor("93500", "93500", 2);
		sn6 = nm.getNodeFor("96700", "96700", 2);

		// At level 2 the first four postcodes fall under one node, and 93500 and 96700 fall under
		// another.
		assertEquals(sn1,sn2);
		assertEquals(sn1,sn3);
		assertEquals(sn1,sn4);
		assertNotSame(sn1,sn5);
		assertEquals(sn5,sn6);


		
		
	}
	
}
