/*
 * Binds the state, city, postal-code and street text fields and a city-picker button to the
 * current row of one DataSource, and reacts when those columns change. The DataSource change
 * callback routes each event by column name to a handler for that field. A change of state
 * switches the postal-code field between a fixed "### ##" mask and a free pattern, and enables or
 * disables the picker button. A change of postal code looks the code up in the ObecPickList and
 * writes the returned code and city back. The meListening flag mutes this routing while novePsc
 * writes those values, and setFields needs the data source to be set first, which the constructor
 * does.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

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

public class AdresniUdajeEditGroup implements DataSourceValueChangedListener, KeyListener
{

    DBTextField stat;
    DBTextField mesto;
    DBTextField psc;
    DBTextField ulice;
    AbstractButton mestoVyberButton;
    DataSource dataSource;

    /**
     * Formatter used when the state is "CZ": five digits shown as "### ##" with '_' as
     * placeholder; the mask is set in the constructor.
     */
    MaskFormatter psc_cz = new MaskFormatter();
    /**
     * Formatter used for any other state, which accepts one to ten whitespace or word characters.
     */
    RegExpFormatter psc_jine = new RegExpFormatter("[\\s\\w]{1,10}");

    private ObecPickList obecPickList;

    public DBTextField getMesto()
    {
        return mesto;
    }

    public DBTextField getUlice()
    {
        return ulice;
    }

    public DBTextField getStat()
    {
        return stat;
    }

    /**
     * Registering the group as key listener lets F5 in the postal-code field open the picklist;
     * setMesto does the same for the city field, while street and state get no key listener.
     */
    public void setPsc(DBTextField psc)
    {
        this.psc = psc;
        this.psc.addKeyListener(this);
    }

    public void setMesto(DBTextField mesto)
    {
        this.mesto = mesto;
        this.mesto.addKeyListener(this);
    }

    public void setUlice(DBTextField ulice)
    {
        this.ulice = ulice;
    }

    public void setStat(DBTextField stat)
    {
        this.stat = stat;
    }

    /**
     * Registering as listener is what makes valueChanged run on edits; if registration throws, the
     * exception is dropped and the field stays assigned.
     */
    public void setDataSource(DataSource dataSource)
    {
        try
        {
            this.dataSource = dataSource;
            dataSource.addDataSourceValueChangedListener(this);
        } catch (Exception ex)
        {
        }
    }

    public void setMestoVyberButton(AbstractButton mestoVyberButton)
    {
        this.mestoVyberButton = mestoVyberButton;
    }

    public void setObecPickList(ObecPickList obecPickList)
    {
        this.obecPickList = obecPickList;
    }
    /**
     * While false, valueChanged ignores every event; novePsc clears it around its own writes to
     * the postal-code and city fields.
     */
    boolean meListening = true;

    public void setMeListening(boolean meListening)
    {
        this.meListening = meListening;
    }

    public DBTextField getPsc()
    {
        return psc;
    }

    public DataSource getDataSource()
    {
        return dataSource;
    }

    public AbstractButton getMestoVyberButton()
    {
        return mestoVyberButton;
    }

    public ObecPickList getObecPickList()
    {
        return obecPickList;
    }

    public boolean isMeListening()
    {
        return meListening;
    }

    /**
     * Throws RuntimeException when no data source is set. After storing the fields it runs
     * novyStat and novePsc once with a null event, so the formatter, button state and city match
     * the row already loaded. novyStat reads the state and postal-code columns through these
     * fields without a guard, so stat and psc are expected to be non-null.
     */
    public void setFields(DBTextField stat, DBTextField mesto, DBTextField psc, DBTextField ulice, AbstractButton mestoVyberButton)
    {
        if (getDataSource() == null)
        {
            throw new RuntimeException("Musí být definován DataSource()");
        }
        this.setStat(stat);
        this.setMesto(mesto);
        this.setPsc(psc);
        this.setUlice(ulice);
        this.setMestoVyberButton(mestoVyberButton);
        this.novyStat(null);
        this.novePsc(null);
    }

    /**
     * The data source is set first so the listener is registered before any field exists; the mask
     * is applied here because setMask declares ParseException.
     */
    public AdresniUdajeEditGroup(DataSource ds, ObecPickList opl)
    {
        this.setDataSource(ds);
        this.setObecPickList(opl);
        try
        {
            psc_cz.setMask("### ##");
            psc_cz.setPlaceholderCharacter('_');
        } catch (ParseException ex)
        {
        }

    }

    /**
     * Adding or deleting rows needs no reaction from the address fields.
     */
    public void rowAdded(DataSourceValueChangedEvent e)
    {
    }

    public void rowDeleted(DataSourceValueChangedEvent e)
    {
    }

    /**
     * Only the first matching field is handled, checked in the order state, postal code, city,
     * street; fields not set yet are skipped.
     */
    public void valueChanged(DataSourceValueChangedEvent e)
    {
        if (isMeListening())
        {

            if (getStat() != null && e.getColumn().isIdentifiedBy(getStat().getFieldName()))
            {
                novyStat(e);
            } else if (getPsc() != null && e.getColumn().isIdentifiedBy(getPsc().getFieldName()))
            {
                novePsc(e);
            } else if (getMesto() != null && e.getColumn().isIdentifiedBy(getMesto().getFieldName()))
            {
                noveMesto(e);
            } else if (getUlice() != null && e.getColumn().isIdentifiedBy(getUlice().getFieldName()))
            {
                novaUlice(e);
            }
        }
    }

    /**
     * Does nothing when the state value is null. For "CZ" in any case it first tries the current
     * postal code against the mask, clears the field if that throws (for example "12A 45", or a
     * null code), then puts the mask into both the edit and display slots of the field's
     * DefaultFormatterFactory; the cast requires the field to use that factory type.
     */
    public void novyStat(DataSourceValueChangedEvent e)
    {
        if (getDataSource().getActualValue(getDataSource().getColumnIndex(getStat().getFieldName())) != null)
        {
            if (getDataSource().getActualValue(getDataSource().getColumnIndex(getStat().getFieldName())).toString().equalsIgnoreCase("CZ"))
            {
                System.out.println("Novy stat je CZ");
                try
                {
                    psc_cz.stringToValue(getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString());
                } catch (Exception ex1)
                {
                    getPsc().setValue(null);
                }
                ((DefaultFormatterFactory) getPsc().getFormatterFactory()).setEditFormatter(psc_cz);
                ((DefaultFormatterFactory) getPsc().getFormatterFactory()).setDisplayFormatter(psc_cz);
                // The picker button may be absent; an exception here is dropped so the formatter
                // switch still counts.
                try
                {
                    getMestoVyberButton().setEnabled(true);
                } catch (Exception ex)
                {
                }
            } else
            {
                // Any other state gets the free pattern and a disabled picker button, matching
                // novePsc, which looks codes up only for "CZ".
                System.out.println("Novy stat neni cz");
                try
                {
                    psc_jine.stringToValue(getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString());
                } catch (Exception ex1)
                {
                    getPsc().setValue(null);
                }
                ((DefaultFormatterFactory) getPsc().getFormatterFactory()).setEditFormatter(psc_jine);
                ((DefaultFormatterFactory) getPsc().getFormatterFactory()).setDisplayFormatter(psc_jine);
                try
                {
                    getMestoVyberButton().setEnabled(false);
                } catch (Exception ex)
                {
                }
            }
        }
    }

    /**
     * For state "CZ" the current postal code goes to lookupPsc; a non-null result gives the
     * normalised code at index 0 and the city at index 1, and null shows a warning dialog. Any
     * exception, including one from a null state or code, is caught, and the flag is still
     * restored.
     */
    public void novePsc(DataSourceValueChangedEvent e)
    {
        System.out.println("Nove PSC");

        // Without muting, setting the postal-code value would fire valueChanged for that column
        // and call novePsc again.
        this.setMeListening(false);

        try
        {
            if (getDataSource().getActualValue(getDataSource().getColumnIndex(getStat().getFieldName())).toString().equalsIgnoreCase("CZ"))
            {
                String[] result = getObecPickList().lookupPsc(getDataSource().getActualValue(getDataSource().getColumnIndex(getPsc().getFieldName())).toString());
                if (result != null)
                {
                    getPsc().setValue(result[0]);
                    getMesto().setValue(result[1]);
                } else
                {
                    SPDialog.messageStr("Zadali jste špatné PSČ", JOptionPane.WARNING_MESSAGE);
                }
            }
        } catch (Exception ex)
        {
        }

        // Placed after the try/catch so a failed lookup does not leave all later events ignored.
        this.setMeListening(true);
    }

    /**
     * City edits only print a trace line.
     */
    public void noveMesto(DataSourceValueChangedEvent e)
    {
        System.out.println("Nove Mesto");
    }

    /**
     * Street edits need no reaction.
     */
    public void novaUlice(DataSourceValueChangedEvent e)
    {
    }

    /*  invoked when a key has been pressed; F5 opens the municipality picklist. */
    public void keyPressed(KeyEvent e)
    {
        if( e.getKeyCode() == KeyEvent.VK_F5) getObecPickList().show();
    }

    /* invoked when a key has been released. */
    public void keyReleased(KeyEvent e)
    {
    }

    /* invoked when a key has been typed. */
    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * <code>reopened</code> method informs listener, that <code>DataSource</code>
     * was reopened.
     *
     * @param e <code>DataSourceValueChangedEvent</code>
     */
    public void reopened(DataSourceValueChangedEvent e)
    {
    }

    /**
     * <code>beforeValueChanged</code> method informs listener, about value change
     * in <code>DataSource</code> handled by this listener.
     *
     * @param e <code>DataSourceValueChangedEvent</code>
     */
    public void beforeValueChanged(DataSourceValueChangedEvent e)
    {
    }

    /**
     * <code>beforeRowAdded</code> method informs listener, about adding
     * new row to <code>DataSource</code> handled by this listener.
     *
     * @param e <code>DataSourceValueChangedEvent</code>
     */
    public void beforeRowAdded(DataSourceValueChangedEvent e)
    {
    }

    /**
     * <code>beforeRowDeleted</code> method informs listener, about deleting
     * row from <code>DataSource</code> handled by this listener.
     *
     * @param e <code>DataSourceValueChangedEvent</code>
     */
    public void beforeRowDeleted(DataSourceValueChangedEvent e)
    {
    }
}
