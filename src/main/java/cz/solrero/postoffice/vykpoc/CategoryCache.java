/*
 * Maps a weight to a category value for an extended type within a sheet. getCategory first tries
 * masterCache, then the static cacheSheet. For each sheet, cacheSheet holds the P132_KATEGORIE
 * values of each P133_ID, which loadCacheSheet loads once from P132VYKPOCZAZ. Both maps are static
 * and kept for the life of the class, so later changes to the table are not seen.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryCache{

  private static Map<String, Double> masterCache = new HashMap<String, Double>();
                                //ID_ROZSIRENY_TYP  ArrayList<kategorie>
  private static Map<Object, Map<Object, ArrayList<Double>>> cacheSheet = new HashMap<Object, Map<Object, ArrayList<Double>>>();

  public CategoryCache(){
  }

  public static Number getCategory(Object extendType, Double weight, Object idSheet){
    if(extendType == null || weight == null || idSheet == null){
      return null;
    }

    Number resultCache = masterCache.get(masterCacheCategoryKey(extendType, weight, idSheet));
    if(resultCache != null){
      return resultCache;
    }

    Map<Object, ArrayList<Double>> resultCacheSheet = cacheSheet.get(idSheet);
    if(resultCacheSheet == null ){
      // The sheet is loaded once. A failed query returns null, which is not cached, so the
      // next call tries again.
      resultCacheSheet = loadCacheSheet(idSheet);
      if(resultCacheSheet == null){
        return null;
      }
      cacheSheet.put(idSheet, resultCacheSheet);
    }

    // extendType is matched with equals against the objects JDBC returned for P133_ID, so it must
    // be of the same class, such as the value DecideExtendedType reads from that column.
    ArrayList<Double> category = resultCacheSheet.get(extendType);
    if(category == null){
      return null;
    }
    // Stays 0, so only weights above 0 can match. Example: with the list [0.05, 0.1, 0.5], weight
    // 0.2 returns 0.5 and weight 0.5 returns 0.5, while weight 0 or 0.7 returns null.
    Double prewCategory = new Double(0);
    for(Double actualCategory: category){
      if((weight > prewCategory) && (actualCategory >= weight)){
        return actualCategory;
      }
    }

    return null;

  }

  private static Map<Object, ArrayList<Double>> loadCacheSheet(Object idSheet){
    Map<Object, ArrayList<Double>> cacheCategory = new HashMap<Object, ArrayList<Double>>();

    String wherePart = SQLBuilder.getWherePair("P131_ID", idSheet);
    SQLBuilder builder = new SQLBuilder("*", "P132VYKPOCZAZ", wherePart, null, "P133_ID,P132_KATEGORIE");
    ArrayList<Double> pomCategory = null;
    try{
      ResultSet resultQuery =  DefaultApp.getConn().executeSQL(builder.getQuery()[0]);
      while(resultQuery.next()){
        // Rows are grouped by P133_ID, and the values keep the order in which the query returns
        // them.
        Object keyCategoryCache = resultQuery.getObject("P133_ID");
        pomCategory = cacheCategory.get(keyCategoryCache);
        if(pomCategory == null){
          cacheCategory.put(keyCategoryCache, new ArrayList<Double>());
        }
        // Assumes P132_KATEGORIE is a non-null number; a null would throw and make loading fail.
        Double dobleValue = ((Number)resultQuery.getObject("P132_KATEGORIE")).doubleValue();
        cacheCategory.get(keyCategoryCache).add(dobleValue);
      }
    }catch(Exception ex){
      ex.printStackTrace();
      return null;
    }
    return cacheCategory;
  }

  private static String masterCacheCategoryKey(Object extendType,
                                               Double weight,
                                               Object idSheet){
    // Example: type 12, weight 0.2 and sheet 3 give the key "12_0.2_3".
    return extendType  +"_"+
           weight      +"_"+
           idSheet;
  }
}
