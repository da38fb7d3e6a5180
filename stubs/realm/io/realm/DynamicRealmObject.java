// Stand-in for Realm Java: a row seen by field name during a migration.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public void setDouble(String fieldName, double value) {
        values.put(fieldName, value);
    }
}
