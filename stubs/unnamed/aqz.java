// Stand-in for the game's block type.
package unnamed;

public class aqz {

    public static aqz[] s = new aqz[4096];

    public final int cF;
    private final String name;

    public aqz(int id, String name) {
        this.cF = id;
        this.name = name;
        // Overwrites a taken id, where the game's block constructor throws.
        aqz.s[id] = this;
    }

    public String A() {
        return this.name;
    }
}
