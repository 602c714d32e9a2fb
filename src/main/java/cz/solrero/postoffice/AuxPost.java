/*
 * Static helpers, with no instance state apart from one cached lookup table. Slovy spells the
 * whole part of an amount in words: it cuts the number into units, thousands and millions groups
 * with Rght and Lft, then builds each group from message keys fetched through getMessage.
 * kontrCislo computes a weighted modulo-11 check digit over nine digits. NastZPodaciho and its
 * nastZPodaciho wrappers verify that digit before cutting the posta and smlouva parts out of a
 * podaci number as text. postaSmlouvaZPodaciho, poradoveCisloZPodaciho and pocetCiferPosloupnosti
 * split the same kind of number arithmetically by cPodavatel type, using matching digit counts. A
 * lazily created, shared DataSource maps P911_ID values and P911_ZKRATKA abbreviations in both
 * directions, and smaller helpers build barcode text, row numbers and BigDecimals.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;

import java.math.BigDecimal;

public class AuxPost
{


    /*******************************************************************************
    *  vezme cast retezce vpravo
    ******************************************************************************/
    public static String Rght(String sZdroj, int b)
    {
       // Returns the last b characters, or the whole string when it has b characters or fewer:
       // Rght("12345", 3) gives "345" and Rght("5", 3) gives "5".
       if (sZdroj.length() > b) {
          return sZdroj.substring(sZdroj.length() - b, sZdroj.length());
       }
       else {
          return sZdroj;
       }
    }

    public static String getABO(String cisloUctu)
    {
        // Both getABO overloads pass their arguments unchanged to the method of the same name in
        // the tisk package, so the two classes give identical results.
        return cz.solrero.tisk.AuxPost.getABO(cisloUctu);
    }


    public static String getABO(String cisloUctu, int pozice)
    {
        return cz.solrero.tisk.AuxPost.getABO(cisloUctu, pozice);
    }


    /*******************************************************************************
    *  vezme cast retezce vlevo
    ******************************************************************************/
    public static String Lft(String sZdroj, int b)
    {
        // Returns the first b characters, or the whole string when it is no longer than b:
        // Lft("12345", 2) gives "12".
        if (sZdroj.length() > b) {
          return sZdroj.substring(0, b);
        }
        else {
          return sZdroj;
        }
    }


  /**
   * @param   dCastka   cislo pro ktere chcem pretransformovat cislo na slovo
   * @return  sPrevod    retezec cisla ve slovech
   */
  public static String Slovy(Number dCastka) {
    String sJednotky = "";
    String sTisice = "";
    String sMiliony = "";
    String tr = "";
    String p1 = "";
    String p2 = "";
    String p3 = "";

    double castka = dCastka.doubleValue();

    // Adding 0.005 before floor lifts a value lying less than half a hundredth below a whole
    // number, so 99.996 becomes 100 while 99.99 stays 99; otherwise the fraction is dropped and
    // only whole units are spelled, and the int cast clamps amounts outside the int range.
    String txt = Integer.toString((int) Math.floor(castka + 0.005));
    // The digits are cut from the right into three-character groups, each padded with leading
    // zeros: for 1234567, sJednotky is "567", sTisice "234" and sMiliony "001"; for 45, sJednotky
    // becomes "045" and the other two groups stay empty.
    sJednotky = Rght(txt, 3);
    sJednotky = Rght("000" + sJednotky, 3);

    if (txt.length() > 3) {
      txt = Lft(txt, txt.length() - 3);
      sTisice = Rght(txt, 3);
      sTisice = Rght("000" + sTisice, 3);

      if (txt.length() > 3) {
        txt = Lft(txt, txt.length() - 3);
        sMiliony = Rght(txt, 3);
        sMiliony = Rght("000" + sMiliony, 3);

        if (txt.length() > 3) {
          txt = Lft(txt, txt.length() - 3);
        }
      }
    }

    // p1, p2 and p3 are the units, tens and hundreds digits of the group; because the group was
    // padded to exactly three characters, all three are filled.
    p1 = Rght(sJednotky, 1);
    if (sJednotky.length() > 1) {
      sJednotky = Lft(sJednotky, sJednotky.length() - 1);
      p2 = Rght(sJednotky, 1);

      sJednotky = Lft(sJednotky, sJednotky.length() - 1);
      p3 = Rght(sJednotky, 1);
    }

    // The units digit is resolved first. A tens digit of 1 switches to the single combined key for
    // the pair, so 13 selects slovy.trinact. A units digit of 0 with any tens digit other than 1
    // contributes nothing.
    if (p1.equals("1")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.jedenact");
      }
      else {
          tr = getMessage("slovy.jedna");
      }
    }
    else if (p1.equals("2")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.dvanact");
      }
      else {
          tr = getMessage("slovy.dva");
      }
    }
    else if (p1.equals("3")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.trinact");
      }
      else {
          tr = getMessage("slovy.tri");
      }
    }
    else if (p1.equals("4")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.ctrnact");
      }
      else {
          tr = getMessage("slovy.ctyri");
      }
    }
    else if (p1.equals("5")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.patnact");
      }
      else {
          tr = getMessage("slovy.pet");
      }
    }
    else if (p1.equals("6")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.sestnact");
      }
      else {
          tr = getMessage("slovy.sest");
      }
    }
    else if (p1.equals("7")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.sedmnact");
      }
      else {
          tr = getMessage("slovy.sedm");
      }
    }
    else if (p1.equals("8")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.osmnact");
      }
      else {
          tr = getMessage("slovy.osm");
      }
    }
    else if (p1.equals("9")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.devatenact");
      }
      else {
          tr = getMessage("slovy.devet");
      }
    }
    else if (p1.equals("0")) {
      if (p2.equals("1")) {
          tr = getMessage("slovy.deset");
      }
      else {
          tr = "";
      }
    }

    // Tens and hundreds keys are prepended, so the words read hundreds, tens, units with no
    // separator added here: 567 yields slovy.petset + slovy.sedesat + slovy.sedm. Tens of 0 or 1
    // add nothing because the combined case was already handled above.
    if (p2.equals("2")) {
        tr = getMessage("slovy.dvacet") + tr;
    }
    else if (p2.equals("3")) {
        tr = getMessage("slovy.tricet") + tr;
    }
    else if (p2.equals("4")) {
        tr = getMessage("slovy.ctyricet") + tr;
    }
    else if (p2.equals("5")) {
        tr = getMessage("slovy.padesat") + tr;
    }
    else if (p2.equals("6")) {
        tr = getMessage("slovy.sedesat") + tr;
    }
    else if (p2.equals("7")) {
        tr = getMessage("slovy.sedmdesat") + tr;
    }
    else if (p2.equals("8")) {
        tr = getMessage("slovy.osmdesat") + tr;
    }
    else if (p2.equals("9")) {
        tr = getMessage("slovy.devadesat") + tr;
    }

    if (p3.equals("1")) {
        tr = getMessage("slovy.jednosto") + tr;
    }
    else if (p3.equals("2")) {
        tr = getMessage("slovy.dvesta") + tr;
    }
    else if (p3.equals("3")) {
        tr = getMessage("slovy.trista") + tr;
    }
    else if (p3.equals("4")) {
        tr = getMessage("slovy.ctyrista") + tr;
    }
    else if (p3.equals("5")) {
        tr = getMessage("slovy.petset") + tr;
    }
    else if (p3.equals("6")) {
        tr = getMessage("slovy.sestset") + tr;
    }
    else if (p3.equals("7")) {
        tr = getMessage("slovy.sedmset") + tr;
    }
    else if (p3.equals("8")) {
        tr = getMessage("slovy.osmset") + tr;
    }
    else if (p3.equals("9")) {
        tr = getMessage("slovy.devetset") + tr;
    }

    // sPrevod now holds the lowest group; clearing the digit variables makes the thousands block
    // start from empty values.
    String sPrevod = tr;
    tr = "";
    p1 = "";
    p2 = "";
    p3 = "";

   /* ------- tisice ------- */
    if (castka >= 1000 && !(sTisice.equals("000"))) {
      p1 = Rght(sTisice, 1);
      if (sTisice.length() > 1) {
        sTisice = Lft(sTisice, sTisice.length() - 1);
        p2 = Rght(sTisice, 1);

        sTisice = Lft(sTisice, sTisice.length() - 1);
        p3 = Rght(sTisice, 1);
      }

      if (p1.equals("1")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.jedenact");
        }
        else {
            tr = getMessage("slovy.jeden");
        }
      }
      else if (p1.equals("2")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.dvanact");
        }
        else {
            tr = getMessage("slovy.dva");
        }
      }
      else if (p1.equals("3")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.trinact");
        }
        else {
            tr = getMessage("slovy.tri");
        }
      }
      else if (p1.equals("4")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.ctrnact");
        }
        else {
            tr = getMessage("slovy.ctyri");
        }
      }
      else if (p1.equals("5")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.patnact");
        }
        else {
            tr = getMessage("slovy.pet");
        }
      }
      else if (p1.equals("6")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.sestnact");
        }
        else {
            tr = getMessage("slovy.sest");
        }
      }
      else if (p1.equals("7")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.sedmnact");
        }
        else {
            tr = getMessage("slovy.sedm");
        }
      }
      else if (p1.equals("8")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.osmnact");
        }
        else {
            tr = getMessage("slovy.osm");
        }
      }
      else if (p1.equals("9")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.devatenact");
        }
        else {
            tr = getMessage("slovy.devet");
        }
      }
      else if (p1.equals("0")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.deset");
        }
        else {
            tr = "";
        }
      }

      if (p2.equals("2")) {
          tr = getMessage("slovy.dvacet") + tr;
      }
      else if (p2.equals("3")) {
          tr = getMessage("slovy.tricet") + tr;
      }
      else if (p2.equals("4")) {
          tr = getMessage("slovy.ctyricet") + tr;
      }
      else if (p2.equals("5")) {
          tr = getMessage("slovy.padesat") + tr;
      }
      else if (p2.equals("6")) {
          tr = getMessage("slovy.sedesat") + tr;
      }
      else if (p2.equals("7")) {
          tr = getMessage("slovy.sedmdesat") + tr;
      }
      else if (p2.equals("8")) {
          tr = getMessage("slovy.osmdesat") + tr;
      }
      else if (p2.equals("9")) {
          tr = getMessage("slovy.devadesat") + tr;
      }

      if (p3.equals("1")) {
          tr = getMessage("slovy.jednosto") + tr;
      }
      else if (p3.equals("2")) {
          tr = getMessage("slovy.dvesta") + tr;
      }
      else if (p3.equals("3")) {
          tr = getMessage("slovy.trista") + tr;
      }
      else if (p3.equals("4")) {
          tr = getMessage("slovy.ctyrista") + tr;
      }
      else if (p3.equals("5")) {
          tr = getMessage("slovy.petset") + tr;
      }
      else if (p3.equals("6")) {
          tr = getMessage("slovy.sestset") + tr;
      }
      else if (p3.equals("7")) {
          tr = getMessage("slovy.sedmset") + tr;
      }
      else if (p3.equals("8")) {
          tr = getMessage("slovy.osmset") + tr;
      }
      else if (p3.equals("9")) {
          tr = getMessage("slovy.devetset") + tr;
      }

      // Units 2, 3 or 4 with a tens digit other than 1 take slovy.tisice, and every other case
      // takes slovy.tisic: 23000 gets slovy.tisice, while 12000 and 25000 get slovy.tisic. The
      // finished group is placed in front of the lower one.
      if (tr.length() != 0) {
        if ((p1.equals("2") || p1.equals("3") || p1.equals("4")) && !p2.equals("1")) {
              tr = tr + getMessage("slovy.tisice");
        }
        else {
              tr = tr + getMessage("slovy.tisic");
        }
      }
      sPrevod = tr + sPrevod;
    }

  /* --------- miliony -------------*/

    if (castka >= 1000000) {
      tr = "";
      p1 = "";
      p2 = "";
      p3 = "";

      // sMiliony is three characters whenever the amount reaches a million, so p1 is non-empty for
      // the charAt check below.
      p1 = Rght(sMiliony, 1);
      if (sMiliony.length() > 1) {
        sMiliony = Lft(sMiliony, sMiliony.length() - 1);
        p2 = Rght(sMiliony, 1);

        sMiliony = Lft(sMiliony, sMiliony.length() - 1);
        p3 = Rght(sMiliony, 1);
      }

      if (p1.equals("1")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.jedenact");
        }
        else {
            tr = getMessage("slovy.jeden");
        }
      }
      else if (p1.equals("2")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.dvanact");
        }
        else {
            tr = getMessage("slovy.dva");
        }
      }
      else if (p1.equals("3")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.trinact");
        }
        else {
            tr = getMessage("slovy.tri");
        }
      }
      else if (p1.equals("4")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.ctrnact");
        }
        else {
            tr = getMessage("slovy.ctyri");
        }
      }
      else if (p1.equals("5")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.patnact");
        }
        else {
            tr = getMessage("slovy.pet");
        }
      }
      else if (p1.equals("6")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.sestnact");
        }
        else {
            tr = getMessage("slovy.sest");
        }
      }
      else if (p1.equals("7")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.sedmnact");
        }
        else {
            tr = getMessage("slovy.sedm");
        }
      }
      else if (p1.equals("8")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.osmnact");
        }
        else {
            tr = getMessage("slovy.osm");
        }
      }
      else if (p1.equals("9")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.devatenact");
        }
        else {
            tr = getMessage("slovy.devet");
        }
      }
      else if (p1.equals("0")) {
        if (p2.equals("1")) {
            tr = getMessage("slovy.deset");
        }
        else {
            tr = "";
        }
      }

      if (p2.equals("2")) {
          tr = getMessage("slovy.dvacet") + tr;
      }
      else if (p2.equals("3")) {
          tr = getMessage("slovy.tricet") + tr;
      }
      else if (p2.equals("4")) {
          tr = getMessage("slovy.ctyricet") + tr;
      }
      else if (p2.equals("5")) {
          tr = getMessage("slovy.padesat") + tr;
      }
      else if (p2.equals("6")) {
          tr = getMessage("slovy.sedesat") + tr;
      }
      else if (p2.equals("7")) {
          tr = getMessage("slovy.sedmdesat") + tr;
      }
      else if (p2.equals("8")) {
          tr = getMessage("slovy.osmdesat") + tr;
      }
      else if (p2.equals("9")) {
          tr = getMessage("slovy.devadesat") + tr;
      }

      if (p3.equals("1")) {
          tr = getMessage("slovy.jendosto") + tr;
      }
      else if (p3.equals("2")) {
          tr = getMessage("slovy.dvesta") + tr;
      }
      else if (p3.equals("3")) {
          tr = getMessage("slovy.trista") + tr;
      }
      else if (p3.equals("4")) {
          tr = getMessage("slovy.ctyrista") + tr;
      }
      else if (p3.equals("5")) {
          tr = getMessage("slovy.petset") + tr;
      }
      else if (p3.equals("6")) {
          tr = getMessage("slovy.sestset") + tr;
      }
      else if (p3.equals("7")) {
          tr = getMessage("slovy.sedmset") + tr;
      }
      else if (p3.equals("8")) {
          tr = getMessage("slovy.osmset") + tr;
      }
      else if (p3.equals("9")) {
          tr = getMessage("slovy.devetset") + tr;
      }

      // There are three suffix forms. Units 1 with tens other than 1 uses slovy.milion (1000000).
      // Units 2 to 4 with tens other than 1 uses slovy.miliony (3000000). Anything else, including
      // the teens and a units digit of 0, uses slovy.milionu (5000000, 12000000, 20000000).
      if (tr.length() > 0) {
        // 1 - 4 milion/miliony, jinak (0, 5 - 9, nacty) milionu
        if (p1.charAt(0) > '0' && p1.charAt(0) < '5' && !p2.equals("1")) {
          if (p1.equals("1")) {
              sPrevod = tr + getMessage("slovy.milion") + sPrevod;
          }
          else {
              sPrevod = tr + getMessage("slovy.miliony") + sPrevod;
          }
        }
        else {
            sPrevod = tr + getMessage("slovy.milionu") + sPrevod;
        }
      }
    }

    return (sPrevod);
  }

  /**
   * Provadi kontrolni soucet - kontrolni cislo
   * @param   iPodaci     cislo ze ktereho chceme vypocitat kontrolni soucet
   * @return  iVysl       vypocitane kontrolni cislo
   */
  public  static int kontrCislo(long iPodaci)
  {
    int iVysl;
    int[] c = new int[10];
    int iPom;

    // Splits the value into nine decimal digits, most significant first, by dividing by 10^8 down
    // to 1 and subtracting each digit's share; any digits above the ninth end up in c[0].
    iPom = 100000000;
    for (int i = 0; i < 9; i++) {
      c[i] = (int)(iPodaci / iPom);
      iPodaci -= (long)c[i] * iPom;
      iPom /= 10;
    }
    // For 123456789 the weighted sum is 1+16+18+16+10+18+35+72+63 = 249, and 249 % 11 = 7.
    iVysl = c[0] * 1 + c[1] * 8 + c[2] * 6 + c[3] * 4 + c[4] * 2 + c[5] * 3 + c[6] * 5 + c[7] * 9 + c[8] * 7;

    iVysl %= 11;

    // A remainder r from 2 to 10 maps to 11 - r, remainder 1 maps to 0 and remainder 0 maps to 5,
    // so the result is a single digit; 123456789 with remainder 7 gives 4.
    switch (iVysl) {
      case 0: return 5;
      case 1: return 0;
      case 2: return 9;
      case 3: return 8;
      case 4: return 7;
      case 5: return 6;
      case 6: return 5;
      case 7: return 4;
      case 8: return 3;
      case 9: return 2;
      case 10: return 1;
    }

    return 0;
  }


  /**
   * Z podaciho cisla datumprijeti nebo cisla modulu vytahne cislo smlouvy a cislo posty
   * @param   iPodaci     podaci cislo, ze ktereho chceme vysledek
   * @param   iKontrc     kontrolni cislo
   * @param   cPodavatel  jak je prodavatel z oboru M, C, B, U, T, ...
   * @param   iPosta      vytahne z podaciho cisla cislo posty
   * @param   iSmlouva    vytahne z podaciho cisla cislo smlouvy
   */
  @Deprecated
  public  static void NastZPodaciho(String iPodaci, int iKontrc, char cPodavatel, String[] iPosta, String[] iSmlouva)
       throws Exception
  {
    // Both outputs are reset first, so a failed check or an unparsable number leaves them null.
    iPosta[0] = null;
    iSmlouva[0] = null;

    // The text must parse as a long, and the check is computed over its numeric value, so leading
    // zeros in the string do not affect it.
    if (kontrCislo(Long.parseLong(iPodaci)) != iKontrc) {
      throw new Exception("Chybné kontrolní číslo");
    }

    // For F, E and P the number carries no posta part; every other type takes the first two
    // characters.
    if (cPodavatel == 'F' || cPodavatel == 'E' || cPodavatel == 'P') {
      iPosta[0] = null;
    } else {
      iPosta[0] = iPodaci.substring(0, 2);
    }

    // The smlouva part's length depends on the type; for "123456789", M or L give "345", C or B
    // give "34", U or T give "3", and F, E or P take the first two characters "12". An unknown
    // type throws after iPosta has already been set.
    if (cPodavatel == 'M' || cPodavatel == 'L') {
      iSmlouva[0] = iPodaci.substring(2, 5);
    } else if (cPodavatel == 'C' || cPodavatel == 'B') {
      iSmlouva[0] = iPodaci.substring(2, 4);
    } else if (cPodavatel == 'U' || cPodavatel == 'T') {
      iSmlouva[0] = iPodaci.substring(2, 3);
    } else if (cPodavatel == 'F' || cPodavatel == 'E' || cPodavatel == 'P') {
      iSmlouva[0] = iPodaci.substring(0, 2);
    } else {
      throw new Exception("Typ podavatele musí být M, L, C, B, U, T, F, P nebo E");
    }
  }

  /**
   * Z podaciho cisla datumprijeti nebo cisla modulu vytahne cislo smlouvy
   * @param iPodaci     podaci cislo, ze ktereho chceme vysledek
   * @param cPodavatel  jak je prodavatel z oboru M, C, B, U, T, ...
   * @return cislo smlouvy, 0 bez typu podavatele
   * @throws Exception  neznamy typ podavatele
   */
  public  static int postaSmlouvaZPodaciho(long iPodaci, char cPodavatel) 
       throws Exception
  {
    int res = 0;

    // Division drops the trailing sequence digits counted by pocetCiferPosloupnosti and keeps the
    // leading ones. For 123456789 that gives 12345 for M or L, 1234 for C or B, 123 for U or T,
    // and 12 for F or E. A type of char 0 gives 0, and P is not accepted here and throws.
    if (cPodavatel == 0) {
      // bez typu podavatele
      res = 0;
    } else if (cPodavatel == 'M' || cPodavatel == 'L') {
      res = (int)(iPodaci / 10000L);
    } else if (cPodavatel == 'C' || cPodavatel == 'B') {
      res = (int)(iPodaci / 100000L);
    } else if (cPodavatel == 'U' || cPodavatel == 'T') {
      res = (int)(iPodaci / 1000000L);
    } else if (cPodavatel == 'F' || cPodavatel == 'E') {
      res = (int)(iPodaci / 10000000L);
    } else {
      throw new Exception("Typ podavatele musí být M, L, C, B, U, T, F, nebo E");
    }
    return res;
  }

  /**
   * Z podaciho cisla datumprijeti nebo cisla modulu vytahne poradove cislo
   * @param iPodaci     podaci cislo, ze ktereho chceme vysledek
   * @param cPodavatel  jak je prodavatel z oboru M, C, B, U, T, ...
   * @return poradove cislo, pro jiny typ podavatele cele podaci cislo
   * @throws Exception
   */
  public  static long poradoveCisloZPodaciho(long iPodaci, char cPodavatel)
       throws Exception
  {
    long res = 0;
    // Keeps exactly the trailing digits that postaSmlouvaZPodaciho strips: for 123456789, M or L
    // give 6789, C or B give 56789, U or T give 456789, and F or E give 3456789. Char 0 and any
    // unknown type return the whole number without throwing.
    if (cPodavatel == 0) {
      // bez typu podavatele
      res =  iPodaci;
    } else if (cPodavatel == 'M' || cPodavatel == 'L') {
      res =  iPodaci % 10000000L % 10000L;
    } else if (cPodavatel == 'C' || cPodavatel == 'B') {
      res =  iPodaci % 10000000L % 100000L;
    } else if (cPodavatel == 'U' || cPodavatel == 'T') {
      res =  iPodaci % 10000000L % 1000000L;
    } else if (cPodavatel == 'F' || cPodavatel == 'E') {
      res =  iPodaci % 10000000L;
    } else {
      res =  iPodaci;
    }
    return res;
  }


  /**
   * Vrati pocet cifer poradoveho cisla v podacim cisle
   * @param cPodavatel  jak je prodavatel z oboru M, C, B, U, T, ...
   * @return pocet cifer posloupnosti
   * @throws Exception  neznamy typ podavatele
   */
  public  static int  pocetCiferPosloupnosti(char cPodavatel) 
       throws Exception
  {
    // The counts match the divisors in postaSmlouvaZPodaciho and the remainders in
    // poradoveCisloZPodaciho; char 0 reports 10 digits.
    if (cPodavatel == 0) {
      // bez typu podavatele
      return 10;
    }
    if (cPodavatel == 'M' || cPodavatel == 'L') {
      return 4;
    }
    if (cPodavatel == 'C' || cPodavatel == 'B') {
      return 5;
    }
    if (cPodavatel == 'U' || cPodavatel == 'T') {
      return 6;
    }
    if (cPodavatel == 'F' || cPodavatel == 'E') {
      return 7;
    }
   
    throw new Exception("Typ podavatele musí být M, L, C, B, U, T, F, nebo E");
  }



 public static String[] nastZPodaciho(String podaci, int kontrCis, char podavatel) throws Exception {
    // One-element arrays act as output parameters for NastZPodaciho; the result is {posta,
    // smlouva}, with posta null for F, E and P.
    String ret1[] = new String[1]; 
    String ret2[] = new String[1];
    NastZPodaciho( podaci,  kontrCis,  podavatel, ret1, ret2);
    return new String[]{ret1[0],ret2[0]};
  }

 /**
  * Ciselna podoba nastZPodaciho pro podaci cislo jako cislo: doplni se nulami zleva na devet mist
  * a vrati se cislo posty a cislo smlouvy jako cisla (chybejici cast je 0).
  */
 public static int[] nastZPodaciho(long podaci, int kontrCis, char podavatel) throws Exception {
    String text = String.valueOf(podaci);
    // Padding restores leading zeros lost in the long, so 12345678 becomes "012345678", and type M
    // then yields posta 1 and smlouva 234; a null part is returned as 0.
    while (text.length() < 9) {
      text = "0" + text;
    }
    String[] casti = nastZPodaciho(text, kontrCis, podavatel);
    return new int[]{
        casti[0] != null ? Integer.parseInt(casti[0]) : 0,
        casti[1] != null ? Integer.parseInt(casti[1]) : 0};
  }

  
  /**
   * Cached data source over P911CZAS, created on first use by zasilkyDS() and shared by typZasilky
   * and idTypuZasilky.
   */
  protected static DataSource zasilkyDS = null;
  
  protected static DataSource zasilkyDS() {
    // Built once on the application's default connection. If open() fails, the exception is only
    // printed, and the source is still cached and returned, so later calls do not retry.
    if (zasilkyDS == null) {
      Connection con = DefaultApp.getConn();
      DBDataServer dataServer = new DBDataServer();
      dataServer.setConnection(con);

      SQLBuilder builder = SQLBuilder.createBuilder("*", "P911CZAS", "", "", "P911_ZKRATKA");
      dataServer.setSqlBuilder(builder);

      zasilkyDS = dataServer.getDataSource();
      try {
        zasilkyDS.open();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return zasilkyDS;
  }

  public static String typZasilky(Integer p911id) {
    DataSource ds = zasilkyDS();
    // Looks up the row whose P911_ID equals the argument and returns its P911_ZKRATKA as text;
    // when setActualRow reports no match, the fixed string "spatne" is returned.
    return ds.setActualRow("P911_ID", p911id) ? 
      String.valueOf(ds.getActualValue("P911_ZKRATKA")) : "spatne";
  }

  public static Object idTypuZasilky(String kodZasilky) {
    DataSource ds = zasilkyDS();
    // The reverse of typZasilky: the id comes back as a String even though the return type is
    // Object, or null when no row matches.
    return ds.setActualRow("P911_ZKRATKA", kodZasilky) ? 
      String.valueOf(ds.getActualValue("P911_ID")) : null;
  }

  
  
 
  public static BigDecimal Number2Big(Object cislo) {
        // The value passes through double, so the BigDecimal holds its exact binary value: 0.1
        // becomes 0.1000000000000000055511151231257827021181583404541015625. A non-Number argument
        // throws ClassCastException.
        return new BigDecimal(((Number) cislo ).doubleValue());
  }

  public static String CarovyKod(String pprefix, Object ppodaci, String ssufix){
      String ckod = new String("chyba");
      // Null pieces count as empty: "RR", 123 and "CZ" give "RR123CZ", and when all three are null
      // or empty the result is "neni kod".
      ckod = (pprefix!=null)? pprefix : "";
      // The number is written as a whole number, so a value such as 12345 comes out as "12345".
      ckod = ckod +((ppodaci!=null)? String.valueOf(((Number) ppodaci ).longValue()) : "");
      ckod = ckod + ((ssufix!=null)? ssufix : "");

      if (ckod==null) ckod = "toto neni mozne";
      if (ckod.equals("")) ckod = new String("neni kod");
      return ckod;
  }

  public static Integer CisloRadku(int stranka, int radek) {
   // Page 1, or any lower page number, returns the row unchanged; page 2 row 5 gives 23 + 0 + 5 =
   // 28.
   int cis_radku = radek; 
   if (stranka>1){
    // The first page holds 23 rows and every later page 27. For example, page 3, row 1 gives 23 +
    // 27 + 1 = 51.
    cis_radku = 23+(stranka-2)*27+radek;
   } 
   return new Integer(cis_radku);
  }

  private static String getMessage(String code) {
    // Every word Slovy produces comes from this bundle, with "Auxpost." prefixed to the key, so
    // slovy.dva is looked up as Auxpost.slovy.dva.
    return PostofficeI18nMessage.getInstance().getMessage("Auxpost."+code);
  }

  public static void main(String[] args) {
    // Prints only an empty line to standard error.
    System.err.println();
  }
} // Konec tridy
