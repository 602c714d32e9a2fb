/*
 * Background thread that checks one address with CheckAPI.isCorrect and reports the result to a
 * CorrectThreadListener, unless checking was stopped in the meantime. Stopping sets a flag and
 * cancels the SQL statement that the check connection holds under this thread's name, so a running
 * query can end early. Exceptions from the check are printed to standard error, and no result is
 * reported in that case.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;

import java.sql.Statement;

public class CheckThread extends Thread {
    CorrectThreadListener listener = null;
    Adresa adresa = null;
    private boolean checkingStopped = false;

    public CheckThread(Adresa a, CorrectThreadListener listener)
            {
        this.listener = listener;
        adresa = a;
    }

    public void run() {
        try {
            boolean result = CheckAPI.isCorrect(adresa, true);
            // A check that finishes after a stop is discarded rather than reported.
            if (!this.isCheckingStopped()) {
                listener.checkFinished(result, adresa);
            }
        } catch (Exception ex) {
            System.err.println("CheckThread : " + ex.getMessage());
        }
    }

    public void setCheckingStopped(boolean checkingStopped) {
        this.checkingStopped = checkingStopped;
        if (checkingStopped) {
            try {
                Statement statement =
                        DefaultApp.getConn("check").getStatement(this.getName());
                if (statement != null) {
                    statement.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isCheckingStopped() {
        return checkingStopped;
    }
}
