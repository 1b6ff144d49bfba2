// Stand-in for the game's ray hit.
package unnamed;

public class ata {

    public atb a;
    // The block's coordinates and the side hit.
    public int b, c, d, e;
    public atc f;
    public nn g;

    public ata(int side, atc point) {
        this.a = atb.a;
        this.e = side;
        this.f = point;
    }

    public ata(nn entity) {
        this.a = atb.b;
        this.g = entity;
        this.f = new atc(entity.u, entity.v, entity.w);
    }
}
