package cz.solrero.db;

import java.text.Collator;

/**
 * Pairs a value with its original index so the index can follow the value through a sort.
 */
public class SortCouple implements Comparable {

  public Object object;
  public int index;
  public SortCouple(Object o, int index) {
    this.object = o;
    this.index = index;
  }

  /**
   * The order is reversed: the other object is compared to this one, so a sort using it runs
   * descending. Equal values return 0, and a null value in this object sorts first.
   */
  public int compareTo(Object o) {
    if (o instanceof SortCouple) {
      SortCouple c = (SortCouple) o;
      if (c != null && c.object != null) {
        if (this.object == null)
          return -1;
        if (this.object.equals(c.object))
          return 0;
        if (c.object instanceof String && this.object instanceof String) {
          String s1 = (String) c.object;
          String s2 = (String) this.object;
          return
              Collator.getInstance().compare(s1, s2);
        }
        if (c.object instanceof Comparable){
          try{
            return ((Comparable) c.object).compareTo(this.object);
          }
          catch(Exception ex){
             // A Comparable that throws, for example on a mismatched type, is treated as less than
             // this one instead of stopping the sort.
             return -1;
          }
        }
        else
          return c.object.toString().compareTo(this.object.toString());
      }
      else
        return 1;
    }
    else
      return 0;
  }
}
