/*
 * Tests the binary-search window by operating its Swing components on the event thread. öffne
 * builds and shows a GUI inside aufEdt and stores it in gui so that schließen disposes it. finde
 * walks the component tree for a button with a given label or the first component of a type, and
 * text, bereich, klicke and eingabe use it to read or drive the text area, the range label, the
 * buttons and the input field. gesucht and letzteZeile parse the log: its first line names the
 * sought name and its last line holds the latest step. Endlos and Langsam check how an Automatik
 * run is aborted.
 */
package drarotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testhilfe.Fenster.aufEdt;
import static testhilfe.Fenster.warteBis;

import beispiele.BinaereSuche;

import java.awt.Component;
import java.awt.Container;
import java.time.Year;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Das Fenster zur binären Suche, bedient über seine Knöpfe, das Eingabefeld und die Checkbox.
 */
public class GUITest {

   private GUI gui;

   @After
   public void schließen() {
      if (gui != null) aufEdt(gui::dispose);
   }

   private <T extends GUI> T öffne(Supplier<T> neu) {
      AtomicReference<T> r = new AtomicReference<>();
      // Construction and setVisible both run on the event thread. The AtomicReference carries the
      // instance out and is read after aufEdt returns.
      aufEdt(() -> {
         r.set(neu.get());
         r.get().setVisible(true);
      });
      gui = r.get();
      return r.get();
   }

   @SuppressWarnings("unchecked")
   private static <T extends Component> T finde(Container c, Class<T> typ, String text) {
      for (Component k : c.getComponents()) {
         // With text null, the first component of the type matches; otherwise only a button whose
         // label equals text matches. The search is depth-first in component order and returns
         // null if nothing is found.
         if (typ.isInstance(k) && (text == null || (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))))
            return (T) k;
         if (k instanceof Container) {
            T t = finde((Container) k, typ, text);
            if (t != null) return t;
         }
      }
      return null;
   }

   private String text() {
      AtomicReference<String> t = new AtomicReference<>();
      aufEdt(() -> t.set(finde(gui, JTextArea.class, null).getText()));
      return t.get();
   }

   private String bereich() {
      AtomicReference<String> t = new AtomicReference<>();
      aufEdt(() -> t.set(finde(gui, JLabel.class, null).getText()));
      return t.get();
   }

   private void klicke(String knopf) {
      aufEdt(() -> finde(gui, AbstractButton.class, knopf).doClick());
   }

   private void eingabe(String s) {
      aufEdt(() -> {
         JTextField feld = finde(gui, JTextField.class, null);
         feld.setText(s);
         feld.postActionEvent();
      });
   }

   // "Suche Name." bzw. "Suche Name (nicht in der Kartei)."
   private String gesucht() {
      String erste = text().split("\n")[0];
      // Cuts off the six-character prefix "Suche " and the final period, then drops the marker;
      // e.g. "Suche Koch, Ida." gives "Koch, Ida".
      return erste.substring(6, erste.length() - 1).replace(" (nicht in der Kartei)", "");
   }

   private String letzteZeile() {
      String[] zeilen = text().split("\n");
      return zeilen[zeilen.length - 1];
   }

   @Test
   public void neueRundeMitJederGrößeUndReset() {
      öffne(GUI::new);
      // A fresh window holds 1000 entries, shown as the range 0 ... 999; each size button starts a
      // round of that size.
      assertEquals("(0 ... 999)", bereich());
      klicke("50");
      assertEquals("(0 ... 49)", bereich());
      assertTrue(text().startsWith("Suche "));
      assertTrue(Schuelerkartei.getMaxSize() > 1000);
      klicke(Integer.toString(Schuelerkartei.getMaxSize()));
      assertEquals("(0 ... " + (Schuelerkartei.getMaxSize() - 1) + ")", bereich());
      klicke("50");
      // ohne "nur Vorhandene Einträge" fehlt der Name bald einmal in der Kartei
      klicke("nur Vorhandene Einträge");
      boolean fehlt = false;
      for (int n = 0; n < 100 && !fehlt; n++) {
         klicke("reset");
         fehlt = text().contains("(nicht in der Kartei)");
      }
      assertTrue(fehlt);
      klicke("nur Vorhandene Einträge");
      // With only existing names, none of 100 rounds may report a missing name.
      for (int n = 0; n < 100; n++) {
         klicke("reset");
         assertTrue(text().startsWith("Suche ") && !text().contains("(nicht in der Kartei)"));
      }
   }

   @Test
   public void handsucheFindetDenNamenMitGeburtsdatum() {
      öffne(GUI::new);
      klicke("100");
      String name = gesucht();
      // Runs the binary search by hand through the input field. Each entered index must echo as a
      // line "%4d: name", and the line of the hit ends with the birth date and the step count.
      int links = 0, rechts = 99, schritte = 0;
      while (true) {
         int mitte = (links + rechts) / 2;
         eingabe(Integer.toString(mitte));
         schritte++;
         String zeile = letzteZeile();
         assertTrue(zeile, zeile.startsWith(String.format("%4d: ", mitte)));
         if (zeile.contains(" Schritte")) {
            assertTrue(zeile, zeile.matches(".*" + name + " \\d\\d\\.\\d\\d\\.\\d{4} - " + schritte + " Schritte"));
            break;
         }
         // substring(6) skips the index, padded to four characters, and ": ".
         int vergleich = GUI.compare(name, zeile.substring(6));
         assertTrue(vergleich != 0);
         if (vergleich < 0) rechts = mitte - 1;
         else links = mitte + 1;
      }
      // das nächste Enter beginnt eine neue Runde
      eingabe("0");
      // A new round has not logged any index line yet, so its text contains no ':'.
      assertTrue(text().startsWith("Suche ") && !text().contains(":"));
   }

   @Test
   public void falscheEingabenZählenKeinenSchritt() {
      öffne(GUI::new);
      klicke("50");
      String vorher = text();
      // Text, 50 in a 0..49 round and -1 must leave the log unchanged, while "0x2" is expected to
      // be read as index 2.
      eingabe("abc");
      eingabe("50");
      eingabe("-1");
      assertEquals(vorher, text());
      eingabe("0x2");
      assertTrue(letzteZeile().startsWith("   2: "));
   }

   @Test
   public void automatikSuchtBinär() {
      BinaereSuche suche = öffne(BinaereSuche::new);
      klicke("Automatik");
      warteBis(() -> text().contains(" Schritte"));
      String treffer = text().split("\n")[text().split("\n").length - 1];
      assertTrue(treffer, treffer.contains(gesucht()));
      int schritte = text().split("\n").length - 2;
      // 1000 entries need at most 10 probes, since 2^10 = 1024 > 1000.
      assertTrue("binär: höchstens 10 Schritte bei 1000", schritte <= 10);
      // The Automatik button is back once the run has ended.
      warteBis(() -> finde(suche, AbstractButton.class, "Automatik") != null);

      // ein Name, der fehlt, wird gemeldet
      klicke("nur Vorhandene Einträge");
      // Resets until a round asks for a name missing from the index. automatik must then print its
      // message after the loop runs out.
      do klicke("reset"); while (!text().contains("(nicht in der Kartei)"));
      klicke("Automatik");
      warteBis(() -> letzteZeile().equals(gesucht() + " ist nicht in der Kartei."));
   }

   public static class Endlos extends GUI {
      public volatile boolean abgebrochen;

      /**
       * Loops on getAnzahl until the abort makes that call throw an Error, which is recorded and
       * rethrown.
       */
      public void automatik(String name) {
         try {
            while (true) getAnzahl();
         } catch (Error e) {
            abgebrochen = true;
            throw e;
         }
      }
   }

   @Test
   public void automatikLässtSichAbbrechen() {
      Endlos endlos = öffne(Endlos::new);
      klicke("Automatik");
      klicke("abbruch");
      warteBis(() -> endlos.abgebrochen);
      warteBis(() -> finde(endlos, AbstractButton.class, "Automatik") != null);
   }

   public static class Langsam extends GUI {
      private final AtomicInteger läufe = new AtomicInteger();
      public final List<String> enden = new CopyOnWriteArrayList<>();

      public void automatik(String name) {
         // The first run is aborted during the sleep or at getName, and the second must finish, so
         // an abort must not reach the new run.
         int lauf = läufe.incrementAndGet();
         try {
            getAnzahl();
            Thread.sleep(300);
            getName(0);
            enden.add(lauf + " fertig");
         } catch (Error | InterruptedException e) {
            enden.add(lauf + " abgebrochen");
         }
      }
   }

   @Test
   public void abgebrochenerLaufBeendetDenNeuenNicht() {
      Langsam langsam = öffne(Langsam::new);
      klicke("Automatik");
      klicke("abbruch");
      klicke("Automatik");
      warteBis(() -> langsam.enden.size() == 2);
      assertEquals(List.of("1 abgebrochen", "2 fertig"), langsam.enden);
      warteBis(() -> finde(langsam, AbstractButton.class, "Automatik") != null);
   }

   @Test
   public void karteiIstSortiertOhneDoppelte() {
      Schuelerkartei kartei = new Schuelerkartei();
      assertEquals(Schuelerkartei.getMaxSize(), kartei.size());
      int jahr = Year.now().getValue();
      for (int n = 0; n < kartei.size(); n++) {
         // Strictly increasing under compare, which also rules out duplicates.
         if (n > 0) assertTrue(Schuelerkartei.compare(kartei.getName(n - 1), kartei.getName(n)) < 0);
         // substring(6) skips "dd.mm." to read the year.
         int geboren = Integer.parseInt(kartei.getGeburtsdatum(n).substring(6));
         assertTrue(geboren >= jahr - 19 && geboren <= jahr - 6);
      }
      Schuelerkartei klein = new Schuelerkartei(50);
      assertEquals(50, klein.size());
      // getRandom(true) must only return names that are in the index.
      for (int n = 0; n < 100; n++) assertTrue(klein.schülerInKartei(klein.getRandom(true)));
   }
}
