/*
 * Reports true for a null list or for one with no elements.
 */
package com.jalvedor.app.Huntun.ARAround.utils;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List list){
       return  list == null || list.size() == 0;
    }
}
