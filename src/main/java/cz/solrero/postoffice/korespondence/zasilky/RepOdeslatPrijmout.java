/*
 * Shows a progress dialog for a send/receive run. fill, called from the constructor, prepares a
 * worker thread. That thread adds tasks to the monitor with fixed pauses and sets P000_UZ to "A"
 * on every row of the outgoing data source. It then walks through receive steps and calls finish,
 * which reopens the master data source before closing. isShow starts the thread and shows the
 * dialog.
 */
package cz.solrero.postoffice.korespondence.zasilky;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.TaskProgressMonitor;
import cz.solrero.postoffice.TaskProgressTask;

import javax.swing.ImageIcon;

public class RepOdeslatPrijmout extends TaskProgressMonitor{

  Thread progressThread;
  /**
   * May be null; finish reopens it only when it is set.
   */
  DataSource masterSource = null;

  public RepOdeslatPrijmout(DataSource masterSource) {
    super(AppManager.getAppManager().getAppFrame(), "REP - Odeslat/přijmout", true);
    this.masterSource = masterSource;
    setTitle("REP - Odeslat/přijmout");
    setIcon(new ImageIcon(this.getClass().getResource("/resource/img/rep32.png")));
    fill();
  }



  public void fill(){


    final DataSource ds = PostOfficeDataSource.repOdchoziDataSourceInit();
                                    // The filter is added before any row count is read, so the
                                    // totals and the send loop use the count seen after it.
                                    ds.addFilter("p000_uz = 'N'", 0);
    setExpectedTasksTotal(3);
    // Three fixed tasks plus one step per row; for example 5 rows give 8 expected steps.
    setExpectedStepsTotal(3+ds.getRowCount());

    progressThread = new Thread(new Runnable() {

    public void run() {
      TaskProgressTask tmp = new TaskProgressTask();

      tmp.setCaption("Kontrola zásilek");
      tmp.setDescription("Kontrola zásilek");
      tmp.setState("probíhá...");
      addTask(tmp);
      sl(500);

      if (ds.getRowCount()<=0){
        tmp.setState("Žádné zásilky k odeslání");
      }else{
        tmp.setState(ds.getRowCount()+" zásilek k odeslání");


        tmp = new TaskProgressTask();
        tmp.setCaption("Připojování...");
        tmp.setDescription("Připojuji na REP Centrum");
        tmp.setState("probíhá...");
        addTask(tmp);
        sl(2000);
        tmp.setState("OK");

        tmp = new TaskProgressTask();
        tmp.setCaption("Autentizace");
        tmp.setDescription("Ověřování přístupových práv");
        tmp.setState("probíhá...");
        addTask(tmp);
        sl(3000);
        tmp.setState("OK");

        tmp = new TaskProgressTask();
        tmp.setCaption("Odesílání zásilek...");
        tmp.setDescription("Odesílání zásilek");
        tmp.setState("probíhá...");
        addTask(tmp);
        // Each row gets "A" in P000_UZ and a sub-task caption such as "Zásilka 2 z 5". The count
        // is read again on every pass.
        for (int i=0;i<ds.getRowCount();i++){
          sl(1000);
          TaskProgressTask tmp2 = new TaskProgressTask();
          tmp2.setCaption("Zásilka "+(i+1)+" z "+ds.getRowCount());
          ds.setValueAt("A",i,ds.getColumnIndex("P000_UZ"));
          tmp.addTask(tmp2);
        }
        sl(1000);
        tmp.setState("OK");

      }

      // The receive steps run whether or not there was anything to send.
      tmp = new TaskProgressTask();
      tmp.setCaption("Připojování...");
      tmp.setDescription("Připojuji na REP Centrum");
      tmp.setState("probíhá...");
      addTask(tmp);
      sl(500);
      tmp.setState("OK");

      tmp = new TaskProgressTask();
      tmp.setCaption("Autentizace");
      tmp.setDescription("Ověřování přístupových práv");
      tmp.setState("probíhá...");
      addTask(tmp);
      sl(1000);
      tmp.setState("OK");

      tmp = new TaskProgressTask();
      tmp.setCaption(null);
      tmp.setDescription("Kontrola nových zpráv");
      tmp.setState("probíhá...");
      addTask(tmp);
      sl(3000);

      tmp.setState("Žádné nové zprávy");
      tmp.setCaption("Žádné nové zprávy");

      // Called on the worker thread once all steps are done.
      finish();

      }
    });







}

  @Override
  public void finish(){

    // Errors from reopen are ignored so that super.finish still runs.
    if (masterSource!=null)
      try {
        masterSource.reopen();
      }
      catch (Exception ex) {
      }
      super.finish();
  }


  /**
   * progressThread exists only after fill, and Thread.start throws IllegalThreadStateException if
   * this is called a second time. The thread starts before show, so work begins even if show
   * blocks.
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
