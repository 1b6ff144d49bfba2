// Stand-in for the game's client: the one instance, its world and its player.
package unnamed;

public class atv {

    private static final atv instance = new atv();

    public World f;
    public uf h;
    public og i;

    public static atv w() {
        return atv.instance;
    }
}
