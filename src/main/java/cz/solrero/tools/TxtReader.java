package cz.solrero.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Cte textovy soubor s oddelenymi hodnotami (CSV a podobne) po zaznamech.
 * <p>
 * Zaznam konci koncem radku (\n, \r\n nebo \r). Hodnota zacinajici uvozovkou
 * je ohranicena uvozovkami: muze obsahovat oddelovac i konec radku, zdvojena
 * uvozovka uvnitr znamena jednu uvozovku. Prazdne radky se preskakuji.
 */
public class TxtReader {

	private static final char UVOZOVKA = '"';

	private BufferedReader reader;
	private char delimiter;
	private String[] values = new String[0];
	private String[] headers = null;
	private String rawRecord = "";
	/** jeden znak vraceny zpet do vstupu (-2 = zadny) */
	private int vraceny = -2;
	private boolean konec = false;

	/**
	 * @param reader zdroj textu
	 * @param delimiter oddelovac hodnot, napr. ';', ',' nebo '\t'
	 */
	public TxtReader(Reader reader, char delimiter) {
		if (reader == null) {
			throw new NullPointerException("reader");
		}
		// An existing BufferedReader is used directly rather than wrapped a second time.
		this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		this.delimiter = delimiter;
	}

	private int cti() throws IOException {
		// -2 marks an empty slot because -1 (end of input) is itself a value that can be pushed
		// back.
		if (vraceny != -2) {
			int c = vraceny;
			vraceny = -2;
			return c;
		}
		return reader.read();
	}

	/**
	 * Nacte prvni zaznam jako zahlavi sloupcu.
	 * @return false, pokud v souboru neni zadny zaznam
	 */
	public boolean readHeaders() throws IOException {
		boolean ok = readRecord();
		// A copy, so changes made through the array from getValues do not alter the headers.
		headers = ok ? values.clone() : null;
		return ok;
	}

	/**
	 * @return jmena sloupcu nactena metodou readHeaders, nebo null
	 */
	public String[] getHeaders() {
		return headers;
	}

	/**
	 * Nacte dalsi zaznam.
	 * @return false na konci souboru
	 */
	public boolean readRecord() throws IOException {
		// Blank lines make nactiZaznam return false and are skipped until a record or the end of
		// input.
		while (!konec) {
			if (nactiZaznam()) {
				return true;
			}
		}
		// After the end, values and rawRecord are reset, so data from the last record is not
		// returned again.
		values = new String[0];
		rawRecord = "";
		return false;
	}

	/**
	 * Nacte jeden radek (zaznam); vrati false pro prazdny radek nebo konec souboru.
	 */
	private boolean nactiZaznam() throws IOException {
		ArrayList<String> pole = new ArrayList<String>();
		StringBuffer raw = new StringBuffer();
		StringBuffer hodnota = new StringBuffer();
		boolean vUvozovkach = false;
		boolean zacatekHodnoty = true;
		boolean neco = false;

		while (true) {
			int c = cti();
			// End of input inside quotes ends the record with what was read so far.
			if (c == -1) {
				konec = true;
				break;
			}
			char z = (char) c;
			if (vUvozovkach) {
				raw.append(z);
				if (z == UVOZOVKA) {
					// The next character decides. A second quote is a literal quote; anything else
					// closes the quotes and is pushed back to be read normally.
					int d = cti();
					if (d == UVOZOVKA) {
						raw.append((char) d);
						hodnota.append(UVOZOVKA);
					} else {
						vUvozovkach = false;
						vraceny = d;
					}
				} else {
					hodnota.append(z);
				}
				continue;
			}
			// Line ends end the record only outside quotes; inside quotes they stay in the value.
			if (z == '\n') {
				break;
			}
			if (z == '\r') {
				// "\r\n" counts as one line end. After a lone "\r" the following character is
				// pushed back.
				int d = cti();
				if (d != '\n') {
					vraceny = d;
				}
				break;
			}
			raw.append(z);
			// Any character here, even a delimiter or an opening quote, makes the line a record,
			// so a line holding only "" gives one empty value.
			neco = true;
			if (z == delimiter) {
				pole.add(hodnota.toString());
				hodnota.setLength(0);
				zacatekHodnoty = true;
				continue;
			}
			// A quote opens quoting only at the start of a value; elsewhere it is literal. Text
			// after a closing quote is appended, so "ab"c reads as abc.
			if (z == UVOZOVKA && zacatekHodnoty) {
				vUvozovkach = true;
				zacatekHodnoty = false;
				continue;
			}
			zacatekHodnoty = false;
			hodnota.append(z);
		}

		if (!neco) {
			return false;
		}
		// The last value is always added, so "a;" yields two values, "a" and "".
		pole.add(hodnota.toString());
		values = pole.toArray(new String[pole.size()]);
		rawRecord = raw.toString();
		return true;
	}

	/**
	 * @return hodnoty posledniho nacteneho zaznamu
	 */
	public String[] getValues() {
		return values;
	}

	/**
	 * @return posledni nacteny zaznam tak, jak byl v souboru (bez konce radku)
	 */
	public String getRawRecord() {
		return rawRecord;
	}

	/**
	 * @return pocet hodnot posledniho nacteneho zaznamu
	 */
	public int getColumnCount() {
		return values.length;
	}

	/**
	 * Zavre zdroj textu.
	 */
	public void close() {
		try {
			reader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
