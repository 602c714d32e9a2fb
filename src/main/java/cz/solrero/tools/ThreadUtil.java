package cz.solrero.tools;

/**
 * Thread util.
 */
public class ThreadUtil {

    private ThreadUtil() {
    }

    /**
     * Put current thread to sleep
     * @param delayInMilliseconds - time of sleep in milliseconds
     */
    public static void sleep(long delayInMilliseconds) {
        // An interrupt ends the sleep early and is only printed. The thread's interrupt status is
        // not restored.
        try {
            Thread.sleep(delayInMilliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void sleepOneSecond() {
        sleep(1000);
    }

    /**
     * Prodleva pred kazdou casti aktualizace databaze (DBUpdateMain), aby se databaze po
     * predchozim commitu ustalila a prubeh byl videt. V rychlem rezimu (konfigurace
     * develop.db.update.quick) se neceka.
     * @param quick - true = bez prodlevy
     */
    public static void sleepTimeBetweenDBUpdates(boolean quick) {
        if (!quick) {
            sleep(500);
        }
    }
}
