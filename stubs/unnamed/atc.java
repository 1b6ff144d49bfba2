// Stand-in for the game's vector.
package unnamed;

public class atc {

    public final double c, d, e;

    public atc(double x, double y, double z) {
        this.c = x;
        this.d = y;
        this.e = z;
    }

    public atc c(double dx, double dy, double dz) {
        return new atc(this.c + dx, this.d + dy, this.e + dz);
    }

    public double d(atc other) {
        double dx = other.c - this.c, dy = other.d - this.d, dz = other.e - this.e;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
