package beispiele;

import rucksack.Tsp;

import java.util.ArrayList;

/**
 * Beispiel zu Tsp: Rundreise zum jeweils nächsten Nachbarn, dann verbessert durch Umdrehen von
 * Teilstrecken. Jede bessere Rundreise kommt an den Anfang der Liste; im Fenster blättern die
 * Tasten 4 und 8 durch sie.
 * Aufruf: TspLoesung [Anzahl [Startwert | P | B]] [+], TspLoesung P | B
 */
public class TspLoesung extends Tsp {

   public TspLoesung(String[] args) {
      super(args);
   }

   ArrayList<Stadt[]> rundreisen() {
      Stadt[] städte = getStädte();
      int n = städte.length;
      // Rundreise: die Startstadt steht auch am Ende
      Stadt[] route = new Stadt[n + 1];
      boolean[] besucht = new boolean[n];
      route[0] = route[n] = städte[0];
      besucht[0] = true;
      for (int i = 1; i < n; i++) {
         Stadt nächste = null;
         for (Stadt stadt : städte) {
            if (!besucht[stadt.id] && (nächste == null || route[i - 1].entfernung(stadt) < route[i - 1].entfernung(nächste))) {
               nächste = stadt;
            }
         }
         route[i] = nächste;
         besucht[nächste.id] = true;
      }
      ArrayList<Stadt[]> routen = new ArrayList<>();
      routen.add(route.clone());
      boolean besser = true;
      while (besser) {
         besser = false;
         for (int i = 1; i < n - 1; i++) {
            for (int k = i + 1; k < n; k++) {
               // Strecken (i-1, i) und (k, k+1) gegen (i-1, k) und (i, k+1) tauschen
               double alt = route[i - 1].entfernung(route[i]) + route[k].entfernung(route[k + 1]);
               double neu = route[i - 1].entfernung(route[k]) + route[i].entfernung(route[k + 1]);
               if (neu < alt - 1e-9) {
                  for (int a = i, b = k; a < b; a++, b--) {
                     Stadt tmp = route[a];
                     route[a] = route[b];
                     route[b] = tmp;
                  }
                  routen.add(0, route.clone());
                  besser = true;
               }
            }
         }
      }
      return routen;
   }

   public static void main(String[] args) {
      TspLoesung tsp = new TspLoesung(args);
      tsp.ergebnis(tsp.rundreisen());
   }
}
