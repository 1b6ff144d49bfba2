// Stand-in for the game's client world: placed blocks, entities and the block ray trace.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class World {

    // Each block as {x, y, z, id, data}.
    private final List<int[]> blocks = new ArrayList<int[]>();
    public final List<nn> entities = new ArrayList<nn>();

    private int[] at(int x, int y, int z) {
        for (int[] block : this.blocks)
            if (block[0] == x && block[1] == y && block[2] == z)
                return block;
        return new int[5];
    }

    public void setBlock(int x, int y, int z, int id, int data) {
        this.blocks.remove(this.at(x, y, z));
        this.blocks.add(new int[] {x, y, z, id, data});
    }

    public int a(int x, int y, int z) {
        return this.at(x, y, z)[3];
    }

    public int h(int x, int y, int z) {
        return this.at(x, y, z)[4];
    }

    public List b(nn except, asx box) {
        List<nn> found = new ArrayList<nn>();
        for (nn entity : this.entities)
            if (entity != except && entity.E.meets(box))
                found.add(entity);
        return found;
    }

    /**
     * The nearest placed block whose unit cube the segment enters, or null.
     */
    public ata trace(atc from, atc to) {
        ata nearest = null;
        for (int[] block : this.blocks) {
            ata hit = new asx(block[0], block[1], block[2], block[0] + 1, block[1] + 1, block[2] + 1).a(from, to);
            if (hit != null && (nearest == null || from.d(hit.f) < from.d(nearest.f))) {
                hit.b = block[0];
                hit.c = block[1];
                hit.d = block[2];
                nearest = hit;
            }
        }
        return nearest;
    }
}
