/*
 * Assigns the next shipment number from numbering series and their intervals, and writes the
 * advanced counter back. podaciCislo reads the series rows for a shipment type and stredisko,
 * advances each row's counter or interval start, and picks one row by rules on cena and dobirka.
 * It can then let the user confirm the number or type one in a dialog. doplnPodaciCislo wraps this
 * in one transaction: it stores the parts into a data-source row, saveUpdate persists the counter,
 * and the transaction is committed. getText builds the printed number from the parts unless an
 * explicit text was set.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.SPDialog;

import java.sql.SQLException;

public class PostOfficeCislovani {
    
    
    
    /**
     * These public fields are read and written both directly and through the accessors; getText
     * reads the parts only through the getters.
     */
    public int typCisl;
    public int typRady;
    public String prefix;
    public String psc;
    public int posl;
    public String sufix;
            
    /**
     * P012_ID of the series row; it stays 0 when the constructor got null.
     */
    private int cislovaniId;
    private int kontr;
    /**
     * When not null, the new P012_POSL value that saveUpdate writes for a series with no interval
     * bounds.
     */
    private Integer updateCislovaniId;
    /**
     * When not null, the new P013_OD value that saveUpdate writes for a series limited by an
     * interval.
     */
    private Integer updateIntervalOd;
    private Integer zasilkaId;
    private Integer strediskoId;

    /**
     * Each Number argument is converted with intValue inside its own try, so a null leaves that
     * field at 0 instead of failing; String and Integer arguments are stored as given.
     */
    public PostOfficeCislovani(Integer zasilkaId, Integer strediskoId, Number cislovaniId, Number typCisl, Number typRady, String prefix, String psc, Number posl, String sufix) {
        
        setZasilkaId(zasilkaId);
        setStrediskoId(strediskoId);
        
        try {setCislovaniId(cislovaniId.intValue());} catch (Exception ex) {}
        try {setTypCisl(typCisl.intValue());} catch (Exception ex) {}
        try {setTypRady(typRady.intValue());} catch (Exception ex) {}
        setPrefix(prefix);
        setPsc(psc);
        try {setPosl(posl.intValue());} catch (Exception ex) {}
        setSufix(sufix);
        
       
    }
    
    public int getTypRady() {
        
        return typRady;
    }

    public int getPosl() {
        
        return posl;
    }
    
    public String getPrefix() {
        
        return prefix;
    }
    
    public int getTypCisl() {
        
        return typCisl;
    }
    
    public String getPsc() {
        
        return psc;
    }

    public void setSufix(String sufix) {
        
        this.sufix = sufix;
    }

    public void setTypRady(int typRady) {
        
        this.typRady = typRady;
    }
    
    
    public void setPosl(int posl) {
        
        this.posl = posl;
    }
    
    public void setPrefix(String prefix) {
        
        this.prefix = prefix;
    }

    public void setTypCisl(int typCisl) {
        
        this.typCisl = typCisl;
    }
    
    public void setPsc(String psc) {
        
        this.psc = psc;
    }
    
    
    /**
     * Explicit number text; once it is set, getText returns it instead of composing one.
     */
    private String text;

    public void setCislovaniId(int cislovaniId) {

        this.cislovaniId = cislovaniId;
    }

    public void setText(String text) {

        this.text = text;
    }

    public void setKontr(int kontr) {

        this.kontr = kontr;
    }

    public void setUpdateIntervalOd(Integer updateIntervalOd) {
        
        this.updateIntervalOd = updateIntervalOd;
    }

    public void setUpdateCislovaniId(Integer updateCislovaniId) {
        
        this.updateCislovaniId = updateCislovaniId;
    }

    public void setZasilkaId(Integer zasilkaId) {
        
        this.zasilkaId = zasilkaId;
    }

    public void setStrediskoId(Integer strediskoId) {
        
        this.strediskoId = strediskoId;
    }

    public String getSufix() {
        
        return sufix;
    }

    public int getCislovaniId() {
        
        return cislovaniId;
    }

    public String getText() {
        // Bez explicitne zadaneho textu se cislo sklada z jednotlivych casti
        if ((text == null) && (getPrefix() != null || getSufix() != null || getPosl() > 0)) {
            String navrat = "";
           if (getPrefix() != null) {
                navrat += getPrefix();
            }
            if (getPsc() != null) {
                navrat += getPsc();
            }
            // Example: prefix "AB", psc "11000", posl 42, kontr 7 and sufix "CZ" compose
            // "AB11000427CZ"; a posl of 0 is left out.
            if (getPosl() > 0) {
                navrat += getPosl();
            }
            // kontr is appended whenever it is non-negative, so its default 0 shows up as a "0"
            // before the sufix.
            if (getKontr() >= 0) {
                navrat += getKontr();
            }
            if (getSufix() != null) {
                navrat += getSufix();
            }
            return navrat;
        } else {
            return text;
        }
    }

    public int getKontr() {

        return kontr;
    }

    public Integer getUpdateIntervalOd() {
        
        return updateIntervalOd;
    }

    public Integer getUpdateCislovaniId() {
        
        return updateCislovaniId;
    }

    public Integer getStrediskoId() {
        
        return strediskoId;
    }

    public Integer getZasilkaId() {
        
        return zasilkaId;
    }

    /**
     * Reads P000_UDANA and P000_DOBIRKA of the row as floats, null when missing or not numeric,
     * and runs podaciCislo with autocommit off. On a result it writes posl, text, prefix, psc,
     * kontr and sufix into the row, saves the counter and commits; a null result rolls back.
     */
    public static void doplnPodaciCislo(DataSource masterSource, int rowIndex, boolean useDialog) {
        

        Float udana = null;
        Float dobirka = null;
                
        

        try {
            udana = new Float(((Number) masterSource.getValueAt(rowIndex, "P000_UDANA")).floatValue());
            
            
        } catch (Exception ex) {}
        
        try {
            dobirka = new Float(((Number) masterSource.getValueAt(rowIndex, "P000_DOBIRKA")).floatValue());
            
        } catch (Exception ex) {}
        
            
        
        try {            
            
            DefaultApp.getConn().getLowConnection().setAutoCommit(false);
            
            // The shipment type comes from the data source's actual value while the amounts come
            // from rowIndex; the stredisko is the one returned for the current user.
            PostOfficeCislovani cislo = podaciCislo((Integer) masterSource.getActualValue("P911_ID_TYP_ZASILKY"), udana, dobirka, PostOfficePredplneni.getStrediskoProUzivatele(), useDialog);
            if (cislo != null) {
                
                // The column writes are grouped between startUpdateLater and commitUpdateLater, so
                // the row is updated as one change before the counter is saved.
                masterSource.startUpdateLater(rowIndex);
                masterSource.setValueAt(new Integer(cislo.getPosl()), rowIndex, "P000_PODACI");
                masterSource.setValueAt(cislo.getText(), rowIndex, "P000_PODACI_CISLO");
                masterSource.setValueAt(cislo.getPrefix(), rowIndex, "P000_PREFIX");
                masterSource.setValueAt(cislo.getPsc(), rowIndex, "P000_POSTA");
                masterSource.setValueAt(new Integer(cislo.getKontr()), rowIndex, "P000_KONTRC");
                masterSource.setValueAt(cislo.getSufix(), rowIndex, "P000_SUFIX");
                masterSource.commitUpdateLater();
                
                // saveUpdate runs before commit, so an SQLException it rethrows reaches the
                // handler below and leads to a rollback.
                cislo.saveUpdate();                
                DefaultApp.getConn().getLowConnection().commit();
                
            } else {
                DefaultApp.getConn().getLowConnection().rollback();
            }
           
            // Autocommit is restored on both the commit and the rollback path, and again in the
            // exception handler after a rollback.
            DefaultApp.getConn().getLowConnection().setAutoCommit(true);
        } catch (Exception ex2) {
            try {
                ex2.printStackTrace();
                DefaultApp.getConn().getLowConnection().rollback();
                DefaultApp.getConn().getLowConnection().setAutoCommit(true);
            } catch (Exception ex3) {ex3.printStackTrace();};
            
        }
        
    }

    /**
     * Same as the three-argument form with the dialog shown.
     */
    public static void doplnPodaciCislo(DataSource masterSource, int rowIndex) {

        doplnPodaciCislo(masterSource, rowIndex, true);
    }

    /**
     * Returns the chosen number, or null when the dialog is cancelled, or when an exhausted
     * interval left no row to use. Null is also returned when nothing matched and the dialog is
     * skipped. With showDialog true and no early return, the user sees the proposed number and may
     * replace it.
     */
    public static PostOfficeCislovani podaciCislo(Integer zasilkaId, Float cena, Float dobirka, Integer stredisko, boolean showDialog) {
        
        System.out.println("Prideleni cisla: zasilkaID=" + zasilkaId + " cena=" + cena + " dobirka=" + dobirka + " stredisko=" + stredisko);
        
        
        // Each row is a series together with its interval columns P013_OD and P013_DO, for this
        // shipment type and stredisko.
        DataSource cn = PostOfficeDataSource.cislovaniDataSource(zasilkaId.intValue(), stredisko);
        PostOfficeCislovani result = null;

        Integer intStart = null;
        Integer intEnd = null;

        Integer outOfRangeStart = null;
        Integer outOfRangeEnd = null;
        
        // Every row's counter is advanced on its own copy, and only the chosen copy is later
        // saved, so the stored counters of the other rows stay unchanged.
        for (int i = 0; i < cn.getRowCount(); i++) {
            boolean rowOutOfRange = false;
            
            PostOfficeCislovani tmp = new PostOfficeCislovani(zasilkaId, stredisko, (Number) cn.getValueAt(i, "P012_ID"), (Number) cn.getValueAt(i, "P012_TYP_CISL"), (Number) cn.getValueAt(i, "P012_TYP_RADY"), (String) cn.getValueAt(i, "P012_PREFIX"), (String) cn.getValueAt(i, "P012_PSC"), (Number) cn.getValueAt(i, "P012_POSL"), (String) cn.getValueAt(i, "P012_SUFIX"));
            
            intStart = (Integer) cn.getValueAt(i, "P013_OD");
            intEnd = (Integer) cn.getValueAt(i, "P013_DO");
            
            // With P013_OD set, the next number is OD+1 unless OD has reached DO. For example, OD
            // 100 with DO 200 gives posl 101 and stores 101 as the new OD, while OD 200 with DO
            // 200 marks the row exhausted.
            if (intStart != null) {
                // Je specifikovany interval
                if (intEnd != null && intStart.compareTo(intEnd) >= 0) {
                    rowOutOfRange = true;
                    outOfRangeStart = intStart;
                    outOfRangeEnd = intEnd;
                } else {
                    tmp.setPosl(intStart.intValue()+1);
                    tmp.setUpdateIntervalOd(new Integer(tmp.getPosl()));
                }
            } else if (intEnd != null) {
                if (tmp.getPosl() < intEnd.intValue()) {
                    tmp.setPosl(tmp.getPosl() + 1);
                    tmp.setUpdateIntervalOd(new Integer(tmp.getPosl()));
                } else {
                    rowOutOfRange = true;
                    outOfRangeStart = null;
                    outOfRangeEnd = intEnd;
                }
            } else {
                // neomezeno
                tmp.setPosl(tmp.getPosl() + 1);
                // For an unbounded series the incremented posl is kept in updateCislovaniId, which
                // saveUpdate writes to P012_POSL.
                tmp.setUpdateCislovaniId(new Integer(tmp.getPosl()));
            }

            // For typCisl 0, the row matches by typRady: 0 always, 1 for cena null or under 30000,
            // 2 for cena at least 30000, 3 for positive dobirka, 4 for dobirka null or not
            // positive. A later match replaces an earlier one. A typCisl 1 row is taken only while
            // nothing has been chosen yet.
            if (!rowOutOfRange) {
                if (tmp.getTypCisl() == 0) {
                    if (tmp.getTypRady() == 0) {result = tmp;} else if (
                            tmp.getTypRady() == 1 && (cena == null || cena < 30000))
                    {result = tmp;} else if (
                            tmp.getTypRady() == 2 && cena != null && cena >= 30000)
                    {result = tmp;} else if (
                            tmp.getTypRady() == 3 && dobirka != null && dobirka > 0)
                    {result = tmp;} else if (
                            tmp.getTypRady() == 4 && (dobirka == null || dobirka <= 0)) 
                    {result = tmp;}
                } else if (tmp.getTypCisl() == 1) {
                    if (result == null) {result = tmp;}
                }
            }
        }

        System.out.println(result);

        // The warning names the last exhausted interval seen, with "?" for a missing bound, and it
        // appears even when another row was chosen; with no row chosen the method returns null
        // here, before any dialog.
        if (outOfRangeStart != null || outOfRangeEnd != null) {
            SPDialog.messageStr("UPOZORNĚNÍ\nByl vyčerpán přidělený interval automatického číslování zásilek!\nPřidělený interval: " + (outOfRangeStart != null ? outOfRangeStart.toString() : "?") + " - " + (outOfRangeEnd != null ? outOfRangeEnd.toString() : "?") + (result != null ? "\nZásilce bude přidělena jiná číselná řada" : ""));

            if (result == null) {return null;}
        }

        if (result != null) {
            // For an automatic result, kontr is derived from posl by AuxPost.kontrCislo; a manual
            // entry takes it from the editor instead.
            result.setKontr(AuxPost.kontrCislo(new Integer(result.getPosl()).intValue()));
        }

        if (!showDialog) {return result;}
        
        
        // The editor starts with the chosen row's typCisl, or with 1 when nothing was assigned.
        KodZasilkyDialog kd = new KodZasilkyDialog("Přidělení čísla", result == null ? "<html>Číslo nemohlo být automaticky přiděleno<br>Prosím, zadejte číslo manuálně:</html>" : "<html>Prosím zkontrolujte automaticky přidělené číslo zásilky</html>", result != null ? result.getTypCisl() : 1);
            
        
        if (kd.getEditor().getTypEditoru() == 0) {
            kd.getEditor().setEditMask(4);
        }

        kd.getEditor().readFrom(result);
        kd.focusButton(1);
        kd.show();

        // A null dialog value means the user cancelled, and no number is assigned.
        if (kd.getValue() == null) {return null;}
            
        // A manual number gets typCisl 1, cislovaniId 0 and no update fields, so saveUpdate writes
        // nothing for it.
        if (result == null) {result = new PostOfficeCislovani(zasilkaId, stredisko, null, new Integer(1), null, null, null, null, null);}
        
        // The editor's parts replace the automatic ones, and setText then makes the dialog value
        // the printed number whatever the parts are.
        result.setPrefix(kd.getEditor().getPreffix());
        result.setPsc(kd.getEditor().getPsc());
        result.setPosl(kd.getEditor().getPosl());
        result.setKontr(kd.getEditor().getKontrCis());
        result.setSufix(kd.getEditor().getSuffix());
        
        result.setText(kd.getValue());
                
        return result;
    }

    /**
     * Writes back whichever counter podaciCislo advanced; SQL errors are rethrown unchecked.
     */
    public void saveUpdate() {

        // The series row is found by its P012_ID.
        if (getUpdateCislovaniId() != null) {
            try {
                DefaultApp.getConn().executeSQL("update P012CISLA set " + SQLBuilder.getWherePair("P012_POSL", getUpdateCislovaniId()) + " where " + SQLBuilder.getWherePair("P012_ID", new Integer(getCislovaniId())));
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            } catch (ClassNotFoundException ex) {}
        }

        // The interval row is matched on series id, stredisko (0 when null) and shipment type.
        if (getUpdateIntervalOd() != null) {
            try {
                DefaultApp.getConn().executeSQL("update P013INTERVALY set " + SQLBuilder.getWherePair("P013_OD", getUpdateIntervalOd()) + " where " + SQLBuilder.getWherePart(new String[] { "P012_ID", "P002_ID", "P911_ID" }, new Integer[] { new Integer(getCislovaniId()), getStrediskoId() == null ? new Integer(0) : getStrediskoId(), getZasilkaId() }));
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            } catch (ClassNotFoundException ex) {}
        }
    }

    @Override
    public String toString() {
        
        // podaciCislo prints this after selection; text and kontr are not part of it.
        return "PostOfficeCislovani[ P012_ID=" + getCislovaniId() + " P012_TYP_CISL=" + getTypCisl() + " P012_TYP_RADY=" + getTypRady() + " P012_PREFIX=" + getPrefix() + " P012_PSC=" + getPsc() + " P012_POSL=" + getPosl() + " P012_SUFIX=" + getSufix() + "]";
    }
}
