/*
 * Calls procedure aaa('TAB1') 1000 times on the given connection and passes each first-column
 * value to ScriptExecutor.add.
 */
package cz.solrero.test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

class GenThread extends Thread {

  Connection con = null;
  int counter = -1;

  public GenThread(Connection c, int counter) {
    con = c;
    this.counter = counter;
  }

  public void run() {

    for (int i = 0; i < 1000; i++) {

      // A failure in one call, such as a non-Integer first column, is printed and the loop
      // continues.
      try {
        if (i % 10 == 0) {
          System.out.println("Thread " + counter + " : " + i);
        }
        Statement s = con.createStatement();
        ResultSet rs = s.executeQuery("{call aaa('TAB1')}");
        rs.next();
        ScriptExecutor.add((Integer) rs.getObject(1));

      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    System.out.println("Thread " + counter + " finished");
  }

}
