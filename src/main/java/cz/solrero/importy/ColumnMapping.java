/*
 * Pairs one source column index with one target column index, and keeps the source unit and the
 * value converters that go with that pair.
 */
package cz.solrero.importy;

public class ColumnMapping{
	int targetCol;// = index cilove hodnoty
	int sourceCol;// = index zdrojove hodnoty
	String sourceUnit;
	ValueConverter[] converters;
	boolean storeManually = false;
	
	/**
	 * Every argument goes through its setter, so a setter that later checks or transforms values
	 * also applies to values given here.
	 */
	public ColumnMapping(int targetColumnIndex, int sourceColumnIndex, String srcUnit, ValueConverter[] valConverters) {
		setTargetCol(targetColumnIndex);
		setSourceCol(sourceColumnIndex);
		setSourceUnit(srcUnit);
		setConverters(valConverters);
	}

	public ValueConverter[] getConverters() {
		return converters;
	}

	public int getSourceCol() {
		return sourceCol;
	}

	public String getSourceUnit() {
		return sourceUnit;
	}

	public int getTargetCol() {
		return targetCol;
	}

	public void setConverters(ValueConverter[] valConverters) {
		converters = valConverters;
	}

	public void setSourceCol(int sourceColumnIndex) {
		sourceCol = sourceColumnIndex;
	}

	public void setSourceUnit(String srcUnit) {
		sourceUnit = srcUnit;
	}

	public void setTargetCol(int targetColumnIndex) {
		targetCol = targetColumnIndex;
	}

}
