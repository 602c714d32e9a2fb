package cz.solrero.tools;

import java.io.IOException;
import java.io.Writer;

/**
 * Zapisuje zaznamy do textoveho souboru s oddelenymi hodnotami.
 * <p>
 * Je-li zadan znak ohraniceni, kazda hodnota (krome null) se jim obali a jeho vyskyt
 * v hodnote se zdvoji. Bez ohraniceni (znak 0) se hodnoty zapisuji tak, jak jsou.
 * Hodnota null se zapise jako prazdne pole.
 */
public class TxtWriter {

	private Writer writer;
	private char delimiter;
	private char quotechar;
	private String lineEnd;

	/**
	 * @param writer cil zapisu
	 * @param delimiter oddelovac hodnot
	 * @param quotechar znak ohraniceni hodnot, 0 = bez ohraniceni
	 * @param lineEnd konec radku (null = "\n")
	 */
	public TxtWriter(Writer writer, char delimiter, char quotechar, String lineEnd) {
		if (writer == null) {
			throw new NullPointerException("writer");
		}
		this.writer = writer;
		this.delimiter = delimiter;
		this.quotechar = quotechar;
		this.lineEnd = lineEnd == null ? "\n" : lineEnd;
	}

	/**
	 * Zapise jeden zaznam (radek).
	 */
	public void writeNext(String[] hodnoty) throws IOException {
		// A null array writes nothing, not even a line end. An empty array writes just the line
		// end.
		if (hodnoty == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < hodnoty.length; i++) {
			// The delimiter goes before every value but the first, so a null value keeps its
			// column: {"a", null, "b"} gives a;;b with ';'.
			if (i > 0) {
				sb.append(delimiter);
			}
			String h = hodnoty[i];
			if (h == null) {
				continue;
			}
			if (quotechar != 0) {
				sb.append(quotechar);
				for (int j = 0; j < h.length(); j++) {
					char c = h.charAt(j);
					// With '"' as the quote, a"b is written as "a""b".
					if (c == quotechar) {
						sb.append(quotechar);
					}
					sb.append(c);
				}
				sb.append(quotechar);
			} else {
				sb.append(h);
			}
		}
		sb.append(lineEnd);
		// Nothing is flushed here; close flushes.
		writer.write(sb.toString());
	}

	/**
	 * Zapise zbytek bufferu a zavre cil.
	 */
	public void close() throws IOException {
		writer.flush();
		writer.close();
	}
}
