package testhilfe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

/**
 * Liest während eines Tests mit, was ein Programm auf System.out schreibt, und gibt ihm Eingaben
 * über System.in (als @Rule).
 */
public class Konsole extends ExternalResource {

   private final PrintStream out = System.out;
   private final InputStream in = System.in;
   private final ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();

   @Override
   protected void before() {
      System.setOut(new PrintStream(ausgabe, true, StandardCharsets.UTF_8));
   }

   public void eingabe(String zeile) {
      System.setIn(new ByteArrayInputStream(zeile.getBytes(StandardCharsets.UTF_8)));
   }

   // die Ausgabe seit dem letzten Aufruf
   public String ausgabe() {
      String s = ausgabe.toString(StandardCharsets.UTF_8);
      ausgabe.reset();
      return s;
   }

   @Override
   protected void after() {
      System.setOut(out);
      System.setIn(in);
   }
}
