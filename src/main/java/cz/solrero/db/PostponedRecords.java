/*
 * Keeps records in a list ordered by compare, which looks only at text from index 13 on. postpone
 * inserts each record in order, and getRecordBefore removes the head of the list when it sorts
 * before a given record.
 */
package cz.solrero.db;

import java.util.ArrayList;

class PostponedRecords {
  ArrayList<String> records = new ArrayList();

  public PostponedRecords() {
  }

  /**
   * True when a '-' appears at any index from 13 to 17; null or records shorter than 14 characters
   * give false.
   */
  public boolean isPostponeCandidate(String record) {
    if (record == null) {
      return false;
    }
    char ch = 0;
    for (int i = 13; i < 18 && i < record.length(); i++) {
      ch = record.charAt(i);
      if (ch == '-') {
        return true;
      }
    }
    return false;
  }

  public void postpone(String record) {
    int index = this.findIndex(record);
    records.add(index, record);
  }

  /**
   * Returns the first position whose record does not sort before record, or the end; equal records
   * go ahead of existing ones.
   */
  protected int findIndex(String record) {
    String postponed = null;
    for (int i = 0; i < records.size(); i++) {
      postponed = records.get(i);
      if (this.compare(record, postponed) >= 0) {
        return i;
      }
    }
    return records.size();
  }

  /**
   * Positive when record1 sorts first. Both must have at least 13 characters, or substring throws.
   * After upper-casing and mapping each character by CachedFastPicklist.convertChar, letters and
   * digits rank before other characters, then the lower char code comes first, then the shorter
   * text; tails "ABC" against "ABD" give 1.
   */
  public static int compare(String record1, String record2) {
    char c1;
    char c2;
    String tc1 = record1.toUpperCase();
    String tc2 = record2.toUpperCase();
    tc1 = tc1.substring(13);
    tc2 = tc2.substring(13);
    int size = Math.min(tc1.length(), tc2.length());

    for (int i = 0; i < size; i++) {
      c1 = tc1.charAt(i);
      c1 = CachedFastPicklist.convertChar(c1);
      c2 = tc2.charAt(i);
      c2 = CachedFastPicklist.convertChar(c2);
      if (!Character.isLetterOrDigit(c2) && Character.isLetterOrDigit(c1)) {
        return 1;
      }
      if (!Character.isLetterOrDigit(c1) && Character.isLetterOrDigit(c2)) {
        return -1;
      }
      if (c1 < c2) {
        return 1;
      }
      if (c2 < c1) {
        return -1;
      }
    }
    if (tc1.length() < tc2.length()) {
      return 1;
    }
    if (tc2.length() < tc1.length()) {
      return -1;
    }
    return 0;
  }

  /**
   * True when the head of the list sorts strictly before record.
   */
  public boolean isSomethingBefore(String record) {
    int index = this.findIndex(record);
    return index > 0;
  }

  public String getRecordBefore(String record) {
    if (this.isSomethingBefore(record)) {
      String navrat = records.get(0);
      records.remove(0);
      return navrat;
    }
    return null;
  }

  public void writeToConsole() {
    System.out.println("Postponed Records:");
    for (int i = 0; i < this.records.size(); i++) {
      System.out.println("  " + this.records.get(i));
    }
  }

}
