/*
 * Travelling-salesman instance for NPVollstaendig: the constructor picks a city source from the
 * arguments, fills städte and passes (n-1)! candidate routes to init. A solver reports one route
 * or a list of routes to ergebnis. ergebnis prints the visiting order for small instances, the
 * route length and the time, and opens a TspFrame for up to 1000 cities. Those frames are kept in
 * a static list so that the next Tsp can dispose of them, unless its last argument is "+".
 */
package rucksack;

import fenrerel.Fenrerel;

import java.util.ArrayList;
import java.util.Scanner;

public class Tsp extends NPVollstaendig {

   /**
    * An inner class, so entfernung(int) can look up other cities in the enclosing instance's
    * städte. id is an index into that array, and getNummer shows it 1-based.
    */
   public class Stadt {
      
      public final int id;
       
      private final int x;
      private final int y;
      private final String beschreibung;

      Stadt(int id, int x, int y, String beschreibung) {
         this.id = id;
         this.x = x;
         this.y = y;
         this.beschreibung = beschreibung;
      }
      
      public double entfernung(Stadt ss) {
         // Euclidean distance: (0,0) to (3,4) gives 5.
         return Math.sqrt((x - ss.x)*(x - ss.x) + (y - ss.y)*(y - ss.y));
      }
      public double entfernung(int id) {
         return entfernung(städte[id]);
      }
      
      int getX() {
         return x;
      }
      
      int getY() {
         return y;
      }
      
      String getBeschreibung() {
         return beschreibung;
      }
      
      int getNummer() {
         // Nummern werden von 1 - n vergeben
         return id + 1;
      }
   }
   
   public abstract static class Daten {
      
      abstract Stadt[] getStädte(int anzahl, Tsp tsp);
   }
   
   // erzeugt eine Stadt fuer die Daten-Klassen
   public Stadt erzeugeStadt(int id, int x, int y, String beschreibung) {
      return new Stadt(id, x, y, beschreibung);
   }  

   // Fenster nur zum Schliessen aller aufbewahren
   private static ArrayList<Fenrerel> fensterListe = new ArrayList<>();
   private final Stadt[] städte;

   public Tsp() {
      this(null);
   }

   
   public Tsp(String[] args) {
      
      // Anzahl der Staedte
      int anzahl = 0;
      Daten daten;
      // evtl. Fenster schliessen
      boolean dispose = true;
            
      try {
         if (args == null || args.length == 0) {
            printClassName(Tsp.class);
            Scanner input = new Scanner(System.in);
            System.out.print("Anzahl: ");
            args = input.nextLine().trim().replaceAll("\\s+", " ").split(" ");
         }
         
         // Fenster beibehalten
         if (args.length > 0 && args[args.length - 1].equals("+")) dispose = false;
         
         // A named source on its own passes -1 as the count to getStädte.
         if (args[0].equalsIgnoreCase("P") || args[0].equalsIgnoreCase("Platine")) {
            daten = TspDatenPlatine.daten;
            anzahl = -1;
         } else if (args[0].equalsIgnoreCase("B") || args[0].equalsIgnoreCase("Bayern")) {
            daten = TspDatenBayern.daten;
            anzahl = -1;
         } else {
            // With a number first, args[1] names the source or is the seed for TspDatenStandard.
            // If args[1] is missing, the exception comes after anzahl is set, so "12" gives 12
            // cities from TspDatenStandard(0); an unparsable count gives 0.
            anzahl = Integer.decode(args[0]); 
            
            if (args[1].equalsIgnoreCase("P") || args[1].equalsIgnoreCase("Platine"))
               daten = TspDatenPlatine.daten;
            else if (args[1].equalsIgnoreCase("B") || args[1].equalsIgnoreCase("Bayern"))
               daten = TspDatenBayern.daten;
            else daten = new TspDatenStandard(Integer.decode(args[1]));
         }
      } catch (NumberFormatException | ArrayIndexOutOfBoundsException | NullPointerException ex) {
         daten = new TspDatenStandard(0);
      }
      
      städte = daten.getStädte(anzahl, this);
      
      if (dispose) {
         // evtl. alle vorherigen Fenster schliessen
         for (Fenrerel fenster : fensterListe)
            fenster.dispose();
         fensterListe.clear();
      }
      
      // Anzahl der Kombinationsmöglichkeiten berechnen
      double kombinationsmöglichkeiten = 1.00;
      // Product of 2..n-1, which is (n-1)!: five cities give 2*3*4 = 24.
      for (int n = 2; n < städte.length; n++) {
         kombinationsmöglichkeiten *= n;
      }
      
      init(kombinationsmöglichkeiten);
   }
   

   public int getAnzahl() {
      return städte.length;
   }
   
   public Stadt[] getStädte() {
      return städte;
   }
   
   // erste Route ausgeben, alle Routen anzeigen
   public void ergebnis(ArrayList<Stadt[]> routen) {
      // routen must not be empty; its first route is printed, and all routes are passed to the
      // frame.
      ergebnis(routen.get(0), routen);
   }
   
   public void ergebnis(Stadt[] route) {
      ergebnis(route, null);
   }
   
   // Route ausgeben und anzeigen
   private void ergebnis(Stadt[] route, ArrayList<Stadt[]> routen) {
      
      Fenrerel main = null;
      
      if (route.length > 0 && route[0] != null) {

         boolean korrekteRoute = true;
         // A null anywhere skips the printed output, but the frame is still drawn with this route.
         for (Stadt ss : route) if (ss == null) korrekteRoute = false;
         
         if (korrekteRoute) {
            
            // gibt es nur bei wenigen Staedten
            if (städte.length < 50) {
               
               System.out.println();   // Trenn-Leerzeile
            
               // Route selber ausgeben
               System.out.print(route[0].getNummer());
               for (int n = 1; n < route.length; n++) {
                  System.out.print("-" + route[n].getNummer());
                  // Breaks the line after every 20 numbers unless the route ends there.
                  if (n%20 == 19 && n+1 < route.length) System.out.println(); // Zeilenumbruch
               }
            
               System.out.println();
            }

            // Laenge berechnen
            double länge = 0;
            // Sums consecutive legs only, with no leg from the last city back to the first. The
            // total is then rounded to one decimal, so 123.456 prints as 123.5.
            for (int n = 0; n < route.length - 1; n++)
               länge += route[n].entfernung(route[n + 1]);

            // Streckenlaenge ausgeben
            System.out.print(städte.length + " Städte, Länge: " + Math.round(länge*10)/10.0);
            appendTime(" - ");
            System.out.print("\n\n");
         }
         
         // Grafik nur bis 1000 Staedte
         if (städte.length <= 1000) {
            if (routen != null) main = new TspFrame(städte, routen);
            else main = new TspFrame(städte, route);
         }
         
      } else {
         // leeres TspFrame anzeigen
         main = new TspFrame(städte);
      }
      // Same limit as above: with more than 1000 cities no frame is initialised or kept, and main
      // may be null here.
      if (städte.length <= 1000) {
         main.init(750, 750);
         fensterListe.add(main);
      }
   }
}
