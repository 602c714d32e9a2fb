/*
 * Abstract base for filter panels over a shared DataSource. It keeps the configuration code used
 * as a settings key prefix, a display name, the target source, a filter class and switchable,
 * active and temporary flags. Subclasses supply getFilterString and revalidateFilter, and add or
 * remove their filters on the source under the filter class.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public abstract class FilterPanel extends JPanel {

    private String kod = null;   // kod panelu v configuraci
    private String nazev = null;
    private boolean filterActive = true;   // priznak permanentniho zapnuti/vypnuti filtrovani
    private DataSource dataSource = null;
    /**
     * -1 means no class has been assigned yet.
     */
    private int filterClass = -1;
    private boolean switchable = true;

    protected boolean temporary = false;    // priznak docasneho vypnuti filtrace


    /**
     * init runs here, before any subclass field initialisers.
     */
    public FilterPanel(String kod, String nazev, DataSource dataSource) {
        super();
        setKod(kod);
        setNazev(nazev);
        setDataSource(dataSource);
        init();
    }

    public void init() {
        setBackground(Color.white);
        // The white background is not painted while the panel is non-opaque.
        setOpaque(false);
        setLayout(new FlowLayout(FlowLayout.LEADING));
    }

    /**
     * Hook for restoring saved settings; empty in the base class.
     */
    public void initVals() {
    }

    public abstract String getFilterString();

    public void setKod(String kod) {
        this.kod = kod;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setFilterClass(int filterClass) {
        this.filterClass = filterClass;
    }

    public String getKod() {
        return kod;
    }

    public String getNazev() {
        return nazev;
    }

    public boolean isFilterActive() {
        return filterActive;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public int getFilterClass() {
        return filterClass;
    }

    public boolean isEnabled() {
        return super.isEnabled();
    }

    /**
     * Yields null whatever the flags; subclasses that hold a value override it.
     */
    public Object getSelectedValue() {
        if (isEnabled() && isFilterActive() && ! isTemporary()) {
            return null;
        }
        else {
            return null;
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public boolean isTemporary() {
        return temporary;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public void setSwitchable(boolean switchable) {
        this.switchable = switchable;
    }

    /**
     * Subclasses reapply their filter to the data source here.
     */
    public abstract void revalidateFilter();

}
