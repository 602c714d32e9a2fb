package cz.solrero.postoffice.mailcounter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Událost pro listener reagující na změnu počtu odesílaných poštovních zásilek.
 *
 */
public class MailCounterEvent {

    private Date date = null;
    private BigDecimal tariff = null;
    private Integer number = null;
    private Object mailType = null;
    private Object strediskoId = null;

    /**
     * Datum, ke kterému se počet vztahuje.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Datum, ke kterému se počet vztahuje.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Tarifní zařazení poštovní zásilky.
     */
    public BigDecimal getTariff() {
        return tariff;
    }

    /**
     * Tarifní zařazení poštovní zásilky.
     */
    public void setTariff(BigDecimal tariff) {
        this.tariff = tariff;
    }

    /**
     * Přidaná hodnota.
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * Hodnota, o kterou se má navýšit počet vyfrankovaných zásilek.
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * Druh poštovní zásilky.
     */
    public Object getMailType() {
        return mailType;
    }

    /**
     * Druh poštovní zásilky.
     */
    public void setMailType(Object mailType) {
        this.mailType = mailType;
    }

    /**
     * Id střediska, na které je záznam veden.
     */
    public Object getStrediskoId() {
        return strediskoId;
    }

    /**
     * Id střediska, na které je záznam veden.
     */
    public void setStrediskoId(Object strediskoId) {
        this.strediskoId = strediskoId;
    }
}
