/*
 * Checks the sorting trainer window by opening a Sortierprogramm subclass, sending key and mouse
 * events straight to its listeners through the Fenster helpers, and reading its private fields by
 * reflection. The window changes state on its own after an event, so each expected state is polled
 * with warteBis rather than asserted at once. Every window is opened through öffne, which records
 * it for the @After method to dispose. Schüler injects chosen faults into its own sortieren and
 * VonBis records the range it is given; the last two tests use Geschwindigkeit and Blinken without
 * a window.
 */
package ixrotix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testhilfe.Fenster.aufEdt;
import static testhilfe.Fenster.bild;
import static testhilfe.Fenster.feld;
import static testhilfe.Fenster.taste;
import static testhilfe.Fenster.warteBis;
import static testhilfe.Fenster.zeichen;

import beispiele.Sortieren;
import fenrerel.Fenrerel;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

/**
 * Der Sortiertrainer im Fenster (500 x 500): Tasten und Klicks gehen über die Listener des
 * Panels, der Zustand wird an Steinen, Schritten und Blinken abgelesen.
 */
public class SortierprogrammTest {

   private Sortierprogramm offen;

   @After
   public void schließen() {
      if (offen != null) offen.dispose();
   }

   private <T extends Sortierprogramm> T öffne(T s) {
      s.init();
      // Stored before the wait, so a timeout in warteBis still leaves the window for schließen to
      // dispose. The generic return type keeps the subclass, so tests can reach fields such as
      // fehler or von.
      offen = s;
      warteBis(s::isShowing);
      bild(s);
      return s;
   }

   private static void pfeil(Fenrerel f, int keyCode) {
      taste(f, keyCode, KeyEvent.CHAR_UNDEFINED);
   }

   /**
    * Two up presses, then the wait confirms schnell() before the test goes on. The speed test
    * shows why two are enough from 50, where a new Geschwindigkeit for ten stones starts: 50 is
    * one step from the slowest 200, and three faster steps lead from 200 to 10.
    */
   private static void schnell(Sortierprogramm s) {
      pfeil(s, KeyEvent.VK_UP);
      pfeil(s, KeyEvent.VK_UP);
      warteBis(() -> geschwindigkeit(s).schnell());
   }

   /**
    * A renamed field makes feld throw an AssertionError that names it.
    */
   private static Steine steine(Sortierprogramm s) {
      return feld(s, "steine");
   }

   private static Schritte schritte(Sortierprogramm s) {
      return feld(s, "schritte");
   }

   private static Blinken blinken(Sortierprogramm s) {
      return feld(s, "blinken");
   }

   private static Geschwindigkeit geschwindigkeit(Sortierprogramm s) {
      return feld(s, "geschwindigkeit");
   }

   /**
    * Reads each stone through stein, so the array is a snapshot that later moves do not change.
    */
   private static int[] werte(Sortierprogramm s) {
      Steine steine = steine(s);
      int[] w = new int[steine.anzahl()];
      for (int n = 0; n < w.length; n++) w[n] = steine.stein(n);
      return w;
   }

   /**
    * True only when position n holds the value n, for example {1, 0, 2, ...} fails at n = 0. The
    * first test checks that the stones are a permutation of 0 to 9.
    */
   private static boolean sortiert(Sortierprogramm s) {
      int[] w = werte(s);
      for (int n = 0; n < w.length; n++) if (w[n] != n) return false;
      return true;
   }

   private static void warteAufEnde(Sortierprogramm s) {
      warteBis(() -> !schritte(s).aktiv());
   }

   // Klick auf die Mitte von Stein n, knapp über dem Boden
   private static void klicke(Sortierprogramm s, int n) {
      int anzahl = steine(s).anzahl();
      double links = -0.03 * anzahl, rechts = 1.03 * anzahl - 0.5;
      // Maps the model range from links to rechts onto pixels 0 to 499. With ten stones links is
      // -0.3 and rechts 9.8, so stone 4 gives 4.55 * 499 / 10.1 ≈ 224.8, rounded to 225.
      int x = (int) Math.round((n + 0.25 - links) * 499 / (rechts - links));
      // 0.05 of a vertical range of 2.5 is 9.98 pixels, so y is 489, just above the bottom row
      // 499.
      int y = (int) Math.round(499 - 0.05 * 499 / 2.5);
      // The listeners are called directly on the event dispatch thread, so the click is handled
      // before aufEdt returns and needs no real mouse or focus.
      aufEdt(() -> {
         for (MouseListener l : s.getMouseListeners())
            l.mouseClicked(new MouseEvent(s, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
      });
   }

   /**
    * A value of fehler that matches no case returns without touching the stones. The field is
    * volatile because the test thread changes it between runs while the program calls sortieren.
    */
   public static class Schüler extends Sortierprogramm {
      public volatile String fehler = "";

      public void sortieren(int n) {
         switch (fehler) {
            // Two swaps, each counted as two operations, then a read one past the last index. The
            // tests expect stein(10) to be reported after 4 operations, with the first three
            // stones rotated.
            case "stein":
               tausche(0, 1);
               tausche(1, 2);
               stein(n);
               break;
            case "tausche":
               tausche(-1, 0);
               break;
            case "markiere":
               markiere(0, n);
               break;
            // Never returns on its own; the program reports it as Endlosschleife without a
            // position.
            case "endlos":
               while (true) tausche(0, 1);
         }
      }
   }

   /**
    * Records the range passed to the two-argument sortieren; volatile so the polling test thread
    * sees it.
    */
   public static class VonBis extends Sortierprogramm {
      public volatile int von = -1, bis = -1;

      public void sortieren(int von, int bis) {
         this.von = von;
         this.bis = bis;
      }
   }

   @Test
   public void fensterMitSteinenUndTastenhilfe() {
      Schüler s = öffne(new Schüler());
      assertEquals(10, steine(s).anzahl());
      int[] sortiert = werte(s);
      Arrays.sort(sortiert);
      assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, sortiert);
      assertEquals("Kasten der Tastenhilfe", Color.blue.getRGB(), bild(s).getRGB(480, 200));

      // Right doubles the stone count and left halves it: 10 to 20, then 20 to 10 to 5, and back
      // to 10 after the down key has set speed 200.
      pfeil(s, KeyEvent.VK_RIGHT);
      warteBis(() -> steine(s).anzahl() == 20);
      pfeil(s, KeyEvent.VK_LEFT);
      pfeil(s, KeyEvent.VK_LEFT);
      warteBis(() -> steine(s).anzahl() == 5);
      pfeil(s, KeyEvent.VK_DOWN);
      warteBis(() -> geschwindigkeit(s).get() == 200);
      pfeil(s, KeyEvent.VK_RIGHT);
      warteBis(() -> steine(s).anzahl() == 10);
      int[] vorher = werte(s);
      zeichen(s, 'm');
      warteBis(() -> !Arrays.equals(vorher, werte(s)));
   }

   @Test
   public void eingebauteVerfahrenSortierenUndZählen() {
      Schüler s = öffne(new Schüler());
      schnell(s);
      String[] namen = {"Bubblesort", "Bubblesort", "Quicksort", "Quicksort", "Maxsort", "Maxsort"};
      char[] tasten = {'b', 'B', 'q', 'Q', 'x', 'X'};
      for (int i = 0; i < tasten.length; i++) {
         int[] vorher = werte(s);
         zeichen(s, 'm');
         // Besides the change, both the program's sorted flag and the value check must report
         // unsorted, so the sort that follows has stones to move.
         warteBis(() -> !Arrays.equals(vorher, werte(s)) && !steine(s).sortiert() && !sortiert(s));
         zeichen(s, tasten[i]);
         warteBis(() -> steine(s).sortiert());
         warteAufEnde(s);
         assertTrue(tasten[i] + " sortiert", sortiert(s));
         assertEquals(namen[i], feld(s, "name"));
         assertTrue(schritte(s).leseschreibzugriffe() > 0);
      }
   }

   @Test
   public void zählenDerLeseUndSchreiboperationen() {
      Schüler s = öffne(new Schüler());
      schnell(s);
      zeichen(s, 'x');
      warteBis(() -> "Maxsort".equals(feld(s, "name")));
      // Maxsort liest 2 + 3 + ... + 10 = 54 Steine und tauscht höchstens 9-mal
      int zugriffe = schritte(s).leseschreibzugriffe();
      // Each swap counts as two operations, as the fault test shows with two swaps giving 4, so
      // nine swaps allow at most 54 + 18 = 72.
      assertTrue("Maxsort: " + zugriffe, zugriffe >= 54 && zugriffe <= 54 + 2 * 9);
      warteAufEnde(s);
      // sortierte Steine: Bubblesort liest einmal durch und hört ohne Tausch auf
      zeichen(s, 'b');
      warteBis(() -> "Bubblesort".equals(feld(s, "name")));
      assertEquals(10, schritte(s).leseschreibzugriffe());
   }

   @Test
   public void eigenesSortierenMitEnter() {
      Sortieren s = öffne(new Sortieren());
      schnell(s);
      taste(s, KeyEvent.VK_ENTER, '\n');
      warteBis(() -> steine(s).sortiert());
      warteAufEnde(s);
      assertTrue(sortiert(s));
      assertNull(feld(s, "name"));
      assertNull(feld(s, "exception"));
      assertEquals("fertig", schritte(s).getText());
   }

   @Test
   public void fehlerImEigenenSortierenWerdenAngezeigt() {
      Schüler s = öffne(new Schüler());
      schnell(s);
      String[][] fälle = {
            {"stein", "stein(10)"},
            {"tausche", "tausche(-1, 0)"},
            {"markiere", "markiere(0, 10, -1)"},
            {"endlos", "Endlosschleife"}};
      for (String[] fall : fälle) {
         s.fehler = fall[0];
         // The previous case's exception can still be in the field, so the wait needs a different
         // object and not just a non-null one.
         Object alt = feld(s, "exception");
         taste(s, KeyEvent.VK_ENTER, '\n');
         // Carries the polled value out of the lambda, which can only capture effectively final
         // locals.
         AtomicReference<SortierException> neu = new AtomicReference<>();
         warteBis(() -> {
            neu.set(feld(s, "exception"));
            return neu.get() != null && neu.get() != alt;
         });
         SortierException e = neu.get();
         assertEquals(fall[1], e.getTextFehler());
         assertEquals(!fall[0].equals("endlos"), e.hasPosition());
         // die 600000 aufgezeichneten Schritte der Endlosschleife nicht alle abspielen
         if (fall[0].equals("endlos")) taste(s, KeyEvent.VK_ESCAPE, (char) 27);
         warteAufEnde(s);
      }
   }

   @Test
   public void abspielenEndetAmFehlerhaftenSchritt() {
      Schüler s = öffne(new Schüler());
      schnell(s);
      int[] w = werte(s);
      s.fehler = "stein";
      taste(s, KeyEvent.VK_ENTER, '\n');
      warteBis(() -> feld(s, "exception") != null);
      SortierException e = feld(s, "exception");
      assertEquals("nach 4 Lese- und Schreiboperationen", e.getTextPosition());
      warteAufEnde(s);
      // beide Tauschvorgänge sind abgespielt, der fehlerhafte Zugriff nicht
      int[] erwartet = {w[1], w[2], w[0]};
      assertArrayEquals(erwartet, Arrays.copyOf(werte(s), 3));
      assertArrayEquals(Arrays.copyOfRange(w, 3, 10), Arrays.copyOfRange(werte(s), 3, 10));
   }

   @Test
   public void sortierenMitVonUndBis() {
      VonBis s = öffne(new VonBis());
      taste(s, KeyEvent.VK_ENTER, '\n');
      // With ten stones the range passed is 0 to 9, with the last index included.
      warteBis(() -> s.bis == 9);
      assertEquals(0, s.von);
   }

   @Test
   public void escHältAnUndWGehtWeiter() {
      Sortieren s = öffne(new Sortieren());
      taste(s, KeyEvent.VK_ENTER, '\n');
      warteBis(() -> schritte(s).aktiv());
      taste(s, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> !schritte(s).aktiv());
      assertTrue(schritte(s).weitermöglich());
      zeichen(s, 'w');
      warteBis(() -> schritte(s).aktiv());
      schnell(s);
      warteAufEnde(s);
      assertTrue(sortiert(s));

      // A click on a stone of the sorted row starts it blinking; Esc and 'w' then stop and resume
      // the blinking just as they do playback.
      klicke(s, 4);
      warteBis(() -> blinken(s).aktiv());
      taste(s, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> !blinken(s).aktiv());
      zeichen(s, 'w');
      warteBis(() -> blinken(s).aktiv());
   }

   @Test
   public void zweiKlicksTauschenZweiSteine() {
      Schüler s = öffne(new Schüler());
      schnell(s);
      int[] w = werte(s);
      // The first click starts stone 2 blinking. The second click, on 7, ends the blinking and
      // swaps the two stones, which then shows in the values.
      klicke(s, 2);
      warteBis(() -> blinken(s).aktiv() && blinken(s).nummer() == 2);
      klicke(s, 7);
      warteBis(() -> !blinken(s).aktiv());
      warteBis(() -> werte(s)[2] == w[7]);
      warteAufEnde(s);
      assertEquals(w[2], werte(s)[7]);
   }

   @Test
   public void geschwindigkeitsstufenUndNurSchnellAb200() {
      // Trace for ten stones: the speed starts at 50 with text Geschwindigkeit 2, and one slower
      // step gives 200, the slowest. Three faster steps then reach 10, where schnell is true and
      // no faster step is left.
      Geschwindigkeit g = new Geschwindigkeit(10);
      assertEquals(50, g.get());
      assertEquals("Geschwindigkeit 2", g.text());
      assertTrue(g.langsamerwennmöglich());
      assertEquals(200, g.get());
      assertFalse(g.langsamerwennmöglich());
      assertTrue(g.schnellerwennmöglich() && g.schnellerwennmöglich() && g.schnellerwennmöglich());
      assertEquals(10, g.get());
      assertTrue(g.schnell());
      assertEquals("maximale Geschwindigkeit", g.text());
      assertFalse(g.schnellerwennmöglich());
      g.langsamerwennmöglich();
      // After one slower step, switching to 200 stones forces 10 and allows nothing slower; 100
      // stones then give 20.
      g.steine(200);
      assertTrue(g.schnell());
      assertEquals(10, g.get());
      assertFalse(g.langsamermöglich());
      g.steine(100);
      assertEquals(20, g.get());
   }

   @Test
   public void blinkenHältAnUndGehtEinmalWeiter() {
      // start(3) gives -1 before the first step and 3 after it. A first stop(true) keeps a resume
      // possible and a second one drops it; weiter resumes once and then clears that possibility.
      Blinken b = new Blinken();
      b.start(3);
      assertEquals(-1, b.nichtzeichnen());
      b.step();
      assertEquals(3, b.nichtzeichnen());
      b.stop(true);
      assertFalse(b.aktiv());
      assertTrue(b.weitermöglich());
      b.stop(true);
      assertFalse("zweites Anhalten löscht das Weiter", b.weitermöglich());
      b.start(3);
      b.step();
      b.stop(true);
      b.weiter();
      assertTrue(b.aktiv());
      assertEquals(3, b.nichtzeichnen());
      b.weiter();
      assertFalse(b.weitermöglich());
   }
}
