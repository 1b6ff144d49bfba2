// Stand-in for the game's axis-aligned box.
package unnamed;

public class asx {

    private final double[] min, max;

    public asx(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.min = new double[] {minX, minY, minZ};
        this.max = new double[] {maxX, maxY, maxZ};
    }

    /**
     * A new box stretched toward the offset: the side each sign points at grows.
     */
    public asx a(double dx, double dy, double dz) {
        return new asx(this.min[0] + Math.min(dx, 0.0), this.min[1] + Math.min(dy, 0.0), this.min[2] + Math.min(dz, 0.0),
                this.max[0] + Math.max(dx, 0.0), this.max[1] + Math.max(dy, 0.0), this.max[2] + Math.max(dz, 0.0));
    }

    public asx b(double dx, double dy, double dz) {
        return new asx(this.min[0] - dx, this.min[1] - dy, this.min[2] - dz, this.max[0] + dx, this.max[1] + dy, this.max[2] + dz);
    }

    public boolean a(atc point) {
        double[] p = {point.c, point.d, point.e};
        for (int axis = 0; axis < 3; axis++)
            if (p[axis] <= this.min[axis] || p[axis] >= this.max[axis])
                return false;
        return true;
    }

    public boolean meets(asx other) {
        for (int axis = 0; axis < 3; axis++)
            if (other.max[axis] < this.min[axis] || other.min[axis] > this.max[axis])
                return false;
        return true;
    }

    /**
     * Where the segment first enters the box, with the side it enters through, or null. Sides:
     * 0 min y, 1 max y, 2 min z, 3 max z, 4 min x, 5 max x.
     */
    public ata a(atc from, atc to) {
        double[] p = {from.c, from.d, from.e}, q = {to.c, to.d, to.e};
        int[] minSide = {4, 0, 2};
        double enter = 0.0, leave = 1.0;
        int side = -1;
        for (int axis = 0; axis < 3; axis++) {
            double delta = q[axis] - p[axis];
            if (delta == 0.0) {
                if (p[axis] < this.min[axis] || p[axis] > this.max[axis])
                    return null;
                continue;
            }
            double t1 = (this.min[axis] - p[axis]) / delta, t2 = (this.max[axis] - p[axis]) / delta;
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                side = minSide[axis] + (delta > 0.0 ? 0 : 1);
            }
            leave = Math.min(leave, Math.max(t1, t2));
        }
        if (side < 0 || enter > leave)
            return null;
        return new ata(side, from.c((q[0] - p[0]) * enter, (q[1] - p[1]) * enter, (q[2] - p[2]) * enter));
    }
}
