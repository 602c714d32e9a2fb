package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.convertor.MagicTypeConvertor;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.tools.Settings;
import cz.solrero.tools.TxtWriter;
import cz.solrero.ui.SettingsForm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Target pro txt soubor
 * 
 */
public class TxtTarget extends AbstractFileTarget {

	/** Jmeno, pod kterym je tato trida ukazana v konfiguraci */
	public static final String DISPLAY_NAME = "Textový soubor";

	/**
	 * klic pro oddělovač polí
	 */
	public static final String KEY_DELIMITER = "delimiter";

	/**
	 * Klic pro ohraniceni poli
	 */
	public static final String KEY_QUOTES = "quotes";

	/**
	 * klic pro ulozeni charsetu
	 */
	public static final String KEY_CHARSET = "charset";

	/**
	 * klic pro ulozeni boolu pro zapis header radku
	 */
	public static final String KEY_WRITEHEADER = "writeHeader";

	/**
	 * výchozí charset = windows-1250
	 */
	public static final Charset DEFAULT_CHARSET = Charset.forName("windows-1250");

	/**
	 * Objekt, který píše řádky do souboru
	 */
	private TxtWriter writer = null;

	/**
	 * Oddělovač polí
	 */
	private char delimiter = ';';

	/**
	 * Znak pro ohraničení polí
	 */
	private char quotechar = '"';

	/**
	 * charset pro soubor
	 */
	private Charset charset = null;

	/**
	 * zda zapisovat v souboru nejprve záhlaví (jména sloupců)
	 */
	private boolean writeHeader = false;

	/**
	 *Inizializuje trídu nastavuje charset
	 */
	public TxtTarget() {
		// Stays windows-1250 unless setupTarget gets a charset name that Charset.forName accepts.
		charset = DEFAULT_CHARSET;
	}

	@Override
	public DTSPutRowResult putRow(IDTSRow row) throws Exception {
		// The row goes through the target model first; the loop below converts its prepared
		// values, not the raw row data.
		Object[] processData = getTargetModel().prepareRow(row.getRowData());
		List<String> data = new ArrayList<String>();

		//Formatovani dat
		for (Object o : processData) {
			// Null values are not converted and are passed to the writer as null elements.
			if (o != null) {
				o = MagicTypeConvertor.convert(o, DataTypeFactory.getSingletonStringDataType());
			}
			data.add((String) o);
		}

		getWriter().writeNext(data.toArray(new String[0]));

		return DTSPutRowResult.EMPTY_RESULT;

	}

	/**
	 * Requires open() to have run first, since the writer is only set there.
	 */
	@Override
	public void closeCommit() throws Exception {
		getWriter().close();
		setOpened(false);
	}

	/**
	 * Does the same as closeCommit: rows already written stay in the file.
	 */
	@Override
	public void closeRollback() throws Exception {
		getWriter().close();
		setOpened(false);
	}

	/**
	 * Vytvoři writer
	 * @return
	 * @throws IOException 
	 */
	protected Writer getWriterWintCharset() throws IOException {

		FileOutputStream fos = new FileOutputStream(getTargetFile());

		OutputStreamWriter writer = (charset != null) ? new OutputStreamWriter(fos, charset) : new OutputStreamWriter(fos);

		return writer;
	}

	/**
	 *  otevře cílový soubor pro zápis
	 * @throws Exception
	 */
	@Override
	public void open() throws Exception {
		setWriter(new TxtWriter(getWriterWintCharset(), delimiter, quotechar, System.getProperty("line.separator")));
		setOpened(true);

		// The header is written right after opening, before any putRow, with one display name per
		// target model column.
		if (this.writeHeader) {
			String[] cols = new String[getTargetModel().getColumnCount()];
			for (int i = 0; i < getTargetModel().getColumnCount(); i++) {
				cols[i] = getTargetModel().getColumn(i).getDisplayName();
			}
			getWriter().writeNext(cols);
		}
	}

	/**
	 * @return the writer
	 */
	private TxtWriter getWriter() throws Exception {

		return writer;
	}

	/**
	 * @param writer the writer to set
	 */
	private void setWriter(TxtWriter writer) {
		this.writer = writer;
	}

	/**
	 * @return vraci jmeno, pod kterym je tato trida ukazana v konfiguraci
	 */
	@Override
	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	/**
	 * vrati formular s nastavenim targetu
	 */
	@Override
	public SettingsForm createTargetSettingsForm() {
		return new TxtTargetSettingsForm(null);
	}

	@Override
	public void setupTarget(Settings settings) {
		super.setupTarget(settings);

		// The form stores "tab" or a one-character string under this key.
		delimiter = getDelimiterChar(settings.getString(KEY_DELIMITER));
		// A quote value other than empty, null, a double quote or a single quote throws here. The
		// delimiter is then already changed, while writeHeader and charset keep their old values.
		quotechar = getQuoteChar(settings.getString(KEY_QUOTES));
		writeHeader = "true".equals(settings.getString(KEY_WRITEHEADER));
		try {
			// A missing or unknown name makes forName throw, so the charset set before is kept.
			Charset ch = Charset.forName(settings.getString(KEY_CHARSET));
			charset = ch;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * podle stringu 'delimiter' vrati prislusny char
	 * defaultni chovani je delimiter ";"
	 * @param delimiter - string, kterym se definuje jaky delimiter zadavam
	 * @return
	 */
	public static char getDelimiterChar(String delimiter) {
		// This must run before charAt(0), or "tab" would yield 't'.
		if ("tab".equals(delimiter))
			return '\t';
		if (delimiter == null || delimiter.isEmpty())
			return ';';

		// Only the first character counts, so "ab" gives 'a'.
		return delimiter.charAt(0);
	}

	/**
	 * Vraci znak ohraniceni poli nebo 0, pokud ohraniceni neni zadano
	 * @param quotes
	 * @return
	 */
	public static char getQuoteChar(String quotes) {
		// 0 means no quoting. The settings form stores null when no quotes are chosen.
		if (quotes == null || quotes.isEmpty())
			return (char) 0;
		if ("\"".equals(quotes))
			return '"';
		if ("'".equals(quotes))
			return '\'';
		throw new IllegalArgumentException("Neplatny znak");
	}
}
