package beispiele;

import rucksack.Rucksack;

import java.math.BigInteger;

/**
 * Beispiel zu Rucksack: probiert alle Auswahlen durch, deren Masse in den Rucksack passt.
 * Aufruf: RucksackLoesung [Anzahl [Startwert]]
 */
public class RucksackLoesung extends Rucksack {

   private BigInteger beste = BigInteger.ZERO;
   private double besterGewinn = 0;

   public RucksackLoesung(String[] args) {
      super(args);
   }

   // jede Auswahl genau einmal: Container ab Position n hinzunehmen
   private void suche(int n, double masse, double gewinn, BigInteger auswahl) {
      if (masse > getMaxMasse()) return;
      if (gewinn > besterGewinn) {
         besterGewinn = gewinn;
         beste = auswahl;
      }
      Container[] container = getContainer();
      for (int i = n; i < container.length; i++) {
         suche(i + 1, masse + container[i].masse, gewinn + container[i].gewinn, auswahl.setBit(i));
      }
   }

   public static void main(String[] args) {
      RucksackLoesung rucksack = new RucksackLoesung(args);
      rucksack.suche(0, 0, 0, BigInteger.ZERO);
      rucksack.ergebnis(rucksack.beste);
   }
}
