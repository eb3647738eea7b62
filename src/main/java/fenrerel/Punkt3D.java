/*
 * A Punkt whose 2D coordinates are the projection of x, y, z through the static matrix p11..p23;
 * with the defaults, (1,0,0) maps to (-1,-0.4). The constructor projects once, so a changed matrix
 * only affects points built later.
 */
package fenrerel;

public class Punkt3D extends Punkt {

   private static double p11 = -1;
   private static double p12 = 1;
   private static double p13 = 0;
   private static double p21 = -0.4;
   private static double p22 = -0.4;
   private static double p23 = 1.15;

   private final double x3;
   private final double y3;
   private final double z3;

   private final double px() { 
      return p11*x3 + p12*y3 + p13*z3;
   }
   
   private final double py() { 
      return p21*x3 + p22*y3 + p23*z3;
   }

   private static void projektionsmatrix(double p11, double p12, double p13, double p21, double p22, double p23) {
      Punkt3D.p11 = p11;
      Punkt3D.p12 = p12;
      Punkt3D.p13 = p13;
      Punkt3D.p21 = p21;
      Punkt3D.p22 = p22;
      Punkt3D.p23 = p23;
   }

   public Punkt3D(double x, double y, double z) {
      super(p11*x + p12*y + p13*z, p21*x + p22*y + p23*z);
      x3 = x;
      y3 = y;
      z3 = z;
   }

}
