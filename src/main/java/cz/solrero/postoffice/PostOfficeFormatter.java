/*
 * Builds SPMaskFormatter instances with fixed edit masks for identifiers, bank data and dates.
 * Each factory creates a new formatter, keeps it in the shared mf field and returns it. A later
 * call replaces the field but leaves formatters already handed out alone.
 */
package cz.solrero.postoffice;

import cz.solrero.tools.SPMaskFormatter;

public class PostOfficeFormatter {

    private static SPMaskFormatter mf = null;

    public static SPMaskFormatter ICOFormatter() {
        mf = new SPMaskFormatter();
        // In the notation described at DICFormatter, this asks for exactly eight digits.
        mf.setEditMask("_$N,8,8$");
        return mf;
    }

    public static SPMaskFormatter DICFormatter() {
        mf = new SPMaskFormatter();
        // Two letters followed by eight to ten digits.
        mf.setEditMask("_$A,1,1$_$A,1,1$_$N,8,10$");
        return mf;
    }

    public static SPMaskFormatter ABOFormatter() {
        mf = new SPMaskFormatter();
        mf.setEditMask("_$N,16,16$");
        return mf;
    }

    public static SPMaskFormatter IBANFormatter() {
        mf = new SPMaskFormatter();
        mf.setEditMask("_$L,1,1$_$L,1,1$_$N,22,22$");
        return mf;
    }

    public static SPMaskFormatter BanUcetFormatter() {
        mf = new SPMaskFormatter();
        mf.setEditMask("_$N,16,20$");
        return mf;
    }

    public static SPMaskFormatter BanKodFormatter() {
        mf = new SPMaskFormatter();
        mf.setEditMask("_$N,4,4$");
        return mf;
    }

    public static SPMaskFormatter DateFormatter() {
        mf = new SPMaskFormatter();
        // One or two digits, a dot, one or two digits, a dot, then four digits.
        mf.setEditMask("_$N,1,2$._$N,1,2$._$N,4,4$");
        return mf;
    }
}
