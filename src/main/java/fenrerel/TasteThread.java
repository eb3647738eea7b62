/*
 * Runs main.starteTaste for one key on its own thread, then sets beendet and calls B.remove.
 */
package fenrerel;

class TasteThread extends Thread {

   boolean beendet;
   private Fenrerel main;
   private int taste;


   TasteThread(Fenrerel main, int taste) {
      this.main = main;
      this.taste = taste;
      beendet = false;
   }


   @Override
   public final void run() {
      main.starteTaste(taste);
      beendet = true;
      B.remove();
   }   
}
