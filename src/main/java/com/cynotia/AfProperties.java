/*
 * A process-wide singleton that keeps string properties in a HashMap. Each set also logs the key
 * and value under the wj_smo tag, and setting a key again replaces its old value.
 */
package com.cynotia;

import com.ss.fire.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AfProperties {
    private static final AfProperties ins = new AfProperties();

    private final Map<String, String> properties = new HashMap<>();

    public enum EmailsCryptType {
        NONE,
        SHA256
    }

    public static AfProperties getInstance() {
        return ins;
    }

    public void set(String key, String value) {
        properties.put(key, value);
        Utils.i("AfProperties set " + key + "=" + value);
    }
}
