package cz.solrero.dts.tabletransformer;

public class TableTransformationRowPerformedEvent extends TableTransformationEvent {


    private Exception error = null;
    /**
     * Stays -1 until setRow is called; the default transformer sets it before firing.
     */
    int row = -1;
    private boolean transformRight = true;

    /** Creates a new instance of TableTransformationRowPerformedEvent */
    public TableTransformationRowPerformedEvent(DefaultTableTransformer source) {
        super(source);
    }

    public Exception getError() {
        return error;
    }

    /**
     * Setting an error, even a null one, always marks the row as failed.
     */
    public void setError(Exception exception) {
        setTransformRight(false);
        this.error = exception;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Indikuje, zdali transformace proběhla v pořádku. Výchozí nastavení je <code>true</code>.
     */
    public boolean isTransformRight() {
        return transformRight;
    }

    /**
     * Setter for property transformRight
     *
     * @param transformRight 
     */
    public void setTransformRight(boolean transformRight) {
        this.transformRight = transformRight;
    }
}
