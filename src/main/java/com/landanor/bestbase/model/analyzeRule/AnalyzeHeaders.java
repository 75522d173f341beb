/*
 * Returns the map passed in as the same instance, unchanged.
 */
package com.landanor.bestbase.model.analyzeRule;

import java.util.Map;

public class AnalyzeHeaders {
    public static Map<String,String> getMap(Map<String,String> map) {
        return map;
    }
}
