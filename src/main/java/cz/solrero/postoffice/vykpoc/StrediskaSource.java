/*
 * Index-based access to an id and a name per row, plus the row count.
 */
package cz.solrero.postoffice.vykpoc;

public interface StrediskaSource{

    public int getPocetStredisek();
    public String getNazev(int index);
    public Object getId(int index);
}
