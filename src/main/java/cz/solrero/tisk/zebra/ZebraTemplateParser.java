package cz.solrero.tisk.zebra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sablona ZPL (Zebra programming language) pro tiskarnu Zebra a jeji vyplneni daty jedne zasilky.
 * <p>
 * Sablona se nacte podle jmena: nejdriv z classpath /resource/tisk/&lt;jmeno&gt;, pak z
 * classpath /&lt;jmeno&gt;, nakonec jako soubor; text, ktery obsahuje "^XA", se bere primo jako
 * sablona. Soubory sablon jsou v UTF-8.
 * <p>
 * Zapis v sablone:
 * <ul>
 * <li><code>#klic#</code> se nahradi hodnotou klice z mapy; chybejici klic nebo null dava prazdny
 * text. Klic smi obsahovat pismena, cislice, '_' a '.'.</li>
 * <li>Radek, ktery zacina <code>#klic#</code> s hodnotou "true" nebo "false" (nebo klicem
 * zacinajicim "use", ktery v mape chybi), je podmineny: pri "true" se znacka odstrani a radek
 * zustane, jinak se cely radek vynecha. Tak funguji priznaky usePodaciCislo, useDobirka ...</li>
 * <li>Do hodnot se znaky '_', '^' a '~' zapisuji hexadecimalne (_5F, _5E, _7E), proto maji pole
 * s daty v sablone pred ^FD prikaz ^FH.</li>
 * </ul>
 * Kazde volani fillInTemplate vychazi z puvodni sablony, takze jeden parser lze pouzit pro celou
 * davku zasilek.
 */
public class ZebraTemplateParser {
	/** adresar tiskovych sablon na classpath */
	private static final String TEMPLATE_DIR = "/resource/tisk/";

	private static final Pattern ZNACKA = Pattern.compile("#([A-Za-z][A-Za-z0-9_.]*)#");
	/**
	 * Anchored with ^, and fillInTemplate applies it to one line at a time, so it matches only a
	 * tag at the start of a line. Leading spaces and tabs are allowed before the tag.
	 */
	private static final Pattern PODMINKA = Pattern.compile("^[ \\t]*#([A-Za-z][A-Za-z0-9_.]*)#");

	private final String originalTemplate;
	private String template;

	/**
	 * @param template jmeno sablony (resource nebo soubor) nebo primo text sablony ZPL
	 * @throws IllegalArgumentException pokud sablonu nelze najit
	 */
	public ZebraTemplateParser(String template) {
		if (template == null) {
			throw new IllegalArgumentException("Sablona pro tisk na Zebru nemuze byt null!");
		}
		// Any text containing "^XA" is taken as the template itself and is never looked up as a
		// name.
		if (template.indexOf("^XA") >= 0) {
			originalTemplate = template;
		} else {
			originalTemplate = loadTemplate(template);
		}
		this.template = originalTemplate;
	}

	/**
	 * Vraci sablonu vyplnenou poslednim volanim fillInTemplate, pred nim puvodni sablonu.
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * Vyplni puvodni sablonu hodnotami z mapy (viz popis tridy) a vysledek vrati; je pak k
	 * dispozici i pres getTemplate.
	 */
	public String fillInTemplate(Map<String, String> values) {
		StringBuilder vysledek = new StringBuilder(originalTemplate.length() + 256);
		// A limit of -1 keeps trailing empty strings, so a final newline survives. Every "\r\n"
		// comes out as "\n".
		String[] radky = originalTemplate.split("\r?\n", -1);
		for (int i = 0; i < radky.length; i++) {
			String radek = radky[i];
			Matcher podminka = PODMINKA.matcher(radek);
			if (podminka.find()) {
				String klic = podminka.group(1);
				String hodnota = values != null ? values.get(klic) : null;
				// A line is conditional only for "true"/"false" (any case) or for a missing key
				// starting with "use". Any other value leaves the tag to be replaced as an
				// ordinary placeholder.
				boolean jePodminka = "true".equalsIgnoreCase(hodnota) || "false".equalsIgnoreCase(hodnota) || (hodnota == null && klic.startsWith("use"));
				if (jePodminka) {
					if (!"true".equalsIgnoreCase(hodnota)) {
						continue;
					}
					// Only the leading tag and the whitespace before it are removed. The rest of
					// the line is still scanned for placeholders.
					radek = radek.substring(podminka.end());
				}
			}
			vysledek.append(nahradZnacky(radek, values));
			// A newline is added only between emitted lines, so skipped lines leave no empty line
			// behind.
			if (i < radky.length - 1) {
				vysledek.append('\n');
			}
		}
		template = vysledek.toString();
		return template;
	}

	private String nahradZnacky(String radek, Map<String, String> values) {
		Matcher m = ZNACKA.matcher(radek);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String hodnota = values != null ? values.get(m.group(1)) : null;
			// Values may contain '$' or '\', which appendReplacement would otherwise read as group
			// references.
			m.appendReplacement(sb, Matcher.quoteReplacement(escape(hodnota)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Znaky, ktere ZPL bere jako prikazy (a '_' jako znak ^FH), zapise hexadecimalne.
	 */
	private static String escape(String hodnota) {
		if (hodnota == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(hodnota.length());
		for (int i = 0; i < hodnota.length(); i++) {
			char c = hodnota.charAt(i);
			if (c == '_') {
				sb.append("_5F");
			} else if (c == '^') {
				sb.append("_5E");
			} else if (c == '~') {
				sb.append("_7E");
			} else if (c == '\r' || c == '\n') {
				// A line break inside a value would split a ZPL line and could expose the rest to
				// the line-start condition check.
				sb.append(' ');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String loadTemplate(String name) {
		InputStream in = null;
		try {
			in = ZebraTemplateParser.class.getResourceAsStream(TEMPLATE_DIR + name);
			if (in == null) {
				in = ZebraTemplateParser.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
			}
			if (in == null) {
				File f = new File(name);
				if (f.isFile()) {
					in = new FileInputStream(f);
				}
			}
			if (in == null) {
				throw new IllegalArgumentException("Sablona pro tisk na Zebru " + name + " nebyla nalezena");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException ex) {
			throw new IllegalArgumentException("Sablonu pro tisk na Zebru " + name + " nelze nacist: " + ex.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
		}
	}
}
