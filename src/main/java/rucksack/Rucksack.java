/*
 * Knapsack instance for NPVollstaendig: the constructor builds a reproducible random set of
 * containers from a count and a seed and passes 2^count candidate subsets to init. A solver reads
 * the data through getContainer and getMaxMasse and may reorder that array. It reports its choice
 * to ergebnis as a bit mask or a boolean array, and ergebnis marks the chosen containers, restores
 * id order and prints the table and totals.
 */
package rucksack;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.Scanner;

public class Rucksack extends NPVollstaendig {
   

   /**
    * One item with fixed mass and profit; kommtMit is its only mutable state and is set by
    * ergebnis. The comparators sort by profit per mass, by mass or by profit, and signum reduces
    * each difference to -1, 0 or 1.
    */
   public static class Container {
      
      private static class ContainerComparatorPreisLeistungsVerhältnisAbsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(((c2.gewinn/c2.masse) - (c1.gewinn/c1.masse)));
         }
      }
      private static class ContainerComparatorPreisLeistungsVerhältnisAufsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(((c1.gewinn/c1.masse) - (c2.gewinn/c2.masse)));
         }
      }
      private static class ContainerComparatorMasseAbsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(c2.masse - c1.masse);
         }
      }
      private static class ContainerComparatorMasseAufsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(c1.masse - c2.masse);
         }
      }
      private static class ContainerComparatorGewinnAbsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(c2.gewinn - c1.gewinn);
         }
      }
      private static class ContainerComparatorGewinnAufsteigend implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            return (int)Math.signum(c1.gewinn - c2.gewinn);
         }
      }
      private static class ContainerComparatorId implements Comparator<Container> {
         @Override
         public int compare(Container c1, Container c2) {
            // Plain subtraction cannot overflow here because ids run from 0 to at most 99999.
            return c1.id - c2.id;
         }
      }
      
      public static final ContainerComparatorPreisLeistungsVerhältnisAbsteigend PreisLeistungAbsteigend = new ContainerComparatorPreisLeistungsVerhältnisAbsteigend();
      public static final ContainerComparatorMasseAbsteigend MasseAbsteigend = new ContainerComparatorMasseAbsteigend();
      public static final ContainerComparatorGewinnAbsteigend GewinnAbsteigend = new ContainerComparatorGewinnAbsteigend();

      public static final ContainerComparatorPreisLeistungsVerhältnisAufsteigend PreisLeistungAufsteigend = new ContainerComparatorPreisLeistungsVerhältnisAufsteigend();
      public static final ContainerComparatorMasseAufsteigend MasseAufsteigend = new ContainerComparatorMasseAufsteigend();
      public static final ContainerComparatorGewinnAufsteigend GewinnAufsteigend = new ContainerComparatorGewinnAufsteigend();

      static final ContainerComparatorId Id = new ContainerComparatorId();

      final int id;
      public final double masse;
      public final double gewinn;

      private boolean kommtMit;

      Container(int id, double masse, double gewinn) {
         this.id = id;
         this.masse = masse;
         this.gewinn = gewinn;
      }

      void setKommtMit(boolean kommtMit) {
         this.kommtMit = kommtMit;
      }

      boolean getKommtMit() {
         return kommtMit;
      }

   }
   /**
    * getContainer hands out this same array, so a solver that sorts it changes the order ergebnis
    * works with.
    */
   private final Container[] container;

   public Rucksack() {
      this(null);
   }

   public Rucksack(String[] args) {

      // Startwert (standard 0) und Anzahl der zu erzeugenden Container
      int startwert = 0;
      int anzahl = 0;
      try {
         if (args == null || args.length == 0) {
            printClassName(Rucksack.class);
            System.out.print("Anzahl: ");
            Scanner input = new Scanner(System.in);
            args = input.nextLine().trim().replaceAll("\\s+", " ").split(" ");
         }
         // Integer.decode also accepts hex such as 0x14. If only the count is given, args[1]
         // throws, the catch keeps the count already read and the seed stays 0, so "20" gives 20
         // containers from seed 0.
         anzahl = Integer.decode(args[0]);
         startwert = Integer.decode(args[1]);
      } catch (NumberFormatException | ArrayIndexOutOfBoundsException | NullPointerException ex) {
      }

      // Unparsable input leaves anzahl at 0 and ends up here, falling back to a single container.
      if (anzahl <= 0 || anzahl > 100000) {
         System.out.println("Die Anzahl der Container muss zwischen 1 und 100000 liegen.");
         anzahl = 1;
      }


      // Container mit zufaelligen Daten erzeugen
      container = new Container[anzahl];
      // A fixed seed makes the same seed produce the same containers on every run.
      Random r = new Random(startwert);
      for (int n = 0; n < anzahl; n++) {
         // nextInt() % 10000 lies in -9999..9999, so mass ranges from 0.01 to 199.99. The profit
         // factor lies in 1.25..1.75, so mass 100 with nextDouble 0.5 gives profit 150.
         double masse = (r.nextInt() % 10000 + 10000)/100.0;
         // auf zwei Nachkommastellen gerundet
         double gewinn = Math.round(masse*(r.nextDouble()/2 + 1.25)*100)/100.0;

         container[n] = new Container(n, masse, gewinn);
      }
            
      // One candidate per subset: 20 containers give 2^20 = 1048576.
      init(Math.pow(2, anzahl));
   }

   public int getAnzahl() {
      return container.length;
   }

   public Container[] getContainer() {
      return container;
   }

   // maximale Masse: 30 pro Container
   public int getMaxMasse() {
      return container.length*30;
   }


   public void ergebnis(BigInteger kk) {

      boolean[] kombination = new boolean[container.length];
      for (int n = 0; n < container.length; n++) {
         // Bit n selects the container at array position n, so kk = 5 (binary 101) selects
         // positions 0 and 2.
         kombination[n] = kk.testBit(n);
      }

      ergebnis(kombination);
   }

   public void ergebnis(boolean[] kombination) {


      // Container als gewaehlt markieren
      for (int n = 0; n < container.length; n++) {
         // kombination is matched to the current array order, which may differ from id order, and
         // needs at least container.length entries. The array is sorted back by id only
         // afterwards, so each mark stays on its container.
         container[n].setKommtMit(kombination[n]);
      }
      // wieder nach Id sortieren
      Arrays.sort(container, Container.Id);

      // Tabelle nur bis 50 Container ausgeben


      // Masse und Gewinn berechnen
      double m = 0, g = 0;
      if (container.length <= 50) {

         System.out.printf("maximale Masse: %d; %d Angebote\n\n", getMaxMasse(), container.length);
         System.out.print(" Masse  Gewinn          Masse  Gewinn          Masse  Gewinn\n");
         System.out.print("------  ------         ------  ------         ------  ------");
         for (int n = 0; n < container.length; n++) {

            // Three containers per row; an asterisk after an entry marks it as chosen.
            if (n%3 == 0) {
               System.out.print("\n");
            }

            System.out.printf("%6.2f  %6.2f  %c      ", container[n].masse, container[n].gewinn, (container[n].getKommtMit() ? '*' : ' '));

            if (container[n].getKommtMit()) {
               m += container[n].masse;
               g += container[n].gewinn;
            }
         }
      } else {
         for (Container cc : container) {
            if (cc.getKommtMit()) {
               m += cc.masse;
               g += cc.gewinn;
            }
         }
      }
      // Every mass is at least 0.01, so m > 0 exactly when some container was chosen; with none
      // chosen, only the blank lines are printed.
      if (m > 0) {
         System.out.printf((container.length <= 50 ? "\n\n" : "") + "Masse: %.2f; Gewinn: %.2f", m, g);
         super.appendTime(" - ");
      }


      System.out.print("\n\n");
   }
}
