/*
 * Defines a fixed set of scale models as public constants of a class with a private constructor,
 * so they are compared by identity like an enum. Each carries a display name, and getTypeByDBID
 * maps the numeric database ids 1 to 7 onto seven of them.
 */
package cz.solrero.postoffice.scale.scales;

public class ScaleType  {
    final public static ScaleType TONAVA_CAMPESA = new ScaleType("Tonava Campesa");
    final public static ScaleType TONAVA_APOS = new ScaleType("Tonava Apos");
    final public static ScaleType METTLER_TOLEDO = new ScaleType("Mettler Toledo");
    final public static ScaleType RADWAG = new ScaleType("Radwag");
    final public static ScaleType MY_WEIGH = new ScaleType("My Weigh");
    final public static ScaleType LESAK_ZEMAN_CAS = new ScaleType("Lesak a Zeman - CAS");
    final public static ScaleType LESAK_ZEMAN_CSS = new ScaleType("Lesak a Zeman - CSS");
    final public static ScaleType NON_SCALE = new ScaleType("Neexistujici vaha");
    
    private String name = null;
    private ScaleType(String name){
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Derived from name only, so types with equal names hash alike while equals stays Object
     * identity.
     */
    public int hashCode(){
        return name.hashCode();
    }
    
    public String toString(){
        return "Typ vahy: "+getName();
    }
    
    /**
     * NON_SCALE has no id. A null or unlisted id, such as 0 or 8, throws IllegalArgumentException.
     * The null checks and the reversed equals calls both keep a null id from causing
     * NullPointerException.
     */
    public static ScaleType getTypeByDBID(Integer id){
        ScaleType type;
        if(id != null && id.equals(new Integer(1))){
            type = ScaleType.TONAVA_CAMPESA;
        } else if(id != null && id.equals(new Integer(2))){
            type = ScaleType.TONAVA_APOS;
        } else if(id != null && id.equals(new Integer(3))){
            type = ScaleType.METTLER_TOLEDO;
        } else if(new Integer(4).equals(id)){
            type = ScaleType.RADWAG;
        } else if(new Integer(5).equals(id)){
            type = ScaleType.MY_WEIGH;
        } else if(new Integer(6).equals(id)){
            type = ScaleType.LESAK_ZEMAN_CAS;
        } else if(new Integer(7).equals(id)){
            type = ScaleType.LESAK_ZEMAN_CSS;
        } else {
            throw new IllegalArgumentException("Neznamy typ typu vahy: " + id);
        }
        return type;
    }
}
