package cz.solrero.importy.source;

/**
 * Stores the information about the range of columns containing particular data 
 * held in <code>TextFileImportSource</code>
 *
 */
public class TextFileColumnSpec {

	/**
	 * colEnd is an exclusive end index, used as the second argument of substring; it is not a
	 * length, despite the parameter name.
	 */
	int colStart, colEnd;

	/**
	 * Constructor.
	 * @param colStart	begin index of the data in the source file
	 * @param colLength	end index of the data in the source file
	 */
	public TextFileColumnSpec(int colStart, int colLength) {
		// The second argument is stored as the end index, so TextFileColumnSpec(5, 10) covers
		// characters 5 to 9.
		setColLength(colLength);
		setColStart(colStart);
	}

	/**
	 * @return	end index of the source data
	 */
	public int getColEnd() {
		return colEnd;
	}

	/**
	 * @return begin index of the source data
	 */
	public int getColStart() {
		return colStart;
	}

	/**
	 * Sets the end index
	 * @param colLength	end index to set
	 */
	public void setColLength(int colLength) {
		this.colEnd = colLength;
	}

	/**
	 * Sets the begin index
	 * @param colStart	begin index to set
	 */
	public void setColStart(int colStart) {
		this.colStart = colStart;
	}
}
