package rucksack;

import java.util.Random;

/**
 * Zufällige Städte: der Startwert legt die Positionen fest, gleicher Startwert - gleiche Städte.
 */
class TspDatenStandard extends Tsp.Daten {

   private final int startwert;

   TspDatenStandard(int startwert) {
      this.startwert = startwert;
   }

   @Override
   Tsp.Stadt[] getStädte(int anzahl, Tsp tsp) {
      // keine oder falsche Eingabe kommt mit Anzahl 0 an: eine Stadt
      if (anzahl <= 0 || anzahl > 100000) {
         System.out.println("Die Anzahl der Städte muss zwischen 1 und 100000 liegen.");
         anzahl = 1;
      }
      Random r = new Random(startwert);
      Tsp.Stadt[] städte = new Tsp.Stadt[anzahl];
      for (int n = 0; n < anzahl; n++) {
         städte[n] = tsp.erzeugeStadt(n, r.nextInt(1000), r.nextInt(1000), Integer.toString(n + 1));
      }
      return städte;
   }
}
