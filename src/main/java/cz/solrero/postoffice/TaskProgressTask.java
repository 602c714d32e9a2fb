package cz.solrero.postoffice;

import java.util.ArrayList;

/**
* <p>TaskProgressTask obsahuje informace o podúčelech prováděných v rámci jednoho úkolu.</p>
*/ 
public class TaskProgressTask {
	  ArrayList subTasks = new ArrayList();
	  private String caption=null;
	  private TaskProgressTask parentTask;
	  private String description=null;
	  private int id;
	  private String state=null;
	  private TaskProgressMonitor parentMonitor;
	  private int expectedSubtasksCount=1;
	  
	  public TaskProgressTask getParentTask() {
	    return parentTask;
	  }
	  
	  public int getId() {
	    return id;
	  }
	  
	  /**
	   * Nastaví popísek
	   * @param caption
	   */
	  public void setCaption(String caption) {
	    this.caption=caption;
	    dataChanged();
	  }
	  
	  /**
	   * Nastaví rodiče
	   * @param parentTask
	   */
	  public void setParentTask(TaskProgressTask parentTask) {
	    this.parentTask = parentTask;
	  }
	  
	  /**
	   * Nastaví id
	   * @param id
	   */
	  public void setId(int id) {
	    this.id = id;
	  }
	  
	  /**
	   * Notifies the monitor only when one is attached, so setters called before setParentMonitor
	   * change data silently.
	   */
	  public void dataChanged() {
	    if (getParentMonitor() !=null) {
	      getParentMonitor().taskModelChanged(this);
	    }
	  }
	  
	  /**
	   * Nastaví stav
	   * @param value
	   */
	  public void setState(String value) {
	    state = value;
	    dataChanged(); 
	  }
	  
	  /**
	   * Nastavý popis
	   * @param value
	   */
	  public void setDescription(String value) {
	    description=value;
	    dataChanged();
	  }
	  
	  /**
	   * Nastaví monitor
	   * @param parentMonitor
	   */
	  public void setParentMonitor(TaskProgressMonitor parentMonitor) {
	    this.parentMonitor = parentMonitor;
	  }
	  
	  /**
	   * Nastaví kolik bude podúčelů
	   * @param expectedSubtasksCount
	   */
	  public void setExpectedSubtasksCount(int expectedSubtasksCount) {
	    this.expectedSubtasksCount = expectedSubtasksCount;
	  }
	  
	  public String getCaption() {
	    return caption;
	  }
	  public String getState() {
	    return state;
	  }
	  
	  public String getDescription() {
	    return description;
	  }

	  public TaskProgressMonitor getParentMonitor() {
	    return parentMonitor;
	  }

	  public int getExpectedSubtasksCount() {
	    return expectedSubtasksCount;
	  }
	  
	  /**
	   * Vrací rekurzivně celkový počet očekávaných subtasků
	   * @return
	   */
	  public int getExpectedSubtasksCountTotal() {
	    // Counts this task's own expected subtasks plus, recursively, those of every descendant; a
	    // leaf returns just its own value, which defaults to 1.
	    int total = getExpectedSubtasksCount();
	    for (int i=0;i<subTasks.size();i++) {
	      total += ((TaskProgressTask)subTasks.get(i)).getExpectedSubtasksCountTotal();
	    }
	    return total;
	  }

	  /**
	   * Pridá nový TaskProgressTask
	   * @param task
	   */
	  public void addTask(TaskProgressTask task) {
	    // The child inherits this task's monitor, so addTask must only be called once this task
	    // has a monitor set, otherwise the notification line throws a NullPointerException.
	    subTasks.add(task);
	    task.setParentTask(this);
	    task.setParentMonitor(getParentMonitor());
	    getParentMonitor().taskModelChanged(task);
	  }
	  
	  /**
	   * Vrací linearizovaný strom TaskProgressTasků, vypustí ty, co mají description=null
	   * @return
	   */
	  public ArrayList getLinear() {
	    // Pre-order walk: a task with a description comes before its subtasks, and tasks without a
	    // description are skipped but their children are still visited.
	    ArrayList result = new ArrayList();
	    if (getDescription()!=null) {
	      result.add(this);  
	    }
	    for (int i=0;i<subTasks.size();i++) {
	      result.addAll(((TaskProgressTask)subTasks.get(i)).getLinear());
	    }
	    return result;
	  }
	  
}
