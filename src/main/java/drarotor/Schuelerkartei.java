/*
 * Builds a card index of distinct names with birth dates for a search exercise. The constructor
 * forms every surname–first-name pair, shuffles them, keeps the first anzahl (capped at MAXSIZE)
 * and sorts them with compare. It then draws one birth date per name into a parallel array. The
 * accessors read both arrays by the same index, and compare is public so that a search can use the
 * order the index was sorted by.
 */
package drarotor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * Kartei von Schülern, aufsteigend nach {@link #compare(String, String)} sortiert, damit man darin
 * binär suchen kann. Die Namen ("Nachname, Vorname") stammen aus Listen häufiger Vor- und
 * Nachnamen, jeder kommt höchstens einmal vor; jede neue Kartei wird neu ausgelost.
 */
public class Schuelerkartei {

   private static final String[] VORNAMEN = {
      "Anna", "Ben", "Clara", "David", "Elias", "Emilia", "Emma", "Felix", "Finn", "Greta",
      "Hannah", "Henry", "Ida", "Jakob", "Jonas", "Julia", "Karl", "Lara", "Lea", "Leon",
      "Lena", "Lina", "Luca", "Luis", "Maja", "Marie", "Max", "Mia", "Moritz", "Noah",
      "Oskar", "Paul", "Sophie", "Theo", "Tim", "Tom"
   };

   private static final String[] NACHNAMEN = {
      "Bauer", "Becker", "Braun", "Fischer", "Frank", "Fuchs", "Hahn", "Hartmann", "Hoffmann",
      "Huber", "Jäger", "Keller", "Klein", "Koch", "König", "Krause", "Krüger", "Lang", "Lehmann",
      "Maier", "Meyer", "Möller", "Müller", "Neumann", "Otto", "Peters", "Richter", "Roth",
      "Schäfer", "Schmid", "Schneider", "Schröder", "Schulz", "Schwarz", "Sommer", "Vogel",
      "Wagner", "Walter", "Weber", "Wolf", "Zimmermann"
   };

   /**
    * The lists give 41 × 36 = 1476 distinct pairs, so a full index of 1200 never runs out of
    * names.
    */
   private static final int MAXSIZE = 1200;

   // deutsche Sortierung: Umlaute stehen bei ihren Grundbuchstaben
   private static final Collator collator = Collator.getInstance(Locale.GERMAN);

   private final Random random = new Random();
   private final String[] namen;
   private final String[] geburtsdaten;

   public Schuelerkartei() {
      this(MAXSIZE);
   }

   public Schuelerkartei(int anzahl) {
      ArrayList<String> alle = new ArrayList<>();
      for (String nachname : NACHNAMEN)
         for (String vorname : VORNAMEN)
            alle.add(nachname + ", " + vorname);
      // Shuffling before taking the prefix makes each index a random subset. Every pair is built
      // once, so the subset has no duplicates.
      Collections.shuffle(alle, random);
      // anzahl 0 gives an empty index, and a negative anzahl makes subList throw
      // IndexOutOfBoundsException.
      ArrayList<String> auswahl = new ArrayList<>(alle.subList(0, Math.min(anzahl, MAXSIZE)));
      auswahl.sort(Schuelerkartei::compare);
      namen = auswahl.toArray(new String[0]);
      // Schulkinder: 6 bis 19 Jahre alt
      geburtsdaten = new String[namen.length];
      int jahr = java.time.Year.now().getValue();
      for (int n = 0; n < namen.length; n++) {
         // Days run only 1..28, so every month is valid. nextInt(14) yields 0..13, so the birth
         // year lies between jahr-19 and jahr-6.
         geburtsdaten[n] = String.format("%02d.%02d.%d", 1 + random.nextInt(28), 1 + random.nextInt(12), jahr - 19 + random.nextInt(14));
      }
   }

   public static int getMaxSize() {
      return MAXSIZE;
   }

   public int size() {
      return namen.length;
   }

   public String getName(int n) {
      return namen[n];
   }

   public String getGeburtsdatum(int n) {
      return geburtsdaten[n];
   }

   // nurVorhandene: ein Name aus der Kartei, sonst aus allen möglichen Namen
   public String getRandom(boolean nurVorhandene) {
      // Needs a non-empty index, because random.nextInt(0) throws IllegalArgumentException.
      if (nurVorhandene) return namen[random.nextInt(namen.length)];
      // Any of the 1476 pairs can come out here, so the name may be missing from the index.
      return NACHNAMEN[random.nextInt(NACHNAMEN.length)] + ", " + VORNAMEN[random.nextInt(VORNAMEN.length)];
   }

   /**
    * A linear scan with exact equals, independent of the sorted order and of the collator.
    */
   public boolean schülerInKartei(String name) {
      for (String s : namen)
         if (s.equals(name)) return true;
      return false;
   }

   public static int compare(String s1, String s2) {
      return collator.compare(s1, s2);
   }
}
