package cz.solrero.dts.source;

import cz.solrero.dts.target.TxtTarget;
import cz.solrero.tools.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

/**
 * Nastaveni a metody pro praci s nahledem zdroje.
 */
public class SourcePreview {
	/** Prefix klice radku nahledu {@link #KEY_PREVIEW_LINE_PREFIX} + index */
	public static final String KEY_PREVIEW_LINE_PREFIX = "preview_line_";
	/** Pocet radku */
	public static final String KEY_PREVIEW_LINES_COUNT = "preview_lines_count";

	/** Nahledy - text s ukazkou */

	public static final String DUMMY_TEXT_FIXED[] = {
			"123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789 123456789",
			"Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aliquam venenatis pede vitae lorem elementum congue."
	};

	public static final String DUMMY_TEXT_SEMICOLONS[] = {
			"Jm\u00e9no;Ulice;M\u011bsto;PS\u010c",
			"Josef Nov\u00e1k;Smetanov\u00e1 24;Hradec Kr\u00e1lov\u00e9;123 45"
	};

	/**
	 * Empty array; the constructor never selects it.
	 */
	public static final String DUMMY_TEXT_TABS[] = new String[] {};

	/** Defaultni pocet radku */
	public static final int DEFAULT_LINES_COUNT = 5;

	/** Aktualni radky */
	private String[] lines;
	
	/**
	 * Encoding used by setFile(File, int) to read the file; it can only be changed through
	 * setFile(File, Charset).
	 */
	private Charset charset = TxtTarget.DEFAULT_CHARSET;

	/**
	 * Creates a new instance of {@code SourcePreview}
	 * 
	 * @param mask Jaka maska (0 - fixni, 1 - stredniky, jinak fixni)
	 */
	public SourcePreview(final int mask) {
		// Any mask other than 1, including negative values, falls back to the fixed-width sample,
		// so lines is never null after construction.
		switch(mask) {
		case 0:
			lines = DUMMY_TEXT_FIXED;
			break;
		case 1:
			lines = DUMMY_TEXT_SEMICOLONS;
			break;
		default:
			lines = DUMMY_TEXT_FIXED;
			break;
		}
	}

	/**
	 * Creates a new instance of {@code SourcePreview} default mask.
	 */
	public SourcePreview() {
		this(0);
	}

	/**
	 * Creates a new instance of {@code SourcePreview}
	 * 
	 * @param settings Nastaveni
	 */
	public SourcePreview(final Settings settings) {
		this();
		setup(settings);
	}

	/**
	 * Creates a new instance of {@code SourcePreview}
	 * 
	 * @param file Soubor
	 */
	public SourcePreview(final File file) {
		this();
		setFile(file);
	}

	/**
	 * Nastavi radky nahledu.
	 * 
	 * @param _lines Radky nahledu.
	 */
	public void setLines(final String[] _lines) {
		if(_lines == null) {
			throw new NullPointerException("lines");
		}
		// An empty array is ignored on purpose, so the previous lines stay and getLines never
		// returns an empty array.
		if(_lines.length == 0) {
			// Do nothing
			return;
		}
		lines = _lines;
	}

	/**
     * Vraci pole radku az do nastaveneho poctu radku.
     *
     * @param linesCount Pocet radku pro nahled.
     * @return Radky nahledu.
     */
    public String[] getPreview(final int linesCount) {
        final List<String> preview = new LinkedList<String>();
        // Returns min(linesCount, lines.length) rows; a linesCount of 0 or less gives an empty
        // array.
        for (int i = 0; i < getLines().length && i < linesCount; i++) {
            preview.add(getLines()[i]);
        }
        return preview.toArray(new String[]{});
    }
	
	/**
	 * Nastavi data podle nastaveni.
	 * 
	 * @param settings Nastaveni.
	 */
	public void setup(final Settings settings) {
		if(settings == null) {
			throw new NullPointerException("settings");
		}
		final List<String> _lines = new LinkedList<String>();
		// Nahledy
		Integer cnt = settings.getInteger(KEY_PREVIEW_LINES_COUNT);
		File f = settings.getFile("file");
		// Stored preview lines are used only when the configured file can't be read. Keys are read
		// from index 0 until the first missing one, or until the stored count is reached. If the
		// count is absent, only the first gap stops the loop.
		if(!AbstractTxtFileSource.isFileReadable(f)) {
			int index = 0;
			String line = null;
			while((cnt == null || index < cnt.intValue()) &&
					(line = settings.getString(SourcePreview.KEY_PREVIEW_LINE_PREFIX + index)) != null) {
				_lines.add(line);
				index++;
			}
			// If no stored lines are found, the current lines (the sample) are kept.
			if(!_lines.isEmpty()) {
				setLines(_lines.toArray(new String[]{}));
			}
			return;
		}
		setFile(f);
	}

	/**
	 * Nastaveni podle specifikovaneho souboru.
	 * 
	 * @param file Soubor
	 * 
	 * @return Usp. nacteni
	 */
	public boolean setFile(final File file) {
		return setFile(file, DEFAULT_LINES_COUNT);
	}

	/**
	 * Nastaveni podle specifikovaneho souboru.
	 * 
	 * @param file Soubor
	 * 
	 * @return Usp. nacteni
	 */
	public boolean setFile(final File file, final int linesCount) {
		if(linesCount <= 0) {
			throw new IllegalArgumentException("Pocet radku musi byt kladny");
		}
		if(file == null) {
			return false;
		}
		if(!AbstractTxtFileSource.isFileReadable(file)) {
			return false;
		}
		String line = null;
		BufferedReader br = null;
		try {
			final List<String> _lines = new LinkedList<String>();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
			int cnt = 0;
			// The readLine call runs before the count check, so one line past the limit is read
			// and then discarded.
			while((line = br.readLine()) != null && cnt < linesCount) {
				_lines.add(line);
				cnt++;
			}
			// An empty file returns false and leaves the earlier lines in place.
			if(!_lines.isEmpty()) {
				setLines(_lines.toArray(new String[]{}));
			} else {
				// Soubor je prazdny
				return false;
			}
		} catch(IOException ioe) {
			ioe.printStackTrace();
			return false;
		} finally {
			try {
				// br is always set here: the reader is created before anything else in the try
				// block that could throw.
				br.close();
			} catch (final IOException ioe) {
				System.err.println("Doslo k chybe pri zavirani souboru");
				ioe.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Ulozi pole lines do nastaveni.
	 * 
	 * @param settings Nastaveni.
	 */
	public void storePreview(final Settings settings) {
		if(settings == null) {
			throw new NullPointerException("settings");
		}
		// Writes each line as preview_line_0, preview_line_1 and so on, plus the total count.
		// setup can read these back when the file is unavailable.
		for(int i = 0; i < getLines().length; i++) {
			settings.put(KEY_PREVIEW_LINE_PREFIX + i, getLines()[i]);
		}
		settings.put(KEY_PREVIEW_LINES_COUNT, Integer.valueOf(getLines().length));
	}

	/**
	 * Vrati nahledove radky.
	 * 
	 * @return Nahledove radky.
	 */
	public String[] getLines() {
		return lines;
	}

	/**
	 * Returns StringReader containing preview.
	 * @return StringReader containing preview.
	 */
	public StringReader getStringReader() {
		final StringBuilder sb = new StringBuilder();
		for(final String line : getLines()) {
			// Every line, including the last, ends with '\n'.
			sb.append(line);
			sb.append('\n');
		}
		return new StringReader(sb.toString());
	}

	/**
	 * Nastavi pouze znakovou sadu pro cteni; soubor se nepouziva.
	 */
	public void setFile(File file, Charset selectedCharset) {
		charset = selectedCharset;
	}
}
