/*
 * Resolves a shipment type, price, weight, sheet and country to a ResultValueKey pairing an
 * extended type (a P133_ID) with a weight category. decide checks masterCache first, then
 * extendedTypeCache keyed by type, price and country. It falls back to the queries in extendedType
 * and passes the result, with the weight, to CategoryCache. Both caches are static, so every
 * instance shares them, and only complete results enter masterCache.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.application.DefaultApp;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.tools.ArrayUtil;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* Cache ID_ROZRIRENY_TYP
*/
public class DecideExtendedType{

  private static Map<String, ResultValueKey> masterCache = new HashMap<String, ResultValueKey>();
  private static Map<String, Object>         extendedTypeCache = new HashMap<String, Object>();

  public DecideExtendedType(){
  }

  public ResultValueKey decide(Object type,
                               Object prize,
                               Object weight,
                               Object idSheet,
                               Object idCountry){

    // Example: type 5, price 20, weight 0.3, sheet 2 and country "DE" give the key
    // "5_20_0.3_2_DE".
    String cacheKey = masterKeyCache(type, prize, weight, idSheet, idCountry);
    if(masterCache.get(cacheKey) != null){
      return masterCache.get(cacheKey);
    }

    String extendCacheKey = extendCacheKey(type, prize, idCountry);
    Object extendsType;

    // A null extended type is stored but reads back as null, so types that cannot be resolved are
    // queried again on each call.
    if(extendedTypeCache.get(extendCacheKey) != null){
      extendsType = extendedTypeCache.get(extendCacheKey);
    }else
    {
      extendsType = extendedType(type, prize, idCountry);
      extendedTypeCache.put(extendCacheKey, extendsType);
    }

    // Runs even when extendsType is null; CategoryCache then returns null.
    Object category = this.category(extendsType, weight, idSheet);

    // Results with a null type or category are not cached, so those lookups repeat in full.
    if(extendsType != null && category != null){
      ResultValueKey resultValueKey = new ResultValueKey(extendsType, category);
      masterCache.put(cacheKey, resultValueKey);
      return resultValueKey;
    }else{
       return null;
    }
  }

  private String masterKeyCache(Object type,
                                Object prize,
                                Object weight,
                                Object idSheet,
                                Object idCountry){

    return type     + "_" +
           prize    + "_" +
           weight   + "_" +
           idSheet  + "_" +
           idCountry;
  }

  private String extendCacheKey(Object type, Object prize, Object idCountry){

    return type     + "_" +
           prize    + "_" +
           idCountry;
  }

  private Object extendedType(Object type, Object prize, Object idCountry){
    //EXTENDED CACHE
    String categoryCacheKey =  extendCacheKey(type, prize, idCountry);
    if(extendedTypeCache.get(categoryCacheKey) != null){
      return extendedTypeCache.get(categoryCacheKey);
    }

    //ZJISTI SKUPINOVE TYPY PODLE ZASADNIHO TYPU ZASILKY
    String sqlQuery = "SELECT P133VYKPOCCZAS.P133_ID "+
                      "FROM P133VYKPOCCZAS,P911CZAS "+
                      "WHERE " + SQLBuilder.getWherePair("P911_ID", type) + " " +
                      "AND P133VYKPOCCZAS.P911_ZKRATKA = P911CZAS.P911_ZKRATKA";

    ArrayList<Object> extendsType = new ArrayList<Object>();
    try{
      // A failed query is only printed, and the empty list then ends in the null return below.
      ResultSet resultQuery =  DefaultApp.getConn().executeSQL(sqlQuery);
      while(resultQuery.next()){
         extendsType.add(resultQuery.getObject("P133_ID"));
      }
    }catch(Exception ex){
      ex.printStackTrace();
    }

    if(extendsType.size() == 0){
      System.err.println("V rozsirenych typech zasilky nebyl nalezen typ:" + type);
      return null;
    }//IF extendType.size() == 0............................

    // A single candidate is returned without checking price or country.
    if(extendsType.size() == 1){
      return extendsType.get(0);
    }

    //PROVEDENI DOTAZU KTERY ZJISTI CENOVY TYP
    ArrayList<String> extendsTypeWhere = new ArrayList<String>();
    for(Object exType: extendsType){
      extendsTypeWhere.add(SQLBuilder.getWherePair("P133_ID", exType));
    }

    // The price band includes P133_CENAOD and excludes P133_CENADO.
    // The price is concatenated into the SQL as text.
    if(prize != null){
      // Example: with bands [0, 50) and [50, 100), price 50 selects the second band. The first
      // matching row wins.
      sqlQuery = "SELECT P133_ID " +
                 "FROM P133VYKPOCCZAS "+
                 "WHERE "+
                 "("+ArrayUtil.implode(extendsTypeWhere.toArray(), " OR ")+") " +
                 "AND P133_CENAOD <= "+ prize + " " +
                 "AND " + prize + " < P133_CENADO";
      try{
        ResultSet resultQuery =  DefaultApp.getConn().executeSQL(sqlQuery);
        if(resultQuery.next()){
          return resultQuery.getObject("P133_ID");
        }
      }catch(Exception ex){
        ex.printStackTrace();
      }
    }//IF prize != null.......................................

    //PRO PSANI N/A CENY
    //ZJISTI CIZI ZEME
    String kodZasilka = (String)ZadaneUdaje.getKodZasilky(type);
    
    // Reached when the price is null, matches no band, or its query fails. idCountry must be a
    // String or null, or this cast throws; it is trimmed before the lookup.
    String country = (String)idCountry;
    if(country != null){
        country = country.trim();
    }        
        
    // A null Zasilka for this code and country yields no extended type.
    Zasilka zasilka = KalkApi.getZasilka(kodZasilka, country);
    if(zasilka == null){
      return null;
    }

    // Skupina 1 or 3 selects rows with P133_EVROPA "A", and any other group selects "N". The first
    // such candidate is returned.
    String whereEvropaPart = SQLBuilder.getWherePair("P133_EVROPA", 
                              ((zasilka.getSkupina() == 1) || 
                               (zasilka.getSkupina() == 3))? "A" : "N");

    sqlQuery =  "SELECT P133_ID " +
                "FROM P133VYKPOCCZAS "+
                "WHERE "+
                "("+ArrayUtil.implode(extendsTypeWhere.toArray(), " OR ")+") " +
                "AND " + whereEvropaPart;

    try{
      ResultSet resultQuery =  DefaultApp.getConn().executeSQL(sqlQuery);
      if(resultQuery.next()){
        return resultQuery.getObject("P133_ID");
      }else{
          return null;
      }
    }catch(Exception ex){
       ex.printStackTrace();
       return null;
    }
  }

  /**
   * A non-null weight must be a Number; it is passed on as a double, and a null weight returns
   * null before the cache is used.
   */
  private Object category(Object extendType,
                          Object weight,
                          Object idSheet){
    if(weight == null){
      return null;
    }
    return CategoryCache.getCategory(extendType, ((Number)weight).doubleValue(), idSheet);
  }
}
