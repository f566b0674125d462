/*
 * Merges two string arrays in first-seen order with duplicates dropped, through a LinkedHashSet:
 * {x,y} and {y,z} give {x,y,z}. Only a is checked for null.
 */
package com.dalvilix.utils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class JavaUtils {

    /**
     * The union of both arrays in order, without repeats; a may be null.
     */
    public static String[] distinctArrays(String[] a, String[] b) {
        Set<String> set = new LinkedHashSet<>();
        if (a != null) {
            set.addAll(Arrays.asList(a));
        }
        set.addAll(Arrays.asList(b));
        return set.toArray(new String[0]);
    }
}
