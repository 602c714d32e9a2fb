/*
 * Holds one transformation warning: the exception plus optional indexes of the source and target
 * columns involved.
 */
package cz.solrero.dts;

/** Jednotlivy radek protokolu DTSWarnings */
public class DTSWarning {
	
	/**
	 * With this constructor both column index arrays stay null.
	 */
	public DTSWarning(Exception ex) {
		this.setException(ex);
	}
	
	public DTSWarning(Exception ex,int[] sourceColumns, int[] targetColumns) {
		this.setSourcetColumnsIndex(sourceColumns);
		this.setTargetColumnsIndex(targetColumns);
		this.setException(ex);
	}

	private int[] targetColumnsIndex=null;
	private int[] sourcetColumnsIndex = null;
	private Exception exception = null;
	public int[] getTargetColumnsIndex() {
		return targetColumnsIndex;
	}
	public void setTargetColumnsIndex(int[] targetColumnsIndex) {
		this.targetColumnsIndex = targetColumnsIndex;
	}
	public int[] getSourcetColumnsIndex() {
		return sourcetColumnsIndex;
	}
	public void setSourcetColumnsIndex(int[] sourcetColumnsIndex) {
		this.sourcetColumnsIndex = sourcetColumnsIndex;
	}
	public Exception getException() {
		return exception;
	}
	public void setException(Exception exception) {
		this.exception = exception;
	}

	
}
