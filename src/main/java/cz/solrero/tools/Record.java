package cz.solrero.tools;

import java.io.File;

public class Record{
     public Record() {
     }

     public Record(Object key) {
          this.key = key;
     }

     public Record(Object key, Object value) {
          this.key = key;
          this.value = value;
     }

     /**
      * The identity of the record: equals compares by this field, and toString uses only value.
      */
     public Object key;

     /**
     * Popisovaný text, ale i data z databáze
     */
     public Object value;


     /** Vrátí pouze textový popis záznamu */
     public String toString() {
           // Returns null, not "null", when there is no value, which renderers may show as empty.
           return value == null ? null : value.toString();
     }

     /** Porovnává podle klíče, a to s jiným záznamem nebo přímo s klíčem */
     public boolean equals(Object o) {
           // Matches another Record by key, or a bare object equal to the key. This is not
           // symmetric, and hashCode is not overridden, so hashed collections will not match.
           return  o != null && (
            (o instanceof Record && equals(((Record)o).key, key)) ||
           o.equals(key));
     }

     static boolean equals(Object a, Object b) {
          // Při předávaní Fileových parametrů musím brát v potaz absolutní název souboru.
          if (a != null && b != null
          && (a instanceof File) && (b instanceof File)) {
               // Files are compared by absolute path, so relative and absolute forms of the same
               // path count as equal.
               a = ((File)a).getAbsoluteFile();
               b = ((File)b).getAbsoluteFile();
          }
          return a == b || (a != null && b != null && a.equals(b));
     }
}
