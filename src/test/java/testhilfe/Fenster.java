/*
 * Static helpers shared by the window tests: polling waits, running code on the event dispatch
 * thread, sending key events straight to a component's listeners, painting a component into an
 * image and reading private fields. Timeouts, interrupts and reflection or EDT errors are rethrown
 * as AssertionError.
 */
package testhilfe;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Hilfen für die Fenstertests: warten, bis etwas eintritt, Tasten über die Listener einer Komponente
 * drücken, sie so zeichnen lassen, wie sie auf dem Bildschirm steht, und private Felder lesen.
 */
public class Fenster {

   public static void warteBis(BooleanSupplier bedingung) {
      // Polls every 20 ms for at most 20 seconds; a condition that is already true returns without
      // sleeping.
      long ende = System.currentTimeMillis() + 20000;
      while (!bedingung.getAsBoolean()) {
         if (System.currentTimeMillis() > ende) throw new AssertionError("Zeit abgelaufen");
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   public static void aufEdt(Runnable r) {
      try {
         // invokeAndWait blocks until r has run, so the caller sees its effects.
         EventQueue.invokeAndWait(r);
      } catch (Exception e) {
         throw new AssertionError(e);
      }
   }

   public static void drücke(Component c, int keyCode, char zeichen) {
      aufEdt(() -> {
         // The listeners are called directly, bypassing the event queue and focus, with no
         // modifiers set.
         for (KeyListener l : c.getKeyListeners())
            l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, zeichen));
      });
   }

   public static void lasseLos(Component c, int keyCode, char zeichen) {
      aufEdt(() -> {
         for (KeyListener l : c.getKeyListeners())
            l.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, zeichen));
      });
   }

   // drücken und loslassen
   public static void taste(Component c, int keyCode, char zeichen) {
      drücke(c, keyCode, zeichen);
      lasseLos(c, keyCode, zeichen);
   }

   public static void zeichen(Component c, char zeichen) {
      // The key code is derived from the character, so callers pass only the character.
      taste(c, KeyEvent.getExtendedKeyCodeForChar(zeichen), zeichen);
   }

   // zeichnet die Komponente mit ihrem eigenen paint() in ein Bild
   public static BufferedImage bild(Component c) {
      // The image takes the component's current size. It is painted on the event dispatch thread
      // and is complete when returned.
      BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      aufEdt(() -> {
         Graphics2D g = img.createGraphics();
         c.paint(g);
         g.dispose();
      });
      return img;
   }

   @SuppressWarnings("unchecked")
   public static <T> T feld(Object o, String name) {
      // Searches up the superclass chain, so fields declared in a superclass are found from a
      // subclass, and the most derived declaration wins. The cast is unchecked, so a wrong type
      // fails only where the caller assigns the result.
      for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
         try {
            Field f = k.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
         } catch (NoSuchFieldException e) {
            // in der Oberklasse weitersuchen
         } catch (IllegalAccessException e) {
            throw new AssertionError(e);
         }
      }
      throw new AssertionError("kein Feld " + name);
   }
}
