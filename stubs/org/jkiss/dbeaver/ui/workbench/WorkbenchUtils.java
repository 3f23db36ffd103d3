package org.jkiss.dbeaver.ui.workbench;

import java.util.*;

/** Host stand-in with the ids of the property pages that the host registered. */
public class WorkbenchUtils {
    public static final Set<String> propertyPages = new LinkedHashSet<>();

    public static void removePropertyPages(String[] pageIds) {
        propertyPages.removeAll(Arrays.asList(pageIds));
    }
}
