package rucksack;

/**
 * Basisklasse der NP-vollständigen Probleme: nennt das Problem, zeigt die Zahl der
 * Kombinationsmöglichkeiten und misst die Zeit bis zum Ergebnis.
 */
public abstract class NPVollstaendig {

   private long startzeit;

   // nennt vor der Eingabe das Problem, das nach der Anzahl fragt
   protected void printClassName(Class<?> problem) {
      System.out.println("NP-vollständiges Problem: " + problem.getSimpleName());
   }

   // letzte Zeile der Konstruktoren: Kombinationsmöglichkeiten ausgeben, Zeitmessung starten
   protected void init(double kombinationsmöglichkeiten) {
      // ganze Zahl, solange sie sich noch lesen lässt
      System.out.printf(kombinationsmöglichkeiten < 1e15 ? "%.0f Kombinationsmöglichkeiten%n" : "%.3e Kombinationsmöglichkeiten%n", kombinationsmöglichkeiten);
      startzeit = System.nanoTime();
   }

   // Text und die Zeit seit init ausgeben
   protected void appendTime(String text) {
      System.out.printf("%sZeit: %.3f s", text, (System.nanoTime() - startzeit) / 1e9);
   }
}
