/*
 * Loads the calculator tariff from an XML DOM into linked maps of states, services, postal orders,
 * shipment templates and their allowed state groups, plus exclusive-service groups and dimension
 * categories. `nactiResource` reads the bundled resource and returns an empty tariff when it is
 * absent or any exception occurs, while `nacti` parses a given stream and lets errors propagate.
 * `cti` reads the sections in a fixed order and does shipments last, because `ctiZasilku` resolves
 * service and postal-order codes against the maps already filled and throws on unknown ones. Maps
 * preserve document order.
 */
package cz.solrero.calc;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tarif kalkulatoru nacteny z XML (standardne z resource
 * /cz/solrero/calc/kalkulator.xml). Popis formatu je v hlavicce souboru.
 */
class Tarif {

	/** resource s tarifem */
	static final String RESOURCE = "/cz/solrero/calc/kalkulator.xml";

	/**
	 * Keyed by code; a repeated code replaces the earlier value but keeps its original position.
	 */
	LinkedHashMap<String, Stat> staty = new LinkedHashMap<String, Stat>();
	LinkedHashMap<String, DoplSluzba> sluzby = new LinkedHashMap<String, DoplSluzba>();
	LinkedHashMap<String, Poukazka> poukazky = new LinkedHashMap<String, Poukazka>();
	/** vzory zasilek (skupina se urci az pri vydani pro stat) */
	LinkedHashMap<String, Zasilka> zasilky = new LinkedHashMap<String, Zasilka>();
	/** skupiny statu, do nichz lze zasilku poslat */
	LinkedHashMap<String, int[]> skupinyZasilek = new LinkedHashMap<String, int[]>();
	/** skupiny navzajem se vylucujicich sluzeb */
	ArrayList<String[]> vylucujiSe = new ArrayList<String[]>();
	/** kategorie rozmeru: kod -> nejvetsi rozmer v mm (vzestupne) */
	LinkedHashMap<String, Integer> kategorie = new LinkedHashMap<String, Integer>();

	/** prazdny tarif */
	Tarif() {
	}

	/**
	 * Nacte tarif z resource; pri chybe vrati prazdny tarif a chybu vypise.
	 */
	static Tarif nactiResource() {
		// Null when the resource is not on the classpath.
		InputStream in = Tarif.class.getResourceAsStream(RESOURCE);
		if (in == null) {
			System.err.println("Kalkulator: nenalezen tarif " + RESOURCE);
			return new Tarif();
		}
		// The inner `finally` closes the stream even when parsing fails, and the outer catch
		// covers both parse and close failures, so callers always get a tariff object.
		try {
			try {
				return nacti(in);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			System.err.println("Kalkulator: chyba pri cteni tarifu " + RESOURCE + ": " + ex);
			ex.printStackTrace();
			return new Tarif();
		}
	}

	static Tarif nacti(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Enables the parser's secure-processing limits, leaves entity references unexpanded and
		// drops comment nodes.
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		f.setExpandEntityReferences(false);
		f.setIgnoringComments(true);
		Document doc = f.newDocumentBuilder().parse(in);
		Tarif t = new Tarif();
		t.cti(doc.getDocumentElement());
		return t;
	}

	// ---------------------------------------------------------------- pomocne

	private static ArrayList<Element> deti(Element e, String jmeno) {
		// Only direct children with the exact tag name are returned; a null parent gives an empty
		// list, so an absent section reads as empty.
		ArrayList<Element> al = new ArrayList<Element>();
		if (e == null) return al;
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element && ((Element)n).getTagName().equals(jmeno)) {
				al.add((Element)n);
			}
		}
		return al;
	}

	private static Element dite(Element e, String jmeno) {
		ArrayList<Element> al = deti(e, jmeno);
		return al.isEmpty() ? null : al.get(0);
	}

	private static String atr(Element e, String jmeno) {
		// DOM returns an empty string for a missing attribute, so missing and blank attributes
		// both become null here.
		String s = e.getAttribute(jmeno);
		if (s == null) return null;
		s = s.trim();
		return s.length() == 0 ? null : s;
	}

	private static String povinny(Element e, String jmeno) {
		String s = atr(e, jmeno);
		if (s == null) {
			throw new IllegalArgumentException("Element <" + e.getTagName() + "> nema atribut " + jmeno);
		}
		return s;
	}

	private static double cislo(Element e, String jmeno, double implicitne) {
		String s = atr(e, jmeno);
		if (s == null) return implicitne;
		// A decimal comma is accepted, so "12,5" gives 12.5; any other malformed text throws
		// `NumberFormatException`.
		return Double.parseDouble(s.replace(',', '.'));
	}

	private static boolean ano(Element e, String jmeno) {
		String s = atr(e, jmeno);
		// Only "A", "true" or "ano", in any case, count as yes; a missing attribute is false.
		return s != null && (s.equalsIgnoreCase("A") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("ano"));
	}

	private static Date datum(Element e) throws ParseException {
		String s = atr(e, "od");
		if (s == null) return null;
		// Parsing is strict, so an impossible day or month throws `ParseException` instead of
		// rolling over.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setLenient(false);
		return df.parse(s);
	}

	private static String[] seznam(String s) {
		if (s == null) return new String[0];
		// Items are trimmed and empty ones dropped, so "a, ,b" gives ["a","b"].
		String[] pole = s.split(",");
		ArrayList<String> al = new ArrayList<String>();
		for (String p : pole) {
			p = p.trim();
			if (p.length() > 0) al.add(p);
		}
		return al.toArray(new String[al.size()]);
	}

	// ---------------------------------------------------------------- cteni

	private void cti(Element koren) throws ParseException {
		for (Element e : deti(dite(koren, "kategorie"), "kategorie")) {
			// Category codes are upper-cased, and the dimension must be an integer or parsing
			// fails.
			kategorie.put(povinny(e, "kod").toUpperCase(), Integer.valueOf(povinny(e, "rozmer")));
		}
		for (Element e : deti(dite(koren, "staty"), "stat")) {
			String kod = povinny(e, "kod").toUpperCase();
			// A missing group defaults to 0, the domestic group; fractional values are truncated.
			staty.put(kod, new Stat(kod, povinny(e, "nazev"), (int)cislo(e, "skupina", 0)));
		}
		for (Element e : deti(dite(koren, "sluzby"), "sluzba")) {
			DoplSluzba s = new DoplSluzba(povinny(e, "kod"), povinny(e, "nazev"), ano(e, "dobirka"));
			for (Element c : deti(e, "cena")) {
				// Missing limits and price default to 0.
				s.addCena(datum(c), atr(c, "typ"), seznam(atr(c, "zasilky")),
						cislo(c, "doHmotnosti", 0), cislo(c, "doCastky", 0), cislo(c, "cena", 0));
			}
			sluzby.put(s.getKod(), s);
		}
		for (Element e : deti(dite(koren, "vylucujiSe"), "skupina")) {
			String[] kody = seznam(atr(e, "sluzby"));
			// Groups naming fewer than two services exclude nothing and are ignored.
			if (kody.length > 1) vylucujiSe.add(kody);
		}
		for (Element e : deti(dite(koren, "poukazky"), "poukazka")) {
			Poukazka p = new Poukazka(povinny(e, "kod"), atr(e, "nazev"), atr(e, "dobirka"),
					ano(e, "zahranicni"), ano(e, "bezdokladova"));
			poukazky.put(p.getKod(), p);
		}
		for (Element e : deti(dite(koren, "zasilky"), "zasilka")) {
			ctiZasilku(e);
		}
	}

	/** nacte bloky sazeb; atributy c0..c3 jsou ceny pro skupiny 0..3 */
	private Sazby ctiSazby(ArrayList<Element> bloky, String limit) throws ParseException {
		Sazby s = new Sazby();
		for (Element b : bloky) {
			Date od = datum(b);
			String typ = atr(b, "typ");
			for (Element r : deti(b, "sazba")) {
				// The limit attribute name differs by table: "hmotnost" for rates and "doCeny" for
				// surcharge bands.
				double h = cislo(r, limit, 0);
				int rozmer = (int)cislo(r, "rozmer", 0);
				for (int k = 0; k < Sazby.POCET_SKUPIN; k++) {
					// A missing cN leaves that group without a price in the row.
					String c = atr(r, "c" + k);
					// A later row with the same date, type, limit and dimension overwrites the
					// earlier price for that group.
					if (c != null) s.addSazba(od, typ, h, rozmer, k, Double.parseDouble(c.replace(',', '.')));
				}
			}
		}
		return s;
	}

	private void ctiZasilku(Element e) throws ParseException {
		String kod = povinny(e, "kod");
		Zasilka z = new Zasilka(kod, povinny(e, "nazev"), (int)cislo(e, "typ", 1));
		z.setDleRozmeru(ano(e, "dleRozmeru"));
		z.setLimity(cislo(e, "minHmotnost", 0), cislo(e, "maxHmotnost", 0),
				cislo(e, "maxUdana", 0), cislo(e, "maxDobirka", 0));

		ArrayList<Element> cz = new ArrayList<Element>();
		ArrayList<Element> sk = new ArrayList<Element>();
		for (Element b : deti(e, "sazby")) {
			// Blocks marked "SK" form a separate table; all other blocks, including unmarked ones,
			// go to the main table.
			if ("SK".equalsIgnoreCase(atr(b, "verze"))) sk.add(b);
			else cz.add(b);
		}
		Sazby sazby = ctiSazby(cz, "hmotnost");
		z.setSazby(sazby);
		if (!sk.isEmpty()) z.setSazbySK(ctiSazby(sk, "hmotnost"));
		ArrayList<Element> pripl = deti(e, "priplatky");
		if (!pripl.isEmpty()) z.setPriplatky(ctiSazby(pripl, "doCeny"));

		for (String k : seznam(atr(e, "sluzby"))) {
			DoplSluzba s = sluzby.get(k);
			// An unknown code aborts the whole load, so `nactiResource` ends with an empty tariff.
			if (s == null) throw new IllegalArgumentException("Zasilka " + kod + ": neznama sluzba " + k);
			z.sluzby.add(s);
		}
		for (String k : seznam(atr(e, "poukazky"))) {
			Poukazka p = poukazky.get(k);
			if (p == null) throw new IllegalArgumentException("Zasilka " + kod + ": neznama poukazka " + k);
			z.addPoukazka(p);
		}

		// Allowed groups are derived from the main table only: a group qualifies when any row in
		// any block has a non-negative price for it.
		ArrayList<Integer> sk2 = new ArrayList<Integer>();
		for (int k = 0; k < Sazby.POCET_SKUPIN; k++) {
			if (sazby.maSkupinu(k)) sk2.add(Integer.valueOf(k));
		}
		int[] skupiny = new int[sk2.size()];
		for (int i = 0; i < skupiny.length; i++) skupiny[i] = sk2.get(i).intValue();
		zasilky.put(kod, z);
		skupinyZasilek.put(kod, skupiny);
	}
}
