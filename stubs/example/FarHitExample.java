// Example host: plays the scripting host and the game, loads the module and runs a scene read on
// standard input (see scene.txt).
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeSet;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IVariableProvider;

import unnamed.aqz;
import unnamed.atv;
import unnamed.nn;
import unnamed.nt;
import unnamed.uf;
import unnamed.World;

public class FarHitExample {

    public static void main(String[] args) throws Exception {
        Class<?> moduleClass = Class.forName("xaero.macromodules.farhit.VariableProviderFarHit");
        APIVersion version = moduleClass.getAnnotation(APIVersion.class);
        if (version == null || version.value() != 13) {
            System.err.println("Refused " + moduleClass.getName() + ": its API version is not 13");
            System.exit(1);
        }
        IVariableProvider module = (IVariableProvider) moduleClass.getDeclaredConstructor().newInstance();
        module.onInit();

        atv mc = atv.w();
        mc.f = new World();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#"))
                continue;
            switch (w[0]) {
                case "player":
                    if (mc.h == null)
                        mc.i = mc.h = new uf("Player");
                    mc.h.moveTo(num(w, 1), num(w, 2), num(w, 3));
                    mc.h.lookAlong(num(w, 4), num(w, 5), num(w, 6));
                    break;
                case "block":
                    new aqz(Integer.parseInt(w[4]), w[6]);
                    mc.f.setBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
                    break;
                case "entity":
                    nn entity = new nn(0.0F);
                    entity.type = w[5];
                    nt.ids.put(w[5], Integer.parseInt(w[4]));
                    add(mc.f, entity, w);
                    break;
                case "other":
                    add(mc.f, new uf(w[4]), w);
                    break;
                case "tick":
                    for (int tick = Integer.parseInt(w[1]); tick > 0; tick--)
                        ScriptCore.updateVariables(true);
                    break;
                case "print":
                    Collection<String> names = w.length > 1 ? Arrays.asList(w).subList(1, w.length) : new TreeSet<String>(module.getVariables());
                    for (String name : names)
                        System.out.println(name + "=" + ScriptCore.getVariable(name));
                    System.out.println();
                    break;
            }
        }
    }

    private static double num(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    private static void add(World world, nn entity, String[] words) {
        entity.moveTo(num(words, 1), num(words, 2), num(words, 3));
        world.entities.add(entity);
    }
}
