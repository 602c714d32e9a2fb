/*
 * Static entry point for address checking against the "check" database connection. The lookup and
 * check methods first run initCheckAPI. It probes that connection's tables once and stores a level
 * in the shared static checkLevel. When that level is disabled, they return null, false or the
 * input unchanged. Full checks, suggestions and fill-ins are passed on to AdressChecker,
 * DoplnovacAdres and Doplneni, while the postal-code lookups here build their own queries on
 * C025PSC, C022POST, C023OSLOZKA, C101ADRESA and C200ADRESA. The text helpers at the end strip
 * diacritics, house numbers and hyphen suffixes so that a town name can be compared with post
 * office names.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckAPI
{
	
	/**
	 * Check levels kept in checkLevel; initCheckAPI sets DISABLED, ZIP or ZIP_OLD from what it
	 * finds in the database and otherwise leaves the level as it was, and every guarded method
	 * treats DISABLED as doing nothing.
	 */
	public static int CHECK_LEVEL_DISABLED = -1;
	public static int CHECK_LEVEL_ZIP = 0;
	public static int CHECK_LEVEL_STREET = 1;
	public static int CHECK_LEVEL_STREET_NUMBER = 2;
	public static int CHECK_LEVEL_ZIP_OLD = 3;
	
	/**
	 * Default that remains when C200ADRESA is present; setCheckLevel overrides it, but a first run
	 * of initCheckAPI after that can still overwrite the override.
	 */
	protected static int checkLevel = CHECK_LEVEL_STREET_NUMBER;
	public static int getCheckLevel()
	{
		return checkLevel;
	}
	
	/**
	 * Returns the value it was given, not the previous level.
	 */
	public static int setCheckLevel(int checkLevel)
	{
		CheckAPI.checkLevel = checkLevel;
		return checkLevel;
	}

	/**
	 * Vrati rating dvou adres na vstupu k sobe.
	 */
	
	
	public static double getAdressDistance(Adresa adresa1, Adresa adresa2)
	{
		return AdressChecker.getRating(adresa1, adresa2);
	}
	
	
	/**
	 * Vrati true, jestlize v adrese nemusi byt zadna chyba (nemam nic lepsiho).
	 
	 */
	
	public static boolean isCorrect(Adresa adresa)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return false;
		// Same as isCorrect(adresa, true), so missing postal code or town may be filled in; the
		// level test is repeated inside that overload.
		return isCorrect(adresa, true);
	}

	
	/**
	 * Vrati true, jestlize v adrese nemusi byt zadna chyba (nemam nic lepsiho).<br>
	 * dopln hodnota urcuje, zda se aktivne ma doplnit PSC, nebo mesto ze zbyvajicich informaci.
	 
	 */
	
	public static boolean isCorrect(Adresa adresa, boolean dopln)
	{
		initCheckAPI();
		// With checking disabled an address is reported as incorrect, not as correct.
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return false;
		return AdressChecker.zkontroluj(adresa, dopln, false);
	}

	
	/**
	 * Spusti thread, ktery listenerovi vraci status, zda je adresa v poradku.
	 
	 */
	
	public static void isCorrectThread(Adresa adresa, CorrectThreadListener listener)
	{
		System.out.println("CheckAPI.isCorrectThread() ");
		initCheckAPI();
		// When checking is disabled no thread is started and the listener is never notified.
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return;
		
		
		CheckThread th = new CheckThread(adresa, listener);
		// The listener receives the thread before start(), so it already holds it when the thread
		// first reports back.
		listener.setThread(th);
		th.start();
		
		
	}
		
	/**
	 * Vrati arraylist navrhu.
	 
	 */
	
	public static ArrayList getNavrhy(Adresa adresa)
	{
		initCheckAPI();
		// Null rather than an empty list when checking is disabled, so callers must test for it.
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		return AdressChecker.getNavrhyArrayList(adresa);
	}	
	
	/**
	 * Pomoci uzivatelskeho dialogu v GUI opravi adresu.
	 
	 */
	
	public static Adresa opravAdresu (Adresa adresa)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return adresa;
		// The dialog opens only for an address that does not already pass; with dopln true, this
		// call may already have filled in fields of adresa.
		if (isCorrect(adresa, true)) return adresa;
		DataServer navrhy = AdressChecker.getNavrhy(adresa);
		// The caller's own address object is marked as failed before the dialog opens, so the mark
		// stays even when the dialog is cancelled.
		adresa.setStatus(Adresa.STATUS_TEST_FAIL);
		CenterDialog dlg = new CenterDialog("N\u00e1vrhy", CenterDialog.NONE);
		EditaceAdresyPanel pan = new EditaceAdresyPanel(navrhy.getDataSource(), adresa);
		
		dlg.getContentPane().add(pan);
		
		dlg.setSize(840, 580);
		
		dlg.show();
		// A panel return code of 2 yields null; any other code returns the address captured from
		// the panel's fields.
		if (pan.getNavrat() != 2) 
			return pan.captureAdresa();
		else return null;
		
		}
	
	/**
	 * Vrati list navrhovanych variant k doplneni. 
	 */
	
	public static String[] moznosti(Adresa adresa, int pole)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		// pole selects the address field for which Doplneni lists variants.
		Doplneni d = new Doplneni(pole, adresa);
		return d.getMoznosti();
	}

	/**
	 * Z adresy vybere a vrati PSC
	 
	 */
	
	public static String getPSC(Adresa adresa)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		// At both ZIP levels the two house numbers are set to null on the caller's own address
		// object before the lookup, so the caller sees them cleared afterwards.
		if (getCheckLevel() == CHECK_LEVEL_ZIP || getCheckLevel() == CHECK_LEVEL_ZIP_OLD) 
		{
			adresa.setCisloOrientacni(null);
			adresa.setCisloPopisne(null);			
		}
		return DoplnovacAdres.getPSC(adresa);
		
	}
	
	/**
	 * Z adresy vybere a vrati mesto.
	 
	 */
	
	
	public static String getMesto(Adresa adresa)
	{
		System.out.println("CheckAPI.getMesto() ");
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		return DoplnovacAdres.getMesto(adresa);
	}
	
	/**
	 * Vrati listovni PSC k danemu PSC. 
	 * 
	 * @param psc - posta. Dostane-li NULL, vrati NULL.
	 * @return hodnota C025_LISTOVNI; je-li nulova nebo je-li PSC nezname, vrati NULL
	 
	 */
	
	public static Object getPscPodaci(String psc)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		if (psc == null) return null;
		// The value is reformatted by AdressChecker before the five-digit test, so the test
		// applies to the formatted form, not to the raw input.
		psc = AdressChecker.getFormattedPsc(psc, false);
		
		Matcher m = pscPattern.matcher(psc);
		if (!m.matches())
		{
			System.out.println("PSC (" + psc + ") neni ve spravnem tvaru");
			return null;
		}
		
		Connection c = DefaultApp.getConn("check");
		if (c == null)
		{
			System.err.println("Chyba! neni spojeni check");
			return null;
		}
		
        try 
        {
            SQLBuilder builder = SQLBuilder.createBuilder("C025_LISTOVNI", "C025PSC", "c025_id=" + psc , "", "", c.getDbType());
            ResultSet rs = c.executeSQL(builder.getQuery(1, 0));
			// An unknown postal code has no row and yields null.
			if (!rs.next()) return null;
			
			Object o = rs.getObject(1);
			// Only numeric values are tested for zero; any other type is returned as the driver
			// delivers it, so the result is not necessarily a String.
			if (o != null && o instanceof Number && ((Number) o).intValue() == 0)
			{
				o = null;
			}

            
			return o;
		} catch (SQLException ex)
		{
			ex.printStackTrace();
			return null;
        } catch (ClassNotFoundException ex) 
        {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Vrati vsechny obce, zaregistrovane pod psc.
	 
	 */
	
	public static List<String> getCastObce(String psc)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		if (psc == null) return null;
		if (psc.trim().length() == 0) return null;
		psc = psc.trim().replaceAll(" ", "");
		// Blank input was rejected above; inner spaces are removed and a four-digit code gets a
		// leading zero, e.g. " 1234 " becomes "01234" and "110 00" becomes "11000".
		if (psc.length() == 4) psc = "0" + psc;
		
		// Under matches() the reluctant {5}? still demands exactly five digits.
		Pattern p = Pattern.compile("\\d{5}?");
		Matcher m = p.matcher(psc);
		if (!m.matches())
		{
			System.out.println("PSC (" + psc + ") neni ve spravnem tvaru");
			return null;
		}
		
		Connection c = DefaultApp.getConn("check");
		if (c == null)
		{
			System.err.println("Chyba! neni spojeni check");
			return null;
		}
		
		List<String> result = new ArrayList<String>();
		
        try 
        {
            SQLBuilder builder = SQLBuilder.createBuilder("C200_NAZCOBCE", "C200ADRESA", "C200_PSC=" + psc , "", "", c.getDbType());
            ResultSet rs = c.executeSQL(builder.getQuery(-1, -1));
			
			while (rs.next())
			{
				Object o = rs.getObject(1);
				// Every row is read and each name is cleaned by edit; duplicates are kept.
				result.add(edit((String) o));
			}
			rs.close();

            
			
		} 
        catch (Exception ex)
		{
			// Any failure, including a value that is not a String, is printed and the names
			// gathered so far are returned, so an error shows up only as a shorter list.
			ex.printStackTrace();
        } 
        return result ;
    }
	
	/**
	 * Removes the first bracketed part, greedily from the first "(" to the last ")", then the
	 * first "x)", and collapses double spaces; e.g. "Praha 1 (Nove Mesto)" becomes "Praha 1 " and
	 * then "Praha 1" after trim.
	 */
	private static String edit(String text) 
	{
		String[] regexes = new String[] 
		{"\\(.*\\)", "x\\)"};		
		for (String regex : regexes)
		{
			text = text.replaceFirst(regex, "");
			text = text.replace("  ", " ");
			
		}		
		// Each replace turns a run of n spaces into n/2 rounded up, so the repeated calls shrink
		// longer runs step by step, e.g. four spaces become two and then one.
		text = text.replace("  ", " ");
		text = text.replace("  ", " ");
		return text.trim();
    }


	/**
	 * Vrati informace o postovni oblasti. 
	 *
	 * @param psc - posta. Dostane-li NULL, vrati NULL (napr. posta nezname adresariste).
	 * @return Vrati nazev poslovny. 
	 * Dostane-li neexistujici PSC, vrati NULL.
	 */
	 
	public static Object getNazevPosty(String psc)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return null;
		if (psc == null) return null;
		if (psc.trim().length() == 0) return null;
		psc = psc.trim().replaceAll(" ", "");
		// Same normalisation as getCastObce, so a four-digit code gets a leading zero here too.
		if (psc.length() == 4) psc = "0" + psc;
		
		Pattern p = Pattern.compile("\\d{5}?");
		Matcher m = p.matcher(psc);
		if (!m.matches())
		{
			System.out.println("PSC (" + psc + ") neni ve spravnem tvaru");
			return null;
		}
		
		Connection c = DefaultApp.getConn("check");
		if (c == null)
		{
			System.err.println("Chyba! neni spojeni check");
			return null;
		}
		
        try 
        {
			// First the post office listed directly under this code, with its name taken through
			// an inner join.
			SQLBuilder builder2 = SQLBuilder.createBuilder("C023_NAZEV", "C022POST INNER JOIN C023OSLOZKA ON C022POST.C023_ID=C023OSLOZKA.C023_ID" , "C025_ID=" + psc , "", "", c.getDbType());
            ResultSet rs2 = c.executeSQL(builder2.getQuery(1, 0));
			if (rs2.next())
			{
				return rs2.getObject(1);
			}
			else
			{
				//Posta se tez hleda jako listovni
				SQLBuilder builder = SQLBuilder.createBuilder("C025_LISTOVNI", "C025PSC", "c025_id=" + psc , "", "", c.getDbType());
				ResultSet rs = c.executeSQL(builder.getQuery(1, 0));

				if (!rs.next()) return null;
				
				Object o = rs.getObject(1);
				try{rs.close();}catch (Exception ex){ex.printStackTrace();};
				// A null C025_LISTOVNI ends the search with null.
				if (o == null) return o;
				String pscListovni = o.toString();
				
				// This lookup uses a left join, so a post row without a name entry returns a null
				// name.
				builder2 = SQLBuilder.createBuilder("C023_NAZEV", "C022POST LEFT JOIN C023OSLOZKA ON C022POST.C023_ID=C023OSLOZKA.C023_ID" , "C025_ID=" + pscListovni , "", "", c.getDbType());
				rs2 = c.executeSQL(builder2.getQuery(1, 0));
				// With no post row for the related code, that code itself is returned instead of a
				// name, so the result may be a number rather than a String.
				if (!rs2.next()) return o;
				o = rs2.getObject(1);
				return o;
			}
		} catch (SQLException ex)
		{
			ex.printStackTrace();
			return null;
        } catch (ClassNotFoundException ex) 
        {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Plain five-digit form, and the same with a "CZ-" prefix; under matches() the reluctant
	 * quantifier makes no difference.
	 */
	protected static Pattern pscPattern = Pattern.compile("\\d{5}?");
	protected static Pattern pscPattern2 = Pattern.compile("CZ-\\d{5}?");
	
	/**
	 * Kontrola, zda se jedna o korektni psc
	 * @param psc
	 * @param kodStatu
	 * @return
	 */
	public static boolean isPscValid(String psc, String kodStatu) 
	{
		// A missing state code counts as Czech; this method does not call initCheckAPI, so it
		// answers even when checking is disabled.
		if (kodStatu == null) kodStatu = "CZ";
		if (psc == null) return false;
		
		if (kodStatu.equals("CZ"))
		{
			// Only plain spaces are removed, e.g. "110 00" becomes "11000" and "CZ-110 00" becomes
			// "CZ-11000", and both pass.
			String toCheck = psc.replaceAll(" ", "").trim();
			
			Matcher m = pscPattern.matcher(toCheck);
			if (!m.matches())
			{
				m = pscPattern2.matcher(toCheck);
				if (!m.matches())
				{
					return false;
				}
				else return true;
			}

			else return true;
		}
		else if (psc.trim().length() < 2) return false;
		else return true;

	}	
	
	/**
	 * Keeps found PSCs for the whole process, for the early return; misses are not kept.
	 */
	private static ArrayList<String> pscExistsCache = new ArrayList<String>();
	/**
	 * Kontrola, zda existuje dane PSC v databazi CHECK (C022POST, C101ADRESA)
	 * @param psc
	 * @return
	 */
	public static boolean existujePSC(String psc) 
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return false;
		if (psc == null) return false;
		
		// Spaces are removed, then only exactly five digits pass; a four-digit code is not padded
		// here.
		psc = psc.trim().replaceAll(" ", "");
		
		Matcher m = pscPattern.matcher(psc);
		if (!m.matches())
		{
			return false;
		}

		// A cache hit answers without touching the connection; only codes that passed the pattern
		// reach this point.
		if (pscExistsCache.contains(psc)) return true;
		
		Connection c = DefaultApp.getConn("check");
		if (c == null)
		{
			System.err.println("Chyba! neni spojeni check");
			return false;
		}
		
		try 
		{
			// Without C101ADRESA or its C025_LISTOVNI column (levels ZIP_OLD, or C200ADRESA only)
			// this query fails, and C022POST alone decides.
			try
			{
				ResultSet rs = c.executeSQL("select * from C101ADRESA where c025_listovni=" + psc );
				if (rs.next()) {pscExistsCache.add(psc);return true;}
			} catch (SQLException ex)
			{
			}
			// C022POST is asked when C101ADRESA has no matching row or the query on it failed.
			ResultSet rs2 = c.executeSQL("select * from C022POST where C025_ID=" + psc );
			if (!rs2.next())
			{
				return false;
			}
			else
			{
				pscExistsCache.add(psc);
				return true;
			}
		} catch (SQLException ex)
		{
			ex.printStackTrace();
			return false;
		} catch (ClassNotFoundException ex) 
		{
			ex.printStackTrace();
			return false;
		}
	
		

	}
	
	public static void initApi()
	{
	initCheckAPI();	
	}
	
	/**
	 * Set before the connection is examined, so a missing connection or missing tables leave
	 * checking disabled for the rest of the process; the config-disabled path returns before
	 * setting it, so the config is read again on each call.
	 */
	protected static boolean checkAPIInited = false;
	
	
	
	protected static void initCheckAPI()
	{
		
		if (checkAPIInited) return;
		// Only the exact value "false" disables checking; a missing key counts as "true".
		if (SPConfigure.getConfig().get("check.enabled", "true").equals("false"))
		{
			setCheckLevel(CHECK_LEVEL_DISABLED);
			System.out.println("CheckAPI.initCheckAPI() Check Disabled .... Config disabled");
			return;	
		}
		System.out.println("CheckAPI.initCheckAPI()");
		checkAPIInited = true;
		Connection conn = DefaultApp.getConn("check");
		if (conn == null)
		{
			
			setCheckLevel(CHECK_LEVEL_DISABLED);
			System.out.println("CheckAPI.initCheckAPI() Check Disabled .... No Connection");
			return;
		}
		
		SQLBuilder builder = SQLBuilder.createBuilder(conn.getDbType());
		// If no SQL builder exists for the database type, the table probe is skipped and the level
		// stays as it was.
		if (builder != null)
		{
			String[] tables = builder.getAllTableNames(conn);
			if (tables == null)
			{
				setCheckLevel(CHECK_LEVEL_DISABLED);
				System.out.println("CheckAPI.initCheckAPI() Check Disabled .... No Tables");
				return;
			}
			
			boolean c200 = false;
			boolean c101 = false;
			boolean c000 = false;
			
			// Names are compared trimmed and upper-cased, so the catalogue's letter case does not
			// matter.
			for (int i = 0 ; i < tables.length; i++)
			{
				if (tables[i] != null && tables[i].trim().toUpperCase().equals("C101ADRESA")) c101 = true;
				if (tables[i] != null && tables[i].trim().toUpperCase().equals("C200ADRESA")) c200 = true;
				if (tables[i] != null && tables[i].trim().toUpperCase().equals("C000UPDATE")) c000 = true;
			}
			
			// C000UPDATE only records a version in the config and does not affect the level.
			if (c000)
			{
				System.out.println("CheckAPI.initCheckAPI() Going to write Check Version");
				String checkVersionSql = "select max(c000_update) from C000UPDATE";
				try
				{
					ResultSet rs = conn.executeSQL(checkVersionSql);
					if (rs.next())
					{
						int version = rs.getInt(1);
						System.out.println("CheckAPI.initCheckAPI() Version is " + version);
						// JDBC getInt gives 0 for SQL NULL, and a negative value is stored as 0,
						// e.g. -3 is saved as "0".
						if (version < 0) version = 0;
						SPConfigure.getConfig().setUpdate("application.current.check", "" + version);
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			
			
			
			if (!c101 && !c200)
			{
				//Nemam, co prohledavat
				setCheckLevel(CHECK_LEVEL_DISABLED);
				System.out.println("CheckAPI.initCheckAPI() Check Disabled .... No Suitable Tables (C101, C200).");
				return;
			}
			// With C200ADRESA present this block is skipped and the level keeps its current value,
			// by default STREET_NUMBER.
			if (!c200)
			{
				//Kontrola podle adresariste; overi se, zda C101 ma sloupec C025_LISTOVNI
				
				try 
				{
					// Only whether the query runs matters: success sets ZIP, and any exception
					// sets ZIP_OLD.
					conn.executeSQL(" SELECT c025_listovni FROM C101ADRESA WHERE (C101_ID =87243) ");
					//OK
					setCheckLevel(CHECK_LEVEL_ZIP);
					System.out.println("CheckAPI.initCheckAPI() Check ZIP only .... No Table C200.");
					return;
					
				}
				catch (Exception e)
				{
					System.err.println(e.getMessage());
					setCheckLevel(CHECK_LEVEL_ZIP_OLD);
					System.out.println("CheckAPI.initCheckAPI() Check ZIP_OLD only .... No Table C200, no column C025_LISTOVNI.");
					return;
				}
				
				
				
			}
			
		}
		
		
		
	}
	
	/**
	 * Kontrola, zda existuje danému PSC dana obec. Vypocte i pripadne listovni PSC.
	 */
	public static boolean isPCSObecPairCorrect(String psc, String obec)
	{
		initCheckAPI();
		if (getCheckLevel() == CHECK_LEVEL_DISABLED) return false;
		
		psc = normalizePSC(psc);
		// normalizePSC only removes whitespace and checks the length, so this pattern test is what
		// rejects non-digits.
		if (psc == null || !pscPattern.matcher(psc).matches())
			return false;
		
		Connection conn = DefaultApp.getConn("check");
		
		ArrayList<String> moznePSC = new ArrayList<String>();
		ArrayList<String> obce = new ArrayList<String>();
		// Starts as the given code and becomes the related mail code from C025PSC when a row
		// exists; if there are several rows, the last one wins.
		String listovniPSC = psc;
				
		moznePSC.add(psc);
		try
		{
			// The town may match a post office under either the given code or any related mail
			// code, so both are collected.
			ResultSet rs = conn.executeSQL("SELECT C025_ID, C025_LISTOVNI FROM C025PSC WHERE C025_ID=" + psc);
			while (rs.next())
			{
				String listovni = String.valueOf(rs.getInt(2));
				listovniPSC = listovni;
				if (!moznePSC.contains(listovni))
					moznePSC.add(listovni);
			}
			rs.close();
			
			// Builds, e.g., "C025_ID=50003 OR C025_ID=50002" for two candidate codes.
			StringBuilder where = new StringBuilder();
			for (String p: moznePSC)
			{
				if (where.length() != 0)
					where.append(" OR ");
				where.append("C025_ID=");
				where.append(p);				
			}
			
			rs = conn.executeSQL("select C023OSLOZKA.C023_NAZEV from C022POST JOIN C023OSLOZKA ON C022POST.C023_ID=C023OSLOZKA.C023_ID WHERE " + where.toString());		
			while (rs.next())
			{
				String posta = rs.getString(1);
				if (posta != null)
				{
					// Lower-casing, NFD decomposition and removing non-ASCII characters strips
					// diacritics, e.g. "Králové" becomes "kralove".
					posta = posta.toLowerCase();
					posta = Normalizer.normalize(posta, Normalizer.Form.NFD);
			        posta = posta.replaceAll("[^\\p{ASCII}]", "");
			        if (!obce.contains(posta))
			        	obce.add(posta);
				}
            }
			rs.close();
            
            // Without C101ADRESA or its C025_LISTOVNI column this query fails, and the post offices
            // above decide alone.
            try
            {
                // Town names from C101ADRESA are taken only for the single listovniPSC, not for
                // every candidate code.
                rs = conn.executeSQL("select C003_NAZEV from C101ADRESA WHERE C025_LISTOVNI=" + listovniPSC);
            
                while (rs.next())
                {
                	String posta = rs.getString(1);
                	if (posta != null){
                		posta = Normalizer.normalize(posta, Normalizer.Form.NFD);
                		posta = posta.replaceAll("[^\\p{ASCII}]", "");
                		posta = posta.toLowerCase();
                		if (!obce.contains(posta))
                		obce.add(posta);
                	}
                }
            
                rs.close();
            }
            catch (SQLException e)
            {
            }
            
            try
            {
            	// normalizeObec drops everything from the first number token on and lower-cases,
            	// and it turns a null town into an empty string; if it throws, the exception is
            	// printed and the unnormalised name is kept.
            	obec = normalizeObec(obec);
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
			
            // The loop runs by index, so entries appended during it are visited too; each name is
            // also kept in its form cut before the first hyphen.
            for (int i = 0; i < obce.size(); i++)
            {
            	String oriznutaObec = removeHyphonSuffix(obce.get(i));
            	if (!obce.contains(oriznutaObec))
            		obce.add(oriznutaObec);
            }
            
            obec = removeHyphonSuffix(obec);
            
            // The input is cut and stripped of diacritics the same way as the collected names, so
            // both sides are compared in one form.
            obec = Normalizer.normalize(obec, Normalizer.Form.NFD);
            obec = obec.replaceAll("[^\\p{ASCII}]", "");
            if (obce.contains(obec))
            	return true;
			else
			    return false;
		}
		catch(Exception e)
		{
			// Any exception during the lookups reports the pair as incorrect.
			return false;
		}
	}
	
	/*
	 * Oriznuti 'suffix dle pomlcky'.
	 * Je-li v textu pomlcka, vrat string upravit na usporadani pred pomlckou
	 * Na vstup 'Hradec Kralove - DUBI' => na vystup 'Hradec Kralove'
	 */
	private static String removeHyphonSuffix(String text)
	{
		// String.split drops trailing empty parts, so "abc-" stays unchanged, while "-abc" yields
		// an empty string.
		String[] parts = text.split("-");
		if (parts != null && parts.length > 1)
		{
			return parts[0].trim();
		}
		return text;
	}
	
	/*
	 * Normalizace vstupni obce.
	 * Odsekne vse od prvniho cisla a prevede na mala pismena.
	 */
	public static String normalizeObec(String obec)
	{
		if (obec == null || obec.equals(""))
			return "";
		
		StringBuilder pom = new StringBuilder();
		// Splits on single spaces, so a double space gives an empty token and stays as a double
		// space inside the result.
		String[] parts = obec.split(" ");
		for (String part : parts)
		{
			// A token that Integer.decode accepts, including forms such as "-5" or "#1F", ends the
			// name, and everything from it on is dropped.
			try{ Integer.decode(part);break; }catch (Exception e){}
			pom.append(" " + part);
		}
		return pom.toString().trim().toLowerCase();
	}
	
	/*
	 * Osetreni vstupniho PSC.
	 * V pripade neplatneho psc vraci null
	 */
	public static String normalizePSC(String psc)
	{
		if (psc == null)
			return null;
		
		// Removes every ASCII whitespace character, e.g. "500 03" becomes "50003"; digits are not
		// checked here, only a length of exactly five.
		psc = psc.replaceAll("\\p{Space}", "");
		psc = psc.trim();
		
		if (psc.length() != 5)
			return null;
		else
			return psc;
	}
	
	public static void main(String[] args)
	{
		// Prints "hradec kralove", because the token "89" stops normalizeObec.
		System.err.println(normalizeObec("Hradec Kralove 89 - kakd"));
		
	}
}
