/*
 * Builds four column maps in the constructor, each translating the same 22 address-book columns
 * into a parcel's address columns. Source keys are identical in all four maps. The targets differ
 * only by a prefix placed before the source name: P000_AD_ in slot 1, P000_OD_ in slot 0,
 * P000_ODDOB_ in slot 2 and P000_ADDOB_ in slot 3. Each map is built in its own brace block, so
 * the name columnMap can be reused without clashing. The array is a local variable of the
 * constructor.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.template.TemplForm;

import java.util.HashMap;

/**
 * Formulář s mapováním sloupců adresáře na sloupce adres zásilky.
 */
public class PostovniZasilkyAdresatFormular extends TemplForm
{

  /**
   * The maps are created on every construction, fresh for each form instance.
   */
  public PostovniZasilkyAdresatFormular()
  {
    // The slots are not filled in block order: the first block goes to index 1 and the second to
    // index 0, so an index must be matched to its prefix rather than to its position in the
    // source.
    Object[] columnMaps  = new Object[4];
    {
      // A raw HashMap whose key is the address-book column and whose value is the parcel column;
      // its target is the source name with P000_AD_ in front, for example N001_PSC to
      // P000_AD_N001_PSC.
      HashMap columnMap = new HashMap();
      columnMap.put("N001_OSLOV", "P000_AD_N001_OSLOV");     //oslov
      columnMap.put("N001_PREZDIVKA", "P000_AD_N001_PREZDIVKA"); //prezdivka
      columnMap.put("N001_TITP", "P000_AD_N001_TITP");       //titulp
      columnMap.put("N001_NAZ1", "P000_AD_N001_NAZ1");       //naz1
      columnMap.put("N001_NAZ2", "P000_AD_N001_NAZ2");       //naz2
      columnMap.put("N001_TITZ", "P000_AD_N001_TITZ");       //titulz
      columnMap.put("N001_RCIS", "P000_AD_N001_RCIS");       //rcis
      columnMap.put("N001_ULICE", "P000_AD_N001_ULICE");      //ulice
      columnMap.put("N001_CISO", "P000_AD_N001_CISO");       //ciso
      columnMap.put("N001_CISP", "P000_AD_N001_CISP");       //cisp
      columnMap.put("N001_MESTO", "P000_AD_N001_MESTO");      //mesto
      columnMap.put("N001_PSC", "P000_AD_N001_PSC");        //psc
      // Keys are compared case-sensitively, so mixed-case names such as N001_DatNaroz and
      // N001_email must be looked up with exactly this spelling.
      columnMap.put("N001_DatNaroz", "P000_AD_N001_DatNaroz"); //datnaroz
      columnMap.put("N303_TYPVZ", "P000_AD_N303_TYPVZ");      //typvz
      columnMap.put("N001_POHLAVI", "P000_AD_N001_POHLAVI");   //pohlavi
      columnMap.put("N304_KODPOV", "P000_AD_N304_KODPOV");    //kodpov
      columnMap.put("N314_KOD", "P000_AD_N314_KOD");       //kod
      columnMap.put("N001_email", "P000_AD_N001_email");      //email
      columnMap.put("N001_TEL", "P000_AD_N001_TEL");       //tel
      columnMap.put("N001_MOBIL", "P000_AD_N001_MOBIL");     //mobil
      columnMap.put("N001_FAX", "P000_AD_N001_FAX");       //fax
      columnMap.put("N001_WWW", "P000_AD_N001_WWW");       //www

      // The P000_AD_ map is stored in slot 1.
      columnMaps[1] = columnMap;
    }
    {
      // Same keys as the previous block, with every target prefixed P000_OD_ instead.
      HashMap columnMap = new HashMap();
      columnMap.put("N001_OSLOV", "P000_OD_N001_OSLOV");     //oslov
      columnMap.put("N001_PREZDIVKA", "P000_OD_N001_PREZDIVKA"); //prezdivka
      columnMap.put("N001_TITP", "P000_OD_N001_TITP");       //titulp
      columnMap.put("N001_NAZ1", "P000_OD_N001_NAZ1");       //naz1
      columnMap.put("N001_NAZ2", "P000_OD_N001_NAZ2");       //naz2
      columnMap.put("N001_TITZ", "P000_OD_N001_TITZ");       //titulz
      columnMap.put("N001_RCIS", "P000_OD_N001_RCIS");       //rcis
      columnMap.put("N001_ULICE", "P000_OD_N001_ULICE");      //ulice
      columnMap.put("N001_CISO", "P000_OD_N001_CISO");       //ciso
      columnMap.put("N001_CISP", "P000_OD_N001_CISP");       //cisp
      columnMap.put("N001_MESTO", "P000_OD_N001_MESTO");      //mesto
      columnMap.put("N001_PSC", "P000_OD_N001_PSC");        //psc
      columnMap.put("N001_DatNaroz", "P000_OD_N001_DatNaroz"); //datnaroz
      columnMap.put("N303_TYPVZ", "P000_OD_N303_TYPVZ");      //typvz
      columnMap.put("N001_POHLAVI", "P000_OD_N001_POHLAVI");   //pohlavi
      columnMap.put("N304_KODPOV", "P000_OD_N304_KODPOV");    //kodpov
      columnMap.put("N314_KOD", "P000_OD_N314_KOD");       //kod
      columnMap.put("N001_email", "P000_OD_N001_email");      //email
      columnMap.put("N001_TEL", "P000_OD_N001_TEL");       //tel
      columnMap.put("N001_MOBIL", "P000_OD_N001_MOBIL");     //mobil
      columnMap.put("N001_FAX", "P000_OD_N001_FAX");       //fax
      columnMap.put("N001_WWW", "P000_OD_N001_WWW");       //www

      // The P000_OD_ map takes slot 0, ahead of the P000_AD_ map.
      columnMaps[0] = columnMap;
    }
    {
      // Same keys again, with targets prefixed P000_ODDOB_; for example, N001_MESTO maps to
      // P000_ODDOB_N001_MESTO.
      HashMap columnMap = new HashMap();
      columnMap.put("N001_OSLOV", "P000_ODDOB_N001_OSLOV");     //oslov
      columnMap.put("N001_PREZDIVKA", "P000_ODDOB_N001_PREZDIVKA"); //prezdivka
      columnMap.put("N001_TITP", "P000_ODDOB_N001_TITP");       //titulp
      columnMap.put("N001_NAZ1", "P000_ODDOB_N001_NAZ1");       //naz1
      columnMap.put("N001_NAZ2", "P000_ODDOB_N001_NAZ2");       //naz2
      columnMap.put("N001_TITZ", "P000_ODDOB_N001_TITZ");       //titulz
      columnMap.put("N001_RCIS", "P000_ODDOB_N001_RCIS");       //rcis
      columnMap.put("N001_ULICE", "P000_ODDOB_N001_ULICE");      //ulice
      columnMap.put("N001_CISO", "P000_ODDOB_N001_CISO");       //ciso
      columnMap.put("N001_CISP", "P000_ODDOB_N001_CISP");       //cisp
      columnMap.put("N001_MESTO", "P000_ODDOB_N001_MESTO");      //mesto
      columnMap.put("N001_PSC", "P000_ODDOB_N001_PSC");        //psc
      columnMap.put("N001_DatNaroz", "P000_ODDOB_N001_DatNaroz"); //datnaroz
      columnMap.put("N303_TYPVZ", "P000_ODDOB_N303_TYPVZ");      //typvz
      columnMap.put("N001_POHLAVI", "P000_ODDOB_N001_POHLAVI");   //pohlavi
      columnMap.put("N304_KODPOV", "P000_ODDOB_N304_KODPOV");    //kodpov
      columnMap.put("N314_KOD", "P000_ODDOB_N314_KOD");       //kod
      columnMap.put("N001_email", "P000_ODDOB_N001_email");      //email
      columnMap.put("N001_TEL", "P000_ODDOB_N001_TEL");       //tel
      columnMap.put("N001_MOBIL", "P000_ODDOB_N001_MOBIL");     //mobil
      columnMap.put("N001_FAX", "P000_ODDOB_N001_FAX");       //fax
      columnMap.put("N001_WWW", "P000_ODDOB_N001_WWW");       //www

      // The P000_ODDOB_ map is stored in slot 2.
      columnMaps[2] = columnMap;
    }
    {
      // Final map with the same 22 keys and targets prefixed P000_ADDOB_.
      HashMap columnMap = new HashMap();
      columnMap.put("N001_OSLOV", "P000_ADDOB_N001_OSLOV");     //oslov
      columnMap.put("N001_PREZDIVKA", "P000_ADDOB_N001_PREZDIVKA"); //prezdivka
      columnMap.put("N001_TITP", "P000_ADDOB_N001_TITP");       //titulp
      columnMap.put("N001_NAZ1", "P000_ADDOB_N001_NAZ1");       //naz1
      columnMap.put("N001_NAZ2", "P000_ADDOB_N001_NAZ2");       //naz2
      columnMap.put("N001_TITZ", "P000_ADDOB_N001_TITZ");       //titulz
      columnMap.put("N001_RCIS", "P000_ADDOB_N001_RCIS");       //rcis
      columnMap.put("N001_ULICE", "P000_ADDOB_N001_ULICE");      //ulice
      columnMap.put("N001_CISO", "P000_ADDOB_N001_CISO");       //ciso
      columnMap.put("N001_CISP", "P000_ADDOB_N001_CISP");       //cisp
      columnMap.put("N001_MESTO", "P000_ADDOB_N001_MESTO");      //mesto
      columnMap.put("N001_PSC", "P000_ADDOB_N001_PSC");        //psc
      columnMap.put("N001_DatNaroz", "P000_ADDOB_N001_DatNaroz"); //datnaroz
      columnMap.put("N303_TYPVZ", "P000_ADDOB_N303_TYPVZ");      //typvz
      columnMap.put("N001_POHLAVI", "P000_ADDOB_N001_POHLAVI");   //pohlavi
      columnMap.put("N304_KODPOV", "P000_ADDOB_N304_KODPOV");    //kodpov
      columnMap.put("N314_KOD", "P000_ADDOB_N314_KOD");       //kod
      columnMap.put("N001_email", "P000_ADDOB_N001_email");      //email
      columnMap.put("N001_TEL", "P000_ADDOB_N001_TEL");       //tel
      columnMap.put("N001_MOBIL", "P000_ADDOB_N001_MOBIL");     //mobil
      columnMap.put("N001_FAX", "P000_ADDOB_N001_FAX");       //fax
      columnMap.put("N001_WWW", "P000_ADDOB_N001_WWW");       //www

      // Fills slot 3, so after this block all four array entries are non-null.
      columnMaps[3] = columnMap;
    }
    }


}
