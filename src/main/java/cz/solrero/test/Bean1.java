/*
 * JavaBean with one read-write String property, sample, starting as "Sample".
 */
package cz.solrero.test;

public class Bean1 {
  private String sample = "Sample";
  public String getSample() {
    return sample;
  }

  public void setSample(String sample) {
    this.sample = sample;
  }
}
