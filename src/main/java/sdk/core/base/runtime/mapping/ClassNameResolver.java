package sdk.core.base.runtime.mapping;

import java.util.HashMap;
import java.util.Map;

/** Maps a class name to the name it has in this build; a name with no mapping stays as it is. */
public class ClassNameResolver {

    private static final ClassNameResolver instance = new ClassNameResolver();

    public final Map<String, String> mapping = new HashMap<>();

    public static ClassNameResolver getInstance() {
        return instance;
    }

    public String resolve(String name) {
        String mapped = mapping.get(name);
        return mapped != null ? mapped : name;
    }
}
