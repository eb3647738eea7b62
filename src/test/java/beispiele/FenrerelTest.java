/*
 * Drives fenrerel subclasses the way a student program would and checks what they draw and
 * receive. Each window test opens its subclass through öffne, which registers it in offen so that
 * schließen disposes it after the test. Pixels are then compared either in images from bild or on
 * the real screen via Robot, with px and py turning range coordinates 0..100 into pixel positions
 * of the 200 × 200 area. The off-screen tests hand plain objects with a zeichnen method to
 * B.erzeugeBild and inspect the returned image. Input is injected through drücke, lasseLos or
 * direct listener calls, and waits go through warteBis.
 */
package beispiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testhilfe.Fenster.aufEdt;
import static testhilfe.Fenster.bild;
import static testhilfe.Fenster.drücke;
import static testhilfe.Fenster.lasseLos;
import static testhilfe.Fenster.warteBis;

import fenrerel.B;
import fenrerel.Fenrerel;
import fenrerel.MP3Player;
import fenrerel.Punkt;
import fenrerel.Punkt3D;
import fenrerel.Rechteck;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/**
 * Die Bibliothek fenrerel so, wie ein Schülerprogramm sie nutzt: Unterklassen von Fenrerel in einem
 * echten Fenster (200 x 200 Pixel, bereich 0..100), Zeichnen über B.
 */
public class FenrerelTest {

   /**
    * Windows opened by the current test; schließen disposes each one so that no window outlives
    * its test.
    */
   private final List<Fenrerel> offen = new CopyOnWriteArrayList<>();

   @After
   public void schließen() {
      for (Fenrerel f : offen) f.dispose();
   }

   private <T extends Fenrerel> T öffne(T f) {
      // Opens the window at 200 × 200 pixels, the size px and py assume.
      f.init(200, 200);
      offen.add(f);
      warteBis(f::isShowing);
      bild(f);   // erstes Zeichnen abwarten
      return f;
   }

   /**
    * 1.99 pixels per unit map 0..100 onto pixels 0..199; e.g. px(25) = round(49.75) = 50.
    */
   private static int px(double x) {
      return (int) Math.round(x * 1.99);
   }

   /**
    * Flips the y axis, so y = 0 is the bottom row 199 and y = 100 is row 0; e.g. py(50) =
    * round(99.5) = 100.
    */
   private static int py(double y) {
      return (int) Math.round(199 - y * 1.99);
   }

   /**
    * Reads the colour really on screen, so it sees repaints after the first paint. The window has
    * to be visible and uncovered for this.
    */
   private static Color bildschirm(Fenrerel f, double x, double y) {
      try {
         Point p = f.getLocationOnScreen();
         return new Robot().getPixelColor(p.x + px(x), p.y + py(y));
      } catch (Exception e) {
         // new Robot() can throw AWTException. Wrapping it in an AssertionError fails the test
         // without every caller declaring the exception.
         throw new AssertionError(e);
      }
   }

   public static class Zeichner extends Fenrerel {
      public void zeichnen() {
         B.bereich(0, 0, 100, 100);
         // Left half red, a blue circle of radius 10 at (75,50) and text near the top right. The
         // test samples one point inside each shape and one point in the empty lower right.
         B.rechteck(Color.red, 0, 0, 50, 100);
         B.kreis(Color.blue, 75, 50, 10);
         B.text("Hallo", 60, 95);
      }
   }

   @Test
   public void fensterZeichnetImBereich() {
      BufferedImage bild = bild(öffne(new Zeichner()));
      assertEquals(Color.red.getRGB(), bild.getRGB(px(25), py(50)));
      assertEquals(Color.blue.getRGB(), bild.getRGB(px(75), py(50)));
      assertEquals(Color.white.getRGB(), bild.getRGB(px(90), py(20)));
      // Counts pixels with a blue channel below 100 in a 30 × 15 box at the text anchor; more than
      // 10 of them counts as drawn text.
      int dunkel = 0;
      for (int x = px(60); x < px(60) + 30; x++)
         for (int y = py(95); y < py(95) + 15; y++)
            if ((bild.getRGB(x, y) & 0xff) < 100) dunkel++;
      assertTrue("Text gezeichnet", dunkel > 10);
   }

   /**
    * Counts metronom calls and switches from red to blue on the 30th, then asks for a repaint. The
    * atomic and volatile fields let the test thread read what the metronome thread wrote.
    */
   public static class Uhr extends Fenrerel {
      public final AtomicInteger takte = new AtomicInteger();
      public volatile Color farbe = Color.red;

      public void start() {
         B.bereich(0, 0, 100, 100);
      }

      public void zeichnen() {
         B.rechteck(farbe, 0, 0, 100, 100);
      }

      public void metronom() {
         if (takte.incrementAndGet() == 30) {
            farbe = Color.blue;
            repaint();
         }
      }
   }

   @Test
   public void metronomLäuftEtwaHundertMalInDerSekunde() throws InterruptedException {
      Uhr uhr = öffne(new Uhr());
      // Red before the switch shows that the first paint reached the screen.
      assertEquals(Color.red, bildschirm(uhr, 50, 50));
      int vorher = uhr.takte.get();
      Thread.sleep(1000);
      int proSekunde = uhr.takte.get() - vorher;
      // Only a wide band of 40 to 110 ticks in one slept second is required.
      assertTrue("Takte pro Sekunde: " + proSekunde, proSekunde >= 40 && proSekunde <= 110);
      // At least 40 ticks have passed by now, more than 30, so the screen must eventually turn
      // blue.
      warteBis(() -> bildschirm(uhr, 50, 50).equals(Color.blue));
   }

   /**
    * Same switch as Uhr, but only the area 40..60 is redrawn through B.repaint. The test checks
    * that the centre (50,50) inside that area turns blue.
    */
   public static class Ausschnitt extends Uhr {
      public void metronom() {
         if (takte.incrementAndGet() == 30) {
            farbe = Color.blue;
            B.repaint(40, 40, 60, 60);
         }
      }
   }

   @Test
   public void repaintEinesBereichsZeichntDiesenNeu() {
      Ausschnitt a = öffne(new Ausschnitt());
      warteBis(() -> bildschirm(a, 50, 50).equals(Color.blue));
   }

   public static class Eingabe extends Fenrerel {
      public final List<Integer> tasten = new CopyOnWriteArrayList<>();
      public final List<double[]> klicks = new CopyOnWriteArrayList<>();

      public void start() {
         B.bereich(0, 0, 100, 100);
      }

      public void taste(int taste) {
         tasten.add(taste);
      }

      public void maus(int taste, double x, double y) {
         if (taste == MAUSLINKS) klicks.add(new double[]{x, y});
      }
   }

   @Test
   public void tastenUndMausklicksKommenAn() {
      Eingabe e = öffne(new Eingabe());
      drücke(e, KeyEvent.VK_A, 'a');
      warteBis(() -> e.tasten.contains((int) 'a'));
      // Arrow keys carry no character, so CHAR_UNDEFINED is sent and the key has to arrive as the
      // constant LINKS.
      drücke(e, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
      warteBis(() -> e.tasten.contains(Fenrerel.LINKS));
      assertTrue(Fenrerel.tasteGedrückt(Fenrerel.LINKS));
      lasseLos(e, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
      assertFalse(Fenrerel.tasteGedrückt(Fenrerel.LINKS));

      // The click is delivered by calling each mouse listener directly on the event thread, at
      // pixel (px(50), py(75)). It must come back as range coordinates 50 and 75, within half a
      // unit.
      aufEdt(() -> {
         for (MouseListener l : e.getMouseListeners())
            l.mouseClicked(new MouseEvent(e, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                  px(50), py(75), 1, false, MouseEvent.BUTTON1));
      });
      warteBis(() -> !e.klicks.isEmpty());
      assertEquals(50, e.klicks.get(0)[0], 0.5);
      assertEquals(75, e.klicks.get(0)[1], 0.5);
   }

   public static class Schließbar extends Fenrerel {
      public final AtomicInteger gefragt = new AtomicInteger();
      public volatile boolean erlaubt = false;

      /**
       * Returning false vetoes closing; gefragt counts how often stopp was asked.
       */
      public boolean stopp() {
         gefragt.incrementAndGet();
         return erlaubt;
      }
   }

   @Test
   public void escUndSchließenFragenStopp() throws Exception {
      Schließbar s = öffne(new Schließbar());
      drücke(s, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> s.gefragt.get() == 1);
      // ESC asked once already. The closing event must ask again before aufEdt returns, because
      // the count of 2 is checked straight after.
      aufEdt(() -> s.getFrame().dispatchEvent(new WindowEvent(s.getFrame(), WindowEvent.WINDOW_CLOSING)));
      assertEquals(2, s.gefragt.get());
      // The pause gives a close that went through time to take effect before the window is checked
      // to be still displayable.
      Thread.sleep(200);
      assertTrue("stopp() == false lässt das Fenster offen", s.getFrame().isDisplayable());
      s.erlaubt = true;
      lasseLos(s, KeyEvent.VK_ESCAPE, (char) 27);
      drücke(s, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> !s.getFrame().isDisplayable());

      // mit einer Methode taste bekommt diese ESC, das Fenster bleibt
      Eingabe e = öffne(new Eingabe());
      drücke(e, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> e.tasten.contains(Fenrerel.ESC));
      Thread.sleep(200);
      assertTrue(e.getFrame().isDisplayable());
   }

   public static class Einfarbig extends Fenrerel {
      private final Color farbe;

      public Einfarbig(Color farbe) {
         this.farbe = farbe;
      }

      public void zeichnen() {
         // Fills -100..100 without setting a range; the test samples only the centre pixel.
         B.rechteck(farbe, -100, -100, 100, 100);
      }
   }

   @Test
   public void zweiFensterZeichnenJedesInSeinBild() {
      // Both windows are open at once, and each one's image must show only its own colour even
      // though both draw through the static B.
      Einfarbig rot = öffne(new Einfarbig(Color.red));
      Einfarbig blau = öffne(new Einfarbig(Color.blue));
      assertEquals(Color.red.getRGB(), bild(rot).getRGB(px(50), py(50)));
      assertEquals(Color.blue.getRGB(), bild(blau).getRGB(px(50), py(50)));
   }

   public static class SchließtAusTaste extends Fenrerel {
      /**
       * Requests a repaint, sleeps, then closes; the test passes only if beenden goes through
       * while that repaint is pending.
       */
      public void taste(int taste) throws InterruptedException {
         repaint();
         Thread.sleep(200);
         beenden();
      }
   }

   @Test
   public void beendenAusTasteWartetNichtAufDasZeichnen() {
      SchließtAusTaste s = öffne(new SchließtAusTaste());
      drücke(s, KeyEvent.VK_ESCAPE, (char) 27);
      warteBis(() -> !s.getFrame().isDisplayable());
   }

   public static class Bilder extends Fenrerel {
      public volatile Image bild;

      public void zeichnen() {
         B.bereich(0, 0, 100, 100);
         B.bild(bild, 50, 50);
      }
   }

   public static class Kachel {
      public void zeichnen() {
         B.rechteck(Color.red, -100, -100, 0, 100);
      }
   }

   @Test
   public void bilderLadenZeichnenUndErzeugen() throws Exception {
      // bild.png is loaded by name and must be 8 pixels wide with green at (4,4).
      BufferedImage ressource = (BufferedImage) B.ladeBild("bild.png");
      assertEquals(8, ressource.getWidth());
      assertEquals(Color.green.getRGB(), ressource.getRGB(4, 4));

      // A 6 × 4 red PNG goes to a temp file and is loaded both by path and by URL; both must give
      // the same pixels.
      File datei = File.createTempFile("rot", ".png");
      datei.deleteOnExit();
      BufferedImage rot = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
      for (int x = 0; x < 6; x++) for (int y = 0; y < 4; y++) rot.setRGB(x, y, Color.red.getRGB());
      ImageIO.write(rot, "png", datei);
      BufferedImage ausDatei = (BufferedImage) B.ladeBild(datei.getPath());
      BufferedImage ausUrl = (BufferedImage) B.ladeBild(datei.toURI().toURL());
      assertEquals(Color.red.getRGB(), ausDatei.getRGB(2, 2));
      assertEquals(6, ausUrl.getWidth());
      assertEquals(Color.red.getRGB(), ausUrl.getRGB(2, 2));

      Bilder b = new Bilder();
      b.bild = ressource;
      assertEquals(Color.green.getRGB(), bild(öffne(b)).getRGB(px(50), py(50)));

      // Kachel draws -100..0 into a 20 × 10 image; the left part must be red and x = 16 must keep
      // alpha 0.
      BufferedImage kachel = (BufferedImage) B.erzeugeBild(20, 10, new Kachel());
      assertEquals(Color.red.getRGB(), kachel.getRGB(3, 5));
      assertEquals("rechts bleibt durchsichtig", 0, kachel.getRGB(16, 5) >>> 24);
   }

   @Test
   public void fehlendesBildZeigtDenDateinamen() {
      // A missing file yields an image as wide as the file name set in a plain 20-point font, with
      // at least one black pixel from that text.
      BufferedImage fehlt = (BufferedImage) B.ladeBild("gibt-es-nicht.png");
      @SuppressWarnings("deprecation")
      int breite = Toolkit.getDefaultToolkit().getFontMetrics(new Font(null, Font.PLAIN, 20)).stringWidth("gibt-es-nicht.png");
      assertEquals(breite, fehlt.getWidth());
      boolean schwarz = false;
      for (int x = 0; x < fehlt.getWidth(); x++)
         for (int y = 0; y < fehlt.getHeight(); y++)
            schwarz |= (fehlt.getRGB(x, y) & 0xffffff) == 0;
      assertTrue(schwarz);
   }

   @Test
   public void mp3SpieltWiederholtUndStoppt() throws Exception {
      File ausgabe = new File("/tmp/fenrerel-sound.raw");
      ausgabe.delete();
      // ein Durchlauf: die dekodierten Samples landen im Ersatz-Tondevice
      new MP3Player("ton.mp3").play(false);
      warteBis(() -> ausgabe.length() > 20000);
      MP3Player musik = new MP3Player("ton.mp3");
      musik.play(true);
      warteBis(() -> musik.position() > 400);
      // zweiter Durchlauf: die Position beginnt wieder vorn
      long ende = System.currentTimeMillis() + 20000;
      boolean wieder = false;
      while (!wieder && System.currentTimeMillis() < ende) {
         wieder = musik.position() < 400;
         Thread.sleep(1);
      }
      assertTrue("zweiter Durchlauf", wieder);
      // After stopp the position must stay exactly the same for 2.5 s, checked about every
      // millisecond, so no further pass starts.
      musik.stopp();
      int position = musik.position();
      ende = System.currentTimeMillis() + 2500;
      while (System.currentTimeMillis() < ende) {
         assertEquals("kein weiterer Durchlauf", position, musik.position());
         Thread.sleep(1);
      }
      musik.close();
   }

   public static class Baum {
      public void zeichnen() {
         Punkt.baumxy(0, -100, 90, 80, 10, 0.5, 40, 0.6, 0.5, -40, 0.6);
      }
   }

   @Test
   public void punkteRechnenUndBäumeWachsen() {
      Punkt a = new Punkt(0, 0), b = new Punkt(3, 6);
      // From (0,0) to (3,6): the distance is √45, the midpoint has x 1.5, and the thirds lie at y
      // 2 and 4.
      assertEquals(Math.sqrt(45), a.abstand(b), 1e-9);
      assertEquals(1.5, a.mitte(b).x, 1e-9);
      assertEquals(2, a.erstesDrittel(b).y, 1e-9);
      assertEquals(4, a.zweitesDrittel(b).y, 1e-9);
      // The apex over the base (0,0)-(3,0) must be (1.5, √3/2), the tip of an equilateral
      // triangle.
      Punkt s = a.spitze(new Punkt(3, 0));
      assertEquals(1.5, s.x, 1e-9);
      assertEquals(Math.sqrt(3) / 2, s.y, 1e-9);
      // geheInRichtung(b, 2) goes twice the vector to b, to x = 6; with angle 90 and length 10 it
      // ends at y = 10.
      assertEquals(6, a.geheInRichtung(b, 2).x, 1e-9);
      assertEquals(10, a.geheInRichtung(90, 10).y, 1e-9);
      Punkt3D p = new Punkt3D(1, 1, 1);
      assertEquals(0, p.x, 1e-9);
      assertEquals(0.35, p.y, 1e-9);

      // Counts opaque pixels left of x = 95, right of x = 104 and in the strip between. More than
      // 10 in each shows branches on both sides and a trunk.
      BufferedImage baum = (BufferedImage) B.erzeugeBild(200, 200, new Baum());
      int links = 0, rechts = 0, stamm = 0;
      for (int x = 0; x < 200; x++)
         for (int y = 0; y < 200; y++)
            if (baum.getRGB(x, y) >>> 24 != 0) {
               if (x < 95) links++;
               else if (x > 104) rechts++;
               else stamm++;
            }
      assertTrue(links > 10 && rechts > 10 && stamm > 10);
   }

   public static class Dreieck {
      public void zeichnen() {
         // The corners are collected by B.ecke and used by vieleck(). The triangle covers the
         // lower left of the 20 × 20 image, so (3,16) is opaque and (16,3) is transparent.
         B.ecke(-100, -100);
         B.ecke(100, -100);
         B.ecke(-100, 100);
         B.vieleck();
      }
   }

   @Test
   public void vieleckAusDenGesammeltenEcken() {
      BufferedImage dreieck = (BufferedImage) B.erzeugeBild(20, 20, new Dreieck());
      assertEquals("links unten gefüllt", 255, dreieck.getRGB(3, 16) >>> 24);
      assertEquals("rechts oben durchsichtig", 0, dreieck.getRGB(16, 3) >>> 24);
   }

   public static class Bereiche {
      public double oben, rechtsAbgelehnt, rechtsGleich, links;

      public void zeichnen() {
         B.bereich(0, 0, 100, B.AUTO);
         oben = B.randOben();
         // AUTO on both sides of one axis is rejected, and so is the zero-size range below.
         // randRechts keeps the earlier right edge of 200 pixels / 1.99, about 100.5.
         B.bereich(B.AUTO, B.AUTO, 10, 10);
         rechtsAbgelehnt = B.randRechts();
         B.bereich(5, 5, 5, 5);
         rechtsGleich = B.randRechts();
         B.bereich(B.AUTO, 0, 100, 100);
         links = B.randLinks();
      }
   }

   @Test
   public void bereichMitAutoUndAbgelehnteRechtecke() {
      Bereiche b = new Bereiche();
      assertNotNull(B.erzeugeBild(200, 100, b));
      // x-Maßstab 199 Pixel / 100 gilt auch für y: 99 Pixel Höhe sind knapp 50
      assertEquals(99 / 1.99, b.oben, 1e-6);
      assertEquals(200 / 1.99, b.rechtsAbgelehnt, 1e-6);
      assertEquals(200 / 1.99, b.rechtsGleich, 1e-6);
      // y-Maßstab 99 / 100, rechter Rand bei 100: links bleibt Platz bis -101
      assertEquals(-100 / 0.99, b.links, 1e-6);
   }

   public static class Texte {
      public Rechteck linksOben, rechtsUnten, mitte, zweiZeilen;
      public double zeile;

      private static Rechteck kopie(Rechteck r) {
         return new Rechteck(r.x1, r.y1, r.x2, r.y2);
      }

      public void zeichnen() {
         B.bereich(0, 0, 100, 100);
         // getTextRechteck reports the box of the last text; it is copied before the next text
         // call runs.
         B.text("Wort", 0, 0, 100, 100, B.LINKS | B.OBEN);
         linksOben = kopie(B.getTextRechteck());
         B.text("Wort", 0, 0, 100, 100, B.RECHTS | B.UNTEN);
         rechtsUnten = kopie(B.getTextRechteck());
         B.text("Wort", 0, 0, 100, 100);
         mitte = kopie(B.getTextRechteck());
         B.text("eins\nzwei", 0, 0, 100, 100);
         zweiZeilen = kopie(B.getTextRechteck());
         zeile = B.zeilenabstand();
      }
   }

   @Test
   public void textAusrichtungUndTextrechteck() {
      Texte t = new Texte();
      B.erzeugeBild(200, 200, t);
      // The tolerance is one pixel in range units. The flags place the box at the matching corner
      // of 0..100, and without flags it is centred on x = 50.
      double pixel = 1 / 1.99;
      assertEquals(0, t.linksOben.x1, pixel);
      assertEquals(100, t.linksOben.y2, pixel);
      assertEquals(100, t.rechtsUnten.x2, pixel);
      assertEquals(0, t.rechtsUnten.y1, pixel);
      assertEquals(50, (t.mitte.x1 + t.mitte.x2) / 2, pixel);
      assertEquals(t.linksOben.x2 - t.linksOben.x1, t.mitte.x2 - t.mitte.x1, 2 * pixel);
      // Two lines make the box twice zeilenabstand high.
      assertEquals(2 * t.zeile, t.zweiZeilen.y2 - t.zweiZeilen.y1, pixel);
   }
}
