/*
 * Holds a submitter's type letter, number and district, and formats them into fixed-width digit
 * strings, splitting the number differently for each type.
 */
package cz.solrero.postoffice;

class UdajeOPodavateli {
   public char typPod='M';     // ( M , C, U)
   int cisPod=0;               //cislo podavatele
   int obvod=0;                //obvod  00
   /**
    * Keeps the lowest 3, 2 or 1 digits for types M, C and U, zero-pads them to that width, then
    * pads with zeros on the right to three characters. For example, cisPod 12345 gives "345" for
    * M, "450" for C and "500" for U.
    */
   public String getCislo3(){
      String navr="";
      if (typPod=='U') navr+=cisPod%10;
      else
         if (typPod=='C') navr+=(cisPod%100);
         else navr+=(cisPod%1000);

      if (typPod=='M') {
         navr="000"+navr;
         navr=navr.substring(navr.length()-3);
      }
      if (typPod=='C') {
         navr="00"+navr;
         navr=navr.substring(navr.length()-2);
      }
      if (typPod=='U') {
         navr="0"+navr;
         navr=navr.substring(navr.length()-1);
      }

      return (navr+"000").substring(0,3);
   }
   /**
    * Takes the digits above those used by getCislo3 and keeps the last two, zero-padded. For 12345
    * that gives "12" for M, "23" for C and "34" for U.
    */
   public String getCislo2(){
      String nav="";
      if (typPod=='U') nav="00"+cisPod/10;
      else if (typPod=='C') nav="00"+cisPod/100;
      else nav="00"+cisPod / 1000;
      return nav.substring(nav.length()-2);
   }

   /**
    * Gives the district as two digits, for example 7 becomes "07"; larger values keep only their
    * last two digits.
    */
   public String getObvod2(){
      String nav="00"+obvod;
      return nav.substring(nav.length()-2);
   }
}
