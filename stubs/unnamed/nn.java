// Stand-in for the game's entity.
package unnamed;

public class nn {

    private static int count;

    public double u, v, w;
    // How far the position sits above the box's bottom.
    public final float P;
    public final int k = ++nn.count;
    public asx E;
    // The type name that the entity list knows it by.
    public String type;

    public nn(float P) {
        this.P = P;
    }

    public void moveTo(double x, double y, double z) {
        this.u = x;
        this.v = y;
        this.w = z;
        this.E = new asx(x - 0.3, y - this.P, z - 0.3, x + 0.3, y - this.P + 1.8, z + 0.3);
    }

    public boolean L() {
        return true;
    }

    public float Z() {
        return 0.1F;
    }
}
