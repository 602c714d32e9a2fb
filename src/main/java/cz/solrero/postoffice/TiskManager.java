/*
 * Builds print actions for postal forms and handles what happens after printing. createAction is
 * the entry point: it loads the form row with getFormularDS, builds the shipment data source with
 * getDataSource, and merges parameter maps from the other static helpers (offsets, overprint
 * flags, paper size, sender and submitter addresses, date, rounding options) before wrapping
 * everything in a TiskAction. It registers a fresh TiskManager as listener on that action.
 * afterTisk then receives the same parameters and data source. Depending on flags in the map and
 * on customization checks, it records printed submission numbers, stores the last printed number
 * per centre and type, copies pick lists, sends notifications, or updates shipment states.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.customizations.compex.CompexService;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostofficePoznamkaValueSource;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.nastaveni.zasilka.stav.variable.StateVariableService;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tisk.TiskEvent;
import cz.solrero.tisk.TiskListener;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class TiskManager implements TiskListener {
    /**
     * Reads only the first P252NTISKU row for the form and centre. Each of the left, top and
     * height columns that is non-null is truncated to an int and stored under offsetX, offsetY or
     * vyska. For example, P252_LEVY 12.7 becomes offsetX 12. With no matching row, or with all
     * three columns null, the map comes back empty and the form keeps its own positioning.
     */
    public static Map<String,Object> getPosuvParams(Object formularId, Object strediskoId) {
        HashMap<String,Object> navrat = new HashMap<String,Object>();

        DataSource p252 = DataSource.createTableDataSource("*", "P252NTISKU",
                                                           SQLBuilder.getWherePart(new String[] {"P251_ID","P002_ID"}, new Object[] {formularId, strediskoId}),
                                                           "", "");
        // Only row 0 is used, so any further matching rows are ignored.
        if (p252.getRowCount() > 0) {
            if (p252.getValueAt(0, "P252_LEVY") != null) {
                System.out.println("  offsetX:"+p252.getValueAt(0, "P252_LEVY"));
                navrat.put("offsetX", new Integer( ( (Number) p252.getValueAt(0, "P252_LEVY")).intValue()));
            }
            if (p252.getValueAt(0, "P252_HORNI") != null) {
                System.out.println("  offsetY:"+p252.getValueAt(0, "P252_HORNI"));
                navrat.put("offsetY", new Integer( ( (Number) p252.getValueAt(0, "P252_HORNI")).intValue()));
            }
            if (p252.getValueAt(0,"P252_VYSKA")!=null) {
                System.out.println("  vyska:"+p252.getValueAt(0,"P252_VYSKA"));
                navrat.put("vyska", new Integer(((Number) p252.getValueAt(0,"P252_VYSKA")).intValue()));
            }
        }
        return navrat;

    }

    /**
     * Maps each overprint field name to Boolean.TRUE only when its joined value is exactly "A". A
     * null or any other value yields FALSE. If two rows share a field name, the later row
     * overwrites the earlier one in the map.
     */
    public static Map<String,Object> getDotiskPoliParams(Object formularId, Object strediskoId) {
        HashMap<String,Object> navrat = new HashMap<String, Object>();

        DataSource dotisk = DataSource.createTableDataSource("P253_POLE,P254_HODNOTA,P254_DATA",
                                                             "P253DOTISKVZOR LEFT JOIN P254DOTISKHODNOTY ON P253DOTISKVZOR.P253_ID=P254DOTISKHODNOTY.P253_ID",
            SQLBuilder.getWherePart(new String[] {"P254DOTISKHODNOTY.P002_ID", "P251_ID"}, new Object[] {strediskoId, formularId}),
            "","");
        for (int i = 0; i < dotisk.getRowCount(); i++) {
            // Rows without a field name are skipped, because a null key would have no meaning for
            // the form.
            if (dotisk.getValueAt(i, "P253_POLE") != null) {
                navrat.put( (String) dotisk.getValueAt(i, "P253_POLE"),
                           (dotisk.getValueAt(i, "P254_HODNOTA") != null
                            &&
                            (dotisk.getValueAt(i, "P254_HODNOTA")).equals("A")) ?
                           Boolean.TRUE : Boolean.FALSE
                           );
            }
        }
        return navrat;
    }

    /**
     * Copies form geometry from row 0 under the keys rows, columns, paperHeigth and paperWidth.
     * The caller must pass a data source with at least one row; createAction guarantees this
     * through getFormularDS. The try guards only the two paper reads. If one of them throws, the
     * trace is printed and the map keeps rows and columns, possibly holding paperHeigth without
     * paperWidth.
     */
    public static Map<String,Object> getFormularParams(DataSource formularDS) {
        HashMap<String,Object> navrat = new HashMap<String, Object>();
        navrat.put("rows", formularDS.getValueAt(0, "P251_ROWS"));
        navrat.put("columns", formularDS.getValueAt(0, "P251_COLUMNS"));
        try {
            navrat.put("paperHeigth", formularDS.getValueAt(0, "P251_PAPER_HEIGHT"));
            navrat.put("paperWidth", formularDS.getValueAt(0, "P251_PAPER_WIDTH"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return navrat;
    }
    /**
     * Formats one address line as "name, street cisp/ciso, psc obec". For example, name A, street
     * B, cisp 5, ciso 7, psc 11000 and obec C give "A, B 5/7, 11000 C". With only ciso 7 the
     * result is "A, B 7". The same text goes under both sender keys, and getPodavatelParams then
     * adds the submitter line into the same map.
     */
    public static Map<String,Object> getOdesilatelParams(Object strediskoId) {
        HashMap<String,Object> navrat = new HashMap<String, Object>();
        String odesilatel = "";
        DataSource odesDs = null;
        DataSource masterDs = null;
        // A null id or an Integer zero selects the owner master row; anything else positions the
        // centre list on that id. The equals check matches only an Integer zero, so a zero of
        // another Number type takes the centre branch.
        if (strediskoId != null && !strediskoId.equals(new Integer(0))) {
            odesDs = PostOfficeDataSource.strediskaDataSource(false);
            odesDs.setActualRow("P002_ID", strediskoId);
        } else {
            odesDs = PostOfficeDataSource.vlastnikMaster();
        }

        // Every getActualValue read below depends on the current row chosen just above.
        odesilatel = (String) odesDs.getActualValue("p002_a001_nazev");
        if (odesDs.getActualValue("p002_a001_ulice") != null) {
            if (odesDs.getActualValue("p002_a001_ciso") == null &&
                odesDs.getActualValue("p002_a001_cisp") == null) {
                odesilatel += ", " + odesDs.getActualValue("p002_a001_ulice");
            } else {
                odesilatel += ", " + odesDs.getActualValue("p002_a001_ulice") + " ";
                // Both house numbers are joined with a slash; otherwise whichever one is non-null
                // is used. The outer else guarantees that at least one of them is present here.
                odesilatel += (odesDs.getActualValue("p002_a001_cisp") != null &&
                              odesDs.getActualValue("p002_a001_ciso") != null) ?
                               odesDs.getActualValue("p002_a001_cisp") + "/" +
                               odesDs.getActualValue("p002_a001_ciso")
                               : (odesDs.getActualValue("p002_a001_cisp") != null) ?
                               odesDs.getActualValue("p002_a001_cisp") :
                               odesDs.getActualValue("p002_a001_ciso");
            }
        }
        // The postcode and town are appended together when a postcode exists. The trailing comment
        // covers the town-only case.
        if (odesDs.getActualValue("p002_a001_psc") != null) {
            odesilatel += ", " + odesDs.getActualValue("p002_a001_psc");
            if (odesDs.getActualValue("p002_a001_obec") != null) {
                odesilatel += " " + odesDs.getActualValue("p002_a001_obec");
            }
        } else if (odesDs.getActualValue("p002_a001_obec") != null) {//kdyz neni psc, tise vypise mesto
            odesilatel += ", " + odesDs.getActualValue("p002_a001_obec");
        }
        // The identical text is stored under two keys, so forms can read either one.
        navrat.put("jmeno_odesilatele", odesilatel);
        navrat.put("jmeno_vyplneneho_odesilatele", odesilatel);
        getPodavatelParams(strediskoId, navrat);

        return navrat;
    }

    /**
     * Uses the same address format as getOdesilatelParams but writes only jmeno_podavatele into
     * the caller's map and returns nothing. The source row starts as the centre or the owner
     * master by the same null-or-zero rule. When the prefill row for the centre has P120_SMLOVL
     * equal to "A", the source row is switched to the owner master.
     */
    public static void getPodavatelParams(Object strediskoId, HashMap<String, Object> navrat) {
        String odesilatel = "";
        DataSource odesDs = null;
        DataSource masterDs = null;

        if (strediskoId != null && !strediskoId.equals(new Integer(0))) {
            odesDs = PostOfficeDataSource.strediskaDataSource(false);
            odesDs.setActualRow("P002_ID", strediskoId);
        } else {
            odesDs = PostOfficeDataSource.vlastnikMaster();
        }
        DataSource predplneneUdaje = PostOfficeDataSource.predplneniUdajuDataSource();
        // The prefill lookup uses the raw strediskoId even when it is null or zero, which is the
        // case where the owner master was already chosen.
        predplneneUdaje.setActualRow("P002_ID",strediskoId);
        String smlouva = (String)predplneneUdaje.getActualValue("P120_SMLOVL");
        // The "A" flag overrides the centre choice made above, so the submitter becomes the owner
        // even for a specific centre.
        if (smlouva!=null&&smlouva.equals("A"))
            odesDs = PostOfficeDataSource.vlastnikMaster();
        odesilatel = (String) odesDs.getActualValue("p002_a001_nazev");
        if (odesDs.getActualValue("p002_a001_ulice") != null) {
            if (odesDs.getActualValue("p002_a001_ciso") == null &&
                odesDs.getActualValue("p002_a001_cisp") == null) {
                odesilatel += ", " + odesDs.getActualValue("p002_a001_ulice");
            } else {
                odesilatel += ", " + odesDs.getActualValue("p002_a001_ulice") + " ";
                odesilatel += (odesDs.getActualValue("p002_a001_cisp") != null &&
                              odesDs.getActualValue("p002_a001_ciso") != null) ?
                               odesDs.getActualValue("p002_a001_cisp") + "/" +
                               odesDs.getActualValue("p002_a001_ciso")
                               : (odesDs.getActualValue("p002_a001_cisp") != null) ?
                               odesDs.getActualValue("p002_a001_cisp") :
                               odesDs.getActualValue("p002_a001_ciso");
            }
        }
        if (odesDs.getActualValue("p002_a001_psc") != null) {
            odesilatel += ", " + odesDs.getActualValue("p002_a001_psc");
            if (odesDs.getActualValue("p002_a001_obec") != null) {
                odesilatel += " " + odesDs.getActualValue("p002_a001_obec");
            }
        } else if (odesDs.getActualValue("p002_a001_obec") != null) {//kdyz neni psc, tise vypise mesto
            odesilatel += ", " + odesDs.getActualValue("p002_a001_obec");
        }
        navrat.put("jmeno_podavatele", odesilatel);

    }

    /**
     * Convenience overload that never forces the owner as submitter.
     */
    public static Map<String,Object> getOdesilatelParameters(DataSource zasilky, boolean zkontrolovatOdesilaniJmenemVlastnika) {
        return getOdesilatelParameters(zasilky, zkontrolovatOdesilaniJmenemVlastnika, false);
    }

    /**
     * Walks the shipments from the data source's current row onward, using do/while so that the
     * current row is read before next() is called. The caller's cursor is left after the last row.
     * A single common centre picks the sender and submitter per the owner flags; mixed centres, or
     * no centre at all, make the owner both sender and submitter. Any exception, including a null
     * data source, prints a trace and returns null.
     */
    public static Map<String,Object> getOdesilatelParameters(DataSource zasilky,
                                                boolean zkontrolovatOdesilaniJmenemVlastnika,
                                                boolean podavatelemJeVlastnik) {

        Map<String,Object> parameters = null;
        parameters = new HashMap<String, Object>();
        DataSource odesilatelDs = null;
        DataSource podavatelDs = null;

        Integer strediskoId = null;
        boolean strediskaZasilekSeLisi = false; //budeme-li moci jednat jen za jedno stredisko nebo bude smisena kombinace
        boolean odesilatZasilkuJmenemVlastnika = false; //aspon jeden typ zasilky se odesila jmenem vlastnika

        boolean pouzijSmlouvuVlastnikaLicence = false;

        try {
            List<Integer> typy = new ArrayList<Integer>();
            do {
                Integer strediskoIdZasilka = zasilky.getActualInteger("P002_ID");
                // The first non-null centre becomes the reference. For centres 5, 5, 7, the third
                // row sets the mixed flag. For null then 5, the null row is not counted as a
                // difference. For 5 then null, equals(null) is false, so the null row does mark
                // the centres as mixed.
                if (strediskoId == null) {
                    strediskoId = strediskoIdZasilka;
                }
                if (strediskoId != null && !strediskoId.equals(strediskoIdZasilka)) {
                    strediskaZasilekSeLisi = true;
                }

                Integer typIdZasilka = zasilky.getActualInteger("P911_ID_TYP_ZASILKY");
                // The typy list makes sure each shipment type is looked up only once, however many
                // shipments share it.
                if (zkontrolovatOdesilaniJmenemVlastnika && typIdZasilka != null
                    && !typy.contains(typIdZasilka)) {

                    DataSource p811DataSource = PostOfficeDataSource.p811ProStrediskoAZasilku(typIdZasilka);
                    // Column index 3 of the type settings row is read by position, so reordering
                    // that data source's columns would change which value is tested here.
                    String p811_identvl = (String)p811DataSource.getActualValue(3);
                    // Any single type flagged "A", compared case-insensitively, is enough to send
                    // every shipment in the owner's name.
                    if ("A".equalsIgnoreCase(p811_identvl))
                        odesilatZasilkuJmenemVlastnika = true;
                    typy.add(typIdZasilka);
                }
            }
            while (zasilky.next());
            if (strediskoId!=null&&!strediskaZasilekSeLisi) {
                DataSource predplneneUdaje = PostOfficeDataSource.predplneniUdajuDataSource();
                // Short-circuit evaluation means that when podavatelemJeVlastnik is true, the
                // prefill row is neither positioned nor read.
                if (podavatelemJeVlastnik || predplneneUdaje.setActualRow("p002_id", strediskoId) &&
                    "A".equals(predplneneUdaje.getActualValue("p120_smlovl"))) {
                    pouzijSmlouvuVlastnikaLicence = true;
                }
                if (odesilatZasilkuJmenemVlastnika) {
                    odesilatelDs = PostOfficeDataSource.vlastnikMaster();
                } else {
                    odesilatelDs = PostOfficeDataSource.getStrediskoInit(strediskoId);
                }
                if (pouzijSmlouvuVlastnikaLicence) {
                    podavatelDs = PostOfficeDataSource.vlastnikMaster();
                } else {
                    podavatelDs = PostOfficeDataSource.getStrediskoInit(strediskoId);
                }
            }
            else {
                // Mixed centres, or shipments with no centre at all, fall back to the owner for
                // both roles, so one shared data source serves both lines.
                odesilatelDs = PostOfficeDataSource.vlastnikMaster();
                podavatelDs = odesilatelDs;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            // A null result tells createAction to add no sender parameters at all.
            return null;
        }
        parameters.put("jmeno_podavatele", getStrediskoSpecification(podavatelDs));
        parameters.put("only_jmeno_odesilatele", getStrediskoSpecification(odesilatelDs));

       return parameters;
    }

    /**
     * Uses a denser format than the other address builders. There is no space after commas, only
     * ciso is used as the house number (cisp is ignored), and the postcode and town are separated
     * by a comma. For example, name A, street B, ciso 7, psc 11000 and obec C give "A,B
     * 7,11000,C".
     */
    private static String getStrediskoSpecification(DataSource strediskoDS) {
        String specification = "";
        specification = (String) strediskoDS.getActualValue("p002_a001_nazev");
        if (strediskoDS.getActualValue("p002_a001_ulice") != null) {
          if (strediskoDS.getActualValue("p002_a001_ciso") != null) {
            specification += "," + strediskoDS.getActualValue("p002_a001_ulice") + " " + strediskoDS.getActualValue("p002_a001_ciso");
          }
          else {
             specification += "," + strediskoDS.getActualValue("p002_a001_ulice");
          }
        }
        if (strediskoDS.getActualValue("p002_a001_psc") != null) {
          specification += "," + strediskoDS.getActualValue("p002_a001_psc");
        }
          if (strediskoDS.getActualValue("p002_a001_obec") != null) {
            specification += "," + strediskoDS.getActualValue("p002_a001_obec");
          }
          return specification;
    }

    /**
     * Assembles the print action in a fixed order: form row, shipment data source, then parameter
     * maps. Later putAll calls overwrite earlier keys, so the rounding dialog values, added last,
     * can replace anything returned before them. Returns null when the form is unknown or has no
     * form file; in the unknown-form case getFormularDS has already shown an error dialog.
     */
    public static TiskAction createAction(Object formularId, String zasilkaWhere, Object strediskoId, Date date, boolean onlySelected, int cisloUzaverky) {

        if (strediskoId != null) {
            // Normalizes the centre to an Integer, so the zero check and the equals-based lookups
            // in the helpers compare like types.
            strediskoId = ( (Number) strediskoId).intValue();
        }
        DataSource formularDS = getFormularDS(formularId);

        // Runs before the form check, so it happens even when no form row is found.
        ExportZasilek.init();
        if (formularDS == null) {
            return null;
        }
        // Nacteni nazvu formulare, ktery chceme tisknout
        String formFile = (String) formularDS.getValueAt(0, "P251_FORMFILE");
        // Without a form file there is nothing for TiskAction to load, so the user is told and no
        // action is built.
        if (formFile == null) {
            SPDialog.messageStr("Soubor tiskového formuláře není zadán");
            System.err.println("P251_FORMFILE je null. FormId:"+formularId);
            return null;
        }
        System.out.println("TiskManager.createAction(formularId, zasilkaWhere, strediskoId, date) FormFile:"+formFile);
        // Returns null when only selected rows are requested and none are selected. On the
        // per-shipment sender path below, that null ends in the caught exception inside
        // getOdesilatelParameters.
        DataSource ds = getDataSource(formularId, zasilkaWhere, strediskoId, date, onlySelected, cisloUzaverky);

        Map<Object,Object> param = new HashMap<Object, Object>();
        // A new ArchManager is passed in for each action rather than being shared between actions.
        param.put("archManager", new ArchManager());
        param.putAll(getFormularParams(formularDS));
        param.putAll(getDotiskPoliParams(formularId, strediskoId));
        param.putAll(getPosuvParams(formularId, strediskoId));

         // Only podaci_arch_new.class uses the per-shipment sender logic. It passes the data
         // source just built, whose cursor the call then advances. That call can return null, and
         // then no sender parameters are added.
         if ("podaci_arch_new.class".equalsIgnoreCase(formFile)) {
               Map<String,Object> odesilatelParams = getOdesilatelParameters(ds, true);
               if (odesilatelParams != null)
                   param.putAll(odesilatelParams);
         } else
               param.putAll(getOdesilatelParams(strediskoId));

        // A customization check adds an extra visibility flag for the form.
        if(PostOfficeCustomizations.isVelux()) {
          param.put("visible_prodlouzit", Boolean.TRUE);
        }
        // Class.getResourceAsStream yields null when the image is not on the classpath, and the
        // parameter is then stored as null.
        param.put("postaLogo", TiskManager.class.getResourceAsStream("/resource/img/postaLogo.png"));
        // Pridani Parametru
        param.put("poznamka_valueSource", new PostofficePoznamkaValueSource(ds));

        // Uvera smlouva od odesilatele
        param.put("param_cisloUveroveSmlouvy",
                  PostOfficePredplneni.getCisloUveroveSmlouvy(strediskoId != null ? strediskoId : new Integer(0)));
        // When a credit contract number exists for the centre, or for zero when there is no
        // centre, the postage-paid note with that number is appended to whatever jmeno_odesilatele
        // holds at this point.
        Object cisloUver = param.get("param_cisloUveroveSmlouvy");
        if(cisloUver != null) {
          String odesilatel = (String)param.get("jmeno_odesilatele");
          odesilatel += "     Poštovné placeno převodem dle smlouvy č.: " + cisloUver;
          param.put("jmeno_odesilatele", odesilatel);
        }
        // Only the date parameter is defaulted here. getDataSource received the caller's original
        // date and applied its own default.
        if (date == null) {
            date = new Date();
        }
        param.put("param_datum", date);

        //zaokrouhlovani
        if (formFile != null && formFile.equals("podaci_arch.class")) {
            // Rounding applies only to podaci_arch.class. One customization fixes both rounding
            // and cash to false. Otherwise the dialog is shown only when its stored setting allows
            // it, but its parameters are taken either way, so a hidden dialog contributes its
            // stored or default values.
            if(PostOfficeCustomizations.isTrineckeZelezarny()) {
              param.put("param_zaokrouhlit",Boolean.FALSE);
              param.put("param_hotovost",Boolean.FALSE);
            } else {
             ParamTiskDialog paramDlg = new ParamTiskDialog();
             paramDlg.setConfigKeyPrefix("podaci_arch.paramDialog");
             if (ParamTiskDialog.shouldShow("podaci_arch.paramDialog")) {
                 paramDlg.setVisible(true);
             }
             param.putAll(paramDlg.getParams());
           }

        }

        System.out.println("TiskManager.createAction() param_zaokrouhlit:"+param.get("param_zaokrouhlit"));

        // The listener added here is what makes afterTisk run with this action's parameters and
        // data source.
        TiskAction ta = new TiskAction(formFile, ds, param, false);
        ta.addTiskListener(new TiskManager());
        return ta;
    }

    public static Object getFormularId(String formFile) {
      return getFormularId(formFile, null);
    }

    /**
     * Looks up a form by file name, optionally narrowed to a shipment type, and returns the
     * P251_ID of the first matching row, or null when none matches.
     */
    public static Object getFormularId(String formFile, Object typZasilky) {
      String where = SQLBuilder.getWherePair("P251_FORMFILE", formFile);
      if(typZasilky != null) {
        where += " AND " + SQLBuilder.getWherePair("P911_ID", typZasilky);
      }
      DataSource ds = DataSource.createTableDataSource("P251_ID", "P251FORMULAR", where, "", "");
      if (ds.getRowCount() > 0)
        return ds.getValueAt(0, 0);
      return null;
    }


    /**
     * An open failure is only printed; the data source is still read. Zero rows, which is also the
     * result after a failed open, produce an error dialog and a null return, so callers must check
     * for null.
     */
    public static DataSource getFormularDS(Object formularId) {
      DBDataServer formularServer = new DBDataServer("*", "P251FORMULAR",
                                                     SQLBuilder.getWherePair("P251_ID", formularId), "", "");
      try {
        formularServer.open();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      DataSource formularDS = formularServer.getDataSource();
      if (formularDS.getRowCount() == 0) {
        SPDialog.messageStr("Nenalezen odpovídající tiskový formulář v DB", JOptionPane.ERROR_MESSAGE);
        System.err.println("Nenalezen odpovídající záznam v DB (v tabulce P251FORMULAR). FormId:"+formularId);
        return null;
      }
      return formularDS;
    }

    /**
     * Builds the WHERE clause step by step. It starts with record type "Z", then adds the caller's
     * filter in parentheses, the date range, a cash-on-delivery filter chosen by form file, and
     * the centre. After that comes either the selected ids or a closure/list-filter mode. The FROM
     * and ORDER BY parts are borrowed from the shipment list's SQL builder, so the printed rows
     * follow the list's join and sort order.
     */
    public static DataSource getDataSource(Object formularId, String zasilkaWhere, Object strediskoId, Date date, boolean onlySelected, int cisloUzaverky) {
        // Must run before idPkA and idPkC are read further down.
        ExportZasilek.initPoukazkyID();

        if (date==null) {
            date = SQLBuilder.getNow(false);
        }

        if (formularId == null) {
            return null;
        }

        // This is a second form lookup. If it finds nothing, getFormularDS shows its error dialog
        // again, and the form-based filter below is skipped.
        DataSource formularDS = getFormularDS(formularId);
        DataSource dsZasilky = PostOfficeDataSource.postovniZasilkyDataSource();
        SQLBuilder zasilkySqlBuilder = ((DBDataServer)dsZasilky.getDataServer()).getSqlBuilder();
        String where = SQLBuilder.getWherePair("P000_TYP", "Z");
        if (zasilkaWhere != null)
            where += " AND (" + zasilkaWhere + ")";

           where += "  AND ("+ SQLBuilder.getRozsahDatumWhereCast(date) + ")";

        // The unbraced outer if governs the whole if/else-if chain below. The cash-on-delivery
        // filter is therefore added only when a form row exists and its name is not Dodejka. The
        // three A-type form files get idPkA, the two C-type files get idPkC, and all other forms
        // get no filter.
        if (formularDS != null && !formularDS.getValueAt(0, "P251_NAZEV").equals("Dodejka"))
        // u dobirkovych poukazek omezime zasilky podle typu dobirky
         if (formularDS.getValueAt(0, "P251_FORMFILE") != null &&
             (formularDS.getValueAt(0, "P251_FORMFILE").
              equals("postovni_poukazka_dobirkova_A.class") ||
              formularDS.getValueAt(0, "P251_FORMFILE").
              equals("postovni_poukazka_dobirkova_A_3naA4.class") ||
              formularDS.getValueAt(0, "P251_FORMFILE").
              equals("optis.class"))) {
                where += " AND (" +
                     SQLBuilder.getWherePair("P910_ID_DOBIRKA",
                                             ExportZasilek.idPkA) +
                     ")";
        }
        else if (formularDS.getValueAt(0, "P251_FORMFILE") != null &&
                 (formularDS.getValueAt(0, "P251_FORMFILE").equals(
                         "postovni_poukazka_dobirkova_C.class") ||
                  formularDS.getValueAt(0, "P251_FORMFILE").equals(
                          "postovni_poukazka_dobirkova_C_3naA4.class") )) {
              where += " AND (" +
                       SQLBuilder.getWherePair("P910_ID_DOBIRKA",
                        ExportZasilek.idPkC) +
                                              ")";
          }



        // The centre column is qualified with P000KORESP, so it stays unambiguous in the joined
        // FROM part.
        if (strediskoId != null) {
            where += " AND (" + SQLBuilder.getWherePair("P000KORESP.P002_ID", strediskoId) + ")";
        }
        // Maps the selected table rows to P000_ID values through ds, then appends them as a
        // parenthesized OR list of id pairs. Two selected shipments become " AND ((pair1) OR
        // (pair2))". When this branch is taken, the closure number is ignored.
        if (onlySelected) {
          DataSource ds = PostOfficeDataSource.postovniZasilkyDataSource(false);
          DBTable table = ds.getTable();
          // Falls back to the table of the default shipment data source when the non-default one
          // has no table attached.
          if (table == null) {
            table = dsZasilky.getTable();
          }
          System.out.println("TiskManager.getDataSource() Jen Oznacene "+table );
          int[] rows = null;
          if (table != null) {
            rows = table.getSelectedRows();
          }
          // No selection means there is nothing to print, so null is returned and createAction
          // passes that null on.
          if (rows == null || rows.length == 0) {
            return null;
          }
          else {
              Object[] p000_id = new Object[rows.length];
              for (int i = 0; i < rows.length; i++) {
                  p000_id[i] = ds.getValueAt(rows[i], "P000_ID");
              }
              where += " AND (";
              for (int i = 0; i < p000_id.length; i++) {
                  if (i > 0)
                      where += " OR ";
                  where += "(" + SQLBuilder.getWherePair("P000_ID", p000_id[i]) + ")";
              }
              where += ")";
          }
        }
        else {
          System.out.println("TiskManager.getDataSource() NEJEN oznacene");
          // A non-negative closure number filters to that closure. -99 replaces the entire clause
          // built so far, dropping the type, date, form and centre filters, with the list's
          // current filter combined with zasilkaWhere. -100 adds the state filter. Any other
          // negative number adds nothing.
          if (cisloUzaverky>=0)
            where = where + " AND (" + SQLBuilder.getWherePair("P000_UZAVERKA",new Integer(cisloUzaverky)) +")";
          else
            if (cisloUzaverky==-99)
            { // pouzije aktualni filtr seznamu zasilek
                where = zasilkySqlBuilder.buildWherePart();
                // The "where" prefix is checked case-insensitively and its five characters are cut
                // off. Without a list filter, only zasilkaWhere remains, which may be null.
                if (where != null && where.toLowerCase().startsWith("where")) {
                    where = where.substring("where".length());

                    if (zasilkaWhere != null)
                        where = "(" + where + ") AND (" + zasilkaWhere + ")";
                } else{
                    where = zasilkaWhere;
                }

            } else if (cisloUzaverky==-100)
            { // jen zasilky ve stavu zapsana (Vltava)
              where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId()) + ")";
            }
        }

        // This check is case-sensitive, unlike the WHERE check above, so only an exact "ORDER BY"
        // prefix is stripped before the DBDataServer rebuilds the clause.
        String orderByZasilky = zasilkySqlBuilder.buildOrderByPart();
        if (orderByZasilky.startsWith("ORDER BY"))
            orderByZasilky = orderByZasilky.substring("ORDER BY".length());
        String fromZasilky = zasilkySqlBuilder.buildFromPart();
        if (fromZasilky.startsWith("FROM"))
            fromZasilky = fromZasilky.substring("FROM".length());
        // The clause keywords were stripped above because the server adds them again when it
        // builds its query.
        DBDataServer server = new DBDataServer("*", fromZasilky, where, "", orderByZasilky);
        System.out.println("TiskManager.getDataSource() budeme otevirat server");
        try {
            // An open failure is only printed, and whatever data source the server holds is still
            // returned.
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return server.getDataSource();
    }

    /**
     * Intentionally does nothing before printing.
     */
    public void beforeTisk(TiskEvent evt) {

    }

    /**
     * Runs after printing using the action's parameter map and data source. A missing
     * kontrolovatPouzita or kontrolovatSpojitost key counts as false. The rest of the method runs
     * unconditionally: pick lists are copied, then a customization decides between the e-shop and
     * e-mail branches, and a separate customization may mark shipments as printed.
     */
    public void afterTisk(TiskEvent evt) {

        Map<Object,Object> parameters = evt.getParameters();
        boolean kontrolovatPouzita = parameters.containsKey("kontrolovatPouzita") && (Boolean)parameters.get("kontrolovatPouzita");
        boolean kontrolovatSpojitost = parameters.containsKey("kontrolovatSpojitost") && (Boolean)parameters.get("kontrolovatSpojitost");
        DataSource ds = evt.getDataSource();
        if (kontrolovatPouzita) {
            SQLBuilder builder = SQLBuilder.createBuilder();
            // p104ids maps a submission number to an existing P104POUZPC id. Mapped numbers get
            // their date updated; unmapped ones are inserted with a new sequence id. Generated ids
            // are not put back into the map, so a number appearing twice in ds without an entry is
            // inserted twice.
            Map<String,Object> identifikatory = (Map)parameters.get("p104ids");
            if (identifikatory == null) {
                identifikatory = new HashMap<String,Object>();
            }
            Object id;
            int affectedRows = -1;
            int pocetRadku = ds.getRowCount();
            if (pocetRadku > 0) {

                for (int i = 0; i < pocetRadku; i++) {
                    String query = null;
                    String podaciCislo = (String)ds.getValueAt(i, "P000_PODACI_CISLO");
                    // Blank or null submission numbers are skipped, so nothing is recorded for
                    // them.
                    if (podaciCislo != null && podaciCislo.trim().length() > 0) {
                        Date datum = (Date)ds.getValueAt(i, "P000_DATUM");
                        id = null;
                        if (identifikatory.containsKey(podaciCislo)) {
                            id = identifikatory.get(podaciCislo);
                            query = builder.buildUpdate("P104POUZPC", new String[] {"P000_DATUM"}, new Object[] {datum}, SQLBuilder.getWherePair("P104_ID", id));
                        }
                        else {
                            id = builder.genId("SEQ_P104POUZPC_P104_ID");
                            query = builder.buildInsert("P104POUZPC", new String[] {"P104_ID","P000_PODACI_CISLO","P000_DATUM"}, new Object[] {id,podaciCislo,datum});
                        }

                        // The value is reset for each row so that an earlier success cannot hide a
                        // failure here. It stays -1 when the update throws, which triggers the
                        // message below.
                        affectedRows = -1;
                        try {
                            affectedRows = DefaultApp.getConn().executeSqlUpdate(query);
                        } catch(Exception ex) {
                            ex.printStackTrace();
                        }

                        if (affectedRows == -1) {
                            System.out.println("Chyba: nepodarilo se ulozit podaci cislo "+podaciCislo+" do tabulky vytistenych.");
                        }
                    }
                }
            }
        }
        // The labeled block lets the missing-data check leave this section with break while the
        // rest of afterTisk still runs. Centre and type come from row 0 and the number from the
        // last row, and the result is upserted into P405TISKPOSLCISLA keyed by centre and type.
        spojitost: if (kontrolovatSpojitost) {
            SQLBuilder builder = SQLBuilder.createBuilder();
            String query = null;
            int affectedRows;
            Object strediskoID = ds.getValueAt(0, "P002_ID");
            Object typZasilky = ds.getValueAt(0, "P911_ID_TYP_ZASILKY");
            Object podaci = ds.getValueAt(ds.getRowCount() - 1, "P000_PODACI");
            if (strediskoID == null || typZasilky == null || !(podaci instanceof Number)) {
                System.out.println("Nemam platne ID strediska, typu zasilky nebo podaci cislo\n - neukladam cislo do databaze poslednich vytistenych podacich cisel.");
                break spojitost;
            }
            // Normalized to a long, so the stored value does not depend on which Number subclass
            // the column returned.
            podaci = ((Number)podaci).longValue();
            DataSource posledniCisloDS = DataSource.createTableDataSource("P000_PODACI",
                    "P405TISKPOSLCISLA", SQLBuilder.getWherePair("P002_ID", strediskoID)+" AND " + SQLBuilder.getWherePair("P911_ID", typZasilky),"","");
            // An existing row for this centre and type is updated; otherwise a new row is inserted
            // with a sequence id.
            if (posledniCisloDS.getRowCount() > 0) {
                query = builder.buildUpdate("P405TISKPOSLCISLA", new String[] {"P000_PODACI"},
                                                       new Object[] { podaci },
                                                       SQLBuilder.getWherePair("P002_ID", strediskoID)+" AND " + SQLBuilder.getWherePair("P911_ID", typZasilky));
            }
            else {
                query = builder.buildInsert("P405TISKPOSLCISLA", new String[] { "P405_ID", "P002_ID", "P911_ID", "P000_PODACI" },
                                                       new Object[] { builder.genId("SEQ_P405TISKPOSLCISLA_P405_ID"), strediskoID, typZasilky, podaci});
            }
            affectedRows = -1;
            try {
                affectedRows = DefaultApp.getConn().executeSqlUpdate(query);
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            if (affectedRows == -1) {
                System.out.println("Chyba: nepodarilo se ulozit posledni vytisknute podaci cislo do databaze.");
            }
        }

        // Copies pick lists from the shipment list's columns, matched by name, onto the printed
        // data source's columns, so coded values are shown the same way in both.
        DataSource dsZasilky = PostOfficeDataSource.postovniZasilkyDataSource();
        for (int i=0; i<ds.getColumnCount(); i++) {
            Column col = ds.getColumn(i);
            if (col!=null) {
              Column colZasilky = dsZasilky.getColumn(col.getColumnName());
              if (colZasilky!=null&&colZasilky.getPickList()!=null) {
                col.setPickList(colZasilky.getPickList());
              }
            }
        }
        if(PostOfficeCustomizations.isCompex()) {
          //jde o compex a o potvrzeni
          if(evt.getFormName() != null && evt.getFormName().indexOf("optis") >= 0) {
            // The formatters are created once for the whole loop, while the timestamp is taken
            // fresh for each row. For example, a row processed at noon gets a time part of
            // 12:00:00 and a date part in yyyyMMdd form.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
            int neulozeno = 0;
            for(int i = 0; i < ds.getRowCount(); i++) {
              // Positions ds on row i, because the calls below also receive ds itself.
              ds.setCurrentRow(i);
              //upozorneni pro stav 00
              StateVariableService.upozorneni(ds.getValueAt(i, "P000_AD_A001_EMAIL"),
                                              ds.getValueAt(i, "P000_ID"),
                                              "00",
                                              ds.getValueAt(i, "P002_ID"),
                                              ds);
              //priprava dat pro zasilkovou sluzbu compex
              java.util.Date date = SQLBuilder.getNow(true);
              // Only shipments with a submission number are sent to the e-shop. Each failure is
              // counted and the loop continues, so one bad row does not stop the rest.
              if(ds.getValueAt(i, "P000_PODACI_CISLO") != null) {
                // The parts array holds the submission number, state code "00", an empty field,
                // the date and the time.
                String[] parts = new String[] {(String) ds.getValueAt(i, "P000_PODACI_CISLO"),
                                               "00", "",
                                               sdfDate.format(date),
                                               sdfTime.format(date)};
                try {
                  CompexService.saveDataToEshop(parts, ds.getValueAt(i, "P000_ID"), ds);
                } catch(RuntimeException ex) {
                  ex.printStackTrace();
                  neulozeno++;
                }
              }
            }
            if(neulozeno > 0) {
              SPDialog.messageStr("Počet zásilek neuložených do e-shopu: " + neulozeno, JOptionPane.ERROR_MESSAGE);
            }
          }
        } else {
          // Collects the distinct centres of the printed rows and checks whether any of them has
          // an active "00" template. Only in that case is the user asked whether to send e-mails.
          if(evt.getFormName() != null && evt.getFormName().indexOf("podaci_arch") >= 0) {
            //tisk podacaku
            ArrayList<Object> strediska = new ArrayList<Object>();
            boolean existujeSablona = false;
            for(int i= 0; i < ds.getRowCount(); i++) {
              Object strediskoId = ds.getValueAt(i, "P002_ID");
              if(!strediska.contains(strediskoId)) {
                if(StateVariableService.isSablonaAktivni("00", strediskoId)) {
                  existujeSablona = true;
                }
                strediska.add(strediskoId);
              }
            }
            if(existujeSablona) {
              int navrat = CustomDialog.show(AppManager.getAppManager().getAppFrame(),
                                             "Odeslat informační e-mail adresátům? " +
                                             "E-mail bude odeslán pouze těm adreátům, kteří mají zadanou e-mailovou adresu.",
                                             new String[] {"Ano", "Ne"},
                                             "Odeslání e-mailuOdeslání e-mailu",
                                             1,
                                             1,
                                             UIManager.getIcon("OptionPane.questionIcon"));
              // Index 0 is the first button, Yes. Only notifications that report success are
              // counted in the total shown afterwards.
              if(navrat == 0) {
                int pocet = 0;
                for(int i = 0; i < ds.getRowCount(); i++) {
                  ds.setCurrentRow(i);
                  //upozorneni pro stav 00, pocitaji se jen odeslane
                  if(StateVariableService.upozorneni(ds.getValueAt(i, "P000_AD_A001_EMAIL"),
                                                  ds.getValueAt(i, "P000_ID"),
                                                  "00",
                                                  ds.getValueAt(i, "P002_ID"),
                                                  ds)) {
                    pocet++;
                  }


                }
                if(pocet > 0) {
                  SPDialog.messageStr("Počet odeslaných informačních e-mailů: " + pocet);
                }
              }
            }
          }
        }

        // This check runs independently of the branch above, so both sections can act after the
        // same print.
        if(PostOfficeCustomizations.isVltavaStores()) {
          if(evt.getFormName() != null && (evt.getFormName().indexOf("profibalik_A4") >= 0
             || evt.getFormName().indexOf("obchodnibalik_A4") >= 0)) {
            // After a printed-label form and a Yes answer, every row matching the printed data
            // source's filter is moved to the printed state, except rows already in the processed
            // state. The shipment list is then hard-reopened so it shows the new states.
            int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                               "Označit zásilky jako vytištěné?",
                                               "Dotaz", "YES NO", JOptionPane.QUESTION_MESSAGE);
              if(navrat == SPDialog.YES) {
                // The builder is taken from the printed data source, so the update targets exactly
                // the rows that were printed.
                SQLBuilder builder = ((DBDataServer)evt.getDataSource().getDataServer()).getSqlBuilder();
                String sql = builder.buildUpdate("P000KORESP",
                                                 new String[] {"P917_ID"},
                                                 new Object[] {StavZpracovaniZasilky.ODCHOZI_VLTAVA_VYTISTENA.getId()},
                                                 new String[] {},
                                                 new Object[] {});
                // This relies on buildUpdate output built with empty condition arrays accepting a
                // condition appended directly. The length check makes sure something follows the
                // keyword, and substring cuts off "WHERE " together with its space.
                String where = builder.buildWherePart();
                if(where != null && where.length() > "WHERE".length()) {
                  sql += where.substring("WHERE ".length());
                  sql += " AND (P917_ID<>" + StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId() + ")";
                  try {
                    DefaultApp.getConn().executeSQL(sql);
                    PostOfficeDataSource.postovniZasilkyDataSource().reopenHard();
                  } catch(Exception ex) {
                    ex.printStackTrace();
                  }
                }
              }
          }
        }
    }

}
