// Stand-in for the scripting host's core: keeps the variable providers, ticks them and reads them.
package net.eq2online.macros.scripting;

import java.util.ArrayList;
import java.util.List;

import net.eq2online.macros.scripting.api.IVariableProvider;

public class ScriptCore {

    private static final List<IVariableProvider> providers = new ArrayList<IVariableProvider>();

    public static void registerVariableProvider(IVariableProvider provider) {
        ScriptCore.providers.add(provider);
    }

    /**
     * The host's tick: updates every registered provider.
     */
    public static void updateVariables(boolean clock) {
        for (IVariableProvider provider : ScriptCore.providers)
            provider.updateVariables(clock);
    }

    /**
     * A script's lookup: the first registered provider's non-null value, else null.
     */
    public static Object getVariable(String variableName) {
        for (IVariableProvider provider : ScriptCore.providers) {
            Object value = provider.getVariable(variableName);
            if (value != null)
                return value;
        }
        return null;
    }
}
