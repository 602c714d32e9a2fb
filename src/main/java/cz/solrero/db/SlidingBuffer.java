package cz.solrero.db;

/**
 * Window of rows over a larger result set: buffer slot i holds row base + i, and each slot is
 * itself an Object[] of column values.
 */
public class SlidingBuffer {

  private Object[] buffer;
  private int capacity = 1700;
  private long base = 0;
  private int useCount = 0;

  public int getUseCount(){
    return useCount;
  }

  public long getBase(){
    return base;
  }

  public void setCapacity(int size) {
    capacity = size;
  }

  public void setBase(long base){
    this.base = base;
  }

  public void setBuffer(Object[] buffer) {
    this.buffer = buffer;
  }


  public int getCapacity(){
    return capacity;
  }

  public Object[] getBuffer(){
    return buffer;
  }


  private int id = 0;
  public void setId(int id){
    this.id = id;
  }

  public int getId(){
    return id;
  }

  public SlidingBuffer() {
  }

  public SlidingBuffer(long base, int capacity, Object[] buffer) {
    this.base = base;
    this.capacity = capacity;
    this.buffer = buffer;
  }

  /**
   * Vrací skutecnou velikost bufferu
   * @return int
   */
  public int getSize() {
    if (buffer == null) {
      return 0;
    }
    try {
      return buffer.length;
    }
    catch (Exception ex) {
      return 0;
    }
  }

  /**
   * Vrací Object[] s daty odpovídající vstupnímu parametru rowIndex
   * @param rowIndex long
   * @return Object[]
   * @throws NotInBufferException
   */
  public Object[] get(long rowIndex) throws NotInBufferException{
    // The offset is computed before the range check, so a row more than Integer.MAX_VALUE away
    // from base wraps when cast to int; contains() then decides on the wrapped value.
    int bufferOffset = (int) (rowIndex - base);
    if (!contains(rowIndex))
      throw new NotInBufferException();
    return (Object[]) buffer[bufferOffset];
  }


  /**
   * use() and getOld() adjust useCount by the given amount; nothing here keeps it from going
   * negative.
   */
  public void use(int howMuch){
    useCount+=howMuch;
  }

  public void getOld(int howMuch){
    useCount-=howMuch;
  }

  /**
   * Metoda vraci boolean, ktery identifikuje jestli se ralní rowIndex nachazi v bufferu.
   * @param rowIndex long
   * @return boolean
   */
  public boolean contains(long rowIndex){
    // A row counts as present only if it lies inside both the capacity and the actual array
    // length, so a short last block or a null buffer (size 0) reports false.
    int bufferOffset = (int) (rowIndex - base);
    return (bufferOffset>=0 && bufferOffset<capacity && bufferOffset<getSize());
  }

}
