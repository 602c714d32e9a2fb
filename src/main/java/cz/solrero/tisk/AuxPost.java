/*
 * Collects static helpers used when printing postal documents: turning an amount into Czech or
 * Polish words, computing and checking the check digit of a posting number, rounding and splitting
 * numbers into digits or decimal parts, splitting account numbers and building bar-code text. The
 * Czech word conversion gets its words from localized messages through getMessage, while the
 * Polish one uses string literals in the code. Several lookups share lazily created static
 * DataSource objects, one per table, each opened once and then reused by every later call. A
 * static counter, subreportIterator, is shared by every report and is reset and advanced through
 * its own two methods.
 */
package cz.solrero.tisk;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.tools.CisloUctuUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 * Tato třída představuje množinu pomocných metod pro práci s převodem čísel, pro kontrolu čísel, zpětný převod k číslům etc.
 */
public  class AuxPost {
    /**
     * zprava zkraceny retezec
     */
    public static String Rght(String sZdroj,int length){
        // Keeps the last length characters, so Rght("12345",3) gives "345"; a shorter or equal
        // string is returned as it is, and a negative length makes substring throw.
        if(sZdroj.length()>length)
            return(sZdroj.substring(sZdroj.length()-length,sZdroj.length()));
        else
            return(sZdroj);
    }
    /**
     * zleva zkraceny retezec
     */
    public static String Lft(String sZdroj,int length){
        // Keeps the first length characters, so Lft("12345",2) gives "12"; a shorter or equal
        // string is returned unchanged, and a negative length makes substring throw.
        if(sZdroj.length()>length)
            return(sZdroj.substring(0,length));
        else
            return(sZdroj);
    }
    /**
     * Prevede celou cast castky na slova (texty z lokalizovanych zprav).
     */
    public static String Slovy(Number dCastka) {

        // The integer is cut into three-digit groups (units, thousands, millions), each
        // zero-padded, and each group is spelled by the same digit rules; the thousands and
        // millions words are then put in front of the units words with no separator, so any
        // spacing has to come from the message texts.
        String sJednotky="";
        String sTisice="";
        String sMiliony="";
        String sPrevod;
        String tr = "";
        String p1 = "";
        String p2 = "";
        String p3 = "";
        double castka = dCastka.doubleValue();
        // Adding 0.005 before flooring lets a value stored as 1233.9999 count as 1234, while
        // 1234.6 still gives 1234 because only the whole part is converted; the int cast also caps
        // the value at Integer.MAX_VALUE.
        String txt=Integer.toString((int)Math.floor(castka+0.005));
        // vrátit jednotky
        sJednotky=Rght(txt,3);
        // Padding to three characters means that for 5 the units group becomes "005", so p2 and p3
        // below are "0" and not empty.
        sJednotky=Rght("000"+sJednotky,3);
        // pokud existují tisíce -> tisíce
        if(txt.length()>3)
        {
            // Dropping the last three digits moves to the next group: for 1234567 txt becomes
            // "1234", so sTisice is "234" and the millions step then sees "1".
            txt=Lft(txt,txt.length()-3);
            sTisice=Rght(txt,3);
            sTisice=Rght("000"+sTisice,3);
            // pokud existují miliony
            if(txt.length() > 3)
            {
                txt=Lft(txt,txt.length()-3);
                sMiliony=Rght(txt,3);
                sMiliony=Rght("000"+sMiliony,3);
                // txt is not read again after this trim, so a digit above the millions group (the
                // 2 in 2147483647) never shows in the words.
                if(txt.length()>3)
                    txt=Lft(txt,txt.length()-3);
            }
        }
        // zpracovat jednotky na slova
        // p1 jednotky
        // p2 desítky
        // p3 stovky
        p1=Rght(sJednotky,1);
        // The group is always three characters after padding, so this test always passes and p1,
        // p2, p3 get the units, tens and hundreds digits.
        if(sJednotky.length()>1)
        {
            sJednotky=Lft(sJednotky,sJednotky.length()-1);
            p2=Rght(sJednotky,1);
            sJednotky=Lft(sJednotky,sJednotky.length()-1);
            p3=Rght(sJednotky,1);
        }
        // A teen is chosen here, not in the tens block: when the tens digit is 1 the unit word is
        // replaced by the teen word, and the tens block below has no branch for 1, so nothing is
        // added in front of it.
        if(p1.equals("1")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.jedenact");
            else
                tr = getMessage("slovy.jedna");
        }
        else if(p1.equals("2")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.dvanact");
            else
                tr = getMessage("slovy.dva");
        }
        else if(p1.equals("3")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.trinact");
            else
                tr = getMessage("slovy.tri");
        }
        else if(p1.equals("4")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.ctrnact");
            else
                tr = getMessage("slovy.ctyri");
        }
        else if(p1.equals("5")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.patnact");
            else
                tr = getMessage("slovy.pet");
        }
        else if(p1.equals("6")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.sestnact");
            else
                tr = getMessage("slovy.sest");
        }
        else if(p1.equals("7")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.sedmnact");
            else
                tr = getMessage("slovy.sedm");
        }
        else if(p1.equals("8")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.osmnact");
            else
                tr = getMessage("slovy.osm");
        }
        else if(p1.equals("9")) {
            if(p2.equals("1"))
                tr = getMessage("slovy.devatenact");
            else
                tr = getMessage("slovy.devet");
        }
        else if(p1.equals("0")) {
            // A units digit of 0 gives "slovy.deset" only when the tens digit is 1, otherwise an
            // empty word; a group of "000" therefore spells as an empty string.
            if(p2.equals("1"))
                tr = getMessage("slovy.deset");
            else
                tr ="";
        }
        // Tens words are put in front of the unit word; a tens digit of 0 or 1 adds nothing here,
        // so 34 becomes the "slovy.tricet" text followed by the "slovy.ctyri" text.
        if(p2.equals("2"))
            tr=getMessage("slovy.dvacet") + tr;
        else if(p2.equals("3"))
            tr=getMessage("slovy.tricet")+tr;
        else if(p2.equals("4"))
            tr=getMessage("slovy.ctyricet")+tr;
        else if(p2.equals("5"))
            tr=getMessage("slovy.padesat")+tr;
        else if(p2.equals("6"))
            tr=getMessage("slovy.sedesat")+tr;
        else if(p2.equals("7"))
            tr=getMessage("slovy.sedmdesat")+tr;
        else if(p2.equals("8"))
            tr=getMessage("slovy.osmdesat")+tr;
        else if(p2.equals("9"))
            tr=getMessage("slovy.devadesat")+tr;
        // Hundreds are put in front last, so 234 reads hundreds, tens, units in that order.
        if(p3.equals("1"))
            tr=getMessage("slovy.jednosto")+tr;
        else if(p3.equals("2"))
            tr=getMessage("slovy.dvesta")+tr;
        else if(p3.equals("3"))
            tr=getMessage("slovy.trista")+tr;
        else if(p3.equals("4"))
            tr=getMessage("slovy.ctyrista")+tr;
        else if(p3.equals("5"))
            tr=getMessage("slovy.petset")+tr;
        else if(p3.equals("6"))
            tr=getMessage("slovy.sestset")+tr;
        else if(p3.equals("7"))
            tr=getMessage("slovy.sedmset")+tr;
        else if(p3.equals("8"))
            tr=getMessage("slovy.osmset")+tr;
        else if(p3.equals("9"))
            tr=getMessage("slovy.devetset")+tr;
        // The units words are saved before tr and the digit holders are cleared, because the
        // thousands and millions steps reuse the same variables.
        sPrevod=tr;
        tr="";
        p1="";
        p2="";
        p3="";
        // The thousands step is skipped when that group is "000", so 1000005 gets no thousands
        // word at all.
        if(castka>=1000&&!sTisice.equals("000"))
        {
            p1=Rght(sTisice,1);
            if(sTisice.length()>1)
            {
                sTisice=Lft(sTisice,sTisice.length()-1);
                p2=Rght(sTisice,1);
                sTisice=Lft(sTisice,sTisice.length()-1);
                p3=Rght(sTisice,1);
            }
            // Unlike the units group, a last digit of 1 here uses the "slovy.jeden" key instead of
            // "slovy.jedna".
            if(p1.equals("1")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.jedenact");
                else
                    tr = getMessage("slovy.jeden");
            }
            else if(p1.equals("2")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.dvanact");
                else
                    tr = getMessage("slovy.dva");
            }
            else if(p1.equals("3")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.trinact");
                else
                    tr = getMessage("slovy.tri");
            }
            else if(p1.equals("4")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.ctrnact");
                else
                    tr = getMessage("slovy.ctyri");
            }
            else if(p1.equals("5")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.patnact");
                else
                    tr = getMessage("slovy.pet");
            }
            else if(p1.equals("6")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.sestnact");
                else
                    tr = getMessage("slovy.sest");
            }
            else if(p1.equals("7")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.sedmnact");
                else
                    tr = getMessage("slovy.sedm");
            }
            else if(p1.equals("8")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.osmnact");
                else
                    tr = getMessage("slovy.osm");
            }
            else if(p1.equals("9")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.devatenact");
                else
                    tr = getMessage("slovy.devet");
            }
            else if(p1.equals("0")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.deset");
                else
                    tr ="";
            }
            if(p2.equals("2"))
                tr=getMessage("slovy.dvacet")+tr;
            else if(p2.equals("3"))
                tr=getMessage("slovy.tricet")+tr;
            else if(p2.equals("4"))
                tr=getMessage("slovy.ctyricet")+tr;
            else if(p2.equals("5"))
                tr=getMessage("slovy.padesat")+tr;
            else if(p2.equals("6"))
                tr=getMessage("slovy.sedesat")+tr;
            else if(p2.equals("7"))
                tr=getMessage("slovy.sedmdesat")+tr;
            else if(p2.equals("8"))
                tr=getMessage("slovy.osmdesat")+tr;
            else if(p2.equals("9"))
                tr=getMessage("slovy.devadesat")+tr;
            if(p3.equals("1"))
                tr=getMessage("slovy.jednosto")+tr;
            else if(p3.equals("2"))
                tr=getMessage("slovy.dvesta")+tr;
            else if(p3.equals("3"))
                tr=getMessage("slovy.trista")+tr;
            else if(p3.equals("4"))
                tr=getMessage("slovy.ctyrista")+tr;
            else if(p3.equals("5"))
                tr=getMessage("slovy.petset")+tr;
            else if(p3.equals("6"))
                tr=getMessage("slovy.sestset")+tr;
            else if(p3.equals("7"))
                tr=getMessage("slovy.sedmset")+tr;
            else if(p3.equals("8"))
                tr=getMessage("slovy.osmset")+tr;
            else if(p3.equals("9"))
                tr=getMessage("slovy.devetset")+tr;
            // Plural suffix choice: a last digit of 2, 3 or 4 that is not part of a teen takes
            // "slovy.tisice", anything else "slovy.tisic"; for 1234 the group "001" gives the
            // "slovy.jeden" text followed by the "slovy.tisic" text, and for 3000 the group "003"
            // takes "slovy.tisice".
            if(tr.length()!=0) {
                if((p1.equals("2")||p1.equals("3")||p1.equals("4"))&&!p2.equals("1"))
                    tr=tr+getMessage("slovy.tisice");
                else
                    tr=tr+getMessage("slovy.tisic");
            }
            // Thousands words go in front of the units words already in sPrevod.
            sPrevod=tr+sPrevod;
        }
        // Millions are spelled only from one million upward; sMiliony is filled only when the
        // number has more than six digits.
        if(castka>=1000000.0)
        {
            tr="";
            p1="";
            p2="";
            p3="";
            // The millions group goes through the same digit rules as the thousands group.
            p1=Rght(sMiliony,1);
            if(sMiliony.length()>1)
            {
                sMiliony=Lft(sMiliony,sMiliony.length()-1);
                p2=Rght(sMiliony,1);
                sMiliony=Lft(sMiliony,sMiliony.length()-1);
                p3=Rght(sMiliony,1);
            }
            if(p1.equals("1")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.jedenact");
                else
                    tr = getMessage("slovy.jeden");
            }
            else if(p1.equals("2")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.dvanact");
                else
                    tr = getMessage("slovy.dva");
            }
            else if(p1.equals("3")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.trinact");
                else
                    tr = getMessage("slovy.tri");
            }
            else if(p1.equals("4")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.ctrnact");
                else
                    tr = getMessage("slovy.ctyri");
            }
            else if(p1.equals("5")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.patnact");
                else
                    tr = getMessage("slovy.pet");
            }
            else if(p1.equals("6")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.sestnact");
                else
                    tr = getMessage("slovy.sest");
            }
            else if(p1.equals("7")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.sedmnact");
                else
                    tr = getMessage("slovy.sedm");
            }
            else if(p1.equals("8")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.osmnact");
                else
                    tr = getMessage("slovy.osm");
            }
            else if(p1.equals("9")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.devatenact");
                else
                    tr = getMessage("slovy.devet");
            }
            else if(p1.equals("0")) {
                if(p2.equals("1"))
                    tr = getMessage("slovy.deset");
                else
                    tr ="";
            }
            if(p2.equals("2"))
                tr=getMessage("slovy.dvacet")+tr;
            else if(p2.equals("3"))
                tr=getMessage("slovy.tricet")+tr;
            else if(p2.equals("4"))
                tr=getMessage("slovy.ctyricet")+tr;
            else if(p2.equals("5"))
                tr=getMessage("slovy.padesat")+tr;
            else if(p2.equals("6"))
                tr=getMessage("slovy.sedesat")+tr;
            else if(p2.equals("7"))
                tr=getMessage("slovy.sedmdesat")+tr;
            else if(p2.equals("8"))
                tr=getMessage("slovy.osmdesat")+tr;
            else if(p2.equals("9"))
                tr=getMessage("slovy.devadesat")+tr;
            if(p3.equals("1"))
                tr=getMessage("slovy.jendosto")+tr;
            else if(p3.equals("2"))
                tr=getMessage("slovy.dvesta")+tr;
            else if(p3.equals("3"))
                tr=getMessage("slovy.trista")+tr;
            else if(p3.equals("4"))
                tr=getMessage("slovy.ctyrista")+tr;
            else if(p3.equals("5"))
                tr=getMessage("slovy.petset")+tr;
            else if(p3.equals("6"))
                tr=getMessage("slovy.sestset")+tr;
            else if(p3.equals("7"))
                tr=getMessage("slovy.sedmset")+tr;
            else if(p3.equals("8"))
                tr=getMessage("slovy.osmset")+tr;
            else if(p3.equals("9"))
                tr=getMessage("slovy.devetset")+tr;
            // The millions word is picked from the last digit and the tens digit: last digit 1 and
            // tens digit not 1 takes "slovy.milion" (1000000 or 21000000), other last digits 0 to
            // 4 outside the teens take "slovy.miliony" (2000000), and 5 to 9 or any teen take
            // "slovy.milionu" (5000000, 12000000).
            if(tr.length()>0) {
                if(p1.charAt(0)<'5'&&!p2.equals("1")) {
                    if(p1.equals("1"))
                        sPrevod=tr+getMessage("slovy.milion")+sPrevod;
                    else
                        sPrevod=tr+getMessage("slovy.miliony")+sPrevod;
                }
                else
                    sPrevod=tr+getMessage("slovy.milionu") + sPrevod;
                 }
        }
        // An amount below one (0 or 0.4) gives an empty string, since every group spells as empty.
        return sPrevod;
    }

    /**
     * Prevede celou cast castky na slova polsky, s velkym pocatecnim pismenem.
     */
    public static String slovyPolsky(Number dCastka) {

        // Same grouping, rounding and digit tracing as Slovy, but the words are Polish string
        // literals written in the code rather than localized messages, and the result is
        // capitalized at the end.
        String sJednotky="";
        String sTisice="";
        String sMiliony="";
        String sPrevod;
        String tr = "";
        String p1 = "";
        String p2 = "";
        String p3 = "";
        double castka = dCastka.doubleValue();
        // As in Slovy, 0.005 is added before flooring and the value is capped by the int cast.
        String txt=Integer.toString((int)Math.floor(castka+0.005));
        // vrátit jednotky
        sJednotky=Rght(txt,3);
        sJednotky=Rght("000"+sJednotky,3);
        // pokud existují tisíce -> tisíce
        if(txt.length()>3)
        {
            txt=Lft(txt,txt.length()-3);
            sTisice=Rght(txt,3);
            sTisice=Rght("000"+sTisice,3);
            // pokud existují miliony
            if(txt.length() > 3)
            {
                txt=Lft(txt,txt.length()-3);
                sMiliony=Rght(txt,3);
                sMiliony=Rght("000"+sMiliony,3);
                if(txt.length()>3)
                    txt=Lft(txt,txt.length()-3);
            }
        }
        // zpracovat jednotky na slova
        // p1 jednotky
        // p2 desítky
        // p3 stovky
        p1=Rght(sJednotky,1);
        if(sJednotky.length()>1)
        {
            sJednotky=Lft(sJednotky,sJednotky.length()-1);
            p2=Rght(sJednotky,1);
            sJednotky=Lft(sJednotky,sJednotky.length()-1);
            p3=Rght(sJednotky,1);
        }
        // Teens are again chosen from the tens digit, so the tens block below only handles tens
        // digits 2 to 9.
        if(p1.equals("1")) {
            if(p2.equals("1"))
                tr="jedena\u015bcie";
            else
                tr="jeden";
        }
        else if(p1.equals("2")) {
            if(p2.equals("1"))
                tr="dwana\u015bcie";
            else
                tr="dwa";
        }
        else if(p1.equals("3")) {
            if(p2.equals("1"))
                tr="trzyna\u015bcie";
            else
                tr="trzy";
        }
        else if(p1.equals("4")) {
            if(p2.equals("1"))
                tr="czterna\u015bcie";
            else
                tr="cztery";
        }
        else if(p1.equals("5")) {
            if(p2.equals("1"))
                tr="pi\u0119tna\u015bcie";
            else
                tr="pi\u0119\u0107";
        }
        else if(p1.equals("6")) {
            if(p2.equals("1"))
                tr="szesna\u015bcie";
            else
                tr="sze\u015b\u0107";
        }
        else if(p1.equals("7")) {
            if(p2.equals("1"))
                tr="siedemna\u015bcie";
            else
                tr="siedem";
        }
        else if(p1.equals("8")) {
            if(p2.equals("1"))
                tr="osiemna\u015bcie";
            else
                tr="osiem";
        }
        else if(p1.equals("9")) {
            if(p2.equals("1"))
                tr="dziewi\u0119tna\u015bcie";
            else
                tr="dziewi\u0119\u0107";
        }
        else if(p1.equals("0")) {
            if(p2.equals("1"))
                tr="dziesie\u0107";
            else
                tr="";
        }
        if(p2.equals("2"))
            tr="dvadzie\u015bcia"+tr;
        else if(p2.equals("3"))
            tr="trzydzie\u015bci"+tr;
        else if(p2.equals("4"))
            tr="czterdzie\u015bci"+tr;
        else if(p2.equals("5"))
            tr="pi\u0119\u0107dziesi\u0105t"+tr;
        else if(p2.equals("6"))
            tr="sze\u015b\u0107dziesi\u0105t"+tr;
        else if(p2.equals("7"))
            tr="siedemdziesi\u0105t"+tr;
        else if(p2.equals("8"))
            tr="osiemdziesi\u0105t"+tr;
        else if(p2.equals("9"))
            tr="dziewi\u0119\u0107dziesi\u0105t"+tr;
        if(p3.equals("1"))
            tr="sto"+tr;
        else if(p3.equals("2"))
            tr="dwie\u015bcie"+tr;
        else if(p3.equals("3"))
            tr="trzysta"+tr;
        else if(p3.equals("4"))
            tr="czterysta"+tr;
        else if(p3.equals("5"))
            tr="pi\u0119\u0107set"+tr;
        else if(p3.equals("6"))
            tr="sze\u015b\u0107set"+tr;
        else if(p3.equals("7"))
            tr="siedemset"+tr;
        else if(p3.equals("8"))
            tr="osiemset"+tr;
        else if(p3.equals("9"))
            tr="dziewi\u0119\u0107set"+tr;
        // Units words are kept before the shared variables are cleared for the thousands step.
        sPrevod=tr;
        tr="";
        p1="";
        p2="";
        p3="";
        // The thousands step runs only for amounts of at least 1000 whose thousands group is not
        // "000".
        if(castka>=1000&&!sTisice.equals("000"))
        {
            p1=Rght(sTisice,1);
            if(sTisice.length()>1)
            {
                sTisice=Lft(sTisice,sTisice.length()-1);
                p2=Rght(sTisice,1);
                sTisice=Lft(sTisice,sTisice.length()-1);
                p3=Rght(sTisice,1);
            }
            if(p1.equals("1")) {
                if(p2.equals("1"))
                    tr="jedena\u015bcie";
                else
                    tr="jeden";
            }
            else if(p1.equals("2")) {
                if(p2.equals("1"))
                    tr="dwana\u015bcie";
                else
                    tr="dwa";
            }
            else if(p1.equals("3")) {
                if(p2.equals("1"))
                    tr="trzyna\u015bcie";
                else
                    tr="trzy";
            }
            else if(p1.equals("4")) {
                if(p2.equals("1"))
                    tr="czterna\u015bcie";
                else
                    tr="cztery";
            }
            else if(p1.equals("5")) {
                if(p2.equals("1"))
                    tr="pi\u0119tna\u015bcie";
                else
                    tr="pi\u0119\u0107";
            }
            else if(p1.equals("6")) {
                if(p2.equals("1"))
                    tr="szesna\u015bcie";
                else
                    tr="sze\u015b\u0107";
            }
            else if(p1.equals("7")) {
                if(p2.equals("1"))
                    tr="siedemna\u015bcie";
                else
                    tr="siedem";
            }
            else if(p1.equals("8")) {
                if(p2.equals("1"))
                    tr="osiemna\u015bcie";
                else
                    tr="osiem";
            }
            else if(p1.equals("9")) {
                if(p2.equals("1"))
                    tr="dziewi\u0119tna\u015bcie";
                else
                    tr="dziewi\u0119\u0107";
            }
            else if(p1.equals("0")) {
                if(p2.equals("1"))
                    tr="dziesie\u0107";
                else
                    tr="";
            }
            if(p2.equals("2"))
                tr="dvadzie\u015bcia"+tr;
            else if(p2.equals("3"))
                tr="trzydzie\u015bci"+tr;
            else if(p2.equals("4"))
                tr="czterdzie\u015bci"+tr;
            else if(p2.equals("5"))
                tr="pi\u0119\u0107dziesi\u0105t"+tr;
            else if(p2.equals("6"))
                tr="sze\u015b\u0107dziesi\u0105t"+tr;
            else if(p2.equals("7"))
                tr="siedemdziesi\u0105t"+tr;
            else if(p2.equals("8"))
                tr="osiemdziesi\u0105t"+tr;
            else if(p2.equals("9"))
                tr="dziewi\u0119\u0107dziesi\u0105t"+tr;
            if(p3.equals("1"))
                tr="sto"+tr;
            else if(p3.equals("2"))
                tr="dwie\u015bcie"+tr;
            else if(p3.equals("3"))
                tr="trzysta"+tr;
            else if(p3.equals("4"))
                tr="czterysta"+tr;
            else if(p3.equals("5"))
                tr="pi\u0119\u0107set"+tr;
            else if(p3.equals("6"))
                tr="sze\u015b\u0107set"+tr;
            else if(p3.equals("7"))
                tr="siedemset"+tr;
            else if(p3.equals("8"))
                tr="osiemset"+tr;
            else if(p3.equals("9"))
                tr="dziewi\u0119\u0107set"+tr;
            // Three thousands suffixes are used here: the first for a last digit of 2 to 4 outside
            // the teens, the second only for a group that is exactly "001", and the third for
            // everything else; so 1000 takes the second, while 11000 and 21000 take the third,
            // which differs from the Czech branch, where 21000 uses the same suffix as 1000.
            if(tr.length()!=0)
                if((p1.equals("2")||p1.equals("3")||p1.equals("4"))&&!p2.equals("1"))
                    tr=tr+"tysi\u0105ce";
                else if(p1.equals("1")&&p2.equals("0")&&p3.equals("0"))
                    tr=tr+"tysi\u0105c";
                else
                    tr=tr+"tysi\u0119cy";
            // Thousands words are prepended to the units words.
            sPrevod=tr+sPrevod;
        }
        // Millions follow the same three-way choice as the Czech version: last digit 1 outside the
        // teens, other digits below 5 outside the teens, and all remaining cases.
        if(castka>=1000000.0)
        {
            tr="";
            p1="";
            p2="";
            p3="";
            p1=Rght(sMiliony,1);
            if(sMiliony.length()>1)
            {
                sMiliony=Lft(sMiliony,sMiliony.length()-1);
                p2=Rght(sMiliony,1);
                sMiliony=Lft(sMiliony,sMiliony.length()-1);
                p3=Rght(sMiliony,1);
            }
            if(p1.equals("1")) {
                if(p2.equals("1"))
                    tr="jedena\u015bcie";
                else
                    tr="jeden";
            }
            else if(p1.equals("2")) {
                if(p2.equals("1"))
                    tr="dwana\u015bcie";
                else
                    tr="dwa";
            }
            else if(p1.equals("3")) {
                if(p2.equals("1"))
                    tr="trzyna\u015bcie";
                else
                    tr="trzy";
            }
            else if(p1.equals("4")) {
                if(p2.equals("1"))
                    tr="czterna\u015bcie";
                else
                    tr="cztery";
            }
            else if(p1.equals("5")) {
                if(p2.equals("1"))
                    tr="pi\u0119tna\u015bcie";
                else
                    tr="pi\u0119\u0107";
            }
            else if(p1.equals("6")) {
                if(p2.equals("1"))
                    tr="szesna\u015bcie";
                else
                    tr="sze\u015b\u0107";
            }
            else if(p1.equals("7")) {
                if(p2.equals("1"))
                    tr="siedemna\u015bcie";
                else
                    tr="siedem";
            }
            else if(p1.equals("8")) {
                if(p2.equals("1"))
                    tr="osiemna\u015bcie";
                else
                    tr="osiem";
            }
            else if(p1.equals("9")) {
                if(p2.equals("1"))
                    tr="dziewi\u0119tna\u015bcie";
                else
                    tr="dziewi\u0119\u0107";
            }
            else if(p1.equals("0")) {
                if(p2.equals("1"))
                    tr="dziesie\u0107";
                else
                    tr="";
            }
            if(p2.equals("2"))
                tr="dvadzie\u015bcia"+tr;
            else if(p2.equals("3"))
                tr="trzydzie\u015bci"+tr;
            else if(p2.equals("4"))
                tr="czterdzie\u015bci"+tr;
            else if(p2.equals("5"))
                tr="pi\u0119\u0107dziesi\u0105t"+tr;
            else if(p2.equals("6"))
                tr="sze\u015b\u0107dziesi\u0105t"+tr;
            else if(p2.equals("7"))
                tr="siedemdziesi\u0105t"+tr;
            else if(p2.equals("8"))
                tr="osiemdziesi\u0105t"+tr;
            else if(p2.equals("9"))
                tr="dziewi\u0119\u0107dziesi\u0105t"+tr;
            if(p3.equals("1"))
                tr="sto"+tr;
            else if(p3.equals("2"))
                tr="dwie\u015bcie"+tr;
            else if(p3.equals("3"))
                tr="trzysta"+tr;
            else if(p3.equals("4"))
                tr="czterysta"+tr;
            else if(p3.equals("5"))
                tr="pi\u0119\u0107set"+tr;
            else if(p3.equals("6"))
                tr="sze\u015b\u0107set"+tr;
            else if(p3.equals("7"))
                tr="siedemset"+tr;
            else if(p3.equals("8"))
                tr="osiemset"+tr;
            else if(p3.equals("9"))
                tr="dziewi\u0119\u0107set"+tr;
            if(tr.length()>0)
                if(p1.charAt(0)<'5'&&!p2.equals("1"))
                    if(p1.equals("1"))
                        sPrevod=tr+"milion"+sPrevod;
                    else
                        sPrevod=tr+"miliony"+sPrevod;
                else
                    sPrevod=tr+"milion\u00f3w"+sPrevod;
        }
        // Only the first character is upper-cased, so an amount below one stays an empty string.
        if(sPrevod!=null && !sPrevod.equals("")){
            sPrevod = sPrevod.substring(0,1).toUpperCase()+sPrevod.substring(1);
        }

        return sPrevod;
    }

    /**
     * cz.solrero.tisk.AuxPost.kontrCislo
     * vypocet kontrolniho cisla z podacho cisla
     * @param iPodaci  - podaci cislo
     * @return  integer - kontrolni cislo
     */

    public static int kontrCislo(int iPodaci) {

        // The loop splits the value into nine decimal digits from the hundred-millions place down,
        // so 123456789 gives c = {1,2,3,4,5,6,7,8,9}; a value with ten digits leaves a number
        // above 9 in c[0].
        int [] c=new int[10];
        int iPom    = 100000000;
        int i;
        for (i=0 ; i<9 ; i++ ) {
                    c[i]    = iPodaci / iPom;
                    iPodaci -= c[i]*iPom;
                    iPom    /= 10;
        }
        int iVysl = 0;
        // Weighted sum of the nine digits, reduced modulo 11; for 123456789 the sum is
        // 1+16+18+16+10+18+35+72+63 = 249, and 249 % 11 = 7.
        iVysl = c[0]*1+c[1]*8+c[2]*6+c[3]*4+c[4]*2+c[5]*3+c[6]*5+c[7]*9+c[8]*7;
        iVysl = iVysl % 11;
        // For remainders 1 to 10 the result is (11 - r) % 10, so 7 gives 4, 1 gives 0 and 10 gives
        // 1; remainder 0 gives 5, and a negative remainder from a negative input falls to the
        // default 0.
        switch (iVysl)
        {
          case 0 : return 5;
          case 1 : return 0;
          case 2 : return 9;
          case 3 : return 8;
          case 4 : return 7;
          case 5 : return 6;
          case 6 : return 5;
          case 7 : return 4;
          case 8 : return 3;
          case 9 : return 2;
          case 10: return 1;
          default: return 0;
        }
    }

    /**
     * cz.solrero.tisk.AuxPost.NastZPodaciho
     * zpetny prevod cisla podaciho a kontroloniho na cislo posty a smlouvy
     * @param iPodaci  - podaci cislo
     * @param iKontrc  - kontrolni cislo
     * @param cPodavatel  - typ podavatele : M, C, U nebo F
     * @param iPosta   - cislo po - integer - vracene prostrednictvim parametru
     * @param iSmlouva - cislo smlouvy s podavatelem  - integer - vracene prostrednictvim parametru
     *
     * @exception   Exception pri chybnem kontrolnim cisle nebo typu podavatele
     */

    @Deprecated
    public static void NastZPodaciho(int iPodaci,int iKontrc,char cPodavatel,int [] iPosta,int [] iSmlouva) throws java.lang.Exception {
       // Both outputs are set to 0 first, so on a bad check digit the caller sees zeros; on a bad
       // submitter type iPosta already holds its computed value when the exception is thrown.
       iPosta[0] = 0;
       iSmlouva[0]  = 0;
       // The check digit is verified before anything is decoded; for 123456789 only 4 is accepted.
       if (kontrCislo(iPodaci)!=iKontrc)
          throw new java.lang.Exception("Chybn\u00e9 kontroln\u00ed \u010d\u00edslo");
       // Integer division keeps the digits above the ten-millions place: 123456789 gives 12.
       iPosta[0] = iPodaci/10000000;
       // How many further digits form the contract number depends on the type; for 123456789 the
       // remainder is 3456789, giving 345 for M, 34 for C, 3 for U and 0 for F.
       if (cPodavatel=='M')
          iSmlouva[0]  = (iPodaci % 10000000)/10000;
       else if (cPodavatel=='C')
          iSmlouva[0]  = (iPodaci % 10000000)/100000;
       else if (cPodavatel=='U')
          iSmlouva[0]  = (iPodaci % 10000000)/1000000;
       else if (cPodavatel=='F')
          iSmlouva[0]  = 0;
       else
          throw new java.lang.Exception("Typ podavatele mus\u00ed b\u00fdt M, C, U nebo F");
    }

    /**
    * cz.solrero.tisk.AuxPost.nastZPodaciho
    * zpetny prevod cisla podaciho a kontroloniho na cislo posty a smlouvy
    * @param iPodaci  - podaci cislo
    * @param iKontrc  - kontrolni cislo
    * @param cPodavatel  - typ podavatele : M, C, U nebo F
    * @return  pole {cislo posty, cislo smlouvy}
    *
    * @exception   Exception Indikuje chybne podaci cislo nebo typ podavatele
    */

    public static int[]  nastZPodaciho(int iPodaci,int iKontrc,char cPodavatel) throws java.lang.Exception {
       // Wraps NastZPodaciho in one-element arrays and copies both results into a two-element
       // array {post office, contract}; exceptions from the check pass straight through.
       int [] iPosta=new int[1] ;; //cislo posty
       int [] iSmlouva= new int [1]; //cislo smlouvy s partnerem podle typu podavatele
       int [] iVracene = new int[2];  //pole, ktere vraci obe hodnoty
       NastZPodaciho (iPodaci, iKontrc, cPodavatel, iPosta, iSmlouva);
       iVracene[0]= iPosta [0];
       iVracene[1]=iSmlouva [0];
                   return (iVracene);
    }

    /**
     * Cached data source for table P003PRAC, shared by all callers of this class; it stays null
     * until pracovniciDS() is first called.
     */
    protected static DataSource pracovniciDS=null;
    protected static DataSource pracovniciDS()
     {
         // Built only on the first call; the connection comes from DefaultApp.getConn() at that
         // moment and is kept for all later calls.
         if(pracovniciDS==null)
         {
             //Connection
             Connection con=DefaultApp.getConn();
             //DBDataServer
             DBDataServer dataServer=new DBDataServer();
             //dameConnection dataServeru
             dataServer.setConnection(con);
             //SQLBuilder
             SQLBuilder builder=SQLBuilder.createBuilder("*","P003PRAC","","","");
             //dame builder dataServeru
             dataServer.setSqlBuilder(builder);
             //DataSource pro pracovniky
             pracovniciDS=dataServer.getDataSource();

             // If open() fails the exception is only printed and the data source is still cached,
             // so later calls get the same object and never try to open it again.
             try
             {
                 //otevrit pracovniciDS
                 pracovniciDS.open();
             }
             catch(Exception ex)
             {
             ex.printStackTrace();
             }
         }
         return pracovniciDS;
     }

    public static String pracovnik(Integer p003idPracovnik)
    {
        // Looks the worker's display text up in the pick list from PostOfficePickList, passing
        // false to pracovniciPickList.
        PickList pl = PostOfficePickList.pracovniciPickList(false);
        return pl.getShowValueFor(p003idPracovnik);
    }

    protected static DataSource zasilkyDS=null;
    protected static DataSource zasilkyDS()
     {
         // Built and cached the same way as pracovniciDS, over table P911CZAS.
         if(zasilkyDS==null)
         {
             //Connection
             Connection con=DefaultApp.getConn();
             //DBDataServer
             DBDataServer dataServer=new DBDataServer();
             //dameConnection dataServeru
             dataServer.setConnection(con);
             //SQLBuilder
             SQLBuilder builder=SQLBuilder.createBuilder("*","P911CZAS","","","P911_ZKRATKA");
             //dame builder dataServeru
             dataServer.setSqlBuilder(builder);
             //DataSource pro zasilky
             zasilkyDS=dataServer.getDataSource();

             try
             {
                 //otevrit zasilkyDS
                 zasilkyDS.open();
             }
             catch(Exception ex)
             {
             ex.printStackTrace();
             }
         }
         return zasilkyDS;
     }

        public static String typZasilky(Integer p911id)
        {
            DataSource ds=zasilkyDS();
            Integer idZasilky=p911id;
            String typ="" ;
            // setActualRow moves the current row of the shared data source, so each lookup changes
            // the row that any other caller of zasilkyDS() sees; an id that is not found yields
            // "".
            if(ds.setActualRow("P911_ID",idZasilky))
              {
                  typ = String.valueOf(ds.getActualValue("P911_ZKRATKA"));
            }
                return typ;
            }
        public static String nazevZasilky(Object p911id)
        {
            DataSource ds=zasilkyDS();
            Object idZasilky=p911id;
            String typ="" ;
            // Same lookup as typZasilky but reads P911_POPIS and takes the id as any Object.
            if(ds.setActualRow("P911_ID",idZasilky))
              {
                  typ = String.valueOf(ds.getActualValue("P911_POPIS"));
            }
                return typ;
            }


    protected static DataSource statyDS=null;
    protected static DataSource statyDS()
     {
         // Cached data source for table A900STAT, created and opened once, like the others.
         if(statyDS==null)
         {
             //Connection
             Connection con=DefaultApp.getConn();
             //DBDataServer
             DBDataServer dataServer=new DBDataServer();
             //dameConnection dataServeru
             dataServer.setConnection(con);
             //SQLBuilder
             SQLBuilder builder=SQLBuilder.createBuilder("*","A900STAT","","","");
             //dame builder dataServeru
             dataServer.setSqlBuilder(builder);
             //DataSource pro staty
             statyDS=dataServer.getDataSource();

             try
             {
                 //otevrit statyDS
                 statyDS.open();
             }
             catch(Exception ex)
             {
             ex.printStackTrace();
             }
         }
         return statyDS;
     }

    /**
     * Vraci nazev statu z tabulky podle id; pokud neni nalezen, vraci samotne id, pro null prazdny retezec
     * @param a900id
     */
    public static String nazevstatu(String a900id)
    {
    // Three outcomes: a null id gives "", a found id gives A900_NAZEV, and an id with no matching
    // row gives the id itself.
    DataSource ds = statyDS();
    String idStatu = a900id;
    String statNazev = a900id;
    if (idStatu != null)
        {statNazev = (ds.setActualRow("A900_ID",new String(idStatu)))?String.valueOf(ds.getActualValue("A900_NAZEV")):a900id;
        return statNazev;}
        return "";
    }

    protected static DataSource bankyDS=null;
    protected static DataSource bankyDS()
             {
                 // Cached data source for table A903BANKA, created and opened once.
                 if(bankyDS==null)
                 {
                     //Connection
                     Connection con=DefaultApp.getConn();
                     //DBDataServer
                     DBDataServer dataServer=new DBDataServer();
                     //dameConnection dataServeru
                     dataServer.setConnection(con);
                     //SQLBuilder
                     SQLBuilder builder=SQLBuilder.createBuilder("*","A903BANKA","","","");
                     //dame builder dataServeru
                     dataServer.setSqlBuilder(builder);
                     //DataSource pro banku
                     bankyDS=dataServer.getDataSource();

                     try
                     {
                         //otevrit bankyDS
                         bankyDS.open();
                     }
                     catch(Exception ex)
                     {
                     ex.printStackTrace();
                     }
                 }
                 return bankyDS;
             }

        public static String kodbanky(Integer a903id)
        {
        DataSource ds=bankyDS();
        Integer idBanky=a903id;
        String typ="" ;
        // A null id or an id that is not found gives ""; otherwise the A903_BANIS column is
        // returned as text.
        if(idBanky != null)
            {
            typ = (ds.setActualRow("A903_ID",idBanky))?String.valueOf(ds.getActualValue("A903_BANIS")):"";
            }
                return typ;
            }

        public static String nazevBanky(Integer a903id)
        {
        DataSource ds=bankyDS();
        Integer idBanky=a903id;
        String typ="" ;
        if(idBanky != null)
            {
            // Same rules as kodbanky, but reads the A903_NAZEV column.
            typ = (ds.setActualRow("A903_ID",idBanky))?String.valueOf(ds.getActualValue("A903_NAZEV")):"";
            }
                return typ;
            }

     protected static DataSource dobirkaDS=null;
    protected static DataSource dobirkaDS()
     {
         // Cached data source for table P910CPOUK, created and opened once.
         if(dobirkaDS==null)
         {
             //Connection
             Connection con=DefaultApp.getConn();
             //DBDataServer
             DBDataServer dataServer=new DBDataServer();
             //dameConnection dataServeru
             dataServer.setConnection(con);
             //SQLBuilder
             SQLBuilder builder=SQLBuilder.createBuilder("*","P910CPOUK","","","");
             //dame builder dataServeru
             dataServer.setSqlBuilder(builder);
             //DataSource pro dobirky
             dobirkaDS=dataServer.getDataSource();

             try
             {
                 //otevrit dobirkaDS
                 dobirkaDS.open();
             }
             catch(Exception ex)
             {
             ex.printStackTrace();
             }
         }
         return dobirkaDS;
     }

/**
 * Metoda vraci typ dobirky jako cislo (A, P -> 1, C -> 2, jinak 0)
 * @param a910id
 */
    public static Integer typDobirky(Integer a910id)
    {
        DataSource ds=dobirkaDS();
        Integer idDobirky=a910id;
        String typ="";
        if(idDobirky != null)
            {
            // A null id or a missing row leaves typ empty, which ends in the default branch below.
            typ = (ds.setActualRow("P910_ID",idDobirky))?String.valueOf(ds.getActualValue("P910_POUKAZKA")):"";
            }
        Integer vysl;
        // Only the first character after trimming counts, so " A" and "AB" both give 1.
        String typTrim=typ.trim();
        // prazdny typ (null id nebo nenalezeny zaznam) se bere jako neznamy
        switch(typTrim.length()>0?typTrim.charAt(0):' ')
        {
            case 'A': vysl=new Integer(1);break;
            case 'C': vysl=new Integer(2);break;
            case 'P': vysl=new Integer(1);break;
            default: vysl= new Integer(0);
        }
        return vysl;
    }

    /**
     * Counter shared by all reports in the running program; it is read and changed only through
     * resetSubreportIterator and getSubreportIterator.
     */
    public static Integer subreportIterator=null;

    protected static DataSource strediskaDS=null;
    protected static DataSource strediskaDS()
    {
    // Cached data source for table P002STRED, created and opened once.
    if(strediskaDS==null)
    {
    //Connection
    Connection con=DefaultApp.getConn();
    //DBDataServer
    DBDataServer dataServer=new DBDataServer();
    //dameConnection dataServeru
    dataServer.setConnection(con);
    //SQLBuilder
    SQLBuilder builder=SQLBuilder.createBuilder("*","P002STRED","","","");
    //dame builder dataServeru
    dataServer.setSqlBuilder(builder);
    //DataSource pro strediska
    strediskaDS=dataServer.getDataSource();

    try
    {
    //otevrit strediskaDS
    strediskaDS.open();
    }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    }
    return strediskaDS;
    }


    public static String nazevstrediska(Integer p002id)
    {
        DataSource ds=strediskaDS();
        Integer idStrediska=p002id;
        // A null id returns this fixed placeholder text, not "", while an id with no matching row
        // returns "".
        String typ="pravdepodobne null v databazi" ;
        if(idStrediska != null)
            {
            typ = (ds.setActualRow("P002_ID",idStrediska))?String.valueOf(ds.getActualValue("P002_A001_NAZEV")):"";
            }

                return typ;
            }

/**
* Prevede cislo na BigDecimal.
* @param cislo
*                    cislo typu Number
* @return  BigDecimal
* @see   java.math.BigDecimal
*/
    public static BigDecimal Number2Big(Object cislo)
    {
        // The argument must be a Number, or the cast throws; going through double gives the exact
        // binary value, so 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625
        // and not 0.1.
        BigDecimal prevod = new BigDecimal(((Number)cislo).doubleValue());
        return prevod;

    }

/**
*  metoda slozi hodnotu pro carovy kod z prefixu, podaciho cisla a sufixu
* @param  pprefix
          - predcisli
* @param   ppodaci
           - podaci cislo
* @param   ssufix
                - sufix
* @return slozeny kod, nebo "neni kod", pokud jsou vsechny casti prazdne
*/
    public static String CarovyKod(String pprefix,Object ppodaci,String ssufix)
    {
        String ckod = new String("chyba");
        // The parts are joined with no separator, and a null part counts as empty: ("RR", 123,
        // "CZ") gives "RR123CZ".
        ckod = (pprefix != null)?pprefix:"";
        // The number is printed as a whole number, so 123 appears as "123" in the code.
        ckod +=(ppodaci != null)?String.valueOf(((Number)ppodaci).longValue()):"";
        ckod +=(ssufix != null)?ssufix:"";
        if(ckod==null){ckod = "toto neni mozne";}
        // Only when prefix, number and suffix are all null or empty does the fixed "neni kod" text
        // come back.
        if(ckod.equals("")){ckod = "neni kod";}
        return ckod;
    }

/**
* Metoda vraci poradove cislo radku manifestu z cisla strany a radku na strane.
* Prvni radek druhe strany ma cislo 23, dalsi strany maji 27 radku.
*
* @param stranka
* @param radek
*
* @return vraci cislo radku pro tisk
*/

    public static Integer CisloRadku(int stranka,int radek)
    {
        int cis_radku=radek;

        // Pages 1 and below keep the row as it is; page 3, row 5 gives 23 + 27 + 4 = 54, and page
        // 2, row 1 gives 23.
        if (stranka>1){
            cis_radku=23+(stranka-2)*27+radek-1 ;
        }
        return new Integer(cis_radku);
    }


/**
*
* @param stranka
* @param radek
* @param prvni cislo prvniho radku na druhe strane
* @param dalsi delka dalsich stran
*
* @return vraci cislo radku pro tisk
*/

    public static Integer cisloRadku(int stranka,int radek,int prvni,int dalsi){
        int cis_radku = radek;
        if ( stranka>1 ){
            // Same formula with the first row of page 2 and the page length as parameters; prvni =
            // 23 and dalsi = 27 match CisloRadku.
            cis_radku = prvni+(stranka-2)*dalsi+radek-1 ;
        }
        return new Integer( cis_radku );
    }


    /**
     * Metoda vraci PSC bez mezery
     * @param old_psc  - PSC s mezerou
     * @return  -Stringovou hodnotu PSC bez mezery
     */

    public static String upravPsc(String old_psc){
        // A null argument throws here.
        old_psc = old_psc.trim ();
        StringBuffer newpsc = new StringBuffer (old_psc);
        if (newpsc.length () > 5){
            // Whatever character sits at index 3 is removed once the trimmed text is longer than
            // five characters: "110 00" becomes "11000", and a five-character code is left
            // unchanged.
            newpsc.deleteCharAt (3);
        }
        return (new String(newpsc));
    }

    /**
     * z desetinneho cisla vezme celou cast
     * @param cislo -  cislo objekt - ocekava se neco z tridy number
     * @return  - Integer - pokud dostane null posle null
     */

    public static Integer getCeleCislo(Number cislo) {
        if (cislo == null)
            return null;
        else {
            double d = cislo.doubleValue();
            // Adding 0.01 before truncating toward zero makes 2.995 give 3 and 2.98 give 2; a
            // negative -2.5 gives -2.
            d += 0.01;
            int navrat = (int) d;
            return navrat;
        }
    }

    /**
     * Metoda vraci konkretni cislici jako string
     * @param cislo - jakekoli cislo
     * @param index - v kladnem pripade poradi cislice cele casti pocitane zprava od 1
     *              - v zapornem pripade udava desetinne misto
     * @param nahrada - vracena hodnota, kdyz cislice neexistuje
     * @return String konkretni hledana cislice jako string
     */

    public static String subCifra(Number cislo,int index,String nahrada)
    {
        // This text is returned only for index 0, since neither branch below runs.
        String vysl="index nesmi byt nula";
        if (index > 0){
            // Counts digits from the right of intValue(): 4567 with index 2 gives "6", and an
            // index past the length, or a null number, gives nahrada; for a negative number the
            // minus sign counts as a character.
            vysl =    cislo != null && String.valueOf(cislo.intValue()).length()>(index-1) ?
                      String.valueOf(cislo.intValue()).substring(String.valueOf(cislo.intValue()).length()-index,String.valueOf(cislo.intValue()).length()-(index-1)):nahrada;
        }
        if (index < 0){
            // Negative index means a decimal place; a null number throws here, and a double is
            // turned into its exact binary BigDecimal first.
            BigDecimal desetinne = cislo instanceof BigDecimal ? (BigDecimal)cislo : new BigDecimal(cislo.doubleValue());
            BigDecimal desetinneZaokrouhlene = desetinne;
            try
            {
                // Rounding to five places trims the long tail of a double such as 0.1 to 0.10000,
                // so the digit lookups below are not thrown off by that tail.
                desetinneZaokrouhlene = desetinne.setScale(5, RoundingMode.HALF_UP);
            }
            catch (Exception e)
            {

                System.err.println("Exception pri zaokrouhlovani cz.solrero.tisk.AuxPost.subCifra()  ");
            }
            vysl=nahrada;
            // After the five-place rounding the scale test passes for indexes -1 to -5 and fails
            // for -6 and below, which then return nahrada.
            if(desetinneZaokrouhlene.scale() >= (-index)){
                // The point is moved right and the last digit of the whole part is taken: 12.345
                // with index -2 becomes 1234.500, then 1234, then "4".
                vysl = subCifra(new Integer(desetinneZaokrouhlene.movePointRight(-index).intValue()),1,nahrada );
            }
        }
        return vysl;
    }

    /**
     * Metoda zaokrouhli zadane cislo na cele koruny (od 0,50 nahoru)
     * @param cislo zaokrouhlovane cislo
     * @return Long zaokrouhlena hodnota v korunach, pro null vraci null
     */

    public static Long zaokrouhleniNaKoruny(Number cislo){
         if( cislo == null ){
             return null;         
         }else{
             // Works in hundredths: 12.5 gives 1250, remainder 50, so 12 goes up to 13, while
             // 12.25 gives remainder 25 and stays 12; for -12.75 the remainder is -75, so the
             // result is -12.
             long c100 = (long)(cislo.doubleValue()*100.0) ;
             int mod = (int)(c100%100) ;
             long c = c100/100;
             if(mod >= 50) c++; 
             return new Long(c);
         }        
     }


    /**
     * Zaokrouhli cislo na padesatniky podle prvniho desetinneho mista.
     */
    public static BigDecimal zaokrouhleni(Number cislo) {

        // A null argument throws at intValue().
        int cele = cislo.intValue() ;
        BigDecimal desetinne = new BigDecimal( String.valueOf(cislo)); ;
        desetinne.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal des = new BigDecimal("0.00");
        BigDecimal pul = new BigDecimal("0.50");
        // Only the first decimal digit decides: 0 to 2 keep the whole part, 3 to 7 add 0.50, 8 and
        // 9 add one, so 12.34 gives 12.50, 12.85 gives 13.00 and 12.2 gives 12.00.
        if(subCifra(desetinne,-1,"0").equals("3")) des= pul ;
        if(subCifra(desetinne,-1,"0").equals("4")) des= pul ;
        if(subCifra(desetinne,-1,"0").equals("5")) des= pul ;
        if(subCifra(desetinne,-1,"0").equals("6")) des= pul ;
        if(subCifra(desetinne,-1,"0").equals("7")) des= pul ;
        if(subCifra(desetinne,-1,"0").equals("8")) cele+=1 ;
        if(subCifra(desetinne,-1,"0").equals("9")) cele+=1 ;
        // The result always has two decimal places because des is 0.00 or 0.50.
        return  new BigDecimal(String.valueOf(cele)).add(des) ;
    }


/**
* Metoda vraci datasource podrizenych zasilek pro danou zasilku
* @param  idZasilky - identifikace nadrizene zasilky
*
* @return DataSource
*/
      public static DataSource getPodrizeneZasilky(Object idZasilky)
      {
          // Rows of P000KORESP whose P000_MASTER equals the given id; unlike dsSkladbaZasilek,
          // open() is not called here.
          return  DataSource.createTableDataSource("*","P000KORESP",SQLBuilder.getWherePair("P000_MASTER",idZasilky),"","");
      }


   public static boolean resetSubreportIterator()
    {
    // Sets the shared counter to 0 and always returns true.
    Integer ii = new Integer(0);
    subreportIterator = ii;
    return true;
    }


        /**
                     * Metoda zvysi iterator subreportu a vrati jeho hodnotu
                     *
                     * @return hodnotu iteratoru
                     */

          public static Integer getSubreportIterator(){

              // Increments before returning, so after a reset the first call gives 1 and the
              // second gives 2; a counter that was never set starts at 1 and a message is printed.
              if(subreportIterator != null){
                  Integer ii = new Integer(subreportIterator.intValue() +1);
                  subreportIterator = ii;
              }else{ // pojistka, kdyby nebyl inicializovan
                  System.out.println("subreportIterator inicializovan");
                  Integer ii  = new Integer(1);
                  subreportIterator =  ii;
              }
                return subreportIterator;
          }

   public static DataSource dsSkladbaZasilek(StrediskoSkladba[] strediska, Integer p133id)
   {
       // Passes null for both weight bounds, so no weight filter is added.
       return dsSkladbaZasilek(strediska, p133id, null, null);
   }

   /**
    * Metoda poskladna datasource skladby zasilek pro report
    * @param strediska
    * @param p133id
    * @param hmotnostOd
    * @param hmotnostDo
    */

    public static DataSource dsSkladbaZasilek(StrediskoSkladba[] strediska, Integer p133id, Integer hmotnostOd, Integer hmotnostDo)
    {
        // Joins the two tables on P131_ID; the rest of the condition is added after this.
        String where = new String("(P131VYKPOC.P131_ID = P132VYKPOCZAZ.P131_ID) AND ");
        // The weight filter applies only when both bounds are given, and both bounds are
        // inclusive.
        if (hmotnostOd != null && hmotnostDo != null)
        {
            where += "(P132_KATEGORIE>=" + hmotnostOd.intValue() +
                " AND P132_KATEGORIE<=" + hmotnostDo.intValue() + ") AND ";
        }
        where += "(";
        // Each centre adds one bracketed date-and-centre condition, and the conditions are joined
        // with OR, so two centres give "((...) OR (...))".
        for (int i = 0; i < strediska.length; i++)
        {
            where += "(";
            // Range 0 passes the single date to SQLBuilder; any other value covers the whole
            // calendar month of that date.
            if (strediska[i].getRozsah() == 0)
            {
                where += SQLBuilder.getRozsahDatumWhereCast(strediska[i].getDatum(), "P131_DATUM");
            }
            else
            {
                // The two calendars are moved to the first and the last day of the date's month
                // before being passed as the range bounds.
                Calendar time1 = Calendar.getInstance();
                time1.setTime(strediska[i].getDatum());
                time1.set(Calendar.HOUR, 0);
                time1.set(Calendar.MINUTE, 0);
                time1.set(Calendar.SECOND, 0);
                time1.set(Calendar.DATE, time1.getActualMinimum(Calendar.DATE));
                Calendar time2 = Calendar.getInstance();
                time2.setTime(strediska[i].getDatum());
                time2.set(Calendar.HOUR, 0);
                time2.set(Calendar.MINUTE, 0);
                time2.set(Calendar.SECOND, 0);
                time2.set(Calendar.DATE, time2.getActualMaximum(Calendar.DATE));
                where += SQLBuilder.getRozsahDatumWhereCast(time1.getTime(), time2.getTime(), "P131_DATUM");
            }
            where += " AND " + SQLBuilder.getWherePair("P002_ID", strediska[i].getStredisko()) + ")";
            // OR goes between conditions only, not after the last one.
            if (i < (strediska.length - 1))
                where += " OR ";
        }
        where += ")";
        // Sums P132_POCET per category and P133_ID for the selected rows; p133id is written into
        // the SQL text, so a null becomes the word null.
        DataSource ds = DataSource.createTableDataSource(
                "P132VYKPOCZAZ.P133_ID, " +
                "P132VYKPOCZAZ.P132_KATEGORIE, " +
                " SUM (P132VYKPOCZAZ.P132_POCET)",
                "P132VYKPOCZAZ, P131VYKPOC",
                "(" + where + ") AND P133_ID = " + String.valueOf(p133id),
                "P132VYKPOCZAZ.P132_KATEGORIE, P132VYKPOCZAZ.P133_ID", "");
        // A failed open() is only printed, and the data source is returned anyway.
        try
        {
            ds.open();
        }
        catch (Exception ex){ex.printStackTrace();}
        return ds;
    }
    /**
    * Vrati desetinnou cast cisla jako text
    *
    * pozor: <pre>
    * 1,3 ----> 30
    * 0,32 ----> 32
    * 0,323 ----> 32
    * 0,326 ----> 33
    * </pre>
    *
    * */
    public static String dejDesetinouCast(Number cislo,int pocetMist)
    {
        if (cislo == null)
        {
            return "";
        }
        // Goes through double, so the exact binary value of the argument is used, and it is
        // written to standard error first.
        BigDecimal cisloPom = new BigDecimal(cislo.doubleValue());
        System.err.println(cisloPom.toString());
        // Rounding happens in two steps, one place more and then pocetMist places: 1.326 becomes
        // 1.326 and then 1.33, and 0.3249 becomes 0.325 and then 0.33, where a single rounding
        // would give 0.32.
        cisloPom = cisloPom.setScale(pocetMist + 1, RoundingMode.HALF_UP);
        cisloPom = cisloPom.setScale(pocetMist, RoundingMode.HALF_UP);
        // Multiplying by 100 and taking the remainder keeps two decimal digits whatever pocetMist
        // is: 1.33 gives 133.00 and then 33; with pocetMist 3, 0.1234 gives 12.300 and then 12.
        cisloPom = cisloPom.multiply(new BigDecimal(100));
        cisloPom = cisloPom.remainder(new BigDecimal(100));
        String pom = new Integer(cisloPom.intValue()).toString();
        if (pom.length() == 0)
        {
            return "0";
        }
        // One digit is zero-padded, so 1.05 gives "05" and 1.3 gives "30" after the multiply.
        if (pom.length() == 1)
        {
            return "0" + pom;
        }
        return pom;
    }

    public static String dejDesetinouCast(Number cislo)
    {
        // Two decimal places by default.
        return dejDesetinouCast(cislo, 2);
    }

    /**
     * Pro neprazdny ISO kod vraci null, jinak prazdny retezec
     * @param isoCode
     */
    public static String getCzechStateName(String isoCode){
        
        // Null or empty gives "", and any other code gives null.
        if (isoCode == null || isoCode.equals("")){
            return "";
        }
        return null;
    }

    public static String getABO(String cisloUctu)
    {
        // Null, empty, or rejected by CisloUctuUtils.formatCislaValid all give sixteen zeros; only
        // accepted numbers go to getABOFormat.
        if (cisloUctu == null || cisloUctu.equals(""))
        {
            return "0000000000000000";
        }
        if (!CisloUctuUtils.formatCislaValid(cisloUctu))
        {
            return "0000000000000000";
        }
        return CisloUctuUtils.getABOFormat(cisloUctu);
    }

    public static String getABO(String cisloUctu, int pozice)
    {
        String abo = getABO(cisloUctu);
        // Returns the single character at pozice; a position outside the returned string throws.
        return abo.substring(pozice, pozice + 1);
    }

    public static String getPredcisliUctu(String cisloUctu)
    {
        if (cisloUctu == null || cisloUctu.equals(""))
        {
            return "";
        }
        if (!CisloUctuUtils.formatCislaValid(cisloUctu))
        {
            return "";
        }
        // Parts are split on "-": with two or three parts the first is the prefix, with one part
        // there is none; "12-345678" gives "12".
        String[] parts = cisloUctu.trim().split("-");
        if (parts.length == 1)
        {
            return "";
        }
        else if (parts.length == 2)
        {
            return parts[0];
        }
        else if (parts.length == 3)
        {
            return parts[0];
        }
        return "";
    }

    public static String getCisloUctuBezPredcisli(String cisloUctu)
    {
        if (cisloUctu == null || cisloUctu.equals(""))
        {
            return "";
        }
        if (!CisloUctuUtils.formatCislaValid(cisloUctu))
        {
            return "";
        }
        // The counterpart of getPredcisliUctu: one part is returned whole, two parts return the
        // second, and three parts join the second and third, so "1-23-456" gives "23456".
        String[] parts = cisloUctu.trim().split("-");
        if (parts.length == 1)
        {
            return parts[0];
        }
        else if (parts.length == 2)
        {
            return parts[1];
        }
        else if (parts.length == 3)
        {
            return parts[1] + parts[2];
        }
        return "";
    }


    /**
     * Null stays null, "" stays "", and strings under three characters are returned unchanged.
     */
    public static String getKorektniPodaciCislo(String oldPodaciCislo){
        if(oldPodaciCislo == null)return null;
        if (oldPodaciCislo.equals(""))return "";
        if (oldPodaciCislo.length () < 3) return oldPodaciCislo;
        // When the second character is a digit, a space is put after the first character: "R1234"
        // becomes "R 1234"; if the second character is already a space or a letter nothing
        // changes.
        if (Character.isDigit(oldPodaciCislo.charAt (1)))oldPodaciCislo = oldPodaciCislo.replaceFirst (oldPodaciCislo.substring(0,1),oldPodaciCislo.substring(0,1)+" ");
        return oldPodaciCislo;
    }

   public static String subStr(String text,int start,int end){
      // Any exception, including a null text or bounds out of range, gives "" instead of failing.
      try{
          String pom = text.substring(start,end);
          return pom;
      }catch (Exception e){ return "";}
   }

   public static String subStrInt(int cislo, int start,int end){
      // Works on the decimal text of the int, so subStrInt(4567,1,3) gives "56", and a minus sign
      // counts as a character.
      String pom = String.valueOf(cislo);
      return subStr(pom,start,end);
   }


    public static void main(String[] args){
            // Prints subStr("BR",1,2), which is "R".
            System.out.println(subStr("BR",1,2));
    }
    
    private static String getMessage(String code)
    {
        // Every key is prefixed with "Auxpost.", so "slovy.jedna" is looked up as
        // "Auxpost.slovy.jedna" in the shared PostofficeI18nMessage instance.
        return PostofficeI18nMessage.getInstance().getMessage("Auxpost." + code);
    }
    
}
