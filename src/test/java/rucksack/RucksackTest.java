/*
 * Tests Rucksack the way a student program calls it, with the Konsole rule capturing System.out
 * and supplying System.in. ausgabe() returns only what was printed since its last call and clears
 * it, so a bare call discards earlier output such as the constructor's.
 */
package rucksack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import beispiele.RucksackLoesung;
import testhilfe.Konsole;

import java.math.BigInteger;

import org.junit.Rule;
import org.junit.Test;

/**
 * Das Rucksackproblem, wie ein Schülerprogramm es aufruft; die Ausgabe wird mitgelesen.
 */
public class RucksackTest {

   @Rule
   public final Konsole konsole = new Konsole();

   private String ausgabe() {
      return konsole.ausgabe();
   }

   /**
    * The expected text stops before the time, which differs from run to run.
    */
   private static String summen(double masse, double gewinn) {
      return String.format("Masse: %.2f; Gewinn: %.2f - Zeit: ", masse, gewinn);
   }

   @Test
   public void beispielFindetDasBesteErgebnis() {
      RucksackLoesung.main(new String[]{"12", "1"});
      Rucksack r = new Rucksack(new String[]{"12", "1"});
      Rucksack.Container[] c = r.getContainer();
      double besteMasse = 0, besterGewinn = 0;
      // Brute force over all 2^12 = 4096 subsets, where bit n of k selects container n. The best
      // profit within getMaxMasse must appear in the example's sum line.
      for (int k = 0; k < 1 << 12; k++) {
         double m = 0, g = 0;
         for (int n = 0; n < 12; n++) if ((k >> n & 1) != 0) {
            m += c[n].masse;
            g += c[n].gewinn;
         }
         if (m <= r.getMaxMasse() && g > besterGewinn) {
            besterGewinn = g;
            besteMasse = m;
         }
      }
      String s = ausgabe();
      assertTrue(s, s.contains("maximale Masse: 360; 12 Angebote"));
      assertTrue(s, s.contains(summen(besteMasse, besterGewinn)));
   }

   @Test
   public void tabelleBis50UndSummen() {
      Rucksack r = new Rucksack(new String[]{"10", "3"});
      Rucksack.Container[] c = r.getContainer();
      ausgabe();
      // 5 is binary 101, so bits 0 and 2 are set.
      r.ergebnis(BigInteger.valueOf(5));   // Container 0 und 2
      String s = ausgabe();
      assertEquals(2, s.chars().filter(z -> z == '*').count());
      // Ten containers at three per row need four rows: 3 + 3 + 3 + 1.
      assertEquals("4 Zeilen zu je 3 Containern", 4, s.lines().filter(z -> z.matches(" *\\d+[.,]\\d\\d .*")).count());
      assertTrue(s, s.contains(String.format("%6.2f  %6.2f  *", c[2].masse, c[2].gewinn)));
      assertTrue(s, s.contains(summen(c[0].masse + c[2].masse, c[0].gewinn + c[2].gewinn)));

      r.ergebnis(new boolean[10]);
      assertFalse("ohne Auswahl keine Summen", ausgabe().contains("; Gewinn:"));

      // Above 50 containers no table is printed, so the output opens directly with the sum line of
      // the one chosen container.
      Rucksack groß = new Rucksack(new String[]{"51", "3"});
      ausgabe();
      boolean[] alle = new boolean[51];
      alle[50] = true;
      groß.ergebnis(alle);
      s = ausgabe();
      assertFalse("keine Tabelle über 50", s.contains("Angebote"));
      assertTrue(s, s.startsWith(summen(groß.getContainer()[50].masse, groß.getContainer()[50].gewinn)));
   }

   @Test
   public void gleicherStartwertGleicheContainer() {
      // Equal seeds give equal containers, while seed 8 already differs at container 0. Five
      // containers give 2^5 = 32 combinations.
      Rucksack a = new Rucksack(new String[]{"5", "7"}), b = new Rucksack(new String[]{"5", "7"});
      Rucksack c = new Rucksack(new String[]{"5", "8"});
      for (int n = 0; n < 5; n++) {
         assertEquals(a.getContainer()[n].masse, b.getContainer()[n].masse, 0);
         assertEquals(a.getContainer()[n].gewinn, b.getContainer()[n].gewinn, 0);
         assertTrue(a.getContainer()[n].masse > 0 && a.getContainer()[n].masse < 200);
      }
      assertNotEquals(a.getContainer()[0].masse, c.getContainer()[0].masse, 0);
      assertTrue(ausgabe().contains("32 Kombinationsmöglichkeiten"));
   }

   @Test
   public void anzahlPrüfungUndEingabe() {
      // 0, 100001 and a non-number are rejected, and the count falls back to 1.
      for (String anzahl : new String[]{"0", "100001", "zwei"}) {
         Rucksack r = new Rucksack(new String[]{anzahl});
         assertEquals(1, r.getAnzahl());
         assertTrue(ausgabe().contains("Die Anzahl der Container muss zwischen 1 und 100000 liegen."));
      }
      // Without arguments the constructor reads the count and the seed from System.in, so the
      // result must equal a Rucksack built from the arguments 3 and 2.
      konsole.eingabe("3  2\n");
      Rucksack r = new Rucksack();
      String s = ausgabe();
      assertTrue(s, s.contains("Rucksack") && s.contains("Anzahl: "));
      assertEquals(new Rucksack(new String[]{"3", "2"}).getContainer()[2].masse, r.getContainer()[2].masse, 0);
   }
}
