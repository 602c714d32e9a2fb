/*
 * getValue ignores its arguments, prints a trace line to standard output and returns null.
 */
package cz.solrero.db;

public class HromadnyGenerator {
    
    /** Creates a new instance of HromadnyGenerator */
    public HromadnyGenerator() {
    }
    
    public Object getValue(DataSource ds, Column c, int rowIndex, int poradiVGenerovani) {
        System.out.println("HromadnyGenerator.getValue(ds, c, rowIndex)");
        return null;
    }
    
}
