/*
 * Tests Tsp with cities from a seed, from the board data and from the Bavaria data, and checks the
 * route printed to the console and the TspFrame windows. The windows are held in Tsp's private
 * static list fensterListe, which is read by reflection. The @After method disposes every window
 * in that list.
 */
package rucksack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testhilfe.Fenster.warteBis;
import static testhilfe.Fenster.zeichen;

import beispiele.TspLoesung;
import fenrerel.Fenrerel;
import testhilfe.Konsole;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * Das Problem des Handlungsreisenden: Daten, Ergebnis auf der Konsole und im TspFrame.
 */
public class TspTest {

   @Rule
   public final Konsole konsole = new Konsole();

   @After
   public void schließen() {
      for (Fenrerel f : fenster()) f.dispose();
   }

   private String ausgabe() {
      return konsole.ausgabe();
   }


   private static List<Fenrerel> fenster() {
      try {
         // The field is static, so get is called with null. Returning a copy lets schließen loop
         // over a snapshot even if disposing changes the list.
         java.lang.reflect.Field f = Tsp.class.getDeclaredField("fensterListe");
         f.setAccessible(true);
         @SuppressWarnings("unchecked")
         List<Fenrerel> l = (List<Fenrerel>) f.get(null);
         return new ArrayList<>(l);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   /**
    * The newest window is the last list entry; the wait makes sure it is on screen.
    */
   private static TspFrame letztesFenster() {
      List<Fenrerel> l = fenster();
      TspFrame f = (TspFrame) l.get(l.size() - 1);
      warteBis(f::isShowing);
      return f;
   }

   /**
    * Turns indices into cities; the tests repeat the first index at the end to close the tour.
    */
   private static Tsp.Stadt[] rundreise(Tsp tsp, int... folge) {
      Tsp.Stadt[] route = new Tsp.Stadt[folge.length];
      for (int n = 0; n < folge.length; n++) route[n] = tsp.getStädte()[folge[n]];
      return route;
   }

   @Test
   public void städteAusZufallPlatineUndBayern() {
      // The same seed gives the same coordinates; for 10 cities the output names 9! = 362880
      // combinations.
      Tsp a = new Tsp(new String[]{"10", "5"}), b = new Tsp(new String[]{"10", "5"});
      assertEquals(10, a.getAnzahl());
      for (int n = 0; n < 10; n++) {
         assertEquals(a.getStädte()[n].getX(), b.getStädte()[n].getX());
         assertEquals(a.getStädte()[n].getY(), b.getStädte()[n].getY());
      }
      assertTrue(ausgabe().contains("362880 Kombinationsmöglichkeiten"));

      // "P" and "Platine" both select the board data, so with a count of 10 city 9 matches the
      // full board.
      Tsp platine = new Tsp(new String[]{"P"});
      assertTrue(platine.getAnzahl() > 100);
      Tsp zehn = new Tsp(new String[]{"10", "Platine"});
      assertEquals(10, zehn.getAnzahl());
      assertEquals(platine.getStädte()[9].getX(), zehn.getStädte()[9].getX());

      // "Bayern" and "B" select the 80 Bavarian cities, München first; a count of 3 limits them.
      Tsp bayern = new Tsp(new String[]{"Bayern"});
      assertEquals(80, bayern.getAnzahl());
      assertEquals("München", bayern.getStädte()[0].getBeschreibung());
      assertEquals(3, new Tsp(new String[]{"3", "B"}).getAnzahl());
      // Norden oben: Hof liegt über München
      for (Tsp.Stadt s : bayern.getStädte())
         if (s.getBeschreibung().equals("Hof")) assertTrue(s.getY() > bayern.getStädte()[0].getY());

      ausgabe();
      // A non-number count falls back to 1; the input "B" through System.in gives the Bavarian
      // cities again.
      assertEquals(1, new Tsp(new String[]{"viele"}).getAnzahl());
      assertTrue(ausgabe().contains("Die Anzahl der Städte muss zwischen 1 und 100000 liegen."));
      konsole.eingabe("B\n");
      assertEquals(80, new Tsp().getAnzahl());
      String s = ausgabe();
      assertTrue(s, s.contains("Tsp") && s.contains("Anzahl: "));
   }

   @Test
   public void beispielZeigtRouteUndLänge() {
      TspLoesung.main(new String[]{"30", "7"});
      String s = ausgabe();
      // Rundreise über 30 Städte zurück zu 1, nach je 20 Nummern ein Zeilenumbruch
      assertTrue(s, s.matches("(?s).*\\n1(-\\d+\\n?){29}-1\\n30 Städte, Länge: [0-9.]+ - Zeit: .*"));
      TspFrame f = letztesFenster();
      // The backreference \1 requires the shown route number to equal the total, that is, the last
      // route.
      warteBis(() -> f.getFrame().getTitle().matches("Route Nummer (\\d+) von \\1"));
   }

   @Test
   public void routeAusgebenUndImFensterZeigen() {
      Tsp tsp = new Tsp(new String[]{"4", "2"});
      Tsp.Stadt[] s = tsp.getStädte();
      ausgabe();
      // The tour 0, 2, 1, 3, 0 prints one-based as 1-3-2-4-1. The length is rounded to one
      // decimal, for example 123.456 * 10 = 1234.56, which rounds to 1235 and divided by 10.0
      // gives 123.5.
      tsp.ergebnis(rundreise(tsp, 0, 2, 1, 3, 0));
      double länge = s[0].entfernung(s[2]) + s[2].entfernung(s[1]) + s[1].entfernung(s[3]) + s[3].entfernung(s[0]);
      String text = ausgabe();
      assertTrue(text, text.contains("\n1-3-2-4-1\n4 Städte, Länge: " + Math.round(länge * 10) / 10.0 + " - Zeit: "));
      assertTrue(letztesFenster().isShowing());

      // eine Lücke in der Route: keine Ausgabe, aber das Fenster
      tsp.ergebnis(new Tsp.Stadt[]{s[0], null, s[1]});
      assertFalse(ausgabe().contains("Länge"));
      // Both ergebnis calls opened a window, so the list holds two.
      assertEquals(2, fenster().size());
   }

   @Test
   public void tastenVierUndAchtBlätternDurchDieRouten() {
      Tsp tsp = new Tsp(new String[]{"4", "2"});
      ArrayList<Tsp.Stadt[]> routen = new ArrayList<>();
      routen.add(rundreise(tsp, 0, 1, 2, 3, 0));
      routen.add(rundreise(tsp, 0, 2, 1, 3, 0));
      routen.add(rundreise(tsp, 0, 1, 3, 2, 0));
      routen.add(rundreise(tsp, 0, 2, 1, 3, 0));
      // The window starts at the last of the four routes. Each '4' moves one title back through
      // the list below, three titles per route with the two-dot title first, and '8' runs through
      // the same titles forward.
      tsp.ergebnis(routen);
      TspFrame f = letztesFenster();
      String[] titel = {
            "Route Nummer 3 von 4 ..", "Route Nummer 3 von 4 .", "Route Nummer 3 von 4",
            "Route Nummer 2 von 4 ..", "Route Nummer 2 von 4 .", "Route Nummer 2 von 4",
            "Route Nummer 1 von 4 ..", "Route Nummer 1 von 4 .", "Route Nummer 1 von 4"};
      warteBis(() -> "Route Nummer 4 von 4".equals(f.getFrame().getTitle()));
      for (String t : titel) {
         zeichen(f, '4');
         warteBis(() -> t.equals(f.getFrame().getTitle()));
      }
      zeichen(f, '8');
      warteBis(() -> "Route Nummer 1 von 4 .".equals(f.getFrame().getTitle()));
      zeichen(f, '8');
      zeichen(f, '8');
      warteBis(() -> "Route Nummer 2 von 4".equals(f.getFrame().getTitle()));
      // Character 27, Escape, closes the frame.
      zeichen(f, (char) 27);
      warteBis(() -> !f.getFrame().isDisplayable());
   }

   @Test
   public void plusBehältFrühereFenster() {
      // A Tsp without "+" disposes the earlier windows and empties the list, while with "+" they
      // stay open. The third Tsp, again without "+", therefore closes the first window.
      Tsp tsp = new Tsp(new String[]{"5", "1"});
      tsp.ergebnis(tsp.getStädte());
      TspFrame erstes = letztesFenster();
      Tsp zweiter = new Tsp(new String[]{"5", "1", "+"});
      zweiter.ergebnis(zweiter.getStädte());
      letztesFenster();
      assertTrue(erstes.getFrame().isDisplayable());
      new Tsp(new String[]{"5", "1"});
      assertTrue(fenster().isEmpty());
      assertFalse(erstes.getFrame().isDisplayable());
   }
}
