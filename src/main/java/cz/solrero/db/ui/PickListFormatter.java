/*
 * Formatter for a DBTextField whose value may be tied to a PickList. stringToValue parses typed
 * text by the field's value class and, when the pick list has no click handler, maps the text to
 * the pick list's column value. valueToString renders a value through the pick list's display
 * value. The vyzadujePresne flag controls both directions: strict mode rejects text not found in
 * the list and uses pick-list display values.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.PlainDocument;

/**
 *
 * Formátovač pro editovací prvky napojené na picklist.
 */

public class
PickListFormatter extends JFormattedTextField.AbstractFormatter
{
 public void setVyzadujePresne(boolean vyzadujePresne) {
  this.vyzadujePresne = vyzadujePresne;
 }

 public boolean isVyzadujePresne() {
  return vyzadujePresne;
 }

 /**
  * Defaults to strict: text must match a pick-list row, and values are shown through the pick
  * list.
  */
 private boolean vyzadujePresne = true;
 DefaultFormatter df;
 public Object stringToValue(String text) throws ParseException
  {
   System.out.println("PickListFormatter.stringToValue() ");

   DataSource ds = null;
   Column col = null;
   JFormattedTextField ftf = getFormattedTextField();

   Object value = null;
   DBTextField dbTF = (DBTextField)ftf;
   String textValue = null;

   int row = -1;
   if (dbTF.isTableEditor()) {
    if (dbTF.getParentTable() instanceof DBTable) {
     ds = ((DBTable)dbTF.getParentTable()).getDataSource();
     if (ds!=null) col = ds.getColumn(dbTF.getColumnIndex());
    }
   } else {
    ds = dbTF.getDataSource();
    if (ds!=null) col = ds.getColumn(dbTF.getColumnIndex());
   }
   if (ds!=null) row = ds.getCurrentRow();

   Class cl = dbTF.getValueClass();
   if (cl!=null) {
    try {
     // Converts text by the field's value class. For example, "12" with Integer gives 12, while
     // "abc" throws, leaving value null and textValue "abc".
     if (cl == Integer.class) value = new Integer(text);
     else if (cl == Float.class) value = new Float(text);
     else if (cl == Long.class) value = new Long(text);
     else value = text;
    } catch (Exception EX) {
     textValue = text;
     System.out.println("PickListFormatter.stringToValue(text) " + EX.getClass().getName() + " : " + EX.getMessage() + " - to nemusí nic špatnýho znamenat");
    }

    PickList pl = dbTF.getPickList();
    if (pl!=null) textValue = text;
    // Tries the parsed value first, then the raw text, since the list key may be a number or a
    // string.
    if (pl!=null && pl.getPickListClick()==null) {
     // Může být jako number, může být jako string
     if (value!=null && pl.rollToRow(value)) return pl.getDataSource().getActualValue(pl.getPickListColumnIndex());
     if (textValue!=null && pl.rollToRow(textValue)) return pl.getDataSource().getActualValue(pl.getPickListColumnIndex());
     if (vyzadujePresne) throw new ParseException("Hodnota " + value + " neni soucasti PickListu", 0);
     else return value;
    }

    // Non-numeric text without a pick list is rejected, for example "abc" for Integer. Empty text
    // passes and yields null.
    if (pl==null && value==null && textValue!=null && textValue.length()>0) throw new ParseException("Hodnota " + text + " neni platne cislo", 0);
    if (pl==null) return value;
   }

   if (ftf==null) return null;
   // This is reached with a pick list that has a click handler, or with no value class. Non-strict
   // mode returns the parsed value; strict mode keeps the field's current value.
   if (isVyzadujePresne()==false && value!=null) return value;
   return ftf.getValue();
  }

  public String valueToString(Object value)
  {
    JFormattedTextField ftf = getFormattedTextField();
    if (ftf instanceof DBTextField) {
     DBTextField dbTF = (DBTextField)ftf;
     PickList pl = dbTF.getPickList();
     if (pl!=null) {
      if (pl.getPickListClick()!=null) {
       DataSource ds = null;
       Column col = null;
       int row = -1;
       if (dbTF.isTableEditor()) {
        if (dbTF.getParentTable() instanceof DBTable) {
         ds = ((DBTable)dbTF.getParentTable()).getDataSource();
         if (ds!=null) col = ds.getColumn(dbTF.getColumnIndex());
        }
       } else {
        ds = dbTF.getDataSource();
        if (ds!=null) col = ds.getColumn(dbTF.getColumnIndex());
       }
       if (ds!=null) row = ds.getCurrentRow();
       // With a click handler, the display text comes from the handler, given the current row and
       // column of the bound data source.
       if (isVyzadujePresne()) return pl.getPickListClick().getShowValue(pl, value, col, row, ds);
      } else {
       if (isVyzadujePresne()) return pl.getShowValueFor(value);
      }
     }
    }
    // Used for non-strict mode, a missing pick list, or a non-DBTextField; null becomes an empty
    // string.
    return (value != null? value.toString(): "");
  }

  public void install(JFormattedTextField ftf)
  {
  	 if (!(ftf.getDocument() instanceof PlainDocument)) return;
  	 // Během instalace dočasně odebrat DocumentListenery
  	 DocumentListener[] listeners = ((PlainDocument)ftf.getDocument()).getDocumentListeners();
  	 for (DocumentListener listener : listeners) {
  	 	ftf.getDocument().removeDocumentListener(listener);
  	 }
  	 super.install(ftf);
  	 for (DocumentListener listener : listeners) {
  	 	ftf.getDocument().addDocumentListener(listener);
  	 }
  }

}
