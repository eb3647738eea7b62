package fenrerel;

/**
 * Rechteck in Koordinaten: (x1,y1) ist die linke untere, (x2,y2) die rechte obere Ecke.
 */
public class Rechteck {

   public double x1, y1, x2, y2;

   public Rechteck() {
   }

   public Rechteck(double links, double unten, double rechts, double oben) {
      x1 = links;
      y1 = unten;
      x2 = rechts;
      y2 = oben;
   }
}
