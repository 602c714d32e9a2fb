/*
 * Shows a progress dialog for syncing with the document server. fill builds a worker thread that
 * adds tasks with fixed pauses over all rows of the outgoing data source, without changing any
 * data. It calls finish when it ends. isShow starts the thread and shows the dialog.
 */
package cz.solrero.postoffice.korespondence.zasilky;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.TaskProgressMonitor;
import cz.solrero.postoffice.TaskProgressTask;

import javax.swing.ImageIcon;

public class RepSync extends TaskProgressMonitor{
    Thread progressThread;

  public RepSync() {
    setTitle("REP - Synchronizace s dokumentovým serverem");
    setIcon(new ImageIcon(this.getClass().getResource("/resource/img/sync-dokument32.png")));
    fill();
  }



  public void fill(){

    final DataSource ds = PostOfficeDataSource.repOdchoziDataSourceInit();
    setExpectedTasksTotal(3);
    // No row filter is added here, so all rows count; for example 4 rows give 7 expected steps.
    setExpectedStepsTotal(3+ds.getRowCount());

    progressThread = new Thread(new Runnable() {

    public void run() {
      TaskProgressTask tmp = new TaskProgressTask();

      tmp.setCaption("Kontrola zásilek");
      tmp.setDescription("Kontrola zásilek");
      tmp.setState("probíhá...");
      addTask(tmp);
      sl(500);

      // Both branches end with finish, so the dialog closes whether or not there are rows.
      if (ds.getRowCount()<=0){
        tmp.setState("Žádné zásilky k odeslání");
        finish();
      }else{
        tmp.setState(ds.getRowCount()+" zásilek");


        tmp = new TaskProgressTask();
        tmp.setCaption("Připojování...");
        tmp.setDescription("Připojuji k dokumentovému serveru");
        tmp.setState("probíhá...");
        addTask(tmp);
        sl(2000);
        tmp.setState("OK");

        tmp = new TaskProgressTask();
        tmp.setCaption("Synchronizace dokumentů...");
        tmp.setDescription("Synchronizace dokumentů");
        tmp.setState("probíhá...");
        addTask(tmp);
        // Rows are only counted in sub-task captions; no values are written.
        for (int i=0;i<ds.getRowCount();i++){
          sl(1000);
          TaskProgressTask tmp2 = new TaskProgressTask();
          tmp2.setCaption("Zásilka "+(i+1)+" z "+ds.getRowCount());
          tmp.addTask(tmp2);
        }
        sl(500);
        tmp.setState("OK");
        finish();
      }


      }
    });







}


  /**
   * fill must have run, which the constructor does; a second call throws
   * IllegalThreadStateException from Thread.start.
   */
  public void isShow() {
    progressThread.start();

   super.show();
  }

  @Override
  public void sl(long milis) {
    try {
      Thread.sleep(milis);
    }
    catch (InterruptedException ex) {
    }
  }



}
