/*
 * Parses and writes comma-separated rows using a small state machine. readRow reads characters
 * from a Reader one at a time and copies the current element into a char buffer the caller
 * supplies. It stores each finished element into a String array, also from the caller, filling one
 * row per call; parseRow feeds it a String. printRow does the reverse, quoting elements that need
 * it, and main copies a file row by row to standard output using both methods.
 */
package cz.solrero.importy.source;

import cz.solrero.importy.i18n.ImportyI18nMessage;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

/** uses this grammar:
    lines ::== [line '\n' {line '\n'} ] 
    line ::== element {',' element}     
    element ::== {white space}[string]
    element ::== {white space}'"' string'"' 
    string ::== character {(character | '"' '"')}  
 */
public class CSV {

	/**
	 * Message keys for this class are looked up under the "CSV." prefix.
	 */
	private static String getMessage( String path )
	{
		return ImportyI18nMessage.getInstance().getMessage("CSV." + path); 
	}
	
	private static String getMessageWithParams( String path, Object... params )
	{
		return ImportyI18nMessage.getInstance().getMessageWithParams("CSV." + path, params); 
	}
	
	private static final int ST_START = 1;
	private static final int ST_COLLECT = 2;
	private static final int ST_TAILSPACE = 3;
	private static final int ST_END_QUOTE = 4;

	/**
	 * Parses one row from a string, using a comma as the divider and a double quote as the quote
	 * character.
	 */
	public static int parseRow(final String s,
			final char[] buf, int bn, final String[] row, final int rn,
			final boolean trim) throws IOException {
		return readRow(new StringReader(s), buf, bn, row, rn, trim, ',', '"');
	}

	/**
	 * Reads a single row and returns the number of elements when a newline ends it. At end of
	 * input it returns the count of elements read since the last row. The slots of row after the
	 * last element are set to null. The loop stops once rn elements are stored, the buffer reaches
	 * bn, or read() returns a value that is not positive; that covers both end of input (-1) and a
	 * NUL character (0).
	 */
	public static int readRow(final Reader ir,
			final char[] buf, int bn, final String[] row, final int rn,
			final boolean trim, final char divider, final char disting)
			throws IOException {
		boolean inquotes = false;
		char ch = 0;
		int elementsRead = 0;
		int state = ST_START;
		int count = 0;
		// t only moves past non-whitespace when trim is set, so trailing whitespace is cut off
		// when the element is stored.
		int t = 0; // token start in buf
		int j = 0; // buf current index
		int r = 0; // row current index 
		int i;// input char
		while (r < rn && j < bn && (i= ir.read())>0) {
			ch = (char)i;
			count++;
			switch (state) {
			case ST_START:
				// Character.isWhitespace is true for '\n', so the newline is tested on its own
				// here. That lets an empty line end the row instead of being skipped as leading
				// space.
				if (ch == '\n' || !Character.isWhitespace(ch)) {
					if (ch == disting) {
						// opening quote, leading whitespace is dropped
						t = 0;
						j = 0;
						state = ST_COLLECT;
						inquotes = true;
						break;
					}
					// There is no break here, so control falls through to ST_COLLECT and the same
					// character is handled as element content.
					state = ST_COLLECT;
				} else {
					if (!trim) {
						buf[j++] = ch;
						bn--;
						t = j;
					}
					break;
				}
			case ST_COLLECT:
				if (inquotes) {
					if (ch == disting) {
						state = ST_END_QUOTE;
						break;
					}
				} else {
					// An unquoted element ends at the divider or at a newline. For "a,b\n" with rn
					// 6, the newline leaves r at 2, elementsRead becomes 2, and slots 2 to 5 are
					// set to null. r then equals rn, which ends the loop.
					if (ch == divider || ch == '\n') {
						row[r++] = new String(buf, 0, t);
						t = 0;
						j = 0;
						state = ST_START;
						inquotes = false;
						if (ch == '\n') {
							elementsRead = r;
							while (r < rn)
								row[r++] = null;
						}
						break;
					} else if (ch == disting) {
						throw new IOException(
								getMessageWithParams("error.neocekvanyZnak", disting, r + 1));
					}
				}
				buf[j++] = ch;
				// With trim set, the whitespace is still copied into buf, so "a b " keeps the
				// inner space but is stored as "a b".
				if (trim && Character.isWhitespace(ch)) {
					break; // do not move token end
				}
				t = j;
				break;
			case ST_TAILSPACE:
			// After a closing quote, a second quote is a doubled quote and adds one literal quote
			// before collecting resumes. After whitespace (ST_TAILSPACE), only the divider or a
			// newline is accepted.
			case ST_END_QUOTE:
				if (ch == divider || ch == '\n') {
					row[r++] = new String(buf, 0, t);
					t = 0;
					j = 0;
					state = ST_START;
					inquotes = false;
					if (ch == '\n') {
						elementsRead = r;
						while (r < rn)
							row[r++] = null;
					}
				} else if (ch == disting && state != ST_TAILSPACE) {
					buf[j++] = disting;
					t = j;
					state = ST_COLLECT;
				} else if (Character.isWhitespace(ch)) {
					state = ST_TAILSPACE;
				} else {
					throw new IOException(
							getMessageWithParams("error.chybnyZnak", disting, r + 1));
				}
				break;
			}
		}
		if( j == bn )
			throw new IOException( getMessageWithParams("error.elementPrilisVelky", r + 1) );
		if (r < rn) {
			// A quote still open at end of input is reported the same way as an unexpected quote.
			if (inquotes) { // end of file error
				throw new IOException(
						getMessageWithParams("error.neocekvanyZnak", disting, r + 1));
			}
			// End of input without a newline stores the pending element and counts it when
			// anything was read since the last row.
			row[r] = new String(buf, 0, t);
			// On empty input count is 0, so r stays 0, row[0] is reset to null by the loop below,
			// and the method returns 0.
			if (count > 0) r++;
			elementsRead = r;
			while (r < rn) {
				row[r++] = null;
			}
		}
		return elementsRead;
	}

	/**
	 * Writes elements until rn or the first null, separated by commas. An element is quoted only
	 * if it contains a quote or a comma, and its quotes are doubled. buf[0] always holds the
	 * opening quote, so an unquoted element is written from index 1. buf must hold up to twice the
	 * element length plus two characters.
	 */
	public static void printRow(Writer out, char[] buf, int bn, String[] row,
			int rn) throws IOException {
		for (int r = 0; r < rn && row[r] != null; r++) {
			if (r > 0)
				out.write(',');

			boolean q = false;
			char[] s = row[r].toCharArray();
			int j = 0;
			buf[j++] = '"';
			for (int i = 0; i < s.length; i++) {
				if (s[i] == '"') {
					q = true;
					buf[j++] = '"';
				} else if (s[i] == ',')
					q = true;
				buf[j++] = s[i];
			}
			if (q) {
				buf[j++] = '"';
				out.write(buf, 0, j);
			} else
				out.write(buf, 1, j - 1);
		}
		out.write('\n');
		out.flush();
	}

	/**
	 * Reads up to 6 elements of up to 64 characters per row and echoes each row. It stops at the
	 * first row that yields no elements.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println( "CSV <input.csv>" );
			return;
		}
		FileReader in = new FileReader(args[0]);
		String[] row = new String[6];
		char[] buf = new char[64];
		while (CSV.readRow(in, buf, 64, row, 6, false, ',', '"') > 0) {
			CSV.printRow(new OutputStreamWriter(System.out), buf, 64, row, 6);
		}
	}
}
