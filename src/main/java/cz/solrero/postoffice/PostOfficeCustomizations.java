/*
 * Answers customer and feature questions for the running installation from an activation code, the
 * app configuration and database rows. Customer checks compare the code's user number with one
 * fixed value. Module checks test bits of getModules and also require that the code has not
 * expired. The code, the back-office flag and the two stredisko flags are loaded on first use and
 * kept in static fields, while configuration is read on every call.
 */
package cz.solrero.postoffice;

import cz.solrero.aktkod.ACodeSpec;
import cz.solrero.aktkod.dao.AktKodService;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;

import java.util.Date;

public class PostOfficeCustomizations {

    private static final String CONFIG_DEVELOP_KEY = "development.mode";

    private static ACodeSpec code = null;
    private static boolean codeInited = false;

    /**
     * Loads the code at most once; codeInited is set before the load, so a null result is kept as
     * well and is not retried.
     */
    public static ACodeSpec getKod() {
        if (!codeInited) {
            codeInited = true;
            code = AktKodService.aktKodDAO().getActCode();
        }

        return code;
    }

    public static boolean isAfter090101() {

        // True when any of these six checks holds; isUseVyplatniStroj already includes two of
        // them.
        if (isTrineckeZelezarny() || isJihomoravskePlynarny() || isCheckdeJeuner() || isUseVyplatniStroj() || isVIPTechnickaPodpora() || isErgotep()) {return true;}


        return false;
    }

    // Overeni, zda ma zakaznik jeste platnost kodu
    private static boolean isCodeDateValid() {

        ACodeSpec kod = getKod();

        // A missing code or a missing validUntil counts as valid; only a date strictly before now
        // fails.
        if (kod != null && kod.getValidUntil() != null) {
            Date now = new Date();

            if (kod.getValidUntil().before(now)) {
                return false;
            }
        }

        return true;
    }

    // Overeni, zda je hodnota nastavena na "A"
    private static boolean isValueTrue(Object value) {

        // Only a value equal to "A" counts as true; null and anything else give false.
        if (value != null && value.equals("A")) {return true;}

        return false;
    }

    /**
     * Each user-number check like this one is false when no code is loaded.
     */
    public static boolean isTrineckeZelezarny() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 119) {return true;}

        return false;
    }

    public static boolean isJihomoravskePlynarny() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 123) {return true;}

        return false;
    }

    public static boolean isNaturalMedicaments() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 126) {return true;}

        return false;
    }

    public static boolean isCheckdeJeuner() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 127) {return true;}

        return false;
    }

    public static boolean isIveco() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 132) {return true;}

        return false;
    }

    public static boolean isSSMP() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 124) {return true;}

        return false;
    }

    public static boolean isErgotep() {
        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 2973) {return true;}

        return false;
    }

    private static Boolean isBackOffice = null;

    /**
     * Computed once and kept in isBackOffice, false included. When the user-number 123 check
     * holds, the current user counts only if P320BACKOFFICEUZIV has a row for their G001_ID.
     */
    public static boolean isBackOfficeJMP() {

        if (isBackOffice != null) {

            return isBackOffice.booleanValue();

        }

        if (isJihomoravskePlynarny()) {

            DataSource boDS = DataSource.createTableDataSource("*", "P320BACKOFFICEUZIV", SQLBuilder.getWherePair("G001_ID", DefaultApp.getUserInfo().get("id")), "", "");

            if (boDS != null && boDS.getRowCount() > 0) {
                isBackOffice = Boolean.TRUE;
            } else {
                isBackOffice = Boolean.FALSE;
            }

        } else {
            isBackOffice = Boolean.FALSE;
        }

        System.out.println("PostOfficeCustomizations.isBackOfficeJMP() Initiate " + isBackOffice.booleanValue());
        return isBackOffice.booleanValue();

    }

    protected static boolean isPouzitiInited = false;
    protected static boolean isRep = false;
    protected static boolean isEPodatelna = false;

    /**
     * Runs once. A null stredisko of the user is looked up as 0, and when no P002STRED row is
     * found both flags stay false. The flags are only ever set to true here.
     */
    protected static void initPouzitiAplikace() {

        if (isPouzitiInited) {return;}

        isPouzitiInited = true;

        Object strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();

        if (strediskoId == null) {strediskoId = new Integer(0);}

        DataSource vlastnik = DataSource.createTableDataSource("*", "P002STRED", SQLBuilder.getWherePair("P002_ID", strediskoId), "", "");
        if (vlastnik == null || vlastnik.getRowCount() == 0) {
            isRep = false;
            isEPodatelna = false;
            return;
        }

        if (isValueTrue(vlastnik.getValueAt(0, "P002_PODAVA_REP"))) {isRep = true;}

        if (isValueTrue(vlastnik.getActualValue("P002_PODAVA_MAIL"))) {isEPodatelna = true;}

    }

    public static boolean isREP() {

        initPouzitiAplikace();
        return isRep;
    }

    public static boolean isEPodatelna() {

        initPouzitiAplikace();
        return isEPodatelna;
    }

    public static boolean isCeskaPosta() {

        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 121) {return true;}

        return false;
    }

    public static boolean isDevelop() {

        // Only the exact string "true" under development.mode enables it, so a missing key gives
        // false.
        return "true".equals(SPConfigure.getConfig().get(CONFIG_DEVELOP_KEY));
    }

    public static boolean isCompex() {

        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 120) {return true;}

        return false;
    }

    public static boolean isVltavaStores() {

        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 122) {return true;}

        return false;
    }

    public static boolean isCentrumVypisuCeskePosty() {

        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 125) {return true;}

        return false;
    }

    public static boolean isVelux() {

        ACodeSpec kod = getKod();

        if (kod != null && kod.getUserNumber() == 128) {return true;}

        return false;
    }

    public static boolean isVltavaPosta() {

        // Needs a loaded config, the user-number 122 check, and "stanicePosta" set to "true",
        // which defaults to "false".
        if (SPConfigure.getConfig() != null && isVltavaStores() && "true".equals(SPConfigure.getConfig().get("stanicePosta", "false"))) {return true;}

        return false;
    }

    public static boolean isHipro() {

        return true;
    }

    public static boolean isUseUltimail() {

        return isSSMP();
    }

    public static boolean isUseFrama() {

        if (!isCodeDateValid()) {return false;}

        ACodeSpec kod = getKod();

        // Module bit 2; the next two checks use bits 4 and 8 of the same mask. Example: modules 6
        // enables bits 2 and 4 but not 8.
        if (kod != null && (kod.getModules() & 2L) > 0) {return true;}

        return false;
    }

    public static boolean isUseNeopost() {

        if (!isCodeDateValid()) {return false;}

        ACodeSpec kod = getKod();

        if (kod != null && (kod.getModules() & 4L) > 0) {return true;}

        return false;
    }

    public static boolean isVIPTechnickaPodpora() {

        if (!isCodeDateValid()) {return false;}

        ACodeSpec kod = getKod();

        if (kod != null && (kod.getModules() & 8L) > 0) {return true;}

        return false;
    }

    public static boolean isUseVyplatniStroj() {

        if (!isCodeDateValid()) {return false;}

        // The non-short-circuit | evaluates every check, and several of them re-test expiry; with
        // an expired code the line above already returns false.
        return isUseNeopost() | isUseFrama() | isUseUltimail() | isJihomoravskePlynarny() | isTrineckeZelezarny();
    }

    public static boolean isDokumentServer() {

        return true;
    }

    public static boolean isUseImporty() {

        // Imports are turned off only when the user-number 123 check holds.
        if (isJihomoravskePlynarny()) {return false;}

        return true;
    }

}
