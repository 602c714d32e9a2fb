package cz.solrero.db.md;

/**
 * Links a master to a detail object; subclasses define mdChanged.
 */
public abstract class MDConnection {
    private IMasterDetail master =  null;
    private Object detail = null;

    /**
     * Nastavi referenci Master a zaregistruje se u nej jako posluchac.
     * U puvodniho masteru (pokud byl) se registrace zrusi.
     */
    public void setMaster(IMasterDetail master) {
        // The new master gets this listener before it is dropped from the old one; if both are the
        // same object, the listener ends up removed from it.
        if (master!=null)
            master.addMDListener(this);

        if (this.master!=null) {
            System.out.println("Remove");
            this.master.removeMDListener(this);
        }

        this.master = master;
    }

    public void setDetail(Object detail){
        this.detail = detail;
    }

    public IMasterDetail getMaster() {
        return master;
    }
    public Object getDetail() {
        return detail;
    }

    /**
     * Reakce na zmenu v masteru
     */
    public abstract void mdChanged(MDEvent mdEvent);

    /**
     * Master and detail both remain null until set.
     */
    public MDConnection(){
    }

    public MDConnection(IMasterDetail master, IMasterDetail detail) {
        this.setMaster(master);
        // The detail is kept only as an Object; nothing here requires it to be an IMasterDetail.
        this.setDetail(detail);
    }



}
