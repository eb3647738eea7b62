/*
 * Immutable 2D point whose helpers derive new points from this one and a second point or a
 * direction, plus a recursive tree drawer built on them. No helper changes a point; each returns a
 * new Punkt.
 */
package fenrerel;

public class Punkt {

   public final double x;
   public final double y;

   public Punkt(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public double abstand(Punkt p) {
      return Math.sqrt((x - p.x)*(x - p.x) + (y - p.y)*(y - p.y));
   }

   public Punkt mitte(Punkt p) {
      return new Punkt((x + p.x)/2, (y + p.y)/2);
   }

   public Punkt erstesDrittel(Punkt p) {
      // Point one third of the way from this to p; from (0,0) to (3,6) it gives (1,2).
      return new Punkt((2*x + p.x)/3, (2*y + p.y)/3);
   }

   public Punkt zweitesDrittel(Punkt p) {
      return new Punkt((x + 2*p.x)/3, (y + 2*p.y)/3);
   }

   /**
    * Offsets the midpoint perpendicular to the segment by sqrt(3)/6 of its length: from (0,0) to
    * (3,0) the result is (1.5, 0.866).
    */
   public Punkt spitze(Punkt p) {
      return new Punkt((x + p.x)/2 - Math.sqrt(3)/6*(p.y - y),
                       (y + p.y)/2 + Math.sqrt(3)/6*(p.x - x));
   }

   /**
    * Linear interpolation: t = 0 gives this point, t = 1 gives b, and values outside 0..1
    * extrapolate.
    */
   public Punkt geheInRichtung(Punkt b, double t) {
      return new Punkt((1 - t)*x + t*b.x, (1 - t)*y + t*b.y);
   }
   
   public Punkt geheInRichtung(Punkt b, double tx, double ty) {
      return new Punkt((1 - tx)*x + tx*b.x, (1 - ty)*y + ty*b.y);
   }
   
   /**
    * alpha is in degrees from the positive x axis; from (0,0) with alpha 90 and laenge 10 the
    * result is about (0,10).
    */
   public Punkt geheInRichtung(double alpha, double laenge) {
      return new Punkt(x + Math.cos(alpha*Math.PI/180)*laenge, y + Math.sin(alpha*Math.PI/180)*laenge);
   }
   
   public Punkt plus(double alpha, double laenge) {
      return geheInRichtung(alpha, laenge);
   }
   
   
   
   /** Mini-Spielereien: Baeume erzeugen
    * 
    *  - Zur Farbgebung der Aeste dienen die xyrgb- und farbe-Methoden
    */

      

   // Startpunkt, Startrichtung, Stammlaenge, min. Laenge,
   // parse: je drei Werte pro Ast: Abzweigposition (Anteil der Laenge), Winkelaenderung, Astlaenge (Anteil der Laenge)
   public static void baumxyrgb(int r, int g, int b, double x, double y, double alpha, double laenge, double minLaenge, double... parse) {
      B.farbe(r, g, b);
      (new Punkt(x, y)).baum(alpha, laenge, minLaenge, parse);
   }

   public static void baumxy(double x, double y, double alpha, double laenge, double minLaenge, double... parse) {
      (new Punkt(x, y)).baum(alpha, laenge, minLaenge, parse);
   }

   public static void baumxy(String farbe, double x, double y, double alpha, double laenge, double minLaenge, double... parse) {
      B.farbe(farbe);
      (new Punkt(x, y)).baum(alpha, laenge, minLaenge, parse);
   }

   public void baum(String farbe, double alpha, double laenge, double minLaenge, double... parse) {
      B.farbe(farbe);
      baum(alpha, laenge, minLaenge, parse);
   }

   // unterhalb von minLaenge wird nur noch ein Strich gezeichnet
   public void baum(double alpha, double laenge, double minLaenge, double... parse) {
      if (laenge >= minLaenge) {

         double stammLaenge = laenge;
         // Each full triple of parse spawns one recursive branch, and one or two leftover values
         // are ignored. Lengths only fall below minLaenge if every length factor is below 1.
         // Example: laenge 10 and parse {0.5, 30, 0.6} start a branch 5 along, turned 30 degrees,
         // of length 6, and the trunk is then drawn with length 6.
         for (int n = 0; n < parse.length - 2; n += 3) {
            geheInRichtung(alpha, parse[n]*laenge).baum(alpha + parse[n + 1], stammLaenge = (parse[n + 2]*laenge), minLaenge, parse);
         }

         // Stamm mit der zuletzt gesetzten Astlaenge
         Punkt b = geheInRichtung(alpha, stammLaenge);
         B.linie(x, y, b.x, b.y);

      } else {
         Punkt b = geheInRichtung(alpha, laenge);
         B.linie(x, y, b.x, b.y);
      }
   }
   // Ende Spielereien


}
