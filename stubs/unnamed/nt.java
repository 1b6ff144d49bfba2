// Stand-in for the game's entity list: the ids of the entity types it knows.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class nt {

    public static final Map<String, Integer> ids = new HashMap<String, Integer>();

    public static int a(nn entity) {
        Integer id = nt.ids.get(entity.type);
        return id == null ? 0 : id;
    }

    public static String b(nn entity) {
        return entity.type;
    }
}
