package cz.solrero.tools;

import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

/**
 * Data model pro combo box.
 */
public class RecordComboBoxModel extends DefaultComboBoxModel {

     /**
      * Hlavní konstruktor bez parametrů
      */
     public RecordComboBoxModel() {
     }

     /**
      * Inicializuje ComboBoxModel daty <code>data</code>
      */
     public RecordComboBoxModel(Map data) {
          this();
          // Records follow the map's key iteration order; a null map throws NullPointerException.
          this.setData(data);
     }

     /**
      * Inicializuje ComboBoxModel daty <code>data</code>
      */
     public RecordComboBoxModel(Record ... data) {
          this();
          if (data != null)
          for (int i=0; i<data.length; i++) {
               this.addElement(data[i]);
          }
     }

     public void setData(Map data) {
          // Replaces the whole contents; each entry becomes a Record with the key as key and the
          // mapped value as its text.
          removeAllElements();
          Iterator iter = data.keySet().iterator();
          while (iter.hasNext()) {
               Object item = iter.next();
               Record r = new Record(item, data.get(item));
               addElement(r);
          }
     }

     /**
      * Vrátí index Itemu položky
      * podle unikátního klíče.
      *
      @param  key       unikátní klíč
      @return           pokud nenalezlo, -1
      @see              Record
      */
     public int getIndex(String key) {
          if (key == null) return -1;
          for (int i=0; i<getSize(); i++) {
               // Only a key equal to the String matches, so records with non-String keys are never
               // found; every element must be a Record, otherwise the cast throws.
               if (key.equals(((Record)getElementAt(i)).key)) return i;
          }
          return -1;
     }

     public void add(Object key, String text) {
          addElement(new Record(key, text));
     }
}
