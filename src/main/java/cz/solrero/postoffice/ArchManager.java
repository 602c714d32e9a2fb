/*
 * Keeps three running totals (ucena, cena sluzby, plac hot) that grow with each value passed
 * through the nova* methods, which also return a value for direct use. The prevod* methods split a
 * total into its whole-unit part (floor) and its haléř part (the fraction times 100). refresh
 * zeroes all three, so calls follow the order nova* for each item, prevod* to read, refresh before
 * the next run.
 */
package cz.solrero.postoffice;

import java.math.BigDecimal;

public class ArchManager
{

 Double prevodUcena = new Double(0);
 Double prevodCenaSluzby = new Double(0);
 Double prevodPlacHot = new Double(0);

 public Double novaUcenaKC(double val)
 {
  prevodUcena=new Double(prevodUcena.doubleValue()+val);
  return new Double(val);
 }

 /**
  * The running total gets val unchanged, while the returned value is val times ten.
  */
 public Double novaUcenaHal(double val)
 {
  prevodUcena=new Double(prevodUcena.doubleValue()+val);
  return new Double(val*10);
 }

 public Double novaCenaSluzbyKC(double val)
 {
  prevodCenaSluzby=new Double(prevodCenaSluzby.doubleValue()+val);
  return new Double(val);
 }

 public Double novaCenaSluzbyHal(double val)
 {
  prevodCenaSluzby=new Double(prevodCenaSluzby.doubleValue()+val);
  return new Double(val*10);
 }
 public Double novaPlacHot(double val)
 {
  prevodPlacHot=new Double(prevodPlacHot.doubleValue()+val);
  return new Double(val);
 }

 public Integer prevodUcenaKC()
 {
  BigDecimal b = new BigDecimal(prevodUcena.doubleValue());
  // Floor rounds toward negative infinity, so 12.75 gives 12 and -2.3 gives -3.
  return new Integer(new Double(Math.floor(b.doubleValue())).intValue());
 }

 public Integer prevodUcenaHal()
 {
  return halere(prevodUcena);
 }

 /**
  * Because the whole part is floored, negative totals give a positive fraction: -2.3 becomes -2.3
  * + 3 = 0.7, so 70.
  */
 private static Integer halere(Double castka)
 {
  // Fraction is total minus floor, shifted right by two places into haléř; for 12.5 that is
  // 0.5, giving 50.
  BigDecimal b = BigDecimal.valueOf(castka.doubleValue());
  return new Integer(
                                b.add(
                                new BigDecimal(
                                Math.floor(b.doubleValue())).negate()).movePointRight(2).intValue());
 }

 public Integer prevodPlacHotKC()
 {
  BigDecimal b = new BigDecimal(prevodPlacHot.doubleValue());
  return new Integer(new Double(Math.floor(b.doubleValue())).intValue());
 }

 public Integer prevodPlacHotHal()
 {
  return halere(prevodPlacHot);
 }

 public Integer prevodCenaSluzbyKC()
 {
  BigDecimal b = new BigDecimal(prevodCenaSluzby.doubleValue());
  return new Integer(new Double(Math.floor(b.doubleValue())).intValue());
 }

 public Integer prevodCenaSluzbyHal()
 {
  return halere(prevodCenaSluzby);
 }

 /**
  * Returns an empty string after zeroing, so the call can be placed where a text result is
  * expected.
  */
 public String refresh()
 {
  prevodUcena = new Double(0);
  prevodCenaSluzby = new Double(0);
  prevodPlacHot =  new Double(0);
  return "";
 }

}
