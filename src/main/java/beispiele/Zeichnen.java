/*
 * Draws a fixed scene in the range -100..100 plus a red ball whose position lives in fields shared
 * by the callbacks. metronom moves the ball horizontally and bounces it, taste turns it or changes
 * its height, maus places it, and zeichnen paints it where it is. The image and the player are
 * created once in the constructor, 'p' toggles playback through the spielt flag, and stopp closes
 * the player.
 */
package beispiele;

import fenrerel.B;
import fenrerel.Fenrerel;
import fenrerel.MP3Player;
import fenrerel.Punkt;

import java.awt.Color;
import java.awt.Image;

/**
 * Beispiel zu fenrerel: Formen, Text, ein Baum und ein Bild; das Metronom bewegt einen Ball,
 * Pfeiltasten lenken ihn, ein Mausklick setzt ihn, 'p' spielt oder stoppt die Musik.
 * Aufruf: Zeichnen [Bilddatei [MP3-Datei]]
 */
public class Zeichnen extends Fenrerel {

   private final Image bild;
   private final MP3Player musik;
   private boolean spielt = false;
   /**
    * Ball centre in drawing coordinates; dx is the horizontal step per metronom call, 1 or -1.
    */
   private double ballX = 0, ballY = 60;
   private double dx = 1;

   public Zeichnen(String bilddatei, String mp3datei) {
      bild = B.ladeBild(bilddatei);
      musik = new MP3Player(mp3datei);
   }

   public void zeichnen() {
      B.bereich(-100, -100, 100, 100);
      B.rechteck("hellblau", -100, 20, 100, 100);
      B.rechteck("dunkelgrün", -100, -100, 100, -60);
      B.kreis("gelb", 70, 80, 12);
      B.ellipse("weiß", -80, 55, -40, 70);
      B.sektor("orange", -95, -95, -55, -55, 30, 300);
      B.vieleck("rot", 40, -60, 90, -60, 65, -20);
      B.bogen("blau", -20, -90, 20, -50, 0, 180, 3);
      B.farbe("dunkelrot");
      Punkt.baumxy(-20, -60, 90, 40, 3, 0.4, 30, 0.7, 0.6, -35, 0.6);
      B.bild(bild, 50, 20);
      B.kreis(Color.red, ballX, ballY, 6);
      B.text("schwarz", "Pfeile, Maus, 'p': Musik", -100, 100, 100, 80, B.OBEN);
   }

   public void metronom() {
      ballX += dx;
      // The direction flips only once the ball has passed ±95; e.g. ballX 95 with dx 1 becomes 96,
      // dx turns to -1, and the next tick is back at 95.
      if (ballX > 95 || ballX < -95) dx = -dx;
      repaint();
   }

   public void taste(int taste) {
      if (taste == LINKS) dx = -1;
      else if (taste == RECHTS) dx = 1;
      else if (taste == OBEN) ballY += 5;
      else if (taste == UNTEN) ballY -= 5;
      else if (taste == 'p') {
         if (spielt) musik.stopp(); else musik.play(true);
         // spielt mirrors the player state, so it must change together with every stopp or play
         // call.
         spielt = !spielt;
      } else if (taste == ESC) {
         // A class with its own taste method receives ESC itself, so the window has to be closed
         // here.
         beenden();
      }
   }

   public void stopp() {
      musik.close();
   }

   public void maus(int taste, double x, double y) {
      if (taste == MAUSLINKS) {
         ballX = x;
         ballY = y;
      }
   }

   public static void main(String[] args) {
      new Zeichnen(args.length > 0 ? args[0] : "bild.png", args.length > 1 ? args[1] : "musik.mp3").init();
   }
}
