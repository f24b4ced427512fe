/*
 * Sorts cities by pinyin, ignoring case, so "beijing" sorts before "Shanghai" because b comes
 * before s.
 */
package com.lx.bluecollar.comparator;

import com.lx.bluecollar.bean.common.CityInfo;

import java.util.Comparator;

/** Orders cities by their pinyin, so the list groups under index letters. */
public class CityComparator implements Comparator<CityInfo> {
    @Override
    public int compare(CityInfo a, CityInfo b) {
        return a.getPinyin().compareToIgnoreCase(b.getPinyin());
    }
}
