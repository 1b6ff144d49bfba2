// Stand-in for the game's living entity.
package unnamed;

public class og extends nn {

    private atc look = new atc(0.0, 0.0, 1.0);

    public og(float P) {
        super(P);
    }

    public void lookAlong(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        this.look = new atc(x / length, y / length, z / length);
    }

    public ata a(double dist, float partialTicks) {
        atc eye = this.l(partialTicks);
        return atv.w().f.trace(eye, eye.c(this.look.c * dist, this.look.d * dist, this.look.e * dist));
    }

    /**
     * Ignores partialTicks, where the game interpolates between the last and current position.
     */
    public atc l(float partialTicks) {
        return new atc(this.u, this.v, this.w);
    }

    public atc j(float partialTicks) {
        return this.look;
    }
}
