/*
 * Counts occurrences per ResultValueKey: the first add stores 1 and each later add adds one.
 * getValue returns the live map.
 */
package cz.solrero.postoffice.vykpoc;

import java.util.HashMap;

public class ResultValue{

  HashMap<ResultValueKey, Integer> value = new HashMap<ResultValueKey, Integer>();

  public void add(ResultValueKey key){
    if(value.get(key) == null){
      value.put(key, new Integer(1));
    }else{
     value.put(key, new Integer(value.get(key).intValue() + 1));
    }
  }

  public HashMap<ResultValueKey, Integer> getValue(){
      return  value;
  }
}
