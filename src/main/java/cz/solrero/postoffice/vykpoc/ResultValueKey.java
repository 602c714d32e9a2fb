/*
 * Immutable pair of an extended type id and a category id, used as a HashMap key, for example by
 * ResultValue. Two keys are equal when both parts are equal. Both ids must be non-null, because
 * equals and hashCode call methods on them.
 */
package cz.solrero.postoffice.vykpoc;

public class ResultValueKey{
  private Object idExtendedType;
  private Object idCategory;

  public ResultValueKey(Object idExtendedType, Object idCategory){
    this.idExtendedType = idExtendedType;
    this.idCategory = idCategory;
  }

  public Object getIdCategory(){
     return idCategory;
  }

  public Object getIdExtendedType(){
    return idExtendedType;
  }

  public boolean equals(Object obj){
    if(obj == null){
      return false;
    }

    if( !(obj instanceof ResultValueKey)){
      return false;
    }

    ResultValueKey resultValueKey = (ResultValueKey)obj;
    return (resultValueKey.getIdExtendedType().equals(this.getIdExtendedType()) &&
            resultValueKey.getIdCategory().equals(this.getIdCategory()));
  }

  public int hashCode(){
    return this.getIdCategory().hashCode() + this.getIdExtendedType().hashCode();
  }
}
