/*
 * Three poukazka types, each wrapping a code: PV and PP are the P000_TYP values, while UNKNOWN
 * makes the factories select both. The constructor is private, and equals compares codes.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

public class PoukazkaType {

  public static PoukazkaType VYDAJOVA = new PoukazkaType("PV");

  public static PoukazkaType PRIJMOVA = new PoukazkaType("PP");

  public static PoukazkaType UNKNOWN = new PoukazkaType("UNKNOWN");

  private String kod = null;

  private PoukazkaType(String kod) {
    this.kod = kod;
  }

  public String getKod() {
    return kod;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof PoukazkaType))
      return false;
    return getKod().equals(((PoukazkaType)obj).getKod());
  }
}
