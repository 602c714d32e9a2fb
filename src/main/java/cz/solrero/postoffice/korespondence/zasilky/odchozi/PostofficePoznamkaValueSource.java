/*
 * Builds the note for outgoing shipment rows: a run of short letter codes for each shipment's
 * additional services, followed by a cash-on-delivery code. getValue loads the shipment's active
 * P105ZASL rows and maps their P912_ID values to abbreviations through the shared codebook. It
 * keeps only the services that the KalkApi shipment for that type and country offers, then encodes
 * them with getPoznamkaString. getDoplnkoveSluzby does the same from the calculator's checked
 * services instead of the database, and getSluzbyFromPoznamka reads a note back into groups of
 * service codes. Row arguments are 1-based, except in getPoznamkaDobirka, which takes a 0-based
 * data source row.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.korespondence.ZasilkyTypID;

import java.util.ArrayList;

public class PostofficePoznamkaValueSource extends PoznamkaValueSource {
        
        /**
         * Shipment rows read by every lookup; only isLastRow handles it being null.
         */
        DataSource zasilky = null;
        /**
         * Codebook of all additional services, loaded once per instance. createArrayListSluzeb
         * moves its current row while searching, so all lookups share that cursor.
         */
        DataSource doplnkoveSluzby = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
        
        public PostofficePoznamkaValueSource(DataSource zasilky)
        {
                this.zasilky = zasilky;
                // Called on each construction, before any row is read.
                ExportZasilek.initPoukazkyID();
        }
        /**
         * row is 1-based: with 3 shipments, isLastRow(3) is true and isLastRow(2) is false.
         */
        public boolean isLastRow(int row)
        {
                if (zasilky == null)
                {
                    return true;
                }
                return row >= zasilky.getRowCount();
        }
        /**
         * RowIndex pocita od jedne, zdroj dat od nuly
         */
        public Object getValue(int row) {
                // A shipment without P000_ID gives an empty note, and no database query is made.
                Integer idZasilka = zasilky.getIntegerAt(row - 1, "P000_ID");
                if (idZasilka != null)
                {
                    // Musime si zjistit doplnkove sluzby prirazene k zasilce
                    DBDataServer server = new DBDataServer("*", "P105ZASL",
                            "P000_ID=" + idZasilka.toString() + " AND P105_AKTIVNI='A'", "", "");
                    try
                    {
                        // An open failure is only printed; the data source is still taken from the
                        // server below.
                        server.open();
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    DataSource source = server.getDataSource();
                    String navrat = "";

                    // Service letters come first and the cash-on-delivery code is appended last.
                    // The filter gets the 1-based row and the COD lookup gets the 0-based one.
                    navrat += getPoznamkaString(filterArrayListSluzebByZasilka(row, createArrayListSluzeb(source)));

                    navrat += getPoznamkaDobirka(row - 1);
                    return navrat;
                } else
                {
                        return "";
                }
        }
        public ArrayList filterArrayListSluzebByZasilka(int rowIndex, ArrayList sluzby)
        {
            // The list is filtered in place. It is returned unchanged when the type code or the
            // country is not a String, or when KalkApi returns no shipment. Example: ["03C",
            // "20C"] against a shipment offering only 03C leaves ["03C"].
            Object stat = zasilky.getValueAt(rowIndex - 1,"P000_AD_A900_ID_STAT");
            Object typZasilkyId = zasilky.getValueAt(rowIndex - 1,"P911_ID_TYP_ZASILKY");
            Object kodZasilky = ZadaneUdaje.getKodZasilky(typZasilkyId);
            if (kodZasilky instanceof String && stat instanceof String)
            {
                Zasilka z = KalkApi.getZasilka((String)kodZasilky, (String)stat);
                if (z != null)
                {
                    String kodSluzby;
                    // Walking backwards keeps the indices of entries not yet visited valid after
                    // remove(i).
                    for (int i = sluzby.size() -1; i >= 0; i--)
                    {
                        kodSluzby = (String) sluzby.get(i);
                        System.out.println("PostofficePoznamkaValueSource.filterArrayListSluzebByZasilka() sluzba:"+ kodSluzby);
                        boolean found = false;
                        for (int j=0; j< z.getPocetDoplSluzeb(); j++)
                        {
                            if (z.getDoplSluzba(j).getKod().equals(kodSluzby))
                            {
                                found = true;
                            }
                        }
                        if (!found)
                        {
                            sluzby.remove(i);
                        }
                    }
                }
            }
            return sluzby;
        }
        
        public Object getDoplnkoveSluzby(ZadaneUdaje zu, int row)
        {
                String navrat = "";
                // If the ZadaneUdaje, its shipment, the calculator or the service list is missing,
                // the note holds only the cash-on-delivery code.
                if (zu == null ||
                        zu.getZasilka() == null ||
                        zu.getZasilka().getZasilkaKalkulator() == null ||
                        zu.getZasilka().getZasilkaKalkulator().sluzby == null
                        )
                {
                }
                else
                {
                    // Only services checked in the calculator are collected, by their code. Unlike
                    // getValue, they are not filtered against the destination country.
                    ArrayList sluzby = new ArrayList();
                    for (int i=0; i<zu.getZasilka().getZasilkaKalkulator().sluzby.size(); i++)
                    {
                            if (zu.getZasilka().getZasilkaKalkulator().sluzby.checked(i))
                            {
                                    sluzby.add(zu.getZasilka().getZasilkaKalkulator().sluzby.getSluzba(i).getKod());
                            }
                    }
                    navrat += getPoznamkaString(sluzby);
                }
                // row is 1-based here, as in getValue.
                navrat += getPoznamkaDobirka(row - 1);
            return navrat;
        }

        /**
         * Maps the COD service of a 0-based row to a two-letter code; for example, "41" gives
         * "DE". Null or an unlisted value gives an empty string.
         */
        protected String getPoznamkaDobirka(int row) {
            String sluzbaDobirka = ExportZasilek.getDobirkovaSluzba(zasilky, row);
            if (sluzbaDobirka == null) {
                return "";
            } else if (sluzbaDobirka.equals("4")) {
                return "DA";
            } else if (sluzbaDobirka.equals("41")) {
                return "DE";
            } else if (sluzbaDobirka.equals("5")) {
                return "DC";
            } else if (sluzbaDobirka.equals("6")) {
                return "DS";
            } else if (sluzbaDobirka.equals("4")) {
                return "DS";
            } else {
                return "";
            }
        }
        
        public ArrayList createArrayListSluzeb(DataSource zdroj) {
            ArrayList navrat = new ArrayList();
            // Rows without P912_ID, ids missing from the codebook and null abbreviations are
            // skipped. Duplicates are kept, in source order.
            for (int i = 0; i < zdroj.getRowCount(); i++) {
                Object sluzbaId = zdroj.getValueAt(i,"P912_ID");
                if (sluzbaId != null) {
                    if (doplnkoveSluzby.setActualRow("P912_ID", sluzbaId)) {
                        String zkratkaKalkulator = (String) doplnkoveSluzby.getActualValue("P912_ZKRATKA");
                        if (zkratkaKalkulator!= null) {
                            navrat.add(zkratkaKalkulator);
                        }
                    }
                }
            }
            return navrat;
        }
        
       /**
        * Prevede kody v poznamce zpet na skupiny kodu doplnkovych sluzeb.
        */
       public static ArrayList<String[]> getSluzbyFromPoznamka(String poznamka) {
            // poznamka must not be null. Matching is by substring, so one code can trigger several
            // groups: "DF" yields [03C, 03Z] through "D", [11C, 11Z] through "F", and [36C].
            ArrayList<String[]> navrat = new ArrayList<String[]>();
            
            if (poznamka.indexOf("J") >= 0) {
                navrat.add(new String[]{"27CPB", "28CBO"});
            }
            
            // DR yields both the 08C/08Z/01C group and the 03C/03Z group, so the separate D and VR
            // checks run only when DR is absent.
            if (poznamka.indexOf("DR") >= 0) {
                navrat.add(new String[]{"08C", "08Z", "01C"});
                navrat.add(new String[]{"03C", "03Z"});
            } else {
                if (poznamka.indexOf("D") >= 0) {
                    navrat.add(new String[]{"03C", "03Z"});
                }                
                if (poznamka.indexOf("VR") >= 0) {
                    navrat.add(new String[]{"08C", "08Z", "01C"});
                }                
            }
            if (poznamka.indexOf("LH") >= 0) {
                navrat.add(new String[]{"30C", "30Z"});
            }             
            
            if (poznamka.indexOf("NU") >= 0) {
                navrat.add(new String[]{"20C"});
            }
            
            if (poznamka.indexOf("U3") >= 0) {
                navrat.add(new String[]{"21C"});
            } 

            if (poznamka.indexOf("UX") >= 0) {
                navrat.add(new String[]{"22C"});
            }            

            if (poznamka.indexOf("NS") >= 0) {
                navrat.add(new String[]{"42C"});
            }             
            
            if (poznamka.indexOf("SA") >= 0) {
                navrat.add(new String[]{"41C"});
            }              

            if (poznamka.indexOf("U7") >= 0) {
                navrat.add(new String[]{"40C"});
            }            

            if (poznamka.indexOf("UP") >= 0) {
                navrat.add(new String[]{"19C"});
            }         
            
            if (poznamka.indexOf("NP") >= 0) {
                navrat.add(new String[]{"28C"});
            }             
            
            // In the same way, EF yields both the 10 group and the 11 group, and EN and F are
            // checked only when EF is absent.
            if (poznamka.indexOf("EF") >= 0) {
                navrat.add(new String[]{"10C", "10Z", "10CBO"});
                navrat.add(new String[]{"11C", "11Z"});
            } else {
                if (poznamka.indexOf("EN") >= 0) {
                    navrat.add(new String[]{"10C", "10CB", "10Z", "10CBO", "10BOC"});
                }             

                if (poznamka.indexOf("F") >= 0) {
                    navrat.add(new String[]{"11C", "11Z"});
                }  
            }
            
            if (poznamka.indexOf("DF") >= 0) {
                navrat.add(new String[]{"36C"});
            }   
            
            if (poznamka.indexOf("1A") >= 0) {
                navrat.add(new String[]{"DDA"});
            }   
            
            if (poznamka.indexOf("1B") >= 0) {
                navrat.add(new String[]{"DOB"});
            } 
            
            return navrat;
        }
        
        
        /**
         * Sestavi retezec poznamky z kodu doplnkovych sluzeb.
         * @param sluzby kody doplnkovych sluzeb
         * @return retezec poznamky
         */
        public static String getPoznamkaString(ArrayList sluzby) {
            return getPoznamkaString(sluzby,null);
        }

        /**
         * Codes are appended in the fixed order of the checks below, whatever the order of sluzby.
         * Each non-null element must be a String. A null typZasilky, as passed by the one-argument
         * overload, never matches the constants at the end, so no EK is added.
         */
        public static String getPoznamkaString(ArrayList sluzby, Integer typZasilky) {
                String navrat = "";
                boolean vlr = false;
                boolean vyhradneVlr = false;

                // vlr and vyhradneVlr may both be set. In that case the 03 branch emits DZ, while
                // the else branch emits VR.
                for (int i = 0; i< sluzby.size(); i++) {
                        if (sluzby.get(i) != null && ((((String)sluzby.get(i)).equals("08Z") ||
                                sluzby.get(i).equals("01C") || sluzby.get(i).equals("01EMSBO")||
                                sluzby.get(i).equals("01EMSDR")))) {
                               vlr = true;
                        }
                        if (sluzby.get(i) != null && ((((String)sluzby.get(i)).equals("08C") ||
                                sluzby.get(i).equals("08EMS") || sluzby.get(i).equals("01Z") || 
                                sluzby.get(i).equals("08EMSDR")))) {
                               vyhradneVlr = true;
                        }
                }
                
                if (sluzby.contains("27CPB") || sluzby.contains("28CBO")) {
                        navrat += "J";
                }
                // Examples: [03C, 08C] gives "DR", [03C, 01C] gives "DZ", and [03C] alone gives
                // "D".
                if ((sluzby.contains("03C") || sluzby.contains("03Z")||
                                sluzby.contains("03EMSBO") || sluzby.contains("03EMSDR")) &&
                                (vlr || vyhradneVlr)) {
                        if (vlr) {
                                navrat += "DZ";
                        } else {
                                navrat += "DR";
                        }
                } else {
                        if (sluzby.contains("03C") || sluzby.contains("03Z") ||
                                        sluzby.contains("03EMSBO") || sluzby.contains("03EMSDR")) {
                                navrat += "D";
                        }
                // This check sits inside the else, so VR or VZ never follows DR or DZ; [08Z] alone
                // gives "VZ".
                if (vyhradneVlr) {
                                navrat += "VR";
                        } else if (vlr) {
                                navrat += "VZ";
                        }
                } 
                
                if (sluzby.contains("30C") || sluzby.contains("30Z") || sluzby.contains("30EMSBO")) {
                        navrat += "LH";
                }
                
                if (sluzby.contains("20C")) {
                        navrat += "NU";
                }
                if (sluzby.contains("21C")) {
                        navrat += "U3";
                }
                if (sluzby.contains("22C")) {
                        navrat += "UX";
                }
                if (sluzby.contains("40C")) {
                        navrat += "U7";
                }                
                
                if (sluzby.contains("41C")) {
                        navrat += "SA";
                }     
                if (sluzby.contains("42C")) {
                        navrat += "NS";
                }                       
                
                if (sluzby.contains("15C")) {
                        navrat += "U";
                }
                if (sluzby.contains("36CBODR")) {
                        navrat += "DF";
                }
                if (sluzby.contains("19C")) {
                        navrat += "UP";
                }

                boolean neskladne = false;
                boolean krehce = false;
                if (sluzby.contains("11C") || sluzby.contains("11Z") || sluzby.contains("11EMSBO")) {
                        krehce = true;
                }
                if (sluzby.contains("10BOC") || sluzby.contains("10C") || 
                                sluzby.contains("10CB") || sluzby.contains("10Z") ||
                                sluzby.contains("10CBO") || sluzby.contains("10EMSBO")) {
                        neskladne = true;
                }
                // 12C or 12CBO appends EF on its own, independent of the neskladne and krehce
                // check below.
                if (sluzby.contains("12C") || sluzby.contains("12CBO")) {
            navrat += "EF";
    }
                // [10C, 11C] gives "EF", [10C] alone gives "EN", and [11C] alone gives "F".
                if (neskladne && krehce) {
                        navrat += "EF";
                } else {
                        if (neskladne) {
                                navrat += "EN";
                        } 
                        if (krehce) {
                                navrat += "F";
                        }
                }
                if (sluzby.contains("28C")) {
                        navrat += "NP";
                }
                if (sluzby.contains("16C")) {
                        navrat += "NL";
                }
                if (sluzby.contains("36C")) {
                        navrat += "DF";
                }
                if (sluzby.contains("36CPOD")) {
                        navrat += "POD";
                }
                if (sluzby.contains("38C")) {
                        navrat += "AT";
                }
                if (sluzby.contains("38CE")) {
                        navrat += "AE";
                }
                if (sluzby.contains("38CSE")) {
                        navrat += "eA";
                }
                
                // 52SMS or 52SMSBO together with 52EM or 52EMBO gives "eD"; the first pair alone
                // gives "DM", and the second pair alone gives "DE".
                if (sluzby.contains("52SMS") || sluzby.contains("52SMSBO")) {
                    if (sluzby.contains("52EM") || sluzby.contains("52EMBO")) {
                        navrat += "eD"; 
                    } else {
                        navrat += "DM";
                    }
                } else {
                    if (sluzby.contains("52EM") || sluzby.contains("52EMBO")) {
                        navrat += "DE";
                    }                    
                }
                
                if (sluzby.contains("DDA")) {
                        navrat += "1A";
                }
                
                if (sluzby.contains("DOB")) {
                    navrat += "1B";
                }

                if (sluzby.contains("N1")) {
                    navrat += "1N";
                }


                // EK is added for STANDARTNI_DOPORUCENA or DOPORUCENA, unless sluzby contains D1.
                if ((ZasilkyTypID.STANDARTNI_DOPORUCENA.equals(typZasilky) ||
                        ZasilkyTypID.DOPORUCENA.equals(typZasilky)    ) && !sluzby.contains("D1"))
                {
                    navrat += "EK";
                }

                return navrat;
        }
      
}
