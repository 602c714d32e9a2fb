package cz.solrero.postoffice.nastaveni.scale;

import cz.solrero.application.DefaultApp;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;

import java.sql.SQLException;

/**
 * Trida zajistuje cteni a zapis nastaveni vahy v konfiguraci SPConfigure
 * a pristup k DB tabulkam P063VAHA a P062NVAHY.
 * @see cz.solrero.postoffice.nastaveni.scale.ScalePropertiesModel
 */
public class ScalePropertiesUtil {

	/** defaultni hodnota scale id */
    public static Integer DEFAULT_SCALE_ID = 1;


    /** defaultni hodnota port */
    public static String DEFAULT_PORT = "COM1";

    /** defaultni baudRate */
    public static Integer DEFAULT_BAUDRATE = 9600;

    /** defaultni dataBits */
    public static Integer DEFAULT_DATABITS = 8;

    /** defaultni parity */
    public static Integer DEFAULT_PARITY = 0;

    /** defaultni stopBits */
    public static Integer DEFAULT_STOPBITS = 1;

    /** default value for P063_NAME */
    public static String DEFAULT_SCALE_NAME = "";

    /** default value for MNEMONIC */
    public static String DEFAULT_SCALE_MNEMONIC = "";

    /** Instance konfiguracniho souboru */
    final static SPConfigure scaleConfig =
        SPConfigure.getConfig();

    /** id uzivatele */
    private static Integer idUser = null;

// PUBLIC BEHAVIOUR ***********************************************************
    /**
     * Metoda nacte nastaveni vahy z konfigurace. Pokud hodnoty nejsou
     * nastaveny nebo jsou neplatne, nahradi je hodnotami defaultnimi
     * a vse ulozi zpet do konfigurace.
     */
    public static void initProperties() {
        Integer scaleID = ScalePropertiesUtil.getScaleID();
        String port = ScalePropertiesUtil.getPort();
        boolean isActive = ScalePropertiesUtil.isActive();
        boolean ustaleni = ScalePropertiesUtil.isUstaleniEnabled();
        boolean odvazovani = ScalePropertiesUtil.isOdvazovaniEnabled();
        Integer baudRate = ScalePropertiesUtil.getBaudRate();
        Integer dataBits = ScalePropertiesUtil.getDataBits();
        Integer parity = ScalePropertiesUtil.getParity();
        Integer stopBits = ScalePropertiesUtil.getStopBits();

        // Each value read from the configuration is validated and replaced with its default when
        // it is missing or invalid. Everything is then written back, so the configuration always
        // ends up holding a complete set.
        if (scaleID == null || scaleID.intValue() < 0) {
            scaleID = ScalePropertiesUtil.DEFAULT_SCALE_ID;
        }
        if (port == null || port.length() == 0) {
            port = ScalePropertiesUtil.DEFAULT_PORT;
        }
        // Only negative or missing values are replaced. Zero is kept as it is.
        if (baudRate == null || baudRate.intValue() < 0) {
            baudRate = ScalePropertiesUtil.DEFAULT_BAUDRATE;
        }
        // Only the serial data widths 5 to 8 are accepted. Any other value falls back to 8.
        if (dataBits == null || (dataBits.intValue() != 5 &&
                                 dataBits.intValue() != 6 &&
                                 dataBits.intValue() != 7 &&
                                 dataBits.intValue() != 8)) {
            dataBits = ScalePropertiesUtil.DEFAULT_DATABITS;
        }
        if (parity == null || parity.intValue() < 0) {
            parity = ScalePropertiesUtil.DEFAULT_PARITY;
        }
        if (stopBits == null || stopBits.intValue() < 0) {
            stopBits = ScalePropertiesUtil.DEFAULT_STOPBITS;
        }
        ScalePropertiesUtil.setScaleID(scaleID);
        ScalePropertiesUtil.setPort(port);
        // The boolean flags have no invalid state. A missing value reads as false, so it is stored
        // as "N".
        ScalePropertiesUtil.setActive(isActive);
        ScalePropertiesUtil.setUstaleni(ustaleni);
        ScalePropertiesUtil.setOdvazovani(odvazovani);
        ScalePropertiesUtil.setBaudRate(baudRate);
        ScalePropertiesUtil.setDataBits(dataBits);
        ScalePropertiesUtil.setParity(parity);
        ScalePropertiesUtil.setStopBits(stopBits);
    }

    /**
     * Metoda vraci aktualni id vahy.
     * @return Integer
     */
    public static Integer getScaleID() {
        return ScalePropertiesUtil.scaleConfig.getInteger(
            ScalePropertiesModel.SCALE_ID);
    }

    /**
     * Metoda vraci id vahy z konfigurace. Pokud scale ma stav A.
     * @return Integer
     */
    public static Integer getActiveScaleID() {
        // The stored id is returned only when the scale is marked "A", ignoring case. Otherwise
        // the result is null even if an id is stored.
        if (ScalePropertiesUtil.isActive()) {
            return scaleConfig.getInteger(ScalePropertiesModel.SCALE_ID);
        }
        return null;
    }

    /**
     * Metoda vraci aktualni serialovy port.
     * @return String
     */
    public static String getPort() {
        return ScalePropertiesUtil.scaleConfig.get(
            ScalePropertiesModel.SCALE_PORT);
    }

    /**
     * Metoda zjistuje zda jsou vahy aktivni.
     * @return boolean
     */
    public static boolean isActive() {
        String active = ScalePropertiesUtil.scaleConfig.get(
            ScalePropertiesModel.SCALE_ACTIVE);
        // The comparison ignores case and tolerates null, so a missing key reads as inactive.
        if ("A".equalsIgnoreCase(active)) {
            return true;
        }
        return false;
    }

    /**
     * Metoda zjistuje zda jsou mame cekat aji na ustaleni
     * vahy pri vazeni.
     * @return boolean
     */
    public static boolean isUstaleniEnabled() {
        String ustaleni = ScalePropertiesUtil.scaleConfig.get(
            ScalePropertiesModel.SCALE_USTALENI);
        if ("A".equalsIgnoreCase(ustaleni)) {
            return true;
        }
        return false;
    }

    /**
     * Metoda zjistuje zda je odvazovani zapnute true/false
     * @return boolean
     */
    public static boolean isOdvazovaniEnabled() {
        String odvazovani = ScalePropertiesUtil.scaleConfig.get(
            ScalePropertiesModel.SCALE_ODVAZOVANI);
        if ("A".equalsIgnoreCase(odvazovani)) {
            return true;
        }
        return false;
    }

    /**
     * Metoda vraci aktualni hodnotu baudRate.
     * @return Integer
     */
    public static Integer getBaudRate() {
        return ScalePropertiesUtil.scaleConfig.getInteger(ScalePropertiesModel.SCALE_BAUDRATE);
    }

    /**
     * Metoda vraci aktulani hodnotu dataBit.
     * @return Integer
     */
    public static Integer getDataBits() {
        return ScalePropertiesUtil.scaleConfig.getInteger(ScalePropertiesModel.SCALE_DATABITS);
    }

    /**
     * Metoda vraci aktualni hodnotu parity bitu.
     * @return Integer
     */
    public static Integer getParity() {
        return ScalePropertiesUtil.scaleConfig.getInteger(ScalePropertiesModel.SCALE_PARITY);
    }

    /**
     * Metoda vraci aktualni hodnotu stopBit.
     * @return Integer
     */
    public static Integer getStopBits() {
        return ScalePropertiesUtil.scaleConfig.getInteger(ScalePropertiesModel.SCALE_STOPBITS);
    }

    /**
     * Metoda nastavi nove id vahy.
     * @param scaleID
     */
    public static void setScaleID(Integer scaleID) {
        // This throws NullPointerException for a null id. The same applies to the other Integer
        // setters.
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_ID,
                                    scaleID.toString());
    }

    /**
     * Metoda nastavi novy serialovy port.
     * @param port
     */
    public static void setPort(String port) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_PORT, port);
    }

    /**
     * Metoda nastavi zda je vaha aktivni.
     * @param active
     */
    public static void setActive(boolean active) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_ACTIVE,
                                    active ? "A" : "N");
    }

    /**
     * Metoda nastavi jestli vahy pri vazeni maji cekat na ustaleni misky vahy.
     * @param ustaleni
     */
    public static void setUstaleni(boolean ustaleni) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_USTALENI,
                                    ustaleni ? "A" : "N");
    }

    /**
     * Metoda nastavi jestli je odvazovani aktivni.
     * @param odvazovani
     */
    public static void setOdvazovani(boolean odvazovani) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_ODVAZOVANI,
                                    odvazovani ? "A" : "N");
    }

    /**
     * Metoda nastavi novou hodnotu BaudRate.
     * @param baudRate
     */
    public static void setBaudRate(Integer baudRate) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_BAUDRATE,
                                    baudRate.toString());
    }

    /**
     * Metoda nastavi novou hodnotu dataBits.
     * @param dataBits
     */
    public static void setDataBits(Integer dataBits) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_DATABITS,
                                    dataBits.toString());
    }

    /**
     * Metoda nastavi novou hodnotu parity bitu.
     * @param parity
     */
    public static void setParity(Integer parity) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_PARITY,
                                    parity.toString());
    }

    /**
     * Metoda nastavi novou hodnotu stopBit.
     * @param stopBits
     */
    public static void setStopBits(Integer stopBits) {
        SPConfigure.getConfig().set(ScalePropertiesModel.SCALE_STOPBITS,
                                    stopBits.toString());
    }

    /**
     * Metoda nastavi zakladni nastaveni vahy.
     * @param scaleID Integer
     * @param port String
     * @param active boolean
     * @param ustaleni boolean
     * @param odvazovani boolean
     */
    public static void setBasicScaleSettings(
        Integer scaleID, String port, boolean active, boolean ustaleni,
        boolean odvazovani) {
        setScaleID(scaleID);
        setPort(port);
        setActive(active);
        setUstaleni(ustaleni);
        setOdvazovani(odvazovani);
    }

    /**
     * Metoda nastavi serial parametry pro serial komunikaci s vahou. Metoda
     * vlozi parametry do konfigurace.
     * @param serialParams SerialParameters
     */
    public static void setScaleSerialParams(SerialParameters serialParams) {
        // A null parameter set is ignored, and the stored serial values stay unchanged.
        if (serialParams == null) {
            return;
        }
        setBaudRate(serialParams.getBaudRate());
        setDataBits(serialParams.getDatabits());
        setParity(serialParams.getParity());
        setStopBits(serialParams.getStopbits());
    }

    /**
     * Metoda nastavi default serial parametry komunikace s vahou.
     */
    public static void setScaleDefaultSerialParams() {
        setBaudRate(DEFAULT_BAUDRATE);
        setDataBits(DEFAULT_DATABITS);
        setParity(DEFAULT_PARITY);
        setStopBits(DEFAULT_STOPBITS);
    }

    /**
     * Metoda vraci pripraveny datasource z tabulky P063VAHA. Data jsou
     * setrizene podle P063_NAME. Pri chybe vraci null.
     * @return DataSource
     */
    public static DataSource scaleDataSource(){
        // Rows are sorted by P063_NAME, so the first button in ScalePanel is the alphabetically
        // first scale.
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P063VAHA", "", "", ScalePropertiesModel.SCALE_NAME));
        try {
            server.open();
            // The source is put into non-edit mode before it is returned.
            server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return server.getDataSource();
        } catch (ClassNotFoundException ex) {
        } catch (SQLException ex) {
        }
        return null;
    }

    /**
     * Metoda vraci pripraveny datasource z tabulky P062NVAHY filtrovany
     * podle id uzivatele. Pri chybe vraci null.
     * @return DataSource
     */
    public static DataSource scaleDataProperties(int idUser){
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*",
        "P062NVAHY",
        SQLBuilder.getWherePair("G100_ID",new Integer(idUser)),
        "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(){
            public void prepareColumn(Column column) {
                // P062_ID is marked as sequence-generated, so rows added through ScalePanel get
                // their id from the DB sequence.
                if (column.isIdentifiedBy(
                    "P062_ID")) {
                    column.setSequence(true);
                }
            }
        });

        try {
            server.open();
            //zabranim zmene
            server.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return server.getDataSource();
        } catch (ClassNotFoundException ex) {
        } catch (SQLException ex) {
        }
        return null;
    }

    /**
     * Metoda vraci id aktualniho prihlaseneho uzivatele..
     * @return idUser Integer
     */
    public static Integer getUserId(){
        // The id is cached after the first successful lookup. A null result is not cached, so the
        // lookup is retried on the next call.
        if(idUser==null){
            // DefaultApp's "g100_id" can hold any Number type, so it is normalised to Integer.
            Number value = (Number)DefaultApp.activeIdUser();
            idUser =  value!=null?Integer.valueOf(value.intValue()):null;
        }
        return idUser;
    }

}
