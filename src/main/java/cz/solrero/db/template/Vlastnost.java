/*
 * Public-field record pairing reflected getter and setter Methods with an id, a String and an int.
 */
package cz.solrero.db.template;

import java.lang.reflect.Method;

class Vlastnost {



    public Integer id = null;
    public String nazev = null;
    public Method setter = null;
    public Method getter = null;
    public int nastFlag = 0;



}
