/*
 * Checked exception raised during row transformation that can carry a VetoOperationType of
 * CLOSE_COMMIT or CLOSE_ROLLBACK; the no-argument constructor leaves it null until
 * setVetoOperation is called.
 */
package cz.solrero.dts;

public class RowTransformationException extends Exception {
	public static enum VetoOperationType {CLOSE_COMMIT,CLOSE_ROLLBACK};
	private VetoOperationType vetoOperation;
	public RowTransformationException() {
		super();
	}
	public RowTransformationException(VetoOperationType vetoOperation) {
		super();
		setVetoOperation(vetoOperation);
	}
	public void setVetoOperation(VetoOperationType vetoOperation) {
		this.vetoOperation = vetoOperation;
	}
	public VetoOperationType getVetoOperation() {
		return vetoOperation;
	}
}
