package com.bea.plateng.patch.dependency;

import java.util.Comparator;
import java.util.List;

/**
 * Orders precedence lists longest first, so that the longest chain of precedence decides the
 * sequence of the patches it holds.
 */
public class ListSortingComparator implements Comparator<List<String>> {

    public int compare(List<String> list1, List<String> list2) {
        return list2.size() - list1.size();
    }
}
