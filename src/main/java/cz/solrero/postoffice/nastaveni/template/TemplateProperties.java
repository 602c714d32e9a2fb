package cz.solrero.postoffice.nastaveni.template;

import java.util.Properties;

/**
 * Konfigurace pro modul Šablony.
 *
 */
public class TemplateProperties extends Properties {

// PROMENNE

    /** Klíč k uložení datasource původní šablony. */
    public static final String PUVODNI_EMAIL_DS_KEY = "PUVODNI_EMAIL_DS_KEY";

    /** Klíč k uložení indexu řádku v datasource původní šablony. */
    public static final String PUVODNI_EMAIL_INDEX_KEY = "PUVODNI_EMAIL_INDEX_KEY";

} // TemplateProperties
