/*
 * Keeps a group of address fields bound to a DataSource consistent. The country value picks the
 * postcode formatter and enables or disables the town picker button. For CZ, a new postcode is
 * looked up in the town pick list, which fills in the postcode and town. The constructor registers
 * the group as a value-change listener, so the DataSource must exist before setFields wires the
 * fields and applies both rules once. valueChanged routes each change by column name to the
 * handler for the matching field. meListening stops novePsc's own writes from being routed again.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.picklist.ObecPickList;
import cz.solrero.tools.RegExpFormatter;
import cz.solrero.ui.SPDialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class AdresniUdajeEditGroup implements DataSourceValueChangedListener, KeyListener{
  DBTextField stat;
  DBTextField mesto;
  DBTextField psc;
  DBTextField ulice;
  AbstractButton mestoVyberButton;
  DataSource dataSource;

  /**
   * Gets its "### ##" mask with '_' placeholders in the constructor; foreign postcodes instead
   * accept 1 to 10 word or whitespace characters.
   */
  MaskFormatter psc_cz = new MaskFormatter();
  RegExpFormatter psc_jine = new RegExpFormatter("[\\s\\w]{1,10}");
  private ObecPickList obecPickList;

  boolean meListening = true;

  public DBTextField getMesto() {return mesto;}
  public DBTextField getUlice() {return ulice;}
  public DBTextField getStat() {return stat;}

  /**
   * Only the postcode and town fields get the key listener that opens the pick list on F5.
   */
  public void setPsc(DBTextField psc) {
    this.psc = psc;
    psc.addKeyListener(this);
  }

  public void setMesto(DBTextField mesto) {
    this.mesto = mesto;
    mesto.addKeyListener(this);
  }

  public void setUlice(DBTextField ulice) {this.ulice = ulice;}
  public void setStat(DBTextField stat) {this.stat = stat;}
  /**
   * Exceptions are swallowed, so a null DataSource leaves the field null and setFields then
   * throws.
   */
  public void setDataSource(DataSource dataSource) {
    try {
      this.dataSource = dataSource;
      dataSource.addDataSourceValueChangedListener(this);
    } catch(Exception ex) {
    }
  }

  public void setMestoVyberButton(AbstractButton mestoVyberButton) {
    this.mestoVyberButton = mestoVyberButton;
  }

  public void setObecPickList(ObecPickList obecPickList) {
    this.obecPickList = obecPickList;
  }

  public void setMeListening(boolean meListening) {
    this.meListening = meListening;
  }



  public DBTextField getPsc() {return psc;}
  public DataSource getDataSource() {return dataSource;}
  public AbstractButton getMestoVyberButton() {return mestoVyberButton;}

  public ObecPickList getObecPickList() {return obecPickList;}

  public boolean isMeListening() {return meListening;}


  /**
   * Fields are stored first because novyStat and novePsc read them; both get a null event since
   * neither uses it.
   */
  public void setFields(
                        DBTextField stat, DBTextField mesto, DBTextField psc,
                        DBTextField ulice, AbstractButton mestoVyberButton) {
    if (getDataSource() == null) {
      throw new RuntimeException("Musí být definován DataSource()");
    }

    setStat(stat);
    setMesto(mesto);
    setPsc(psc);
    setUlice(ulice);
    setMestoVyberButton(mestoVyberButton);

    novyStat(null);
    novePsc(null);
  }



  public AdresniUdajeEditGroup(DataSource ds, ObecPickList opl) {
    setDataSource(ds);
    setObecPickList(opl);
    try {

      psc_cz.setMask("### ##");
      psc_cz.setPlaceholderCharacter('_');

    } catch (ParseException ex) {
    }

  }


  public void rowAdded(DataSourceValueChangedEvent e) {}
  public void rowDeleted(DataSourceValueChangedEvent e) {}


  /**
   * Checked in order country, postcode, town, street; the first match wins, changes to other
   * columns are ignored, and nothing runs while meListening is false.
   */
  public void valueChanged(DataSourceValueChangedEvent e) {
    if (isMeListening()) {
      if (getStat() != null && e.getColumn().isIdentifiedBy(getStat().getFieldName()) ) {
        novyStat(e);
      } else if (getPsc() != null
                 && e.getColumn().isIdentifiedBy(getPsc().getFieldName())
                ) {
        novePsc(e);
      } else if (getMesto() != null && e.getColumn().isIdentifiedBy(getMesto().getFieldName())) {
        noveMesto(e);
      } else if (getUlice() != null && e.getColumn().isIdentifiedBy(getUlice().getFieldName())) {
        novaUlice(e);
      }
    }
  }

  public void novyStat(DataSourceValueChangedEvent e) {
    if ( getDataSource().getActualValue(getDataSource().getColumnIndex(getStat().getFieldName())).toString()
         .equalsIgnoreCase("CZ")) {
      System.out.println("Novy stat je CZ");
      // Je to klasická česká adresa
      try {
        // stringToValue only validates: a stored value that does not fit the mask throws and the
        // field is cleared, e.g. letters fail because '#' accepts only digits.
        psc_cz.stringToValue(
             getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString() );
      } catch (Exception ex1) {
        getPsc().setValue(null);
      }
      ((DefaultFormatterFactory)getPsc().getFormatterFactory()).setEditFormatter(psc_cz);
      ((DefaultFormatterFactory)getPsc().getFormatterFactory()).setDisplayFormatter(psc_cz);

      // The picker button is optional; a failure here is ignored.
      try { getMestoVyberButton().setEnabled(true); } catch (Exception ex) { } // asi kdyby tam bylo null
    } else {
      // Je to nesklasická adresa
      System.out.println("Novy stat neni cz");
      try {
        // A foreign postcode such as "SW1A 1AA" (8 word and space characters) passes; a longer one
        // or one with punctuation clears the field.
        psc_jine.stringToValue(
             getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString()
                );
      } catch (Exception ex1) {
        getPsc().setValue(null);
      }
      ((DefaultFormatterFactory)getPsc().getFormatterFactory()).setEditFormatter(psc_jine);
      ((DefaultFormatterFactory)getPsc().getFormatterFactory()).setDisplayFormatter(psc_jine);

      try { getMestoVyberButton().setEnabled(false);
      } catch (Exception ex) { } // asi kdyby tam bylo null
    }
  }

  public void novePsc(DataSourceValueChangedEvent e) {
    System.out.println("Nove PSC");
    // Own changes to the fields must not trigger the listener again
    setMeListening(false);
    // The lookup runs only for CZ. A null result means the postcode is unknown and only a warning
    // is shown; any exception in this block is swallowed.
    try {
      if (getDataSource().getActualValue(getDataSource().getColumnIndex(getStat().getFieldName())).toString()
          .equalsIgnoreCase("CZ")) {
        // Je to klasická česká adresa
        String[] result = getObecPickList().lookupPsc(
             getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString()  );
        if (result != null) {
          getPsc().setValue(result[0]);
          getMesto().setValue(result[1]);
        } else {
          SPDialog.messageStr("Zadali jste špatné PSČ", JOptionPane.WARNING_MESSAGE);
        }

      }
    } catch (Exception ex) {
    }
    // Reached even after a swallowed exception, so listening is always restored.
    setMeListening(true);
  }

  /**
   * Town changes are only logged, and street changes are ignored.
   */
  public void noveMesto(DataSourceValueChangedEvent e) {
    System.out.println("Nove Mesto");
  }

  public void novaUlice(DataSourceValueChangedEvent e) {
  }

  /**
   * F5 opens the pick list; this handler only receives events from the postcode and town fields.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode()== KeyEvent.VK_F5) {
      getObecPickList().show();
    }
  }
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {
  }

  /**
   * The remaining DataSource callbacks need no action.
   */
  public void reopened(DataSourceValueChangedEvent e) { }

  public void beforeValueChanged(DataSourceValueChangedEvent e) { }
  public void beforeRowAdded(DataSourceValueChangedEvent e) { }
  public void beforeRowDeleted(DataSourceValueChangedEvent e) { }


}
