package cz.solrero.application;

/**
 * Rozhrani pro uklid pri ukonceni aplikace
 */

public interface ExitCleaner
{
    /**
     * Vycisti moduly pri ukonceni aplikace
     */
    public void cleanup();
    /**
     * Metoda, ktera vraci prioritu tohoto cleaneru, podle ktere se rozhodne,
     * v jakem poradi cleaneru se zavola cleanup
     */
    public int getCleanerPriority();

}
