/*
 * Runs one mouse action on its own thread: run passes the stored button, event and coordinates to
 * main.starteMaus, then sets beendet and calls B.remove.
 */
package fenrerel;

import java.awt.event.MouseEvent;

class MausThread extends Thread {

   boolean beendet;
   private final Fenrerel main;
   private final MouseEvent evt;
   private final int taste;
   private final double x, y;


   MausThread(Fenrerel main, MouseEvent evt, int taste, double x, double y) {
      this.main = main;
      this.evt = evt;
      this.taste = taste;
      this.x = x;
      this.y = y;
      beendet = false;
   }


   @Override
   public final void run() {
      main.starteMaus(taste, evt, x, y);
      beendet = true;
      B.remove();
   }
}
