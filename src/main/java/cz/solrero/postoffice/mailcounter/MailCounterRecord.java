/*
 * Value object for one statistics row of outgoing mail: the day, the type id p911_id, the centre
 * id p002_id, the rate, the additional-services text, the count and the region and value-limit
 * flags. It can also carry a product group, a record type and a map of additional services with
 * prices. equals and hashCode define identity over the day, both ids, the rate, the services text
 * and the three flags. The count, p109_id, typZaznamu, produktovaSkupina and the price map are
 * left out of that identity, so records that differ only in count are equal. datum is kept
 * non-null by every constructor and by setDatum.
 */
package cz.solrero.postoffice.mailcounter;

import cz.solrero.calc.DoplSluzba;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Statistický záznam jedné kategorie odesílané pošty.
 *
 */
public class MailCounterRecord {

    /**
     * Names of the P931STATZASADOPSLUZ table and its columns; nothing in this class reads them.
     */
    public final static String STATZASADOPSLUZ_TABLE = "P931STATZASADOPSLUZ"; //NOI18N
    public final static String STATZASADOPSLUZ_ID = "P931_ID"; //NOI18N
    public final static String STATZASADOPSLUZ_ID_DOPLNSLUZBY_KEY = "P931_P912_ID"; //NOI18N
    public final static String STATZASADOPSLUZ_VYFRANKOVANA_CENA_KEY = "P931_VYFRANKCENA"; //NOI18N
    public final static String STATZASADOPSLUZ_ID_STATISTIK_KEY = "P931_P109_ID"; //NOI18N
    /**
     * Held only through its getter and setter; it plays no part in equals, hashCode or toString.
     */
    private Object p109_id;
    private Date datum;
    private Object p002_id;
    private Object p911_id;
    private double sazba;
    private String doplnkoveSluzby;
    private int pocet;
    private String produktovaSkupina;
    private Map<DoplSluzba, Double> doplnSluzbySCenama;
    /**
     * These defaults of true remain when the six-argument constructor is used, which never sets
     * the flags.
     */
    boolean evropa = true;
    boolean mimoEU = true;
    Boolean do5000 = true;
    String typZaznamu = null;

    public void setProduktovaSkupina(String produktovaSkupina) {
        this.produktovaSkupina = produktovaSkupina;
    }

    public String getProduktovaskupina() {
        return produktovaSkupina;
    }

    public void setDoplnSluzbySCenama(Map<DoplSluzba, Double> doplnSluzbySCenama) {
        this.doplnSluzbySCenama = doplnSluzbySCenama;
    }

    public Map<DoplSluzba, Double> getDoplnSluzbySCenama() {
        return doplnSluzbySCenama;
    }

    /**
     * Sums the values of the price map, and returns 0 when the map is null; for example, {A=12.0,
     * B=3.5} gives 15.5.
     */
    public double getServicesPrice() {
        if (doplnSluzbySCenama == null) {
            return 0;
        }
        double result = 0;
        Collection<Double> c = doplnSluzbySCenama.values();
        for (double d : c) {
            result += d;
        }
        return result;
    }

    /**
     * May return null, and equals treats two null values as equal.
     */
    public Boolean isDo5000() {
        return do5000;
    }

    public void setDo5000(Boolean do5000) {
        this.do5000 = do5000;
    }

    public boolean isEvropa() {
        return evropa;
    }

    public void setEvropa(boolean evropa) {
        this.evropa = evropa;
    }

    public boolean isMimoEU() {
        return mimoEU;
    }

    public void setMimoEU(boolean mimoEU) {
        this.mimoEU = mimoEU;
    }

    public int getPocet() {
        return pocet;
    }

    public void setPocet(int pocet) {
        this.pocet = pocet;
    }

    public String getTypZaznamu() {
        return typZaznamu;
    }

    public void setTypZaznamu(String typZaznamu) {
        this.typZaznamu = typZaznamu;
    }

    /**
     * Leaves evropa, mimoEU and do5000 at true, and typZaznamu, produktovaSkupina and the price
     * map at null.
     */
    public MailCounterRecord(Date datum, Object p911_id, Object p002_id,
            double sazba, String doplnkoveSluzby, int pocet) {
        if (datum == null) {
            throw new NullPointerException("datum"); //NOI18N
        }
        this.datum = datum;
        this.p911_id = p911_id;
        this.p002_id = p002_id;
        this.sazba = sazba;
        this.doplnkoveSluzby = doplnkoveSluzby;
        this.pocet = pocet;
    }

    public MailCounterRecord(Date datum, Object p911_id, Object p002_id,
            double sazba, String doplnkoveSluzby, int pocet, boolean evropa, boolean mimoEU,
            Boolean do5000, String produktovaSkupina, Map<DoplSluzba, Double> doplnSluzbySCenama) {
        // Delegates to the full constructor with typZaznamu set to null.
        this(datum, p911_id, p002_id, sazba, doplnkoveSluzby, pocet, evropa, mimoEU, do5000, null, produktovaSkupina, doplnSluzbySCenama);
    }

    public MailCounterRecord(Date datum, Object p911_id, Object p002_id,
            double sazba, String doplnkoveSluzby, int pocet, boolean evropa, boolean mimoEU,
            Boolean do5000, String typZaznamu, String produktovaSkupina, Map<DoplSluzba, Double> doplnSluzbySCenama) {
        // Rejecting a null date here is what lets equals and hashCode call datum methods without a
        // null check.
        if (datum == null) {
            throw new NullPointerException("datum"); //NOI18N
        }
        this.datum = datum;
        this.p911_id = p911_id;
        this.p002_id = p002_id;
        this.sazba = sazba;
        this.doplnkoveSluzby = doplnkoveSluzby;
        this.pocet = pocet;
        this.evropa = evropa;
        this.mimoEU = mimoEU;
        this.do5000 = do5000;
        this.typZaznamu = typZaznamu;
        this.produktovaSkupina = produktovaSkupina;
        this.doplnSluzbySCenama = doplnSluzbySCenama;
    }

    /**
     * Compares each nullable field pairwise, so null matches only null; sazba needs exact double
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof MailCounterRecord) {
            MailCounterRecord r = (MailCounterRecord) o;
            if (!this.datum.equals(r.getDatum())) {
                return false;
            }
            if (this.p911_id != null && !this.p911_id.equals(r.getP911_id())) {
                return false;
            }
            if (this.p911_id == null && r.getP911_id() != null) {
                return false;
            }
            if (this.p002_id != null && !this.p002_id.equals(r.getP002_id())) {
                return false;
            }
            if (this.p002_id == null && r.getP002_id() != null) {
                return false;
            }
            if (this.sazba != r.getSazba()) {
                return false;
            }
            if (this.doplnkoveSluzby != null && !this.doplnkoveSluzby.equals(r.getDoplnkoveSluzby())) {
                return false;
            }
            if (this.doplnkoveSluzby == null && r.getDoplnkoveSluzby() != null) {
                return false;
            }
            if (this.evropa != r.evropa) {
                return false;
            }
            if (this.mimoEU != r.mimoEU) {
                return false;
            }
            if (this.do5000 == null && r.do5000 != null) {
                return false;
            }
            if (this.do5000 != null && !this.do5000.equals(r.do5000)) {
                return false;
            }
            // The count is not compared, so two records with the same day, type, centre and rate
            // but counts of 5 and 3 are equal.
            return true;
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps equal records at equal hashes; null fields
        // are skipped.
        int result = 17;
        result = 37 * result + this.datum.hashCode();
        if (p911_id != null) {
            result = 37 * result + this.p911_id.hashCode();
        }
        if (p002_id != null) {
            result = 37 * result + this.p002_id.hashCode();
        }
        long l = Double.doubleToLongBits(sazba);
        // Folds the 64-bit pattern of the rate into an int by XORing its high half into its low
        // half.
        result = 37 * result + (int) (l ^ (l >>> 32));
        if (doplnkoveSluzby != null) {
            result = 37 * result + this.doplnkoveSluzby.hashCode();
        }
        // Each flag contributes 0 when true and 1 when false.
        result = 37 * result + (evropa ? 0 : 1);
        result = 37 * result + (mimoEU ? 0 : 1);
        if (do5000 != null) {
            result = 37 * result + this.do5000.hashCode();
        }
        return result;
    }

    /**
     * @return the p109_id
     */
    public Object getP109_id() {
        return p109_id;
    }

    /**
     * @param p109_id the p109_id to set
     */
    public void setP109_id(Object p109_id) {
        this.p109_id = p109_id;
    }

    /**
     * @return the datum
     */
    public Date getDatum() {
        return datum;
    }

    /**
     * @param datum the datum to set
     */
    public void setDatum(Date datum) {
        // Keeps the non-null date invariant that the constructors establish.
        if (datum == null) {
            throw new NullPointerException("datum"); //NOI18N
        }
        this.datum = datum;
    }

    /**
     * @return the p002_id
     */
    public Object getP002_id() {
        return p002_id;
    }

    /**
     * @param p002_id the p002_id to set
     */
    public void setP002_id(Object p002_id) {
        this.p002_id = p002_id;
    }

    /**
     * @return the p911_id
     */
    public Object getP911_id() {
        return p911_id;
    }

    /**
     * @param p911_id the p911_id to set
     */
    public void setP911_id(Object p911_id) {
        this.p911_id = p911_id;
    }

    /**
     * @return the sazba
     */
    public double getSazba() {
        return sazba;
    }

    /**
     * @param sazba the sazba to set
     */
    public void setSazba(double sazba) {
        this.sazba = sazba;
    }

    /**
     * @return the doplnkoveSluzby
     */
    public String getDoplnkoveSluzby() {
        return doplnkoveSluzby;
    }

    /**
     * @param doplnkoveSluzby the doplnkoveSluzby to set
     */
    public void setDoplnkoveSluzby(String doplnkoveSluzby) {
        this.doplnkoveSluzby = doplnkoveSluzby;
    }

    /**
     * Joins the fields with ", " in this order: date, type, centre, rate, services, count and
     * flags; for example, a rate of 8.5 with no services and a count of 5 appears as "..., 8.5,
     * null, 5, true, true, true".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(datum);
        sb.append(", "); //NOI18N
        sb.append(p911_id);
        sb.append(", "); //NOI18N
        sb.append(p002_id);
        sb.append(", "); //NOI18N
        sb.append(sazba);
        sb.append(", "); //NOI18N
        sb.append(doplnkoveSluzby);
        sb.append(", "); //NOI18N
        sb.append(pocet);
        sb.append(", "); //NOI18N
        sb.append(evropa);
        sb.append(", "); //NOI18N
        sb.append(mimoEU);
        sb.append(", "); //NOI18N
        sb.append(do5000);
        return sb.toString();
    }
}
