/*
 * Builds, formats, checks and reserves posting numbers. The numbers come from the number series in
 * P012CISLA and the per-centre intervals in P013INTERVALY. The row-based getNasledujiciCislo reads
 * the consignment type, declared value and COD from a document row and finds the centre's
 * contract. It loads the active series through getCislaDBDataServer and picks one with
 * getIndexCiselneRady. It rebuilds the last used number with getPosledniPouziteCislo and derives
 * the next one with the five-argument getNasledujiciCislo. With checks on, it validates the offer
 * and reserves it by an UPDATE that only hits rows still holding the previous number, looping
 * until that succeeds. Instances are value holders for one number, and getText assembles their
 * parts into the printed form.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Each instance holds one number split into prefix, post code, sequence, check digit and suffix,
 * together with the series settings it came from; the static methods create and check such
 * instances.
 */
public class PostOfficeCislovani2 implements PodaciCisloSource {

	public int getIntervalOd() {
		return intervalOd;
	}
	public int getIntervalDo() {
		return intervalDo;
	}
	public void setIntervalOd(int intervalOd) {
		this.intervalOd = intervalOd;
	}
	public void setIntervalDo(int intervalDo) {
		this.intervalDo = intervalDo;
	}

	private static  Object posledniSmlouvaID;
	private static  Object posledniZasilkaID;
	/**
	 * Series server last built by getCislaDBDataServer; it is shared by every caller and is
	 * replaced when other ids are requested.
	 */
	private static  DBDataServer cislaDBDataServer;
	/**
	 * The catalogue lookups below run once, when the class is loaded; getText compares p911_id
	 * against the EMS, EMSZ and CPS ids found here.
	 */
	private static	DataSource ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSource();
	private static	Object idEMS = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMS"), "P911_ID");
	private static	Object idEMSZ = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMSZ"), "P911_ID");
	private static  Object idCPS = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "CPS"), "P911_ID");
	private String prefix = null;
	/**
	 * Sequence part of the number without the check digit; 0 means not set, which also makes
	 * getKontrolni fall back to the stored value.
	 */
	private long podaci = 0;
	private String psc = null;
	private int kontrolni = 0;
	private String suffix = null;
	/**
	 * Id of the P012 series row the number was taken from.
	 */
	private Object p012_id = null;
	/**
	 * Link to the P016 row, which getText follows to the P924 format of the number.
	 */
	private Object p016_id = null;
	private boolean useInterval = false;
	/**
	 * Position of the number inside the centre's interval; -1 on a last-used number means no P013
	 * position was read.
	 */
	private long poslInterval = 0;
	/**
	 * A general series gets no zero padding and, except for CPS, no check digit in getText.
	 */
	private boolean obecna = true;
	private boolean datovy = false;
	/**
	 * Consignment type id, used by getText for the EMS width and the CPS check digit.
	 */
	private Object p911_id = null;
	private int intervalOd = 0;	// interval v poradovych cislech podle postacisla
	private int intervalDo = 0;
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public void setPodaci(long podaci) {
		this.podaci = podaci;
	}
	/**
	 * Text that does not parse, null included, is logged and stored as 0.
	 */
	public void setPodaci(String podaci) {
		try	{
			setPodaci( Long.parseLong(podaci) );
		} catch (Exception ex) {
			System.err.println( "Chyba parsovani podaciho cisla:" + podaci );
			setPodaci(0);
		}
	}
	public void setKontrolni(int kontrolni) {
		this.kontrolni = kontrolni;
	}
	/**
	 * Any parse failure stores 0 without a message.
	 */
	public void setKontrolni(String kontrolni) {
		try	{
			setKontrolni( Integer.parseInt(kontrolni) );
		} catch (Exception ex) {
			setKontrolni(0);
		}
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public void setPsc(String psc) {
		this.psc = psc;
	}
	public void setP016_id(Object p016_id) {
		this.p016_id = p016_id;
	}
	public void setUseInterval(boolean b) {
		useInterval = b;
	}
	public void setPoslInterval(long poslInterval) {
		this.poslInterval = poslInterval;
	}
	public void setObecna(boolean obecna) {
		this.obecna = obecna;
	}

	public String getPrefix() {
		return prefix;
	}
	public long getPodaci() {
		return podaci;
	}
	/**
	 * Vrací kontrolní číslo. Pro nenulové podací číslo ho dopočítá,
	 * jinak vrací nastavenou hodnotu.
	 * @return
	 */
	public int getKontrolni() {
		// For a positive podaci the stored value is ignored, so a check digit set explicitly, for
		// example the one typed into the manual dialog, is replaced by the computed one.
		if ( getPodaci() > 0) {
			return AuxPost.kontrCislo(getPodaci());
		}
		return kontrolni;
	}
	public String getSuffix() {
		return suffix;
	}
	public String getPsc() {
		return psc;
	}
	public Object getP012_id() {
		return p012_id;
	}
	public void setP012_id(Object p012_id) {
		this.p012_id = p012_id;
	}
	public Object getP016_id() {
		return p016_id;
	}
	public boolean isUseInterval() {
		return useInterval;
	}
	public long getPoslInterval() {
		return poslInterval;
	}
	public boolean isObecna() {
		return obecna;
	}

	/**
	 * Vrací celé podací číslo jako text. Kontrolní číslo se připojuje
	 * u neobecných řad a u CPS.
	 * @return
	 */
	public String getText() {

		// Parts are appended in the order prefix, post code, sequence, check digit, suffix.
		String navrat = getPrefix();
		if (getPsc() != null && getPsc().length() > 0 ) {
			navrat = navrat + getPsc();
		}

		String podaci_cislo = String.valueOf(getPodaci());
		if ( !isObecna() ) {
			String format = null;
			// The format text is reached in two steps: the P016 row of this number, then the P924
			// row it names, column P924_TVAR.
			if ( p016_id != null ) {
				DataSource ds = PostOfficeDataSource.p016();
				if ( ds.setActualRow("P016_ID", p016_id) ) {
					DataSource formatCisel = PostOfficeDataSource.p924();
					if ( formatCisel.setActualRow("P924_ID", ds.getActualValue("P924_ID") ) ) {
						format = (String) formatCisel.getActualValue("P924_TVAR");
					}
				}
			}
			
			// Pro vybrane prefixy se bez katalogu pouzije pevny format
			if (format == null && getPrefix() !=null	&& (
								  (getPrefix().equals("PB"))
								  ||
								  (getPrefix().equals("PV"))
								  ||
								  (getPrefix().equals("BO"))
								  || 
								  (getPrefix().equals("OV"))
								  ||
								  (getPrefix().equals("NP"))
								  ||
								  (getPrefix().equals("NV"))
								  ||
								  (getPrefix().equals("DR"))
								  ||
								  (getPrefix().equals("DV"))
								  ||
								  (getPrefix().equals("DE"))
								 )
				) {
				format = "P2,C9,K1,S1";
			}
			
			if ( format != null) {
				// The width is the number between the first C and the next comma. For
				// "P2,C9,K1,S1" the first step leaves "9,K1,S1" and the second leaves "9", so the
				// width is 9.
				format = format.substring( format.indexOf('C')+1 );
				format = format.substring( 0, format.indexOf(',') );
				int delka = Integer.parseInt(format);
				
				// podaci cislo pro EMS ma osm mist
				if (getP911_id() != null && (getP911_id().equals(idEMS) || getP911_id().equals(idEMSZ) )) {
					delka = 8;
				}
				
				// Left-pads with zeros to the width, e.g. 12345 at width 9 becomes 000012345;
				// numbers already as long as the width or longer are left unchanged.
				if (delka-podaci_cislo.length() >=0 ) {
					podaci_cislo = "0000000000000".substring(0,delka-podaci_cislo.length()) + podaci_cislo;
				}
			}
		}
		navrat = navrat + podaci_cislo;
		if ( !isObecna() || (getP911_id() != null && getP911_id().equals(idCPS) )) {
			// CPS ma kontrolni cislo i u obecne rady
			navrat = navrat + getKontrolni();
		}
		navrat = navrat + getSuffix();
		
		return navrat;
	}
	/**
	 * Returns a server over the active series rows (P012_AKTIVNI = A) for one contract and
	 * consignment type, or null if either id is null. A failure to open is only printed, so
	 * callers still get the server object.
	 */
	public static DBDataServer getCislaDBDataServer(Object smlouvaID, Object zasilkaID) {

		if ( smlouvaID == null || zasilkaID == null )
			return null;

		// A new server is built when either id differs from the stored last ids; otherwise the
		// previous server is returned as it is.
		if ( ( !smlouvaID.equals(posledniSmlouvaID)) || (!zasilkaID.equals(posledniZasilkaID)) ) {

			cislaDBDataServer = new DBDataServer( "*", "P012CISLA", SQLBuilder.getWherePair("P011_ID", smlouvaID)+" AND "+SQLBuilder.getWherePair("P911_ID", zasilkaID)+" AND "+SQLBuilder.getWherePair("P012_AKTIVNI", "A"), "", "" );

			try {
				cislaDBDataServer.open();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		return cislaDBDataServer;
	}
	
	public static boolean isObecna(DataSource cislaDataSource, int index) {
		// A series counts as general only when P012_TYP_CISL is the number 1; null or non-numeric
		// values count as non-general.
		Object typRady = cislaDataSource.getValueAt(index, "P012_TYP_CISL");
		return typRady != null && typRady instanceof Number && ((Number) typRady).intValue() == 1 ? true : false;
		
	}

	/**
	 * Answers true when the centre has no contract or no consignment type is given; otherwise the
	 * series chosen for the declared value and COD decides.
	 */
	public static boolean isObecna(Object strediskoID, Object zasilkaID, double udana, double dobirka ) {

		Object smlouvaID = PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoID);

		DBDataServer dataServer = getCislaDBDataServer(smlouvaID, zasilkaID);

		if ( dataServer == null)
			return true;

		DataSource ds = dataServer.getDataSource();
		
		int index = getIndexCiselneRady( udana, dobirka, ds );
		
		return isObecna(ds, index);
	}

	/**
	 * Kontroluje, zda podací číslo na řádku leží v intervalu navržené číselné řady.
	 * Pokud návrh nelze zjistit, je číslo v pořádku.
	 * @param ds
	 * @param row
	 * @return
	 */
	public static boolean podaciCisloVIntervalu( DataSource ds, int row ) {
		// The EMS ids are looked up again from the catalogue here, as locals that hide the static
		// fields.
		DataSource ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSource();
		Object idEMS = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMS"), "P911_ID");
		Object idEMSZ = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMSZ"), "P911_ID");

		boolean vPoradku = true;

		// Stejnou metodou, jakou je zjisten rozsah podacich cisel, zjistim i pristi cislo
		PostOfficeCislovani2 navrhCisla = PostOfficeCislovani2.getNasledujiciCislo
				(ds, row, false, false);

		String suffix = (String) ds.getValueAt( row, "P000_SUFIX" );
		Object podaciO = ds.getValueAt( row, "P000_PODACI" );
		Object typZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
		// A missing or non-numeric P000_PODACI is checked as 0.
		Number podaci = 0;

		if ( podaciO instanceof Number ) {
			podaci = (Number) podaciO;
		}

		// Without a proposal (no type, no contract or no matching series) the row is accepted.
		if ( navrhCisla != null ) {
			// U neobecnych rad s podavatelem M, C, U, F se pocet cifer posloupnosti bere podle podavatele
			if ( ! navrhCisla.isObecna() && (suffix != null) && !( typZasilky.equals(idEMS) || typZasilky.equals(idEMSZ)) && (suffix.equals("M") || suffix.equals("C")
					 || suffix.equals("U") || suffix.equals("F") ) ) {
				try	{
					// The trailing pocetCifer digits are the interval position. With 6 digits,
					// podaci 123456789 gives 456789, which must lie between intervalOd and
					// intervalDo inclusive.
					int pocetCifer = AuxPost.pocetCiferPosloupnosti(suffix.charAt(0));
					int delitel = (int) Math.pow(10, pocetCifer);
					long konecCisla = podaci.longValue() % delitel;

					if ( konecCisla < navrhCisla.getIntervalOd() || konecCisla > navrhCisla.getIntervalDo() ) {
						vPoradku = false;
					}
				}
				catch (Exception ex ) {
					ex.printStackTrace();
				}
			} else {
				// Jinak se pocet cifer odvodi z konce intervalu
				int pocetCifer = String.valueOf(navrhCisla.getIntervalDo() ).length();
				int delitel = (int) Math.pow(10, pocetCifer);
				long konecCisla = podaci.longValue() % delitel;

				if ( konecCisla < navrhCisla.getIntervalOd() || konecCisla > navrhCisla.getIntervalDo() ) {
					vPoradku = false;
				}
			}
		}

		return vPoradku;
	}

	/**
	 * Kontroluje, zda formát podacího čísla odpovídá návrhu z číselné řady.
	 * Není-li zadáno číslo, čte se z řádku.
	 * @param cislo
	 * @param ds
	 * @param row
	 * @return
	 */
	public static boolean formatCislaValid( PostOfficeCislovani2 cislo, DataSource ds, int row ) {

		DataSource ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSource();
		Object idEMS = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMS"), "P911_ID");
		Object idEMSZ = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "EMSZ"), "P911_ID");
		// The Dops type skips the check-digit test below.
		Object idDoporucena = ciselnikZasilekDataSource.getValueAt(ciselnikZasilekDataSource.getRowIndex("P911_ZKRATKA", "Dops"), "P911_ID");

		boolean vPoradku = true;

		Object prefixO = null;
		Object postaO = null;
		Object podaciO = null;
		Object suffixO = null;
		Object kontrolniO = null;
		
		Object typZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");

		// With no number passed in, the parts come from the row's P000 columns, and a text check
		// digit is parsed to an integer.
		if (cislo==null) {
			prefixO = ds.getValueAt(row, "P000_PREFIX");
			postaO = ds.getValueAt(row, "P000_POSTA");
			podaciO = ds.getValueAt(row, "P000_PODACI");
			suffixO = ds.getValueAt(row, "P000_SUFIX");
			kontrolniO = (String) ds.getValueAt(row, "P000_KONTRC");
			if ( kontrolniO instanceof String ) {
				kontrolniO = Integer.parseInt(( (String) kontrolniO));
			}
		} else {
			prefixO = cislo.getPrefix();
			postaO = cislo.getPsc();
			podaciO = cislo.getPodaci();
			suffixO = cislo.getSuffix();
			kontrolniO = cislo.getKontrolni();
		}

		// Stejnou metodou, jakou je zjisten rozsah podacich cisel, zjistim i pristi cislo
		PostOfficeCislovani2 navrhCisla = PostOfficeCislovani2.getNasledujiciCislo
				(ds, row, false, false);

		if ( navrhCisla != null ) {
			// Missing parts become 0 or empty text, and the proposal's null prefix, post code and
			// suffix become empty text, so the comparisons below compare like with like.
			if (kontrolniO == null) kontrolniO = 0;
			if (podaciO == null) podaciO = 0;
			if (prefixO == null) prefixO = "";
			if (postaO == null) postaO = "";
			if (suffixO == null) suffixO = "";

			if (navrhCisla.getPrefix() == null) navrhCisla.setPrefix("");
			if (navrhCisla.getPsc() == null) navrhCisla.setPsc("");
			if (navrhCisla.getSuffix() == null) navrhCisla.setSuffix("");

			String prefix = null;
			String psc = null;
			Number podaci = 0;
			Number kontrolni = null;
			String suffix = null;

			// Text prefix, post code and suffix must equal the proposal's values exactly.
			if ( prefixO instanceof String ) {
				prefix = (String) prefixO;
				if ( !prefix.equals(navrhCisla.getPrefix()) ) {
					vPoradku = false;
				}
			} else {
				if ( prefix.trim().length() == 0 && navrhCisla.getPrefix().trim().length() > 0 ) {
					vPoradku = false;
				}
			}
			if ( postaO instanceof String ) {
				psc = (String) postaO;
				if ( !psc.equals( navrhCisla.getPsc())) {
					vPoradku = false;
				}
			} else {
				if ( psc.trim().length() == 0 && navrhCisla.getPsc().trim().length() > 0 ) {
					vPoradku = false;
				}
			}

			if ( podaciO instanceof Number ) {
				podaci = (Number) podaciO;
				// The check digit is compared with the one computed from podaci only for
				// non-general series and for types other than Dops.
				boolean nekontrolovat = typZasilky.equals(idDoporucena) || navrhCisla.isObecna(); // u doporucenych a obecnych cisel se kontrolni cislo nekontroluje
				if ( !nekontrolovat && kontrolniO instanceof Number ) {
					kontrolni = (Number) kontrolniO;
					if ( kontrolni.intValue() != AuxPost.kontrCislo(podaci.longValue()) ) {
						vPoradku = false;
					}
				}
			}
			if ( suffixO instanceof String ) {
				suffix = (String) suffixO;
				if ( !suffix.equals(navrhCisla.getSuffix()) ) {
					vPoradku = false;
				}
			} else {
				if ( suffix.trim().length() == 0 && navrhCisla.getSuffix().trim().length() > 0 ) {
					vPoradku = false;
				}
			}
			// U datovych rad s podavatelem M, C, U, F se kontroluje i zacatek cisla
			if ( navrhCisla.isDatovy() && ! navrhCisla.isObecna() && ( (suffix != null) && !( typZasilky.equals(idEMS) || typZasilky.equals(idEMSZ)) && ( suffix.equals("M") || suffix.equals("C")  || suffix.equals("U") || suffix.equals("F") ) ) ) {
				try	{
					// The leading part above the position digits must match the proposal. With 6
					// position digits, 12345678901 / 10^6 = 12345 must equal the proposal's podaci
					// / 10^6.
					int pocetCiferPosl = AuxPost.pocetCiferPosloupnosti(suffix.charAt(0));
					int delitel = (int) Math.pow(10, pocetCiferPosl);
					long zacatekCisla = podaci.longValue() / delitel;
					
					if ( zacatekCisla != navrhCisla.getPodaci()/delitel ) {
						vPoradku = false;
					}
				}
				catch (Exception ex ) {
					ex.printStackTrace();
				}
			}
		} else if ( podaciO != null ) {
			vPoradku = false;
		}

		return vPoradku;
	}

	/**
	 * Vrací následující podací číslo pro řádek dokladu, středisko se bere z P002_ID.
	 *
	 * Pozn.: datum zásilky (P000_DATUM) je potřeba pro kontrolu duplicit.
	 * Pokud na řádku není, duplicity se nezjišťují.
	 *
	 */
	public static PostOfficeCislovani2 getNasledujiciCislo(DataSource dataSource, int row, boolean showDialog, boolean kontrolovat) {
		// The centre is taken from the row's P002_ID, so this overload suits rows that carry it.
		Object strediskoID =  dataSource.getValueAt(row, "P002_ID");
		return getNasledujiciCislo(strediskoID, dataSource,  row,  showDialog,  kontrolovat);
	}	
		
	/**
	 * Returns null when the row has no consignment type, the centre has no contract, no series
	 * matches and no manual number is given, the user cancels, or, without a dialog, a check
	 * fails.
	 */
	public static PostOfficeCislovani2 getNasledujiciCislo(Object strediskoID, DataSource dataSource, int row, boolean showDialog, boolean kontrolovat) {
		PostOfficeCislovani2 cislovaniNasledne = null;
		Object zasilkaID = dataSource.getValueAt(row, "P911_ID_TYP_ZASILKY");
		System.out.println("PostOfficeCislovani2.getNasledujiciCislo(dataSource, row, showDialog) StrediskoId:"+strediskoID);
		if ( zasilkaID == null ) {
			return null;
		}

		Object kod = ZadaneUdaje.getKodZasilky(zasilkaID);
		
		// DoZS se cisluje z rady doporucenych
		if (kod!= null && kod.equals("DoZS") ) {
			zasilkaID = ZadaneUdaje.getIdZasilky("Dops");
		}

		Object smlouvaID = PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoID);
		System.out.println("PostOfficeCislovani2.getNasledujiciCislo(dataSource, row, showDialog) smlouvaID:"+smlouvaID);
		
		if ( smlouvaID == null ) {
			return null;
		}

		// Declared value and COD default to 0 when missing or non-numeric; both drive the series
		// choice in getIndexCiselneRady.
		Object udanaO = dataSource.getValueAt(row, "P000_UDANA");
		double udana = 0;

		if ( udanaO != null && udanaO instanceof Number ) {
			udana = ((Number) udanaO).doubleValue();
		} 
		
		Object dobirkaO = dataSource.getValueAt(row, "P000_DOBIRKA");
		double dobirka = 0;
		
		if ( dobirkaO != null && dobirkaO instanceof Number ) {
			dobirka = ((Number) dobirkaO).doubleValue();
		}
		
		System.out.println("PostOfficeCislovani2.getNasledujiciCislo(dataSource, row, showDialog) udana:"+ udana +" dobirka:" + dobirka);
		
		boolean kontrolaProsla = false;

		// Repeats until the database update of the last used number hits at least one row. A
		// failed check, a zero-row update or an exception in the update all loop back and pick a
		// number again. Without a dialog the failed checks and update exceptions return null
		// instead of looping.
		while ( !kontrolaProsla ) {
			// Hledam aktualni ciselnou radu
			DBDataServer cislaServer = getCislaDBDataServer(smlouvaID, zasilkaID );
			// Each pass asks getCislaDBDataServer again, which rebuilds the server whenever the
			// requested ids differ from the stored last ids.
			DataSource ds = cislaServer.getDataSource();
			int index = getIndexCiselneRady( udana, dobirka, ds);
			System.out.println("PostOfficeCislovani2.getNasledujiciCislo(dataSource, row, showDialog) Index Rady:"+ index);
			// Nenalezena odpovidajici rada
			if ( index == -1 ) {
				System.err.println( "Nenalezeno odpovidajici cislovani - Smlouva:"+smlouvaID+" TypZasilky:"+zasilkaID+" UdanaCena:"+udana );
				if (showDialog) {
					// Cislo se zada rucne
					SimpleValueDialog dlg = new SimpleValueDialog(new Integer(SimpleValueDialog.VALUE_STRING));
					dlg.setCaption("Podací číslo");
					dlg.setTitle("Podací číslo");
					dlg.show();
					if ( dlg.getReturnValue() == CenterDialog.OK ) {
						String val = (String) dlg.getValue();
						System.out.println("PostOfficeCislovani2.getNasledujiciCislo(dataSource, row, showDialog) "+val);
						// Manual input splits into leading letters, then digits, then one final
						// digit taken as the check digit, then trailing letters: "RR123456785CZ"
						// gives RR, 12345678, 5, CZ.
						Pattern p = Pattern.compile("(\\p{Alpha}*)(\\d+)(\\d)(\\p{Alpha}*)");
						Matcher m = p.matcher(val);
						
						if ( m.matches() ) {
							String prefix = m.group(1);
							String number = m.group(2);
							String kontr = m.group(3);
							String suffix = m.group(4);
							
							// Nastaveni neobecneho cisla
							PostOfficeCislovani2 navrat = new PostOfficeCislovani2();
							navrat.setPrefix(prefix);
							navrat.setPodaci(number);
							navrat.setKontrolni(kontr);
							navrat.setSuffix(suffix);
							// A manual number is marked non-general, so getText appends its check
							// digit, and it is returned without any checks or database update.
							navrat.setObecna(false);
							return navrat;
						}

					}
				}
				// Input that does not match the pattern, a cancelled dialog or no dialog at all
				// give null.
				return null;
			}

			Object p012_id = ds.getValueAt(index, "P012_ID");
			PostOfficeCislovani2 cislovaniPosledni = getPosledniPouziteCislo(strediskoID,p012_id, ds, index);
						
			// The candidate is derived from the last used number; null here means the interval is
			// used up and wrapping was not allowed.
			cislovaniNasledne = getNasledujiciCislo ( strediskoID, p012_id, cislovaniPosledni, kontrolovat, showDialog ); 
			if ( cislovaniNasledne == null ) {
				return null;
			}
			// The consignment type is stored so getText can apply the EMS width and the CPS check
			// digit.
			cislovaniNasledne.setP911_id(zasilkaID);
			
			System.out.println("GetPosledniCislo:"+ cislovaniPosledni.toString());
			System.out.println("GetNasledujiciCislo:"+ cislovaniNasledne.toString());

			// Dialog se zobrazuje jen pri showDialog
			if (showDialog) {
				// The dialog shows the last and offered numbers and may return a different number,
				// which replaces the offer for all checks below.
				PodaciCisloDialog dlg = new PodaciCisloDialog( cislovaniNasledne.getP016_id() );
				dlg.setPosledniPodaciCislo(cislovaniPosledni);
				dlg.setNabizenePodaciCislo( cislovaniNasledne );
				dlg.show();
				dataSource.getTable().requestFocusInWindow();
				if ( dlg.getReturnValue() == CenterDialog.CANCEL ) {
					return null;
				} else {
					cislovaniNasledne = (PostOfficeCislovani2) dlg.getNaslednePodaciCislo();
				}
			}

			// Poradove cislo v intervalu se dopocita z podaciho cisla
			try {
				// With no suffix, the podavatel character is 0. If the derivation throws, the
				// position set by the number generator is kept.
				char podavatelChar = ( cislovaniNasledne.getSuffix()!=null && cislovaniNasledne.getSuffix().length()>0	) ? cislovaniNasledne.getSuffix().charAt(0) : 0;
				cislovaniNasledne.setPoslInterval(AuxPost.poradoveCisloZPodaciho(cislovaniNasledne.getPodaci(), podavatelChar));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			boolean cisloVPoradku = true;
			if (kontrolovat) {
				if ( !PostOfficeCislovani2.formatCislaValid( cislovaniNasledne, dataSource, row ) ) {
					System.out.println("Format podaciho cisla neodpovida nastaveni");
					// Without a dialog, any failed check returns null at once. With a dialog,
					// format errors and duplicates set cisloVPoradku to false, so no update runs
					// and the loop offers a number again.
					if (!showDialog)
						return null;							

					SPDialog.messageStr("Formát podacího čísla neodpovídá nastavení",JOptionPane.ERROR_MESSAGE);
					cisloVPoradku=false;
				}

				if ( !cislovaniNasledne.isVIntervalu() ) {
					// A position of intervalDo + 1 means the previous number took the last slot;
					// this is reported as exhaustion rather than as out of range. With a dialog,
					// both interval cases only warn and the number is still reserved.
					if ( cislovaniNasledne.getPoslInterval() == (cislovaniNasledne.getIntervalDo()+1) ) {
						System.out.println("Byl vycerpan interval podacich cisel");
						if (!showDialog)
							return null;
						SPDialog.messageStr("Byl vyčerpán interval podacích čísel.",JOptionPane.WARNING_MESSAGE);
					} else {
						System.out.println("Cislo '"+cislovaniNasledne.getPodaci()+"' je mimo vymezeny interval ("+cislovaniNasledne.getIntervalOd()+"-"+cislovaniNasledne.getIntervalDo()+").");
						if ( cislovaniNasledne.isUseInterval() ) {
							System.out.println(" - jsou pouzity intervaly");
						}
						if (!showDialog)
							return null;
						SPDialog.messageStr("Zadané číslo je mimo vymezený interval.", JOptionPane.WARNING_MESSAGE);
					}
				}

				// Kontrola duplicitního čísla
				Object datumO =dataSource.getValueAt(row, "P000_DATUM");

				if ( datumO != null && datumO instanceof Date ) {
					// Duplicates are only looked for in non-general series, using the full text
					// from getText.
					if (! cislovaniNasledne.isObecna()  && isUsed(cislovaniNasledne.getText(), (Date) datumO)) {
						System.out.println("Cislo '"+cislovaniNasledne.getText()+"' bylo pouzito behem poslednich 13 mesicu.");
						if (!showDialog) return  null;
						SPDialog.messageStr("Číslo bylo použito během posledních 13 měsíců. Zadejte nové číslo.", JOptionPane.ERROR_MESSAGE);
						cisloVPoradku=false;
					}
				}
			}

			// Without checks the offer is returned without being reserved in the database, so
			// repeated calls can yield the same number.
			if (!kontrolovat) {
				return cislovaniNasledne;
			}
			
			// The P012 update repeats the previous prefix, post code, last number and suffix in
			// its WHERE clause. If another station has already moved the series, the update hits
			// zero rows and the loop repeats. The P013 update matches on series and centre ids
			// and, when it was read, on the previous last position as well.
			if ( cisloVPoradku && kontrolovat ) {
				String update = null;
				// The last number's poslInterval is -1 when no P013 position was read; the WHERE
				// then leaves out P013_POSLEDNI.
				if ( cislovaniNasledne.isUseInterval() && cislovaniPosledni.getPoslInterval() >= 0 ) {
					update = cislaServer.getSqlBuilder().buildUpdate("P013INTERVALY","P013_POSLEDNI", new Long(cislovaniNasledne.getPoslInterval()), new String[] { "P012_ID", "P002_ID", "P013_POSLEDNI" }, new Object[] { p012_id, strediskoID, new Long(cislovaniPosledni.getPoslInterval()) } ) ;
				} else if ( cislovaniNasledne.isUseInterval() ) {
					update = cislaServer.getSqlBuilder().buildUpdate("P013INTERVALY","P013_POSLEDNI", new Long(cislovaniNasledne.getPoslInterval()), new String[] { "P012_ID", "P002_ID" }, new Object[] { p012_id, strediskoID } ) ;
				} else {
					update = cislaServer.getSqlBuilder().buildUpdate("P012CISLA",new String[] { "P012_PREFIX", "P012_PSC", "P012_POSL", "P012_SUFIX"}, new Object[] { cislovaniNasledne.getPrefix(), cislovaniNasledne.getPsc(), new Long(cislovaniNasledne.getPodaci()), cislovaniNasledne.getSuffix() }, new String[] { "P012_ID", "P012_PREFIX", "P012_PSC", "P012_POSL", "P012_SUFIX" }, new Object[] { p012_id, cislovaniPosledni.getPrefix(), cislovaniPosledni.getPsc(), new Long(cislovaniPosledni.getPodaci()), cislovaniPosledni.getSuffix() } );
				}
				try {
					// A zero count shows a message and repeats the loop. A failed check also
					// repeats it, because kontrolaProsla stays false.
					int updateCount = DefaultApp.getConn().executeSqlUpdate(update);
					if ( updateCount > 0 ) {
						System.out.println("OK - prirazeni probehlo v poradku");
						kontrolaProsla = true;
					} else {
						System.out.println("EE - prirazeni se musi provest znovu");
						SPDialog.messageStr("Došlo v chybě k přiřazování podacího čísla. Problém může být způsoben souběžným provozem v síti. Zadejte prosím číslo znovu", JOptionPane.ERROR_MESSAGE);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (!showDialog)
						return null;
				}
			}
		}

		return cislovaniNasledne;
		
	}

	/**
	 * Kontroluje jestli vybrane cislo v aktualnim intervalu
	 * @return
	 */
	public boolean isVIntervalu() {
		// The range is inclusive: with intervalOd 1 and intervalDo 500, positions 1 and 500 pass
		// and 501 fails.
		boolean navrat = true;
		if ( getPoslInterval() < getIntervalOd() || getPoslInterval() > getIntervalDo() ) {
			navrat = false;
		}
		return navrat;
	}

	/**
	 * Reports true if any P000KORESP row carries the same full text number and falls in the date
	 * range from 13 months before the consignment date up to that date.
	 */
	public static boolean isUsed( String podaci, Date datumZasilky ) {
		boolean navrat = false;
		
		// zjistíme, zda bylo číslo použito v posledních 13 měsících
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(datumZasilky);
		calendar.add(Calendar.MONTH, -13);
		Date datumOd = calendar.getTime();
		DataSource ds = DataSource.createTableDataSource( "P000_ID", "P000KORESP", SQLBuilder.getWherePair("P000_PODACI_CISLO", podaci) +" AND " +
				SQLBuilder.getRozsahDatumWhereCast(datumOd, datumZasilky), "", "" );
		
		if ( ds.getRowCount() > 0 ) {
			navrat = true;
		}

		return navrat;
	}

	
	
	/**
	 * Vraci dalsi dostupne cislo v intervalu. Po vycerpani intervalu se
	 * (pri kontrole po potvrzeni) vraci na zacatek intervalu.
	 * 
	 * Melo by se zavolat pouze jednou v momentě posouvání na další řádek,
	 * jinak hrozí že se vygeneruje stejné číslo dvakrát.
	 * 
	 */
	public static PostOfficeCislovani2 getNasledujiciCislo( Object p002_id, Object p012_id, PostOfficeCislovani2 posledniPouzite, boolean kontrolovat, boolean showDialog) {

		// The new number copies the form of the last one (format link, prefix, post code, check
		// digit, suffix, general and data flags); useInterval is not copied and is set only from
		// the P013 row read below.
		PostOfficeCislovani2 nasledne = new PostOfficeCislovani2();
		nasledne.setP016_id( posledniPouzite.getP016_id() );
		nasledne.setPrefix( posledniPouzite.getPrefix() );
		nasledne.setPsc( posledniPouzite.getPsc() );
		nasledne.setKontrolni( posledniPouzite.getKontrolni() );
		nasledne.setSuffix( posledniPouzite.getSuffix() );
		nasledne.setObecna( posledniPouzite.isObecna() );
		nasledne.setDatovy( posledniPouzite.isDatovy() );
		nasledne.setP012_id(p012_id);
		
		// A missing centre is queried as centre 0.
		if ( p002_id == null ) {
			p002_id = new Integer(0);
		}
		// The P013 row for this series and centre supplies the interval limits and the last
		// position; a failure to open is only printed.
		DBDataServer server = new DBDataServer("*", "P013INTERVALY",
				SQLBuilder.getWherePair("P012_ID", p012_id) + " AND " + SQLBuilder.getWherePair("P002_ID", p002_id)
				, "", "");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		DataSource ds = server.getDataSource();
		
		int rozsahOd = 0;
		int rozsahDo = 0;
		
		long posledniVIntervalu = 0;
	
		// Only a one-character suffix counts as a podavatel letter; anything else gives 0.
		char podavatel = ( posledniPouzite.getSuffix()!=null && posledniPouzite.getSuffix().length() == 1 ) ? posledniPouzite.getSuffix().charAt(0) : 0;
		
		int pocetCiferPosl = 0;
		
		// Pocet cifer posloupnosti podle podavatele
		if ( podavatel == 'M' || podavatel == 'C'|| podavatel == 'U' || podavatel == 'F' )	{
			try	{
				// For M, C, U and F the digit count comes from AuxPost, and 6 is used if that
				// throws. Suffix CZ uses the length of P013_DO when the last number used an
				// interval, or 9 otherwise; all other cases use 6.
				pocetCiferPosl = AuxPost.pocetCiferPosloupnosti(podavatel);
			} catch ( Exception ex ) {
				ex.printStackTrace();
				pocetCiferPosl = 6;
			}
		}
		else if ("CZ".equals(posledniPouzite.getSuffix()) ) {
			if ( posledniPouzite.isUseInterval() ) {
				Object intervalDo = ds.getValueAt(0, "P013_DO");
				int intervalDoInt = (intervalDo != null ? ((Integer) intervalDo).intValue() : 0);
				pocetCiferPosl = String.valueOf(intervalDoInt).length();
			} else {
				pocetCiferPosl = 9;
			}
		}
		else {
			pocetCiferPosl = 6;
		}
		
		// Nastavim interval
		if ( ds.getRowCount() == 0
				|| ds.getValueAt( 0, "P013_OD" ) == null
				|| ds.getValueAt( 0, "P013_DO" ) == null )
		{
			// Without usable P013 limits the interval runs from 0 to 10^n − 1, e.g. 0 to 999999
			// for 6 digits, and useInterval stays false.
			int maxRozsah = 1;
			
			for (int i = 0; i < pocetCiferPosl; i++) {
				maxRozsah*=10;
			}

			rozsahDo = maxRozsah -1 ;
		} else {
			Object rozsahOdO = ds.getValueAt( 0, "P013_OD" );
			Object rozsahDoO = ds.getValueAt( 0, "P013_DO" );
	
			// Non-numeric limits become -1, which turns intervals off; a missing last position
			// starts at intervalOd.
			rozsahOd =  rozsahOdO != null && rozsahOdO instanceof Number ? ((Number) rozsahOdO).intValue() : -1;
			rozsahDo = rozsahDoO != null && rozsahDoO instanceof Number ? ((Number) rozsahDoO).intValue() : -1;

			Object posledniVIntervaluO = ds.getValueAt( 0, "P013_POSLEDNI" );
			
			posledniVIntervalu = posledniVIntervaluO != null && posledniVIntervaluO instanceof Number ? ((Number) posledniVIntervaluO).intValue() : rozsahOd;

			if (  rozsahOd >= 0 && rozsahDo >= 0 ) {
				nasledne.setUseInterval(true);
			}
			else {
				nasledne.setUseInterval(false);
			}
		}

		nasledne.setIntervalOd(rozsahOd);
		nasledne.setIntervalDo(rozsahDo);
		
		try {
			if (nasledne.isUseInterval() == false) {
				// Without an interval, the last position is derived from the last full number by
				// AuxPost.
				posledniVIntervalu = AuxPost.poradoveCisloZPodaciho(posledniPouzite.getPodaci(), podavatel);
			}

			// The last position must be strictly below rozsahDo to have a successor. With limits 1
			// to 500 and last position 41, the next position 42 is padded to 000042 for 6 digits.
			if ( posledniVIntervalu >= rozsahOd && posledniVIntervalu < rozsahDo) {

				int zacatek = 0;
				try {
					zacatek = AuxPost.postaSmlouvaZPodaciho(posledniPouzite.getPodaci(), podavatel);
				} catch(Exception e) {e.printStackTrace();}

				String stringPosl = String.valueOf(posledniVIntervalu+1);

				// poslInterval keeps the old position here; the row-based caller recomputes it
				// from the new number.
				nasledne.setPoslInterval(posledniVIntervalu);

				while ( stringPosl.length() < pocetCiferPosl ) {
					stringPosl = "0" + stringPosl;
				}

				String stringRozsahOd = String.valueOf(rozsahOd);
				String stringRozsahDo = String.valueOf(rozsahDo);

				while ( stringRozsahOd.length() < pocetCiferPosl ) {
					stringRozsahOd = "0" + stringRozsahOd;
				}

				while ( stringRozsahDo.length() < pocetCiferPosl ) {
					stringRozsahDo = "0" + stringRozsahDo;
				}

				stringRozsahOd = ( zacatek != 0 ? String.valueOf(zacatek) + stringRozsahOd : stringRozsahOd );
				stringRozsahDo = ( zacatek != 0 ? String.valueOf(zacatek) + stringRozsahDo : stringRozsahDo );

				// A leading part of 0 means the number is just the padded position. Otherwise the
				// two are concatenated: a leading part of 123 with position 000042 gives
				// 123000042.
				String celePodaci = ( zacatek != 0 ? String.valueOf(zacatek)
									  + stringPosl : stringPosl );
				long celeCislo = Long.parseLong( celePodaci);
				nasledne.setPodaci(celeCislo);
			}
			else {
				// When the interval is used up, the number wraps to intervalOd silently if checks
				// are off; with checks on, it wraps only after the user confirms the dialog, and
				// otherwise null is returned.
				if ( !kontrolovat || ( showDialog &&  SPDialog.YES == SPDialog.confirmStr( AppManager.getAppManager().getAppFrame(), "Přidělený interval podacích čísel byl vyčerpán.\nVrátit se na začátek intervalu?", "Dotaz", "YES NO", JOptionPane.QUESTION_MESSAGE ) ) ) {

					int zacatek = 0;
					try {
						zacatek = AuxPost.postaSmlouvaZPodaciho(posledniPouzite.getPodaci(), podavatel);
					} catch(Exception e) {e.printStackTrace();}

					String stringPosl = String.valueOf(rozsahOd);
					nasledne.setPoslInterval(rozsahOd);

					while ( stringPosl.length() < pocetCiferPosl ) {
						stringPosl = "0" + stringPosl;
					}

					String celePodaci = ( zacatek != 0 ? String.valueOf(zacatek)
						+ stringPosl : stringPosl );
					long celeCislo = Long.parseLong( celePodaci);
					nasledne.setPodaci(celeCislo);
				}
				else {
					return null;
				}
			}
		} catch ( Exception ex ) {
			// Any other exception is printed and the partly filled number is still returned, with
			// podaci left at 0 if it was not set yet.
			ex.printStackTrace();
		}
		return nasledne;
	}
	
	/**
	 * Vrací poslední číslo ze zadaného místa
	 * @param strediskoId
	 * @param p012_id
	 * @param ds
	 * @param index
	 * @return
	 */
	public static PostOfficeCislovani2 getPosledniPouziteCislo(Object strediskoId, Object p012_id, DataSource ds,
			int index) {
		// Only P013 rows with both limits set count as an interval, and any such row turns
		// useInterval on; a failure to open returns null.
		DBDataServer server = new DBDataServer("*", "P013INTERVALY",
				SQLBuilder.getWherePair("P012_ID", p012_id) + " AND " + SQLBuilder.getWherePair("P002_ID", strediskoId)+" AND ((P013_OD IS NOT NULL) AND (P013_DO IS NOT NULL))"
				, "", "");
		try {
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		
		boolean useInterval = false;
		if (server.getDataSource().getRowCount() > 0) {
			useInterval = true;
		}
		
		PostOfficeCislovani2 cislovaniPosledni = new PostOfficeCislovani2();
		cislovaniPosledni.setPrefix( (String) ds.getValueAt(index, "P012_PREFIX" ) );
		cislovaniPosledni.setPsc( (String) ds.getValueAt(index, "P012_PSC" ) );
		cislovaniPosledni.setSuffix( (String) ds.getValueAt(index, "P012_SUFIX" ) );
		cislovaniPosledni.setP016_id(ds.getValueAt(index, "P016_ID"));
		String disketa = (String ) ds.getValueAt(index, "P012_DISKETA" );
		// P012_DISKETA equal to A marks the series as datovy, which enables the leading-part check
		// in formatCislaValid.
		cislovaniPosledni.setDatovy( disketa	!= null	&& disketa.equals("A") );
		boolean obecna = isObecna( ds, index );
		cislovaniPosledni.setObecna(obecna);
		cislovaniPosledni.setUseInterval(useInterval);

		Object poslOPInt = server.getDataSource().getValueAt(0, "P013_POSLEDNI");
		Object poslONeInt = ds.getValueAt(index, "P012_POSL");
		// The last position is -1 when there is no interval row or P013_POSLEDNI is not numeric.
		cislovaniPosledni.setPoslInterval( useInterval && poslOPInt instanceof Number ? ((Number) poslOPInt).longValue() : -1 );
	
		Object poslO = null;
		
		if ( useInterval ) {
			// Koncove cifry posledniho cisla se nahradi poslednim cislem z intervalu
			if ( poslONeInt instanceof Number && poslOPInt instanceof Number ) {
				int poslInt = ((Number) poslOPInt).intValue();
				long poslNeInt = ((Number) poslONeInt).longValue();

				// rad becomes the smallest power of ten not below poslInt, and the low digits are
				// replaced. P012_POSL 123456789 with P013_POSLEDNI 42 gives rad 100 and 123456700
				// + 42 = 123456742.
				int rad = 1;

				while ( rad < poslInt ) {
					rad*=10;
				}

				poslO = new Long( (poslNeInt/rad)*rad + poslInt );
			}
		} else {
			poslO = poslONeInt;
		}

		// Without a usable value the last number is 0.
		if ( poslO != null ) {
			cislovaniPosledni.setPodaci( ((Number) poslO).longValue() );
		} else {
			cislovaniPosledni.setPodaci(0);
		}

		// The check digit is computed from the rebuilt number, so it agrees with getKontrolni.
		cislovaniPosledni.setKontrolni( AuxPost.kontrCislo(cislovaniPosledni.getPodaci()) );
		return cislovaniPosledni;
	}

	/**
	 * Scans every series row. A matching non-general row (P012_TYP_CISL 0) always overwrites the
	 * index, so the last such match wins. A general row is taken only while nothing was found
	 * before it. Returns -1 for no rows or no match. Example: rows [general type 0, non-general
	 * type 1] with udana 5000 give index 1.
	 */
	private static int getIndexCiselneRady( double udana, double dobirka, DataSource ds) {
		System.out.println("PostOfficeCislovani2.getIndexCiselneRady(udana, dobirka, ds)");
		int index = -1;

		if ( ds == null || ds.getRowCount() == 0 )
			return -1;

		// Hledam aktualni ciselnou radu
		for (int i = 0; i < ds.getRowCount(); i++) {

			Object typCislO = ds.getValueAt( i, "P012_TYP_CISL" );
			int typCisl =  (typCislO != null && typCislO instanceof Number ? ((Number) typCislO).intValue() : -1);

			Object typRadyO = ds.getValueAt( i, "P012_TYP_RADY" );
			int typRady =  (typRadyO != null && typRadyO instanceof Number ? ((Number) typRadyO).intValue() : -1);

			Object spolecneO = ds.getValueAt( i, "P012_SPOLECNE" );
			boolean spolecne =  (spolecneO != null && spolecneO.equals("A") );

			System.out.println("PostOfficeCislovani2.getIndexCiselneRady(udana, dobirka, ds) TC:"+ typCisl +" TR:" + typRady + " spolecne:" + spolecne);
			
			// Obecne rady se pouziji jen, pokud jeste zadna rada nalezena neni
			if ( typCisl == 1 && typRady == 0 ) {
				if (index <0) index = i;
			}
			// Rada 17 do 10 000.00
			if ( typCisl == 1 && typRady == 17 && udana <= 10000.00 ) {
				if (index <0) index = i;
			}
			// Rada 19 nad 10 000.00
			if ( typCisl == 1 && typRady == 19 && udana > 10000.00 ) {
				if (index <0) index = i;
			}

			// Neobecne rady prepisuji drive nalezenou radu
			if ( typCisl == 0 && typRady == 0 ) {
				index = i;
			}
			// P012_SPOLECNE set to A makes a non-general row match whatever its value, in both
			// this test and the next; types 1 and 2 otherwise split at 30 000.
			if ( 	typCisl == 0 &&
					( ( typRady == 1 && udana <= 30000.00 ) ||
							(spolecne)
					)
				) {
				index = i;
			}
			if ( 	typCisl == 0 &&
					( ( typRady == 2 && udana >  30000.00 ) ||
							(spolecne)
					)
				) {
					index = i;
			}
			// Rada 17 do 10 000.00
			if ( typCisl == 0 && typRady == 17 && udana <= 10000.00 ) {
				index = i;
			}
			// Rada 11 do 10 000.00 bez dobirky
			if ( typCisl == 0 && typRady == 11 && udana <= 10000.00 && dobirka == 0 ) {
				index = i; 
			}
			// Rada 12 do 10 000.00 s dobirkou
			if ( typCisl == 0 && typRady == 12 && udana <= 10000.00 && dobirka > 0 ) {
				index = i;
			}
			// Rada 18 do 10 000.00
			if ( typCisl == 0 && typRady == 18 && udana <= 10000.00 ) {
				index = i;
			}
			// Rada 19 nad 10 000.00
			if ( typCisl == 0 && typRady == 19 && udana > 10000.00 ) {
				index = i;
			}
			// Rada 14 nad 10 000.00 bez dobirky
			if ( typCisl == 0 && typRady == 14 && udana > 10000.00 && dobirka == 0 ) {
				index = i;
			}
			// Rada 15 nad 10 000.00 s dobirkou
			if ( typCisl == 0 && typRady == 15 && udana > 10000.00 && dobirka > 0 ) {
				index = i;
			}
			// Rada 20 nad 10 000.00
			if ( typCisl == 0 && typRady == 20 && udana > 10000.00 ) {
				index = i;
			}
			// Rada 9 bez dobírky
			if ( typCisl == 0 && typRady == 9 && dobirka <= 0 ) {
				index = i;
			}
			// Rada 10 s dobírkou
			if ( typCisl == 0 && typRady == 10 && dobirka > 0  ) {
				index = i;
			}
			// Type 21 covers declared values up to 50 000, type 22 values above it.
			if ( typCisl == 0 && typRady == 21 && udana <= 50000.00 ) {
				index = i;
			}
			if ( typCisl == 0 && typRady == 22 && udana > 50000.00 ) {
				index = i;
			}
		}
	
		return index;
	}
	
	public String toString() {
		// The check digit shown here is the computed one whenever podaci is positive.
		return "Prefix:"+getPrefix()+" PSC:"+getPsc()+" Podaci:"+getPodaci()+" KZ:"+getKontrolni()+" Suffix:"+getSuffix();
	}

	public boolean isDatovy() {
		return datovy;
	}

	public void setDatovy(boolean datovy) {
		this.datovy = datovy;
	}

	public Object getP911_id() {
		return p911_id;
	}

	public void setP911_id(Object p911_id) {
		this.p911_id = p911_id;
	}

	/**
	 * Interface entry point; it delegates to the static centre-based getNasledujiciCislo with the
	 * same arguments.
	 */
	public PodaciCisloSource getNextCislo(Object strediskoID,
			DataSource dataSource, int row, boolean showDialog,
			boolean kontrolovat) {
		return PostOfficeCislovani2.getNasledujiciCislo(strediskoID, dataSource, row, showDialog, kontrolovat);
	}

	/**
	 * Vrátí příznak obecnosti čísla, zde přímo isObecna.
	 */
	public boolean isFakeObecna() {
		return isObecna();
	}

	public boolean isShowDialogNextTime() {
		// This class always asks for the dialog to be shown on the next call.
		return true;
	}
}
