// Stand-in for the scripting host's variable provider interface.
package net.eq2online.macros.scripting.api;

import java.util.Set;

public interface IVariableProvider {

    void onInit();

    void updateVariables(boolean clock);

    Object getVariable(String variableName);

    Set<String> getVariables();
}
