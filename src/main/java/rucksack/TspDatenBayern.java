/*
 * Supplies a fixed list of 80 Bavarian towns as TSP input. Each entry is a "Name;x;y" string that
 * getStädte splits and turns into a city through the given Tsp's erzeugeStadt. The towns are taken
 * in list order, so a smaller count always yields a prefix of the same list.
 */
package rucksack;

/**
 * Städte in Bayern mit ungefährer Lage (x nach Osten, y nach Norden, in km); anzahl -1 liefert
 * alle, eine positive Anzahl die ersten.
 */
class TspDatenBayern extends Tsp.Daten {

   /**
    * A single shared instance; getStädte keeps no state between calls, so one object serves every
    * Tsp.
    */
   static final TspDatenBayern daten = new TspDatenBayern();

   // je Stadt: Name;x;y
   private static final String[] STÄDTE = {
      "München;188;104",
      "Nürnberg;152;250",
      "Augsburg;139;130",
      "Regensburg;227;202",
      "Ingolstadt;178;174",
      "Würzburg;70;288",
      "Fürth;146;253",
      "Erlangen;147;266",
      "Bamberg;139;300",
      "Bayreuth;189;306",
      "Landshut;231;149",
      "Aschaffenburg;11;309",
      "Kempten;96;58",
      "Rosenheim;228;73",
      "Neu-Ulm;74;133",
      "Schweinfurt;89;317",
      "Passau;324;152",
      "Freising;201;134",
      "Straubing;261;187",
      "Dachau;178;118",
      "Hof;213;346",
      "Kaufbeuren;119;76",
      "Memmingen;86;87",
      "Coburg;144;340",
      "Ansbach;115;234",
      "Weiden;231;275",
      "Amberg;209;250",
      "Neumarkt;180;231",
      "Deggendorf;290;182",
      "Schwabach;148;237",
      "Kulmbach;179;323",
      "Lindau;50;38",
      "Garmisch-Partenkirchen;153;32",
      "Berchtesgaden;293;48",
      "Altötting;269;114",
      "Traunstein;267;74",
      "Neuburg;160;170",
      "Eichstätt;160;188",
      "Weißenburg;144;203",
      "Nördlingen;109;184",
      "Donauwörth;130;169",
      "Dillingen;109;154",
      "Günzburg;93;140",
      "Füssen;124;41",
      "Bad Tölz;187;62",
      "Starnberg;171;89",
      "Weilheim;157;71",
      "Landsberg;138;94",
      "Fürstenfeldbruck;165;109",
      "Erding;213;123",
      "Mühldorf;258;116",
      "Pfarrkirchen;288;137",
      "Dingolfing;256;159",
      "Kelheim;211;191",
      "Cham;268;225",
      "Schwandorf;228;236",
      "Zwiesel;310;202",
      "Freyung;333;179",
      "Neustadt/Aisch;118;265",
      "Kitzingen;85;282",
      "Bad Kissingen;79;333",
      "Bad Neustadt;89;347",
      "Lohr;42;311",
      "Miltenberg;19;278",
      "Marktredwitz;226;312",
      "Lichtenfels;151;327",
      "Kronach;170;338",
      "Forchheim;151;280",
      "Rothenburg;86;242",
      "Dinkelsbühl;97;208",
      "Gunzenhausen;128;213",
      "Roth;153;228",
      "Sonthofen;94;35",
      "Mindelheim;109;94",
      "Wasserburg;237;96",
      "Bad Reichenhall;284;58",
      "Miesbach;207;65",
      "Ebersberg;217;98",
      "Pfaffenhofen;184;148",
      "Mainburg;204;160"
   };

   /**
    * The Tsp is passed in so that the cities are built by its own erzeugeStadt.
    */
   @Override
   Tsp.Stadt[] getStädte(int anzahl, Tsp tsp) {
      // Zero, -1 and anything above the list length fall back to all 80 entries; e.g. 5 gives
      // München, Nürnberg, Augsburg, Regensburg and Ingolstadt.
      if (anzahl <= 0 || anzahl > STÄDTE.length) anzahl = STÄDTE.length;
      Tsp.Stadt[] städte = new Tsp.Stadt[anzahl];
      for (int n = 0; n < anzahl; n++) {
         // Names must not contain ';', or the fields would shift and parseInt would fail on the
         // second field.
         String[] stadt = STÄDTE[n].split(";");
         // Field 0 is the name, 1 is x and 2 is y. The list position n goes in as the first
         // argument.
         städte[n] = tsp.erzeugeStadt(n, Integer.parseInt(stadt[1]), Integer.parseInt(stadt[2]), stadt[0]);
      }
      return städte;
   }
}
